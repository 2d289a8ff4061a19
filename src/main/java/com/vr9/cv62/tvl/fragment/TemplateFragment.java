/*
 * Shows template categories as a horizontal tab strip kept in step with a ViewPager that holds one
 * TemplateItemFragment per entry in TemplateRepository.categories. finishCreateView sizes the top
 * image, builds the fragments, the tabs and the pager in that order, then starts a background
 * thread that runs syncTemplates. syncTemplates reloads the template rows in the LitePal database
 * when the remote version changes, may rebuild the 热门 rows, sets dataReady, and then asks the
 * current page on the UI thread to refresh. The iv_template_1 button opens TemplateDetailActivity
 * only after dataReady is true, ignoring taps less than 500 ms apart.
 */
package com.vr9.cv62.tvl.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.base.BaseFragment;
import com.vr9.cv62.tvl.template.TemplateDetailActivity;
import com.vr9.cv62.tvl.template.adapter.TabAdapter;
import com.vr9.cv62.tvl.template.bean.TemplateData;
import com.vr9.cv62.tvl.template.fragmnet.TemplateItemFragment;
import com.vr9.cv62.tvl.utils.CenterLayoutManager;

import app.ad.callback.TemplateRepository;
import app.common.PrefsUtil;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

public class TemplateFragment extends BaseFragment {

    @BindView(R.id.cl_top)
    public ImageView cl_top;

    @BindView(R.id.tv_load)
    public TextView tv_load;

    @BindView(R.id.viewPager)
    public ViewPager viewPager;


    @BindView(R.id.recyclerview_tab)
    public RecyclerView recyclerview_tab;


    @BindView(R.id.iv_template_1)
    public ImageView iv_template_1;

    /**
     * initFragments replaces tabNames with a filled list before initTabs hands it to TabAdapter,
     * so the adapter receives the full list of labels.
     */
    public TabAdapter tabAdapter;

    public List<String> tabNames = new ArrayList<>();

    public CenterLayoutManager tabLayoutManager;

    public List<Fragment> fragments = new ArrayList<>();

    /**
     * syncTemplates sets this true once template data is stored; the iv_template_1 click listener
     * checks it before opening the detail screen.
     */
    public boolean dataReady = false;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_template;
    }

    public long lastClickTime;
    /**
     * This is the page the pager opens on, and syncTemplates uses it to choose which page to
     * refresh.
     */
    public int currentTab = 0;

    @Override
    public void finishCreateView(Bundle state) {




        // A stored screenTopH above 0 sets the image height directly; a value of 0 or a missing
        // key falls back to setStatusHeight. The cast assumes the parent of cl_top is a
        // ConstraintLayout.
        if (PrefsUtil.getInt("screenTopH", 0) > 0) {
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) cl_top.getLayoutParams();
            layoutParams.height = PrefsUtil.getInt("screenTopH", 0);
            cl_top.setLayoutParams(layoutParams);
        } else {
            setStatusHeight(cl_top);
        }

        // The order matters: initFragments fills tabNames before initTabs passes the list to the
        // adapter, and initViewPager calls tabAdapter.selectTab, so the tabs must exist first.
        initFragments();
        initTabs();
        initViewPager();

        // The sync deletes and imports database rows and may sleep, so it runs off the main
        // thread; isAdded skips it if the fragment has already been detached.
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (isAdded()) {
                    syncTemplates();
                }
            }
        }).start();
        dataReady = false;

        iv_template_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 获取当前时间
                long currentTime = System.currentTimeMillis();
                // 如果两次点击时间间隔小于500毫秒，则忽略此次点击
                if (currentTime - lastClickTime < 500) {
                    return;
                }
                // 更新最后点击时间
                lastClickTime = currentTime;

                // 只有模板数据准备好后才可以跳转，否则不处理
                if (dataReady) {
                    TemplateDetailActivity.startActivity(requireContext(), "热门", 0);
                }
            }
        });
    }

    public final void initTabs() {
        tabLayoutManager = new CenterLayoutManager(requireActivity(), RecyclerView.HORIZONTAL, false);



        recyclerview_tab.setLayoutManager(tabLayoutManager);
        // A tab tap moves the pager, centres the tab in the strip and redraws it using the
        // partial-update payload 101.
        tabAdapter = new TabAdapter(requireActivity(), tabNames, position -> {
            viewPager.setCurrentItem(position);
            tabLayoutManager.smoothScrollToPosition(recyclerview_tab, new RecyclerView.State(), position);
            tabAdapter.notifyItemChanged(position, 101);
        });




        recyclerview_tab.setAdapter(tabAdapter);
    }

    public final void initViewPager() {
        viewPager.setAdapter(new TemplatePagerAdapter(getChildFragmentManager()));
        viewPager.setCurrentItem(currentTab);
        // The limit equals the category count, so every category page stays alive once created
        // instead of being destroyed when it scrolls away.
        viewPager.setOffscreenPageLimit(TemplateRepository.categories.length);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // 视图可能已解绑，此时不处理
                if (recyclerview_tab == null) {
                    return;
                }
                // Swiping the pager selects and centres the matching tab, mirroring what the tap
                // callback in initTabs does.
                tabAdapter.selectTab(position);
                tabLayoutManager.smoothScrollToPosition(recyclerview_tab, new RecyclerView.State(), position);
                tabAdapter.notifyItemChanged(position, 101);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // This marks the starting tab as selected, which needs the tabAdapter built in initTabs.
        tabAdapter.selectTab(currentTab);

    }


    public void hideLoading() {
        // unbind sets tv_load to null, so this check keeps a late call from failing after the
        // views are released.
        if (tv_load != null) {
            tv_load.setVisibility(View.INVISIBLE);
        }
    }

    public final void syncTemplates() {
        // Until allowInit is stored as true, nothing is synced, dataReady stays false and the
        // template button does nothing.
        if (!PrefsUtil.getBoolean("allowInit", false)) {
            return;
        }
        Log.e("asfasa", "0000");


        // When the stored TemplateUpdateVersion differs from the remote MaterialupdateVersion, all
        // TemplateData rows are deleted and the eight templateTapNClasses values are imported.
        // Saving the version last means a run that stops before that point repeats the whole
        // import next time.
        if (!PrefsUtil.getString("TemplateUpdateVersion", "").equals(BFYConfig.getOtherParamsForKey("MaterialupdateVersion", ""))) {
            LitePal.deleteAll(TemplateData.class);
            String jsonUrlTap1 = BFYConfig.getOtherParamsForKey("templateTap1Classes", "");
            String jsonUrlTap2 = BFYConfig.getOtherParamsForKey("templateTap2Classes", "");
            String jsonUrlTap3 = BFYConfig.getOtherParamsForKey("templateTap3Classes", "");
            String jsonUrlTap4 = BFYConfig.getOtherParamsForKey("templateTap4Classes", "");
            String jsonUrlTap5 = BFYConfig.getOtherParamsForKey("templateTap5Classes", "");
            String jsonUrlTap6 = BFYConfig.getOtherParamsForKey("templateTap6Classes", "");
            String jsonUrlTap7 = BFYConfig.getOtherParamsForKey("templateTap7Classes", "");
            String jsonUrlTap8 = BFYConfig.getOtherParamsForKey("templateTap8Classes", "");
            TemplateRepository.importBackstageTemplates(jsonUrlTap1);
            TemplateRepository.importBackstageTemplates(jsonUrlTap2);
            TemplateRepository.importBackstageTemplates(jsonUrlTap3);
            TemplateRepository.importBackstageTemplates(jsonUrlTap4);
            TemplateRepository.importBackstageTemplates(jsonUrlTap5);
            TemplateRepository.importBackstageTemplates(jsonUrlTap6);
            TemplateRepository.importBackstageTemplates(jsonUrlTap7);
            TemplateRepository.importBackstageTemplates(jsonUrlTap8);
            Log.e("asfasa", "json= " + jsonUrlTap1);
            PrefsUtil.putString("TemplateUpdateVersion", BFYConfig.getOtherParamsForKey("MaterialupdateVersion", ""));
        }


        Log.e("asfasa", "1111");


        // The initPopularData2 flag rebuilds only the rows whose classes column equals 热门, then
        // clears itself so the rebuild happens once. Without the flag, the thread waits one second
        // instead.
        if (PrefsUtil.getBoolean("initPopularData2", false)) {
            String[] whereArgsHot = new String[]{"classes=?", "热门"};
            LitePal.deleteAll(TemplateData.class, whereArgsHot);
            TemplateRepository.buildHotTemplates();
            PrefsUtil.putBoolean("initPopularData2", false);
        } else {
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }


        Log.e("asfasa", "2222");


        dataReady = true;


        // requireActivity throws once the fragment is detached, so the method stops here in that
        // case.
        if(!isAdded())  return;

        requireActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ((TemplateItemFragment) fragments.get(currentTab)).refreshIfHot();
            }
        });


        Log.e("asfasa", "3333");
    }

    /**
     * Creates one tab label and one TemplateItemFragment per category. The tab for 热门 is labelled
     * 精选, while its fragment still receives 热门 as its name argument. Fragments are only appended
     * for indices beyond the current list size, so calling this again keeps the existing pages and
     * rebuilds only the labels.
     */
    public final void initFragments() {
        tabNames = new ArrayList<>();
        for (int i = 0; i < TemplateRepository.categories.length; i++) {
            if (TemplateRepository.categories[i].equals("热门")) {
                tabNames.add("精选");

            } else {
                tabNames.add(TemplateRepository.categories[i]);

            }
            if (i < fragments.size()) {
                continue;
            }
            Fragment fragment = new TemplateItemFragment();
            Bundle bundle = new Bundle();
            bundle.putString("name", TemplateRepository.categories[i]);
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }
    }

    /**
     * Serves the prebuilt fragments list by position, so page i always shows fragments.get(i) and
     * the tab at the same index.
     */
    public class TemplatePagerAdapter extends FragmentPagerAdapter {
        public TemplatePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }
}
