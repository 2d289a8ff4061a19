/*
 * Builds the AI tab: it sizes the top view, gives seven tiles a scale touch effect and fills a
 * carousel from a remote JSON parameter. Tile clicks and carousel clicks both end in openCategory,
 * which passes a category name plus the current filterTag and styleTag to the hosting
 * MainActivity. A carousel click on a "精选模板" page first overwrites those two tags, so later tile
 * clicks carry them too. loadBanners fills the banners list, which the carousel click listener
 * reads.
 */
package com.vr9.cv62.tvl.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.ms.banner.Banner;
import com.vr9.cv62.tvl.MainActivity;
import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.base.BaseFragment;
import com.vr9.cv62.tvl.template.bean.BannerData;
import com.vr9.cv62.tvl.template.bean.HomeBanner;
import com.vr9.cv62.tvl.template.bean.TemplateData;

import app.template.banner.HomeBannerViewFactory;
import app.ad.callback.OnItemClickListener;
import app.ad.callback.TemplateRepository;
import app.common.AppUtil;
import app.common.PrefsUtil;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

public class AiFragment extends BaseFragment {

    @BindView(R.id.cl_top)
    public ImageView cl_top;
    @BindView(R.id.banner)
    public Banner banner_home;

    @BindView(R.id.cl_home_1)
    public ConstraintLayout cl_home_1;
    @BindView(R.id.cl_home_2)
    public ConstraintLayout cl_home_2;
    @BindView(R.id.cl_home_3)
    public ConstraintLayout cl_home_3;
    @BindView(R.id.cl_home_4)
    public ConstraintLayout cl_home_4;
    @BindView(R.id.cl_home_5)
    public ConstraintLayout cl_home_5;
    @BindView(R.id.cl_home_6)
    public ConstraintLayout cl_home_6;
    @BindView(R.id.cl_home_7)
    public ConstraintLayout cl_home_7;

    /**
     * Time of the last accepted tile click; starting at 0 makes the first click always pass the
     * 800 ms check in onViewClicked.
     */
    public long lastClickTime = 0;
    /**
     * Defaults passed on by openCategory until a "精选模板" carousel page replaces them with its own
     * classes and name entries.
     */
    public String filterTag = "清新少女";
    public String styleTag = "少女心";
    /**
     * Replaced wholesale by the parse result in loadBanners; the click listener reads whatever
     * list this field holds at click time.
     */
    public List<BannerData> banners = new ArrayList<>();
    public int bannerPosition = 0;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_ai;
    }

    @Override
    public void finishCreateView(Bundle state) {
        // A stored positive screenTopH becomes the exact height of cl_top; a missing or zero value
        // falls back to setStatusHeight.
        if (PrefsUtil.getInt("screenTopH", 0) > 0) {
            ViewGroup.MarginLayoutParams tabParams = (ConstraintLayout.LayoutParams) cl_top.getLayoutParams();
            tabParams.height = PrefsUtil.getInt("screenTopH", 0);
            cl_top.setLayoutParams(tabParams);
        } else {
            setStatusHeight(cl_top);
        }
        addScaleTouchTime(cl_home_1);
        addScaleTouchTime(cl_home_2);
        addScaleTouchTime(cl_home_3);
        addScaleTouchTime(cl_home_4);
        addScaleTouchTime(cl_home_5);
        addScaleTouchTime(cl_home_6);
        addScaleTouchTime(cl_home_7);

        loadBanners();
    }

    public final void loadBanners() {
        List<HomeBanner> urlList = new ArrayList<>();
        String json = BFYConfig.getOtherParamsForKey("HomeBannerData", "");
        banners.clear();
        if (!json.equals("")) {
            banners = TemplateRepository.parseHomeCarouselBanners(json);
            // Only a result of exactly one BannerData is used: each URL in its url list becomes
            // one page, so three URLs give three pages, while an empty key, zero entries or
            // several entries leave urlList empty.
            if (banners != null && banners.size() == 1) {
                for (int i = 0; i < banners.get(0).getUrl().size(); i++) {
                    HomeBanner homeBanner = new HomeBanner();
                    homeBanner.setUrl(banners.get(0).getUrl().get(i));
                    urlList.add(homeBanner);
                }
            }

        }
        urlList.size();
        HomeBannerViewFactory factory = new HomeBannerViewFactory();
        // The offscreen limit of size minus one keeps every page alive at once, for example 2 for
        // three pages.
        banner_home.setPages(urlList, factory)
                .setBannerStyle(0)
                .setOffscreenPageLimit(urlList.size() - 1)
                .start();

        factory.setListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if (!isAdded())
                    return;
                // The position indexes the parallel type, classes and name lists of the single
                // BannerData; a position past the end of type is ignored.
                if (banners.size() == 1 && position < banners.get(0).getType().size()) {
                    // For "精选模板" at, say, position 2, filterTag becomes classes[2] and styleTag
                    // name[2]; if the LitePal TemplateData table has no rows, the host switches to
                    // its specification tab and no category is opened or logged.
                    if (banners.get(0).getType().get(position).equals("精选模板")) {
                        filterTag = banners.get(0).getClasses().get(position);
                        styleTag = banners.get(0).getName().get(position);
                        if (LitePal.findAll(TemplateData.class).size() == 0) {
                            if (isAdded())
                                ((MainActivity) requireContext()).selectSpecificationTab();
                            return;
                        }
                    }
                    openCategory(banners.get(0).getType().get(position));
                    AppUtil.logEvent(requireContext(), "021-2.0.0-ai2", "type", banners.get(0).getType().get(position));
                }
            }
        });


        banner_home.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                if (banner_home == null) return;
                // Page 0 waits 5000 ms, pages 1 to 4 wait 3000 ms, and any later page keeps the
                // last delay set; autoplay is then stopped and restarted.
                if (position == 0) {
                    banner_home.setDelayTime(5000);
                } else {
                    if (position == 1 || position == 2 || position == 3 || position == 4)
                        banner_home.setDelayTime(3000);
                }
                banner_home.stopAutoPlay();
                banner_home.startAutoPlay();
                bannerPosition = position;
                Log.e("as2fsa1f", "bannerPos222 = " + bannerPosition);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @OnClick({R.id.cl_home_1, R.id.cl_home_2, R.id.cl_home_3, R.id.cl_home_4, R.id.cl_home_5, R.id.cl_home_6, R.id.cl_home_7})
    public void onViewClicked(View view) {
        // Clicks less than 800 ms after the last accepted one are dropped without moving
        // lastClickTime, e.g. accepted at 10000, ignored at 10500, accepted at 10900.
        if (System.currentTimeMillis() - lastClickTime < 800)
            return;
        lastClickTime = System.currentTimeMillis();
        String type;
        // Each tile id maps to a fixed category name; any other id returns before opening or
        // logging anything.
        switch (view.getId()) {
            case R.id.cl_home_1:
                type = "轻颜发廊";
                break;
            case R.id.cl_home_2:
                type = "漫画脸";
                break;
            case R.id.cl_home_3:
                type = "一起变老";
                break;
            case R.id.cl_home_4:
                type = "回到小时候";
                break;
            case R.id.cl_home_5:
                type = "老照片修复";
                break;
            case R.id.cl_home_6:
                type = "古代的你";
                break;
            case R.id.cl_home_7:
                type = "Cosplay";
                break;
            default:
                return;
        }
        openCategory(type);
        AppUtil.logEvent(requireContext(), "020-2.0.0-ai1", "type", type);

    }

    /**
     * Does nothing once the fragment is detached, and only forwards when the context is a
     * MainActivity, so other hosts get no call.
     */
    public void openCategory(String category) {
        if (!isAdded())
            return;
        if (requireContext() instanceof MainActivity)
            ((MainActivity) requireContext()).onAiItemSelected(category, filterTag, styleTag);
    }
}
