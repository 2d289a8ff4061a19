/*
 * Shows two saved-history lists, certificate records (HistoryInfo) and image records
 * (HistoryImageInfo), each loaded from LitePal, reversed from findAll's order, and switched
 * between with two radio-button tabs. initBaseView does the first load, and the list and adapter
 * are built only when there are rows. onResume reloads the tab named by AppCache.selectedTab and
 * then resets that value to 0. Tapping a row opens a download screen. Swiping a row shows a delete
 * button that removes the row from the database and refreshes the list. The isItemClicked flag is
 * shared by both lists so that only one screen is launched per visit.
 */
package com.vr9.cv62.tvl.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bafenyi.zh.bafenyilib.base.BFYBaseFragment;
import com.vr9.cv62.tvl.DownloadActivity;
import com.vr9.cv62.tvl.DownloadImageActivity;
import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.bean.HistoryImageInfo;
import com.vr9.cv62.tvl.bean.HistoryInfo;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import app.ad.listener.ProgressListener;
import app.common.AppCache;
import com.blankj.utilcode.util.SizeUtils;
import app.ui.adapter.HistoryAdapter;
import app.ui.adapter.HistoryImageAdapter;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;

import java.util.Collections;
import java.util.List;

import org.litepal.LitePal;

public class HistoryFragment extends BFYBaseFragment {
    @BindView(R.id.rc_history)
    public SwipeRecyclerView rc_history;
    @BindView(R.id.tv_no_history)
    public TextView tv_no_history;
    @BindView(R.id.tv_no_history_image)
    public TextView tv_no_history_image;
    @BindView(R.id.rbt_history_certificate)
    public RadioButton rbt_history_certificate;
    @BindView(R.id.rbt_history_image)
    public RadioButton rbt_history_image;
    @BindView(R.id.rc_history_image)
    public SwipeRecyclerView rc_history_image;
    @BindView(R.id.csl_history)
    public ConstraintLayout csl_history;
    @BindView(R.id.csl_history_image)
    public ConstraintLayout csl_history_image;
    /**
     * Stays null while the certificate table was empty at the last build; onResume checks for this
     * before calling setItems.
     */
    public HistoryAdapter historyAdapter;
    /**
     * The list the certificate adapter was built with. Tap and delete callbacks index into this
     * field, so it must stay in the same order as the displayed items.
     */
    public List<HistoryInfo> historyInfos;
    public List<HistoryImageInfo> historyImageInfos;
    public HistoryImageAdapter historyImageAdapter;
    /**
     * Shared by both lists' tap handlers: set on the first tap and cleared only in onResume, so a
     * second tap before returning opens nothing.
     */
    public boolean isItemClicked = false;

    @Override
    public int getBaseLayoutId() {
        return R.layout.fragment_history;
    }

    @Override
    public void initBaseView(Bundle savedInstanceState) {
        // An empty table shows the placeholder text, and setupHistoryList is skipped, so no
        // adapter is attached yet.
        historyInfos = LitePal.findAll(HistoryInfo.class);
        if (historyInfos.size() == 0) {
            tv_no_history.setVisibility(View.VISIBLE);
            rc_history.setVisibility(View.GONE);
        } else {
            // Reversed before setupHistoryList because the adapter receives this same list, and
            // positions from its callbacks index into it.
            Collections.reverse(historyInfos);
            tv_no_history.setVisibility(View.GONE);
            rc_history.setVisibility(View.VISIBLE);
            setupHistoryList();
        }
        //图片历史
        loadHistoryImageData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-enables row taps after coming back from a download screen.
        isItemClicked = false;
        // 检查选中的标签，并根据选中的标签执行相应的操作
        if (rbt_history_certificate == null || csl_history_image == null || csl_history == null) {
            return;
        }
        // 0 and unknown values return early and leave AppCache.selectedTab unchanged. Only 1
        // (certificates) and 2 (images) reach the reset at the end.
        switch (AppCache.selectedTab) {
            case 0:
                // 默认标签，无需特殊处理
                return;
            case 1:
                // 证件标签
                rbt_history_certificate.setBackgroundResource(R.drawable.rg_history_s);
                rbt_history_certificate.setTextColor(Color.WHITE);
                rbt_history_image.setBackgroundColor(Color.TRANSPARENT);
                rbt_history_image.setTextColor(getResources().getColor(R.color.text_main));
                csl_history_image.setVisibility(View.GONE);
                csl_history.setVisibility(View.VISIBLE);
                // After 300 ms the table is queried again, so rows saved elsewhere since the last
                // load appear. The list is reversed again to match initBaseView's order.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        historyInfos = LitePal.findAll(HistoryInfo.class);
                        Log.e("2006", "size11111111111: " + historyInfos.size());
                        if (historyInfos == null || historyInfos.size() == 0) {
                            tv_no_history.setVisibility(View.VISIBLE);
                            rc_history.setVisibility(View.GONE);
                        } else {
                            tv_no_history.setVisibility(View.GONE);
                            rc_history.setVisibility(View.VISIBLE);
                                        /* 保证时间倒序*/
                            Collections.reverse(historyInfos);
                            // The adapter is null when the table was empty at the first load, so
                            // it is built here instead of refreshed.
                            if (historyAdapter != null) {
                                historyAdapter.setItems(historyInfos);
                            } else {
                                setupHistoryList();
                            }
                        }
                    }


                }, 300);
                break;
            case 2:
                // 图片标签
                rbt_history_certificate.setBackgroundColor(Color.TRANSPARENT);
                rbt_history_certificate.setTextColor(getResources().getColor(R.color.text_main));
                rbt_history_image.setBackgroundResource(R.drawable.rg_history_s);
                rbt_history_image.setTextColor(Color.WHITE);
                csl_history_image.setVisibility(View.VISIBLE);
                csl_history.setVisibility(View.GONE);
                // Same reload as case 1, applied to the image table and its views.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        historyImageInfos = LitePal.findAll(HistoryImageInfo.class);
                        Log.e("2006", "size22222222: " + historyImageInfos.size());
                        if (historyImageInfos == null || historyImageInfos.size() == 0) {
                            tv_no_history_image.setVisibility(View.VISIBLE);
                            rc_history_image.setVisibility(View.GONE);
                        } else {
                            tv_no_history_image.setVisibility(View.GONE);
                            rc_history_image.setVisibility(View.VISIBLE);
                            /* 保证时间倒序*/
                            Collections.reverse(historyImageInfos);
                            // Null when the image table was empty at the first load, so
                            // setupHistoryImageList creates it with the fresh list.
                            if (historyImageAdapter != null) {
                                historyImageAdapter.setItems(historyImageInfos);
                            } else {
                                setupHistoryImageList();
                            }
                        }
                    }
                }, 300);
                break;
            default:
                // 未知标签，保持不变
                return;
        }

        // 重置选中的标签为默认标签
        AppCache.selectedTab = 0;
    }

    /**
     * Only restyles the tabs and swaps which container is visible. No data is reloaded here;
     * reloading happens in initBaseView, onResume and after deletes.
     */
    @OnClick({R.id.rbt_history_certificate, R.id.rbt_history_image})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rbt_history_certificate:
                rbt_history_certificate.setBackgroundResource(R.drawable.rg_history_s);
                rbt_history_certificate.setTextColor(Color.WHITE);
                rbt_history_image.setBackgroundColor(Color.TRANSPARENT);
                rbt_history_image.setTextColor(getResources().getColor(R.color.text_main));
                csl_history_image.setVisibility(View.GONE);
                csl_history.setVisibility(View.VISIBLE);
                break;
            case R.id.rbt_history_image:
                rbt_history_certificate.setBackgroundColor(Color.TRANSPARENT);
                rbt_history_certificate.setTextColor(getResources().getColor(R.color.text_main));
                rbt_history_image.setBackgroundResource(R.drawable.rg_history_s);
                rbt_history_image.setTextColor(Color.WHITE);
                csl_history_image.setVisibility(View.VISIBLE);
                csl_history.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * 历史记录-证件
     */
    public final void setupHistoryList() {
        // Builds the adapter on the current historyInfos and wires the tap callback, the swipe
        // menu and the delete handler. This must run only after historyInfos is loaded and
        // reversed.
        historyAdapter = new HistoryAdapter(requireActivity(), historyInfos, new ProgressListener() {
            @Override
            public void onProgress(int progress) {

            }

            @Override
            public void onComplete(final int pos) {
                // Blocks repeat taps until onResume clears the flag, so one tap launches one
                // DownloadActivity.
                if (isItemClicked) return;
                isItemClicked = true;
                Intent intent = new Intent(requireActivity(), DownloadActivity.class);
                // The record's currentTime is passed as its key, along with type 1. Request code 0
                // is used when starting the activity.
                intent.putExtra("time", historyInfos.get(pos).getCurrentTime());
                intent.putExtra("type", 1);
                startActivityForResult(intent, 0);
            }
        });

        //创建侧滑菜单
        SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position) {
                //创建删除按钮
                SwipeMenuItem deleteItem = new SwipeMenuItem(requireActivity());
                //这里设置你按钮背景样式和文字和宽高

                deleteItem.setImage(R.mipmap.icon_history_delete);
                deleteItem.setBackground(R.drawable.bg_history_swipe);
                deleteItem.setTextColor(getResources().getColor(R.color.white));
                deleteItem.setTextSize(16);
                // Sizes are converted from dp to pixels, so the button is 60dp wide and 152dp tall
                // on any screen density.
                deleteItem.setWidth(SizeUtils.dp2px(60.0F));
                deleteItem.setHeight(SizeUtils.dp2px(152.0F));
                //这里设置你的按钮是在滑动一侧创建那个按钮
                rightMenu.addMenuItem(deleteItem);
            }
        };


        //设置侧滑菜单监听的接口
        OnItemMenuClickListener itemMenuClickListener = new OnItemMenuClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge closeable, int position) {
                // The menu is closed before the data changes, so it is not left open on a row that
                // is about to disappear.
                closeable.closeMenu();
                if (historyInfos != null && historyInfos.size() > 0) {
                    //删除条目数据
                    LitePal.deleteAll(HistoryInfo.class, "currentTime = ?", historyInfos.get(position).getCurrentTime());
                    if (historyAdapter != null) {
                        // Re-queries and reverses so the field and the adapter keep the same order
                        // as the first load. setItems runs even when the result is empty, which
                        // clears the list behind the placeholder.
                        historyInfos = LitePal.findAll(HistoryInfo.class);
                        if (historyInfos.size() == 0) {
                            tv_no_history.setVisibility(View.VISIBLE);
                            rc_history.setVisibility(View.GONE);
                        }else {
                            Collections.reverse(historyInfos);
                            tv_no_history.setVisibility(View.GONE);
                            rc_history.setVisibility(View.VISIBLE);
                        }
                        historyAdapter.setItems(historyInfos);
                    }
                }
            }
        };

        //注册侧滑菜单
        rc_history.setSwipeMenuCreator(swipeMenuCreator);

        //设置侧滑的监听
        rc_history.setOnItemMenuClickListener(itemMenuClickListener);
        rc_history.setLayoutManager(new LinearLayoutManager(requireActivity()));
        rc_history.setAdapter(historyAdapter);
    }

    /**
     * 历史记录-图片
     */
    public final void loadHistoryImageData() {
        historyImageInfos = LitePal.findAll(HistoryImageInfo.class);
        if (historyImageInfos.size() == 0) {
            tv_no_history_image.setVisibility(View.VISIBLE);
            rc_history_image.setVisibility(View.GONE);
        } else {
            /* 保证时间倒序*/
            Collections.reverse(historyImageInfos);
            tv_no_history_image.setVisibility(View.GONE);
            rc_history_image.setVisibility(View.VISIBLE);
            setupHistoryImageList();
        }
    }

    /**
     * Mirrors setupHistoryList for image records. Taps open DownloadImageActivity and swipes
     * delete from the HistoryImageInfo table.
     */
    public final void setupHistoryImageList() {
        historyImageAdapter = new HistoryImageAdapter(requireActivity(), historyImageInfos, new ProgressListener() {
            @Override
            public void onProgress(int progress) {

            }

            @Override
            public void onComplete(final int pos) {
                // Uses the same isItemClicked flag as the certificate list, so a tap in either
                // list blocks both until onResume.
                if (isItemClicked) return;
                isItemClicked = true;
                Intent intent = new Intent(requireActivity(), DownloadImageActivity.class);
                // The record is looked up in historyImageInfos at tap time, which stays aligned
                // with the adapter because each delete passes the re-queried list to setItems.
                intent.putExtra("time", historyImageInfos.get(pos).getCurrentTime());
                intent.putExtra("type", 1);
                startActivityForResult(intent, 0);

            }
        });
        //创建侧滑菜单
        SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position) {
                //创建删除按钮
                SwipeMenuItem deleteItem = new SwipeMenuItem(requireActivity());
                //这里设置你按钮背景样式和文字和宽高
                deleteItem.setImage(R.mipmap.icon_history_delete);
                deleteItem.setBackground(R.drawable.bg_history_swipe);
                deleteItem.setTextColor(getResources().getColor(R.color.white));
                deleteItem.setTextSize(16);
                deleteItem.setWidth(SizeUtils.dp2px(60.0F));
                deleteItem.setHeight(SizeUtils.dp2px(152.0F));
                //这里设置你的按钮是在滑动一侧创建那个按钮
                rightMenu.addMenuItem(deleteItem);

            }
        };
        //设置侧滑菜单监听的接口
        OnItemMenuClickListener itemMenuClickListener = new OnItemMenuClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge closeable, int position) {
                closeable.closeMenu();
                if (historyImageInfos != null && historyImageInfos.size() > 0) {

                    //删除条目数据
                    LitePal.deleteAll(HistoryImageInfo.class, "currentTime = ?", historyImageInfos.get(position).getCurrentTime());
                    if (historyImageAdapter != null) {
                        historyImageInfos = LitePal.findAll(HistoryImageInfo.class);
                        if (historyImageInfos.size() == 0) {
                            tv_no_history_image.setVisibility(View.VISIBLE);
                            rc_history_image.setVisibility(View.GONE);
                        }else {
                            Collections.reverse(historyImageInfos);
                            tv_no_history_image.setVisibility(View.GONE);
                            rc_history_image.setVisibility(View.VISIBLE);
                        }
                        historyImageAdapter.setItems(historyImageInfos);

                    }
                }
            }
        };
        //注册侧滑菜单
        rc_history_image.setSwipeMenuCreator(swipeMenuCreator);
        //设置侧滑的监听
        rc_history_image.setOnItemMenuClickListener(itemMenuClickListener);
        rc_history_image.setLayoutManager(new LinearLayoutManager(requireActivity()));
        rc_history_image.setAdapter(historyImageAdapter);
    }
}
