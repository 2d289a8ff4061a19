/*
 * Shows one category's templates in a three-column grid, with up to four configured banners placed
 * between them. Loading is driven by visibility: setUserVisibleHint triggers refreshContent for
 * ordinary categories, while the "热门" category waits for refreshIfHot. refreshContent builds the
 * adapter, queries LitePal into templateList and registers the event listener once. After a 700 ms
 * delay, buildHomeList turns templateList into homeList for the adapter. Taps come back through
 * ResultCallback, which raises the stored click count and opens TemplateDetailActivity with a
 * category and an index.
 */
package com.vr9.cv62.tvl.template.fragmnet;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.vr9.cv62.tvl.MainActivity;
import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.base.BaseFragment;
import com.vr9.cv62.tvl.template.TemplateDetailActivity;
import com.vr9.cv62.tvl.template.adapter.TemplateAdapter;
import com.vr9.cv62.tvl.template.bean.BannerData;
import com.vr9.cv62.tvl.template.bean.TemplateClickData;
import com.vr9.cv62.tvl.template.bean.TemplateData;
import com.vr9.cv62.tvl.template.bean.TemplateHomeData;

import app.ad.callback.ResultCallback;
import app.ad.callback.TemplateRepository;
import app.common.PrefsUtil;
import app.common.AppUtil;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

public class TemplateItemFragment extends BaseFragment {
    @BindView(R.id.image_recyclerview)
    public RecyclerView image_recyclerview;
    @BindView(R.id.tv_tips)
    public TextView tv_tips;
    @BindView(R.id.tv_collect_none)
    public TextView tv_collect_none;

    public TemplateAdapter adapter;
    /**
     * Raw LitePal result; the click callback searches it by name and passes the found index to
     * TemplateDetailActivity.
     */
    public List<TemplateData> templateList = new ArrayList<>();
    public List<TemplateHomeData> homeList = new ArrayList<>();
    /**
     * Besides ordinary category names, "热门" and "收藏" select special loading paths below.
     */
    public String categoryName = "热门";
    public boolean eventRegistered = false;//避免事件重复注册



    @Override
    public void finishCreateView(Bundle savedInstanceState) {
        // Only marks the view as ready; the actual load happens on the next visible hint or on
        // refreshIfHot.
        isViewCreated = true;
        // 获取分类名
        Bundle bundle = getArguments();
        categoryName = bundle.getString("name");
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_background_item;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (isVisibleToUser) {
            // "热门" is skipped here and loaded only through refreshIfHot, so the caller controls
            // when it loads.
            if (!categoryName.equals("热门")) {
                isUIVisible = true;
                refreshContent();
            }
        } else {
            isUIVisible = false;
        }
    }

    /**
     * Entry point for the "热门" tab; it sets isUIVisible itself, but the load still needs
     * isViewCreated from finishCreateView.
     */
    public void refreshIfHot() {
        if (categoryName.equals("热门")) {
            Log.e("asfasf1", "11");
            isUIVisible = true;
            refreshContent();
        }
    }

    public final void setupRecyclerView() {
        GridLayoutManager layoutManager = new GridLayoutManager(requireContext(), 3);
        // In three columns a template cell takes one span and a banner cell, marked by a null
        // templateData, takes two. For example, a banner placed after the first template fills the
        // rest of row one (1 + 2 = 3).
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int type = 1;
                if (homeList.get(position).getTemplateData() == null) {
                    type = 2;
                } else {
                    type = 1;
                }
                return type;
            }
        });
        int itemWidth = AppUtil.getScreenWidth(requireActivity());
        adapter = new TemplateAdapter(homeList, requireActivity(), new ResultCallback() {
            @Override
            public void onResult(String result) {
                // Finds the tapped template by name in templateList; pos is the index of the first
                // match, e.g. a match on the third entry gives pos 2.
                int pos = -1;
                int itemPos = 0;
                for (TemplateData templateData : templateList) {
                    if (templateData.getName().equals(result)) {
                        pos = itemPos;
                        break;
                    } else {
                        itemPos++;
                    }
                }

                // The count rises only when exactly one click row exists for the name; with none
                // or with duplicates it is left alone.
                List<TemplateClickData> clickDataList = LitePal.where("name = ?", templateList.get(pos).getName()).find(TemplateClickData.class);
                if (clickDataList.size() == 1) {
                    TemplateClickData clickData = clickDataList.get(0);
                    clickData.setClickTimes(clickData.getClickTimes() + 1);
                    clickData.save(); // +1 必须要保存点击次数
                }


                // Both callback paths write these same two preferences before opening the detail
                // screen.
                PrefsUtil.put("show_insert_4", true);
                PrefsUtil.put("useSelectType", 1);
                // For "收藏" the detail screen gets the collection name and the index within the
                // favorites list; otherwise it gets the item's own category and its index in this
                // fragment's list.
                if (categoryName.equals("收藏")) {
                    TemplateDetailActivity.startActivity(requireContext(), "收藏", pos);
                } else {
                    TemplateDetailActivity.startActivity(requireContext(), templateList.get(pos).getClasses(), pos);
                }
            }

            @Override
            public void onResult(String clasify, String result) {
                int i = 0;
                List<TemplateData> templateData = LitePal.where("classes = ?", clasify).find(TemplateData.class);
                for (TemplateData templateData1 : templateData) {
                    if (templateData1.getName().equals(result)) {
                        break;
                    } else {
                        i++;
                    }
                }
                PrefsUtil.put("show_insert_4", true);
                PrefsUtil.put("useSelectType", 1);
                TemplateDetailActivity.startActivity(requireContext(), clasify, i);
            }
        }, itemWidth);
        image_recyclerview.setLayoutManager(layoutManager);
        image_recyclerview.setAdapter(adapter);
    }

    public final void loadTemplates(String categoryName) {
        Log.e("3e2131313", "DataInit: ");
        templateList = new ArrayList<>();
        // Ordinary categories query by classes. "收藏" takes rows with collect "1" from every
        // category except "热门", so a row whose classes is "热门" never appears among favorites.
        if (!categoryName.equals("收藏")) {
            templateList = LitePal.where("classes = ?", categoryName).find(TemplateData.class);
        } else {
            templateList = LitePal.where("collect= ? and classes!= ?", "1", "热门").find(TemplateData.class);
        }
        Log.e("3e2131313", "DataInit: " + templateList.size() + categoryName);
        // Registered once per instance; later calls only query again. Value 9 refreshes only the
        // "收藏" tab, value 10 queries any tab again, and other values return before homeList is
        // rebuilt.
        if (!eventRegistered) {
            eventRegistered = true;
            createEventBus(messageEvent -> {
                if (!isAdded()) return;
                Log.e("21321414", "DataInit:1 " + categoryName + templateList.size());
                if (messageEvent.getValue() == 9) {
                    if (!categoryName.equals("收藏")) return;
                    templateList = new ArrayList<>();
                    templateList = LitePal.where("collect= ? and classes!= ?", "1", "热门").find(TemplateData.class);
                    if (templateList.size() != 0) tv_collect_none.setVisibility(View.INVISIBLE);
                    else tv_collect_none.setVisibility(View.VISIBLE);
                } else if (messageEvent.getValue() == 10) {
                    templateList = new ArrayList<>();
                    if (!categoryName.equals("收藏")) {
                        templateList = LitePal.where("classes = ?", categoryName).find(TemplateData.class);
                    } else {
                        templateList = LitePal.where("collect= ? and classes!= ?", "1", "热门").find(TemplateData.class);
                        if (templateList.size() != 0) tv_collect_none.setVisibility(View.INVISIBLE);
                        else tv_collect_none.setVisibility(View.VISIBLE);
                    }
                } else {
                    return;
                }
                // Rebuilding creates a new homeList, so the new list must be passed to the adapter
                // again.
                buildHomeList();
                adapter.setItems(homeList);
            });
        }
    }

    public final void refreshContent() {
        // Needs both flags and an attached fragment; the flags are cleared at the end, so a repeat
        // call does nothing until the view is created and shown again.
        if (!isViewCreated || !isUIVisible || !isAdded()) return;
        // The adapter is created before loadTemplates, whose event listener later pushes rebuilt
        // lists into this adapter.
        setupRecyclerView();
        loadTemplates(categoryName);
        // The loading tip shows only for non-"热门" categories that have templates; the delayed task
        // hides it again.
        if (!categoryName.equals("热门") && templateList.size() > 0) tv_tips.setVisibility(View.VISIBLE);
        Log.e("afasfa", templateList.size() + " w");

        // The grid is filled 700 ms later on the UI thread. isAdded is checked both before and
        // inside the posted task, because the fragment may detach during the delay. For "热门", the
        // hosting MainActivity is notified once the items are set.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (TemplateItemFragment.this.isAdded()) {
                    requireActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (!isAdded()) return;
                            buildHomeList();
                            adapter.setItems(homeList);
                            if (categoryName.equals("热门") && requireContext() instanceof MainActivity) {
                                ((MainActivity) requireContext()).notifyTemplateFragment();
                            }
                            tv_tips.setVisibility(View.INVISIBLE);
                            if (categoryName.equals("收藏") && templateList.size() == 0)
                                tv_collect_none.setVisibility(View.VISIBLE);
                        }
                    });
                }
            }
        }, 700);
        isViewCreated = false;
        isUIVisible = false;
    }

    public final void buildHomeList() {
        // 每次重建列表, 避免重复追加
        homeList = new ArrayList<>();
        // With no templates the list stays empty, so banners never show on their own.
        if (templateList.size() <= 0) return;
        Log.e("as1fda3f", "1");
        // Each of the four banner slots comes from a value read through BFYConfig. An empty value
        // or an empty parse result leaves that slot null and skipped, and only the first parsed
        // banner of each is used.
        String adData1 = BFYConfig.getOtherParamsForKey("TemplateBannerData1", "");
        String adData2 = BFYConfig.getOtherParamsForKey("TemplateBannerData2", "");
        String adData3 = BFYConfig.getOtherParamsForKey("TemplateBannerData3", "");
        String adData4 = BFYConfig.getOtherParamsForKey("TemplateBannerData4", "");

        BannerData bannerData1 = null;
        BannerData bannerData2 = null;
        BannerData bannerData3 = null;
        BannerData bannerData4 = null;

        if (!adData1.equals("")) {
            List<BannerData> list = TemplateRepository.parseBackstageBanners(adData1);
            if (list != null && list.size() > 0) bannerData1 = list.get(0);
        }

        if (!adData2.equals("")) {
            List<BannerData> list = TemplateRepository.parseBackstageBanners(adData2);
            if (list != null && list.size() > 0) bannerData2 = list.get(0);
        }

        if (!adData3.equals("")) {
            List<BannerData> list = TemplateRepository.parseBackstageBanners(adData3);
            if (list != null && list.size() > 0) bannerData3 = list.get(0);
        }

        if (!adData4.equals("")) {
            List<BannerData> list = TemplateRepository.parseBackstageBanners(adData4);
            if (list != null && list.size() > 0) {
                Log.e("as1fda3f", "size= " + list.size());
                bannerData4 = list.get(0);
            }
        }

        // position counts templates, not homeList entries, so a banner goes before the template at
        // index 1, 7, 15 or 21. With all four banners and 25 templates, homeList has 29 entries:
        // t0, b1, t1 … t6, b2, t7 and so on. With 21 templates or fewer, the fourth banner never
        // appears.
        int position = 0;
        for (TemplateData templateData : templateList) {
            if (position == 1 && bannerData1 != null) {
                homeList.add(new TemplateHomeData(null, bannerData1));
            } else if (position == 7 && bannerData2 != null) {
                homeList.add(new TemplateHomeData(null, bannerData2));
            } else if (position == 15 && bannerData3 != null) {
                homeList.add(new TemplateHomeData(null, bannerData3));
            } else if (position == 21 && bannerData4 != null) {
                homeList.add(new TemplateHomeData(null, bannerData4));
            }

            homeList.add(new TemplateHomeData(templateData, null));
            position++;
        }
    }
}
