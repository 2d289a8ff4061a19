/*
 * Lists the saved HistoryInfo records from LitePal in the reverse of the order findAll returns, or
 * shows a placeholder when there are none. Swiping an item reveals a delete action, which removes
 * the record by currentTime and reloads the list from the database. Tapping an item opens
 * DownloadActivity for a result; result codes 1001, 1003 and 1005 are passed up and this screen
 * closes. onResume reloads the list so changes made elsewhere appear.
 */
package com.vr9.cv62.tvl;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.vr9.cv62.tvl.base.BaseActivity;
import com.vr9.cv62.tvl.bean.HistoryInfo;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import app.ad.listener.ProgressListener;
import com.blankj.utilcode.util.SizeUtils;
import app.ui.adapter.HistoryAdapter;

import java.util.Collections;
import java.util.List;

import org.litepal.LitePal;

public class HistoryActivity extends BaseActivity {

    @BindView(R.id.rc_history)
    public SwipeRecyclerView rc_history;
    @BindView(R.id.tv_no_history)
    public TextView tv_no_history;

    public List<HistoryInfo> historyList;
    public HistoryAdapter adapter;

    @Override
    public int getLayout() {
        return R.layout.activity_history;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // When no records exist, only the placeholder is shown and adapter stays null; the swipe
        // menu and listeners are set up only in the non-empty branch.
        historyList = LitePal.findAll(HistoryInfo.class);
        if (historyList.size() == 0) {
            tv_no_history.setVisibility(View.VISIBLE);
            rc_history.setVisibility(View.GONE);
        } else {
            Collections.reverse(historyList);
            tv_no_history.setVisibility(View.GONE);
            rc_history.setVisibility(View.VISIBLE);
            adapter = new HistoryAdapter(this, historyList, new ProgressListener() {
                @Override
                public void onProgress(int position) {
                }

                @Override
                public void onComplete(int position) {
                    Intent intent = new Intent(HistoryActivity.this, DownloadActivity.class);
                    // historyList is read at click time, so the position indexes whatever list the
                    // delete handler or onResume last assigned.
                    intent.putExtra("time", historyList.get(position).getCurrentTime());
                    intent.putExtra("type", 1);
                    startActivityForResult(intent, 0);
                }
            });

            SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
                @Override
                public void onCreateMenu(SwipeMenu SwipeLeftMenu, SwipeMenu SwipeRightMenu, int viewType) {
                    SwipeMenuItem deleteItem = new SwipeMenuItem(HistoryActivity.this);
                    deleteItem.setImage(R.mipmap.icon_history_delete);
                    deleteItem.setBackground(R.drawable.bg_history_swipe);
                    deleteItem.setTextColor(getResources().getColor(R.color.white));//字的颜色
                    deleteItem.setTextSize(16);
                    int height = SizeUtils.dp2px(60.0F);
                    deleteItem.setHeight(height);
                    deleteItem.setWidth(SizeUtils.dp2px(116.0F));
                    // Only one item is added, to the right-hand menu, so any menu click handled
                    // below means delete.
                    SwipeRightMenu.addMenuItem(deleteItem);
                }
            };
            OnItemMenuClickListener menuItemClickListener = new OnItemMenuClickListener() {
                @Override
                public void onItemClick(SwipeMenuBridge menuBridge, int adapterPosition) {
                    menuBridge.closeMenu();
                    if (historyList != null && historyList.size() > 0) {
                        // Deletes every row whose currentTime equals the swiped item's, then
                        // reloads and re-reverses the whole list, so the adapter matches the
                        // database rather than a locally edited copy.
                        LitePal.deleteAll(HistoryInfo.class, "currentTime = ?", historyList.get(adapterPosition).getCurrentTime());
                        if (adapter != null) {
                            historyList = LitePal.findAll(HistoryInfo.class);
                            if (historyList.size() == 0) {
                                tv_no_history.setVisibility(View.VISIBLE);
                                rc_history.setVisibility(View.GONE);
                            } else {
                                Collections.reverse(historyList);
                                tv_no_history.setVisibility(View.GONE);
                                rc_history.setVisibility(View.VISIBLE);
                            }
                            adapter.setItems(historyList);
                        }
                    }
                }
            };
            //给rc_history设置菜单
            rc_history.setSwipeMenuCreator(swipeMenuCreator);
            //设置菜单item点击监听
            rc_history.setOnItemMenuClickListener(menuItemClickListener);
            rc_history.setLayoutManager(new LinearLayoutManager(this));
            rc_history.setAdapter(adapter);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each of these three codes is forwarded as this activity's own result before finishing,
        // passing it to whichever screen started this one; any other code leaves this screen open.
        if (resultCode == 1001) {
            setResult(1001);
            finish();
        } else if (resultCode == 1003) {
            setResult(1003);
            finish();
        } else if (resultCode == 1005) {
            setResult(1005);
            finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from the database on every resume; when the reload is empty, the adapter keeps
        // its previous items.
        historyList = LitePal.findAll(HistoryInfo.class);
        if (historyList.size() != 0) {
            Collections.reverse(historyList);
            adapter.setItems(historyList);
        }
    }

    @OnClick(R.id.iv_size_close)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_size_close:
                finish();
                break;
            default:
                break;
        }
    }
}
