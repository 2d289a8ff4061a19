/*
 * Builds and shows a swipeable pager of image pages for one saved history entry. initView reads
 * the intent extras and finds the stored record whose currentTime matches the "time" extra. It
 * takes that record's bytes from its foreground field or from its file, then fills imageList
 * according to the "title" and "type" extras, putting the saved background's page first where
 * there is one. The list goes to ImagePagerAdapter with the entry's purchase flag and pixel size,
 * and a page listener keeps the "current/total" label in step. takeMatchingBackground and
 * takeMatchingBackgroundForInfo read and shrink imageList, so they run only after the candidate
 * pages are in it.
 */
package com.vr9.cv62.tvl;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.vr9.cv62.tvl.base.BaseActivity;
import com.vr9.cv62.tvl.bean.HistoryImageInfo;
import com.vr9.cv62.tvl.bean.HistoryInfo;
import com.vr9.cv62.tvl.bean.IDPhoto;
import com.vr9.cv62.tvl.bean.ImageBean;
import com.vr9.cv62.tvl.bean.ImagePhoto;

import app.ui.adapter.ImagePagerAdapter;
import app.common.AppCache;
import app.common.FileUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.litepal.LitePal;

/**
 * Both photo families share one pager, one label and one imageList. The history entry and the
 * loaded bytes are kept in fields so the helper methods below can reach them after initView has
 * set them.
 */
public class ImageDetailActivity extends BaseActivity {

    /**
     * Pager with one page per ImageBean in imageList. The adapter is set only when a history entry
     * arrived with the intent.
     */
    @BindView(R.id.vp_detail)
    public ViewPager vp_detail;
    /**
     * Label in the form "current/total", 1-based. It is set to "1/N" when the adapter is attached
     * and rewritten on every page selection.
     */
    @BindView(R.id.tv_page_num)
    public TextView tv_page_num;
    /**
     * Copied from the "type" extra, default 0. It picks the page layout. For the "形象照" title: 0
     * gives the original only, 1 gives the cutout on a few backgrounds, anything else gives twenty
     * backgrounds. For ID photos: 0 and 2 give the original plus the changeSizeBytes page, 1 gives
     * the 标准 backgrounds plus print pages, and anything else gives all twenty backgrounds plus
     * print pages.
     */
    public int type;
    /**
     * Pages in display order. The adapter gets this same list instance, the page listener reads
     * its size on each selection, and both takeMatching helpers remove entries from it, so its
     * contents decide the total shown in the label.
     */
    public List<ImageBean> imageList = new ArrayList<>();
    /**
     * Page to open on, from the "position" extra, default 0. ViewPager clamps an out-of-range
     * value to the first or last page.
     */
    public int position = 0;
    /**
     * First ImagePhoto row whose currentTime equals the "time" extra. Stays null when no row
     * matches.
     */
    public ImagePhoto imagePhoto;
    /**
     * History entry deserialized from the "historyBean" extra in the "形象照" branch.
     * takeMatchingBackground reads its background colour, so this must be set before that call.
     */
    public HistoryImageInfo historyImageInfo;
    /**
     * Cutout bytes shared by every coloured page in the "形象照" branch. Stays null when no row
     * matches or the file read fails, and the pages are built anyway.
     */
    public byte[] imageBytes = null;
    /**
     * Created once per initView run, with the list and the history entry's isSingleBuy, pixel
     * width and pixel height.
     */
    public ImagePagerAdapter adapter;

    /**
     * First IDPhoto row matching the "time" extra. Stays null when no row matches.
     */
    public IDPhoto idPhoto;
    /**
     * ID photo bytes shared by every coloured page in the ID branch. Null on no match or a failed
     * read.
     */
    public byte[] idBytes = null;
    /**
     * History entry for the ID branch. takeMatchingBackgroundForInfo compares page titles against
     * its background colour.
     */
    public HistoryInfo historyInfo;

    @Override
    public int getLayout() {
        // The layout must contain vp_detail, tv_page_num and iv_edit_back for the bindings and the
        // click handler to resolve.
        return R.layout.activity_image_detail;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        Intent intent = getIntent();
        // Lookup key matched against the currentTime column of the stored records. If it is
        // absent, the queries below run with a null argument.
        String time = intent.getStringExtra("time");
        type = getIntent().getIntExtra("type", 0);
        position = getIntent().getIntExtra("position", 0);
        /**
         * title标题区分是形象照还是证件照
         */
        String title = getIntent().getStringExtra("title");
        // The "title" extra is required, because equals is called on it directly. Exactly "形象照"
        // selects the portrait branch, and every other value falls to the ID photo branch.
        if (title.equals("形象照")) {
            // LitePal fills the placeholder with the time string. Only the first row is used when
            // several rows share that time.
            List<ImagePhoto> imgList = LitePal.where("currentTime=?", time).find(ImagePhoto.class);
            if (imgList.size() != 0) {
                imagePhoto = imgList.get(0);
                // An empty or null file path means the bytes were stored in the record itself.
                // Otherwise they are read from disk.
                if (TextUtils.isEmpty(imagePhoto.getFilePath())) {
                    imageBytes = imagePhoto.getForeground();
                } else {
                    try {
                        imageBytes = FileUtils.readFileBytes(imagePhoto.getFilePath());
                    } catch (IOException e) {
                        // The failure is only printed. imageBytes stays null and every page built
                        // below still receives it.
                        e.printStackTrace();
                    }
                }
            }
            /**
             * 用来展示用户选择要详情的历史照片
             */
            historyImageInfo = (HistoryImageInfo) getIntent().getSerializableExtra("historyBean");
            // Without a history entry no adapter is set, so the pager stays empty and the label
            // keeps its layout text.
            if (historyImageInfo == null) {
                return;
            }
            // Type 0 shows only the original image, so the label reads "1/1".
            if (type == 0) {
                //原图
                ImageBean bean = new ImageBean();
                bean.setType(type);
                // Same source rule as the record above: the embedded img bytes when there is no
                // file path, otherwise the file contents.
                if (TextUtils.isEmpty(historyImageInfo.getFilePath())) {
                    bean.setBytes(historyImageInfo.getImg());
                } else {
                    try {
                        bean.setBytes(FileUtils.readFileBytes(historyImageInfo.getFilePath()));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                imageList.add(bean);
            } else if (type == 1) {
                //扣图后
                if (!historyImageInfo.getBackgroundColor().equals("素白") && !historyImageInfo.getBackgroundColor().equals("润黄")
                        && !historyImageInfo.getBackgroundColor().equals("碳灰") && !historyImageInfo.getBackgroundColor().equals("海蓝")
                        && !historyImageInfo.getBackgroundColor().equals("冷灰")) {

                    // the saved background comes first, followed by the five light backgrounds
                    ImageBean selectedBean = new ImageBean();
                    selectedBean.setType(type);
                    selectedBean.setBytes(imageBytes);
                    // Maps the colour name to its mipmap and title. A name not in the chain leaves
                    // the bean without a background or title, yet it is still added as page 0.
                    if (historyImageInfo.getBackgroundColor().equals("素白")) {
                        selectedBean.setBackground(R.mipmap.bg_subai);
                        selectedBean.setTitle("素白");
                    } else if (historyImageInfo.getBackgroundColor().equals("润黄")) {
                        selectedBean.setBackground(R.mipmap.bg_runhuang);
                        selectedBean.setTitle("润黄");
                    } else if (historyImageInfo.getBackgroundColor().equals("碳灰")) {
                        selectedBean.setBackground(R.mipmap.bg_tanhui);
                        selectedBean.setTitle("碳灰");
                    } else if (historyImageInfo.getBackgroundColor().equals("海蓝")) {
                        selectedBean.setBackground(R.mipmap.bg_hailan);
                        selectedBean.setTitle("海蓝");
                    } else if (historyImageInfo.getBackgroundColor().equals("冷灰")) {
                        selectedBean.setBackground(R.mipmap.bg_lenghui);
                        selectedBean.setTitle("冷灰");
                    } else if (historyImageInfo.getBackgroundColor().equals("雅红")) {
                        selectedBean.setBackground(R.mipmap.bg_yahong);
                        selectedBean.setTitle("雅红");
                    } else if (historyImageInfo.getBackgroundColor().equals("纯蓝")) {
                        selectedBean.setBackground(R.mipmap.bg_chunlan);
                        selectedBean.setTitle("纯蓝");
                    } else if (historyImageInfo.getBackgroundColor().equals("焦黑")) {
                        selectedBean.setBackground(R.mipmap.bg_jiaohei);
                        selectedBean.setTitle("焦黑");
                    } else if (historyImageInfo.getBackgroundColor().equals("奢绿")) {
                        selectedBean.setBackground(R.mipmap.bg_shelv);
                        selectedBean.setTitle("奢绿");
                    } else if (historyImageInfo.getBackgroundColor().equals("冷紫")) {
                        selectedBean.setBackground(R.mipmap.bg_lengzi);
                        selectedBean.setTitle("冷紫");
                    } else if (historyImageInfo.getBackgroundColor().equals("粉夏")) {
                        selectedBean.setBackground(R.mipmap.bg_fenxia);
                        selectedBean.setTitle("粉夏");
                    } else if (historyImageInfo.getBackgroundColor().equals("甜橙")) {
                        selectedBean.setBackground(R.mipmap.bg_tianceng);
                        selectedBean.setTitle("甜橙");
                    } else if (historyImageInfo.getBackgroundColor().equals("茶绿")) {
                        selectedBean.setBackground(R.mipmap.bg_tea);
                        selectedBean.setTitle("茶绿");
                    } else if (historyImageInfo.getBackgroundColor().equals("奶黄")) {
                        selectedBean.setBackground(R.mipmap.bg_naihuang);
                        selectedBean.setTitle("奶黄");
                    } else if (historyImageInfo.getBackgroundColor().equals("樱紫")) {
                        selectedBean.setBackground(R.mipmap.bg_yinzi);
                        selectedBean.setTitle("樱紫");
                    } else if (historyImageInfo.getBackgroundColor().equals("标准蓝")) {
                        selectedBean.setBackground(R.mipmap.bg_blue);
                        selectedBean.setTitle("标准蓝");
                    } else if (historyImageInfo.getBackgroundColor().equals("标准白")) {
                        selectedBean.setBackground(R.mipmap.bg_white);
                        selectedBean.setTitle("标准白");
                    } else if (historyImageInfo.getBackgroundColor().equals("标准红")) {
                        selectedBean.setBackground(R.mipmap.bg_red);
                        selectedBean.setTitle("标准红");
                    } else if (historyImageInfo.getBackgroundColor().equals("标准蓝白")) {
                        selectedBean.setBackground(R.mipmap.bg_gradient);
                        selectedBean.setTitle("标准蓝白");
                    } else if (historyImageInfo.getBackgroundColor().equals("标准灰白")) {
                        selectedBean.setBackground(R.mipmap.bg_gray);
                        selectedBean.setTitle("标准灰白");
                    }
                    // For example, a saved "雅红" gives six pages: 雅红, then 素白, 润黄, 碳灰, 海蓝 and 冷灰.
                    imageList.add(selectedBean);

                    // Index-to-colour order is fixed as 素白, 润黄, 碳灰, 海蓝, 冷灰. The branch below and
                    // the first five steps of the twenty-page loop use the same order.
                    for (int i = 0; i < 5; i++) {
                        ImageBean imageBean = new ImageBean();
                        imageBean.setType(type);
                        if (i == 0) {
                            imageBean.setBackground(R.mipmap.bg_subai);
                            imageBean.setTitle("素白");
                        } else if (i == 1) {
                            imageBean.setBackground(R.mipmap.bg_runhuang);
                            imageBean.setTitle("润黄");
                        } else if (i == 2) {
                            imageBean.setBackground(R.mipmap.bg_tanhui);
                            imageBean.setTitle("碳灰");
                        } else if (i == 3) {
                            imageBean.setBackground(R.mipmap.bg_hailan);
                            imageBean.setTitle("海蓝");
                        } else if (i == 4) {
                            imageBean.setBackground(R.mipmap.bg_lenghui);
                            imageBean.setTitle("冷灰");
                        }
                        imageBean.setBytes(imageBytes);
                        imageList.add(imageBean);
                    }
                } else {
                    // The saved colour is one of the five, so all five are built first and the
                    // saved one is pulled out and moved to the front.
                    for (int i = 0; i < 5; i++) {
                        ImageBean imageBean = new ImageBean();
                        imageBean.setType(type);
                        if (i == 0) {
                            imageBean.setBackground(R.mipmap.bg_subai);
                            imageBean.setTitle("素白");
                        } else if (i == 1) {
                            imageBean.setBackground(R.mipmap.bg_runhuang);
                            imageBean.setTitle("润黄");
                        } else if (i == 2) {
                            imageBean.setBackground(R.mipmap.bg_tanhui);
                            imageBean.setTitle("碳灰");
                        } else if (i == 3) {
                            imageBean.setBackground(R.mipmap.bg_hailan);
                            imageBean.setTitle("海蓝");
                        } else if (i == 4) {
                            imageBean.setBackground(R.mipmap.bg_lenghui);
                            imageBean.setTitle("冷灰");
                        }
                        imageBean.setBytes(imageBytes);
                        imageList.add(imageBean);
                    }
                    // This bean gets no title, only the background that takeMatchingBackground
                    // returns.
                    ImageBean imageBean = new ImageBean();
                    imageBean.setType(type);
                    // Must come after the loop, because the helper searches imageList and removes
                    // the matching page. For example, saved "碳灰" leaves 素白, 润黄, 海蓝, 冷灰, and the
                    // prepend then gives 碳灰, 素白, 润黄, 海蓝, 冷灰, so the count stays five.
                    imageBean.setBackground(takeMatchingBackground());
                    imageBean.setBytes(imageBytes);
                    // reverse, append, reverse: puts the bean at the front of the list
                    Collections.reverse(imageList);
                    imageList.add(imageBean);
                    Collections.reverse(imageList);
                }
            } else {
                //扣图后换色
                for (int i = 0; i < 20; i++) {
                    // Every page here is marked type 1, whatever the incoming type was.
                    ImageBean imageBean = new ImageBean();
                    imageBean.setType(1);
                    // Indexes 0–4 are the same five names as above, 5–14 run from 雅红 to 樱紫, and
                    // 15–19 are the five 标准 names.
                    if (i == 0) {
                        imageBean.setBackground(R.mipmap.bg_subai);
                        imageBean.setTitle("素白");
                    } else if (i == 1) {
                        imageBean.setBackground(R.mipmap.bg_runhuang);
                        imageBean.setTitle("润黄");
                    } else if (i == 2) {
                        imageBean.setBackground(R.mipmap.bg_tanhui);
                        imageBean.setTitle("碳灰");
                    } else if (i == 3) {
                        imageBean.setBackground(R.mipmap.bg_hailan);
                        imageBean.setTitle("海蓝");
                    } else if (i == 4) {
                        imageBean.setBackground(R.mipmap.bg_lenghui);
                        imageBean.setTitle("冷灰");
                    } else if (i == 5) {
                        imageBean.setBackground(R.mipmap.bg_yahong);
                        imageBean.setTitle("雅红");
                    } else if (i == 6) {
                        imageBean.setBackground(R.mipmap.bg_chunlan);
                        imageBean.setTitle("纯蓝");
                    } else if (i == 7) {
                        imageBean.setBackground(R.mipmap.bg_jiaohei);
                        imageBean.setTitle("焦黑");
                    } else if (i == 8) {
                        imageBean.setBackground(R.mipmap.bg_shelv);
                        imageBean.setTitle("奢绿");
                    } else if (i == 9) {
                        imageBean.setBackground(R.mipmap.bg_lengzi);
                        imageBean.setTitle("冷紫");
                    } else if (i == 10) {
                        imageBean.setBackground(R.mipmap.bg_fenxia);
                        imageBean.setTitle("粉夏");
                    } else if (i == 11) {
                        imageBean.setBackground(R.mipmap.bg_tianceng);
                        imageBean.setTitle("甜橙");
                    } else if (i == 12) {
                        imageBean.setBackground(R.mipmap.bg_tea);
                        imageBean.setTitle("茶绿");
                    } else if (i == 13) {
                        imageBean.setBackground(R.mipmap.bg_naihuang);
                        imageBean.setTitle("奶黄");
                    } else if (i == 14) {
                        imageBean.setBackground(R.mipmap.bg_yinzi);
                        imageBean.setTitle("樱紫");
                    } else if (i == 15) {
                        imageBean.setBackground(R.mipmap.bg_blue);
                        imageBean.setTitle("标准蓝");
                    } else if (i == 16) {
                        imageBean.setBackground(R.mipmap.bg_white);
                        imageBean.setTitle("标准白");
                    } else if (i == 17) {
                        imageBean.setBackground(R.mipmap.bg_red);
                        imageBean.setTitle("标准红");
                    } else if (i == 18) {
                        imageBean.setBackground(R.mipmap.bg_gradient);
                        imageBean.setTitle("标准蓝白");
                    } else if (i == 19) {
                        imageBean.setBackground(R.mipmap.bg_gray);
                        imageBean.setTitle("标准灰白");
                    }
                    imageBean.setBytes(imageBytes);
                    imageList.add(imageBean);
                }
                // The matching page is removed and re-added at the front. For example, a saved
                // "标准红" (index 17) becomes page 0 and the rest keep their order, so the total
                // stays 20. With no title match nothing is removed and the bean gets bg_subai,
                // giving 21 pages.
                ImageBean imageBean = new ImageBean();
                imageBean.setType(1);
                imageBean.setBackground(takeMatchingBackground());
                imageBean.setBytes(imageBytes);
                Collections.reverse(imageList);
                imageList.add(imageBean);
                Collections.reverse(imageList);
            }

            // The adapter keeps a reference to imageList, so the list must be complete before this
            // call.
            adapter = new ImagePagerAdapter(ImageDetailActivity.this, imageList,
                    historyImageInfo.isSingleBuy(),
                    historyImageInfo.getPixelWidth(),
                    historyImageInfo.getPixelHeight());

            vp_detail.setAdapter(adapter);
            // The total is the list size at this moment. Only the listener updates the label
            // afterwards.
            tv_page_num.setText("1/" + imageList.size());
            // Registered before setCurrentItem, so the jump to the requested position reaches
            // onPageSelected and the label shows the right page.
            vp_detail.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    // position is 0-based, so 1 is added. For example, the third page of six shows
                    // "3/6".
                    tv_page_num.setText((position + 1) + "/" + ImageDetailActivity.getImageList(ImageDetailActivity.this).size());

                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            // Done last, after the adapter and listener are in place.
            vp_detail.setCurrentItem(position);
        } else {
            // Same lookup as the portrait branch, against the IDPhoto table.
            List<IDPhoto> imgList = LitePal.where("currentTime=?", time).find(IDPhoto.class);
            if (imgList.size() != 0) {
                idPhoto = imgList.get(0);
                // Empty or null path: the bytes come from the record. Otherwise they come from the
                // file, and a failed read leaves idBytes null.
                if (TextUtils.isEmpty(idPhoto.getFilePath())) {
                    idBytes = idPhoto.getForeground();
                } else {
                    try {
                        idBytes = FileUtils.readFileBytes(idPhoto.getFilePath());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            /**
             * 用来展示用户选择要详情的历史照片
             */
            historyInfo = (HistoryInfo) getIntent().getSerializableExtra("historyBean");
            // No history entry means no adapter and an empty pager.
            if (historyInfo == null) {
                return;
            }
            // Two pages: the original image, then a type 2 page holding AppCache.changeSizeBytes
            // as it is when this runs.
            if (type == 0) {
                //原图
                ImageBean bean = new ImageBean();
                bean.setType(type);
                if (TextUtils.isEmpty(historyInfo.getFilePath())) {
                    bean.setBytes(historyInfo.getImg());
                } else {
                    try {
                        bean.setBytes(FileUtils.readFileBytes(historyInfo.getFilePath()));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                imageList.add(bean);
                // Type 2 marks pages that show fixed bytes from AppCache rather than idBytes on a
                // background.
                ImageBean changeSizeBean = new ImageBean();
                changeSizeBean.setType(2);
                changeSizeBean.setBytes(AppCache.changeSizeBytes);
                imageList.add(changeSizeBean);
            } else if (type == 2) {
                ImageBean bean = new ImageBean();
                bean.setType(0);
                if (TextUtils.isEmpty(historyInfo.getFilePath())) {
                    bean.setBytes(historyInfo.getImg());
                } else {
                    try {
                        bean.setBytes(FileUtils.readFileBytes(historyInfo.getFilePath()));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                imageList.add(bean);
                ImageBean changeSizeBean = new ImageBean();
                changeSizeBean.setType(2);
                changeSizeBean.setBytes(AppCache.changeSizeBytes);
                imageList.add(changeSizeBean);
            } else if (type == 1) {
                // The saved colour picks the arrangement. Its background goes at index 0, the
                // other four of bg_blue, bg_white, bg_red, bg_gradient and bg_gray follow in that
                // order, and type 2 pages close the list.
                if (historyInfo.getBackgroundColor().equals("标准蓝")) {
                    // Seven pages: five backgrounds, the resize page at 5 and whitePrintBytes at 6.
                    for (int i = 0; i < 7; i++) {
                        // Background pages in these fixed arrangements get no title. They carry
                        // only the mipmap and idBytes.
                        ImageBean imageBean = null;
                        if (i == 6) {
                            imageBean = new ImageBean();
                            imageBean.setType(2);
                            imageBean.setBytes(AppCache.whitePrintBytes);
                        } else if (i == 5) {
                            imageBean = new ImageBean();
                            imageBean.setType(2);
                            imageBean.setBytes(AppCache.changeSizeBytes);
                        } else {
                            imageBean = new ImageBean();
                            imageBean.setType(type);
                            if (i == 0) {
                                imageBean.setBackground(R.mipmap.bg_blue);
                            } else if (i == 1) {
                                imageBean.setBackground(R.mipmap.bg_white);
                            } else if (i == 2) {
                                imageBean.setBackground(R.mipmap.bg_red);
                            } else if (i == 3) {
                                imageBean.setBackground(R.mipmap.bg_gradient);
                            } else if (i == 4) {
                                imageBean.setBackground(R.mipmap.bg_gray);
                            }
                            imageBean.setBytes(idBytes);
                        }
                        imageList.add(imageBean);
                    }
                } else if (historyInfo.getBackgroundColor().equals("标准白")) {
                    // Seven pages: white first, then blue, red, blue-white and grey, with the
                    // resize page at 5 and bluePrintBytes at 6.
                    for (int i = 0; i < 7; i++) {
                        ImageBean imageBean = null;
                        if (i == 6) {
                            imageBean = new ImageBean();
                            imageBean.setType(2);
                            imageBean.setBytes(AppCache.bluePrintBytes);
                        } else if (i == 5) {
                            imageBean = new ImageBean();
                            imageBean.setType(2);
                            imageBean.setBytes(AppCache.changeSizeBytes);
                        } else {
                            imageBean = new ImageBean();
                            imageBean.setType(type);
                            if (i == 1) {
                                imageBean.setBackground(R.mipmap.bg_blue);
                            } else if (i == 0) {
                                imageBean.setBackground(R.mipmap.bg_white);
                            } else if (i == 2) {
                                imageBean.setBackground(R.mipmap.bg_red);
                            } else if (i == 3) {
                                imageBean.setBackground(R.mipmap.bg_gradient);
                            } else if (i == 4) {
                                imageBean.setBackground(R.mipmap.bg_gray);
                            }
                            imageBean.setBytes(idBytes);
                        }
                        imageList.add(imageBean);
                    }
                } else if (historyInfo.getBackgroundColor().equals("标准红")) {
                    // Eight pages: red first, then blue, white, gradient and gray, followed by the
                    // changeSizeBytes page at 5, bluePrintBytes at 6 and whitePrintBytes at 7.
                    for (int i = 0; i < 8; i++) {
                        ImageBean imageBean = null;
                        if (i == 7) {
                            imageBean = new ImageBean();
                            imageBean.setType(2);
                            imageBean.setBytes(AppCache.whitePrintBytes);
                        } else if (i == 6) {
                            imageBean = new ImageBean();
                            imageBean.setType(2);
                            imageBean.setBytes(AppCache.bluePrintBytes);
                        } else if (i == 5) {
                            imageBean = new ImageBean();
                            imageBean.setType(2);
                            imageBean.setBytes(AppCache.changeSizeBytes);
                        } else {
                            imageBean = new ImageBean();
                            imageBean.setType(type);
                            if (i == 1) {
                                imageBean.setBackground(R.mipmap.bg_blue);
                            } else if (i == 2) {
                                imageBean.setBackground(R.mipmap.bg_white);
                            } else if (i == 0) {
                                imageBean.setBackground(R.mipmap.bg_red);
                            } else if (i == 3) {
                                imageBean.setBackground(R.mipmap.bg_gradient);
                            } else if (i == 4) {
                                imageBean.setBackground(R.mipmap.bg_gray);
                            }

                            imageBean.setBytes(idBytes);
                        }
                        imageList.add(imageBean);
                    }
                } else if (historyInfo.getBackgroundColor().equals("标准蓝白")) {
                    // Same eight-page shape, with bg_gradient first and then blue, white, red and
                    // gray.
                    for (int i = 0; i < 8; i++) {
                        ImageBean imageBean = null;
                        if (i == 7) {
                            imageBean = new ImageBean();
                            imageBean.setType(2);
                            imageBean.setBytes(AppCache.whitePrintBytes);
                        } else if (i == 6) {
                            imageBean = new ImageBean();
                            imageBean.setType(2);
                            imageBean.setBytes(AppCache.bluePrintBytes);
                        } else if (i == 5) {
                            imageBean = new ImageBean();
                            imageBean.setType(2);
                            imageBean.setBytes(AppCache.changeSizeBytes);
                        } else {
                            imageBean = new ImageBean();
                            imageBean.setType(type);
                            if (i == 1) {
                                imageBean.setBackground(R.mipmap.bg_blue);
                            } else if (i == 2) {
                                imageBean.setBackground(R.mipmap.bg_white);
                            } else if (i == 3) {
                                imageBean.setBackground(R.mipmap.bg_red);
                            } else if (i == 0) {
                                imageBean.setBackground(R.mipmap.bg_gradient);
                            } else if (i == 4) {
                                imageBean.setBackground(R.mipmap.bg_gray);
                            }

                            imageBean.setBytes(idBytes);
                        }
                        imageList.add(imageBean);
                    }
                } else if (historyInfo.getBackgroundColor().equals("标准灰白")) {
                    // Same eight-page shape, with bg_gray first and then blue, white, red and
                    // gradient.
                    for (int i = 0; i < 8; i++) {
                        ImageBean imageBean = null;
                        if (i == 7) {
                            imageBean = new ImageBean();
                            imageBean.setType(2);
                            imageBean.setBytes(AppCache.whitePrintBytes);
                        } else if (i == 6) {
                            imageBean = new ImageBean();
                            imageBean.setType(2);
                            imageBean.setBytes(AppCache.bluePrintBytes);
                        } else if (i == 5) {
                            imageBean = new ImageBean();
                            imageBean.setType(2);
                            imageBean.setBytes(AppCache.changeSizeBytes);
                        } else {
                            imageBean = new ImageBean();
                            imageBean.setType(type);
                            if (i == 1) {
                                imageBean.setBackground(R.mipmap.bg_blue);
                            } else if (i == 2) {
                                imageBean.setBackground(R.mipmap.bg_white);
                            } else if (i == 3) {
                                imageBean.setBackground(R.mipmap.bg_red);
                            } else if (i == 4) {
                                imageBean.setBackground(R.mipmap.bg_gradient);
                            } else if (i == 0) {
                                imageBean.setBackground(R.mipmap.bg_gray);
                            }

                            imageBean.setBytes(idBytes);
                        }
                        imageList.add(imageBean);
                    }
                } else {
                    // Any other colour: indexes 0–4 take the titled 标准 backgrounds from
                    // applyBackground, and 5–7 are the three type 2 pages. The saved page is then
                    // prepended, giving nine pages.
                    for (int i = 0; i < 8; i++) {
                        ImageBean imageBean = null;
                        if (i == 7) {
                            imageBean = new ImageBean();
                            imageBean.setType(2);
                            imageBean.setBytes(AppCache.whitePrintBytes);
                        } else if (i == 6) {
                            imageBean = new ImageBean();
                            imageBean.setType(2);
                            imageBean.setBytes(AppCache.bluePrintBytes);
                        } else if (i == 5) {
                            imageBean = new ImageBean();
                            imageBean.setType(2);
                            imageBean.setBytes(AppCache.changeSizeBytes);
                        } else {
                            imageBean = new ImageBean();
                            imageBean.setType(type);
                            applyBackground(i, imageBean);
                            imageBean.setBytes(idBytes);
                        }
                        imageList.add(imageBean);
                    }
                    // Gets its background and title from the chain below. Nothing is removed from
                    // the list first, so the total is always nine.
                    ImageBean imageBean = new ImageBean();
                    imageBean.setType(type);
                    imageBean.setBytes(idBytes);
                    // the saved background is placed at the front of the list
                    if (historyInfo.getBackgroundColor().equals("素白")) {
                        imageBean.setBackground(R.mipmap.bg_subai);
                        imageBean.setTitle("素白");
                        Collections.reverse(imageList);
                        imageList.add(imageBean);
                        Collections.reverse(imageList);
                    } else if (historyInfo.getBackgroundColor().equals("润黄")) {
                        imageBean.setBackground(R.mipmap.bg_runhuang);
                        imageBean.setTitle("润黄");
                        Collections.reverse(imageList);
                        imageList.add(imageBean);
                        Collections.reverse(imageList);
                    } else if (historyInfo.getBackgroundColor().equals("碳灰")) {
                        imageBean.setBackground(R.mipmap.bg_tanhui);
                        imageBean.setTitle("碳灰");
                        Collections.reverse(imageList);
                        imageList.add(imageBean);
                        Collections.reverse(imageList);
                    } else if (historyInfo.getBackgroundColor().equals("海蓝")) {
                        imageBean.setBackground(R.mipmap.bg_hailan);
                        imageBean.setTitle("海蓝");
                        Collections.reverse(imageList);
                        imageList.add(imageBean);
                        Collections.reverse(imageList);
                    } else if (historyInfo.getBackgroundColor().equals("冷灰")) {
                        imageBean.setBackground(R.mipmap.bg_lenghui);
                        imageBean.setTitle("冷灰");
                        Collections.reverse(imageList);
                        imageList.add(imageBean);
                        Collections.reverse(imageList);
                    } else if (historyInfo.getBackgroundColor().equals("雅红")) {
                        imageBean.setBackground(R.mipmap.bg_yahong);
                        imageBean.setTitle("雅红");
                        Collections.reverse(imageList);
                        imageList.add(imageBean);
                        Collections.reverse(imageList);
                    } else if (historyInfo.getBackgroundColor().equals("纯蓝")) {
                        imageBean.setBackground(R.mipmap.bg_chunlan);
                        imageBean.setTitle("纯蓝");
                        Collections.reverse(imageList);
                        imageList.add(imageBean);
                        Collections.reverse(imageList);
                    } else if (historyInfo.getBackgroundColor().equals("焦黑")) {
                        imageBean.setBackground(R.mipmap.bg_jiaohei);
                        imageBean.setTitle("焦黑");
                        Collections.reverse(imageList);
                        imageList.add(imageBean);
                        Collections.reverse(imageList);
                    } else if (historyInfo.getBackgroundColor().equals("奢绿")) {
                        imageBean.setBackground(R.mipmap.bg_shelv);
                        imageBean.setTitle("奢绿");
                        Collections.reverse(imageList);
                        imageList.add(imageBean);
                        Collections.reverse(imageList);
                    } else if (historyInfo.getBackgroundColor().equals("冷紫")) {
                        imageBean.setBackground(R.mipmap.bg_lengzi);
                        imageBean.setTitle("冷紫");
                        Collections.reverse(imageList);
                        imageList.add(imageBean);
                        Collections.reverse(imageList);
                    } else if (historyInfo.getBackgroundColor().equals("粉夏")) {
                        imageBean.setBackground(R.mipmap.bg_fenxia);
                        imageBean.setTitle("粉夏");
                        Collections.reverse(imageList);
                        imageList.add(imageBean);
                        Collections.reverse(imageList);
                    } else if (historyInfo.getBackgroundColor().equals("甜橙")) {
                        imageBean.setBackground(R.mipmap.bg_tianceng);
                        imageBean.setTitle("甜橙");
                        Collections.reverse(imageList);
                        imageList.add(imageBean);
                        Collections.reverse(imageList);
                    } else if (historyInfo.getBackgroundColor().equals("茶绿")) {
                        imageBean.setBackground(R.mipmap.bg_tea);
                        imageBean.setTitle("茶绿");
                        Collections.reverse(imageList);
                        imageList.add(imageBean);
                        Collections.reverse(imageList);
                    } else if (historyInfo.getBackgroundColor().equals("奶黄")) {
                        imageBean.setBackground(R.mipmap.bg_naihuang);
                        imageBean.setTitle("奶黄");
                        Collections.reverse(imageList);
                        imageList.add(imageBean);
                        Collections.reverse(imageList);
                    } else if (historyInfo.getBackgroundColor().equals("樱紫")) {
                        imageBean.setBackground(R.mipmap.bg_yinzi);
                        imageBean.setTitle("樱紫");
                        Collections.reverse(imageList);
                        imageList.add(imageBean);
                        Collections.reverse(imageList);
                    } else if (historyInfo.getBackgroundColor().equals("标准蓝")) {
                        imageBean.setBackground(R.mipmap.bg_blue);
                        imageBean.setTitle("标准蓝");
                        Collections.reverse(imageList);
                        imageList.add(imageBean);
                        Collections.reverse(imageList);
                    } else if (historyInfo.getBackgroundColor().equals("标准白")) {
                        imageBean.setBackground(R.mipmap.bg_white);
                        imageBean.setTitle("标准白");
                        Collections.reverse(imageList);
                        imageList.add(imageBean);
                        Collections.reverse(imageList);
                    } else if (historyInfo.getBackgroundColor().equals("标准红")) {
                        imageBean.setBackground(R.mipmap.bg_red);
                        imageBean.setTitle("标准红");
                        Collections.reverse(imageList);
                        imageList.add(imageBean);
                        Collections.reverse(imageList);
                    } else if (historyInfo.getBackgroundColor().equals("标准蓝白")) {
                        imageBean.setBackground(R.mipmap.bg_gradient);
                        imageBean.setTitle("标准蓝白");
                        Collections.reverse(imageList);
                        imageList.add(imageBean);
                        Collections.reverse(imageList);
                    } else if (historyInfo.getBackgroundColor().equals("标准灰白")) {
                        imageBean.setBackground(R.mipmap.bg_gray);
                        imageBean.setTitle("标准灰白");
                        Collections.reverse(imageList);
                        imageList.add(imageBean);
                        Collections.reverse(imageList);
                    } else {
                        // An unknown colour name still prepends the bean with idBytes, but with no
                        // background or title.
                        Collections.reverse(imageList);
                        imageList.add(imageBean);
                        Collections.reverse(imageList);
                    }
                }
            } else {
                // Any type other than 0, 1 or 2: twenty titled backgrounds from applyBackground at
                // indexes 0–19, the changeSizeBytes page at 20, and print pages after it. The
                // saved colour's page is then moved to the front.
                if (historyInfo.getBackgroundColor().equals("标准蓝")) {
                    // 23 entries: whitePrintBytes at 21 and redPrintBytes at 22. The print
                    // matching the saved colour is left out.
                    for (int i = 0; i < 23; i++) {
                        ImageBean imageBean = null;
                        if (i == 21) {
                            imageBean = new ImageBean();
                            imageBean.setType(2);
                            imageBean.setBytes(AppCache.whitePrintBytes);
                        } else if (i == 22) {
                            imageBean = new ImageBean();
                            imageBean.setType(2);
                            imageBean.setBytes(AppCache.redPrintBytes);
                        } else if (i == 20) {
                            imageBean = new ImageBean();
                            imageBean.setType(2);
                            imageBean.setBytes(AppCache.changeSizeBytes);
                        } else {
                            imageBean = new ImageBean();
                            imageBean.setType(1);
                            applyBackground(i, imageBean);
                            imageBean.setBytes(idBytes);
                        }
                        imageList.add(imageBean);
                    }
                } else if (historyInfo.getBackgroundColor().equals("标准白")) {
                    // 23 entries: bluePrintBytes at 21 and redPrintBytes at 22.
                    for (int i = 0; i < 23; i++) {
                        ImageBean imageBean = null;
                        if (i == 21) {
                            imageBean = new ImageBean();
                            imageBean.setType(2);
                            imageBean.setBytes(AppCache.bluePrintBytes);
                        } else if (i == 22) {
                            imageBean = new ImageBean();
                            imageBean.setType(2);
                            imageBean.setBytes(AppCache.redPrintBytes);
                        } else if (i == 20) {
                            imageBean = new ImageBean();
                            imageBean.setType(2);
                            imageBean.setBytes(AppCache.changeSizeBytes);
                        } else {
                            imageBean = new ImageBean();
                            imageBean.setType(1);
                            applyBackground(i, imageBean);
                            imageBean.setBytes(idBytes);
                        }
                        imageList.add(imageBean);
                    }
                } else if (historyInfo.getBackgroundColor().equals("标准红")) {
                    // 23 entries: bluePrintBytes at 21 and whitePrintBytes at 22.
                    for (int i = 0; i < 23; i++) {
                        ImageBean imageBean = null;
                        if (i == 21) {
                            imageBean = new ImageBean();
                            imageBean.setType(2);
                            imageBean.setBytes(AppCache.bluePrintBytes);
                        } else if (i == 22) {
                            imageBean = new ImageBean();
                            imageBean.setType(2);
                            imageBean.setBytes(AppCache.whitePrintBytes);
                        } else if (i == 20) {
                            imageBean = new ImageBean();
                            imageBean.setType(2);
                            imageBean.setBytes(AppCache.changeSizeBytes);
                        } else {
                            imageBean = new ImageBean();
                            imageBean.setType(1);
                            applyBackground(i, imageBean);
                            imageBean.setBytes(idBytes);
                        }
                        imageList.add(imageBean);
                    }
                } else {
                    // 24 entries: bluePrintBytes at 21, whitePrintBytes at 22 and redPrintBytes at
                    // 23.
                    for (int i = 0; i < 24; i++) {
                        ImageBean imageBean = null;
                        if (i == 22) {
                            imageBean = new ImageBean();
                            imageBean.setType(2);
                            imageBean.setBytes(AppCache.whitePrintBytes);
                        } else if (i == 21) {
                            imageBean = new ImageBean();
                            imageBean.setType(2);
                            imageBean.setBytes(AppCache.bluePrintBytes);
                        } else if (i == 23) {
                            imageBean = new ImageBean();
                            imageBean.setType(2);
                            imageBean.setBytes(AppCache.redPrintBytes);
                        } else if (i == 20) {
                            imageBean = new ImageBean();
                            imageBean.setType(2);
                            imageBean.setBytes(AppCache.changeSizeBytes);
                        } else {
                            imageBean = new ImageBean();
                            imageBean.setType(1);
                            applyBackground(i, imageBean);
                            imageBean.setBytes(idBytes);
                        }
                        imageList.add(imageBean);
                    }
                }
                // For example, with 24 entries and a saved "粉夏", the page at index 5 is removed
                // (23 left) and re-added at the front, giving 24. An unmatched name removes
                // nothing, and a bg_subai page is prepended, giving 25.
                ImageBean imageBean = new ImageBean();
                imageBean.setType(1);
                // Must run after the loops, because it searches and shrinks the list just built.
                imageBean.setBackground(takeMatchingBackgroundForInfo());
                imageBean.setBytes(idBytes);
                // reverse, append, reverse: puts the bean at the front of the list
                Collections.reverse(imageList);
                imageList.add(imageBean);
                Collections.reverse(imageList);
            }
            // Same adapter wiring as the portrait branch, using historyInfo's purchase flag and
            // pixel size.
            adapter = new ImagePagerAdapter(ImageDetailActivity.this, imageList,
                    historyInfo.isSingleBuy(), historyInfo.getPixelWidth(), historyInfo.getPixelHeight());
            vp_detail.setAdapter(adapter);
            // Initial label, for example "1/24". onPageSelected below keeps it current.
            tv_page_num.setText("1/" + imageList.size());
            vp_detail.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    // Reads the size at selection time through getImageList, so it reflects the
                    // list as the adapter holds it.
                    tv_page_num.setText((position + 1) + "/" + ImageDetailActivity.getImageList(ImageDetailActivity.this).size());

                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            // Clamped by ViewPager when position is outside 0..size-1.
            vp_detail.setCurrentItem(position);

        }
    }



    /**
     * Scans imageList for the page whose title equals historyImageInfo's background colour,
     * removes it, and returns its background. Returns bg_subai when nothing matches. equals is
     * called on every title, so every page must have a non-null title; that holds at both call
     * sites. After remove(i) the next page shifts into slot i and is skipped, which does not
     * matter because the titles in the list are distinct.
     */
    public final int takeMatchingBackground() {
        // Fallback when no page carries the saved colour's title.
        int img = R.mipmap.bg_subai;
        for (int i = 0; i < imageList.size(); i++) {
            if (imageList.get(i).getTitle().equals(historyImageInfo.getBackgroundColor())) {
                img = imageList.get(i).getBackground();
                // Removing the page here is what lets the caller re-add the colour at the front
                // without showing it twice.
                imageList.remove(i);
            }
        }
        return img;
    }

    /**
     * Maps i from 0 to 19 to the twenty backgrounds with titles: 0–4 are the five 标准 names, 5–9
     * are 粉夏, 甜橙, 茶绿, 奶黄 and 樱紫, and 10–19 run from 素白 to 冷紫. Any other i leaves the bean
     * untouched. This order differs from the twenty-page loop in the portrait branch.
     */
    public final void applyBackground(int i, ImageBean imageBean) {
        if (i == 0) {
            imageBean.setBackground(R.mipmap.bg_blue);
            imageBean.setTitle("标准蓝");
        } else if (i == 1) {
            imageBean.setBackground(R.mipmap.bg_white);
            imageBean.setTitle("标准白");
        } else if (i == 2) {
            imageBean.setBackground(R.mipmap.bg_red);
            imageBean.setTitle("标准红");
        } else if (i == 3) {
            imageBean.setBackground(R.mipmap.bg_gradient);
            imageBean.setTitle("标准蓝白");
        } else if (i == 4) {
            imageBean.setBackground(R.mipmap.bg_gray);
            imageBean.setTitle("标准灰白");
        } else if (i == 10) {
            imageBean.setBackground(R.mipmap.bg_subai);
            imageBean.setTitle("素白");
        } else if (i == 11) {
            imageBean.setBackground(R.mipmap.bg_runhuang);
            imageBean.setTitle("润黄");
        } else if (i == 12) {
            imageBean.setBackground(R.mipmap.bg_tanhui);
            imageBean.setTitle("碳灰");
        } else if (i == 13) {
            imageBean.setBackground(R.mipmap.bg_hailan);
            imageBean.setTitle("海蓝");
        } else if (i == 14) {
            imageBean.setBackground(R.mipmap.bg_lenghui);
            imageBean.setTitle("冷灰");
        } else if (i == 15) {
            imageBean.setBackground(R.mipmap.bg_yahong);
            imageBean.setTitle("雅红");
        } else if (i == 16) {
            imageBean.setBackground(R.mipmap.bg_chunlan);
            imageBean.setTitle("纯蓝");
        } else if (i == 17) {
            imageBean.setBackground(R.mipmap.bg_jiaohei);
            imageBean.setTitle("焦黑");
        } else if (i == 18) {
            imageBean.setBackground(R.mipmap.bg_shelv);
            imageBean.setTitle("奢绿");
        } else if (i == 19) {
            imageBean.setBackground(R.mipmap.bg_lengzi);
            imageBean.setTitle("冷紫");
        } else if (i == 5) {
            imageBean.setBackground(R.mipmap.bg_fenxia);
            imageBean.setTitle("粉夏");
        } else if (i == 6) {
            imageBean.setBackground(R.mipmap.bg_tianceng);
            imageBean.setTitle("甜橙");
        } else if (i == 7) {
            imageBean.setBackground(R.mipmap.bg_tea);
            imageBean.setTitle("茶绿");
        } else if (i == 8) {
            imageBean.setBackground(R.mipmap.bg_naihuang);
            imageBean.setTitle("奶黄");
        } else if (i == 9) {
            imageBean.setBackground(R.mipmap.bg_yinzi);
            imageBean.setTitle("樱紫");
        }

    }

    /**
     * Same remove-and-return scan as takeMatchingBackground, but against historyInfo's colour. It
     * skips pages with a null or empty title, such as the untitled type 2 print and resize pages,
     * so they are never matched or dereferenced.
     */
    public final int takeMatchingBackgroundForInfo() {
        int img = R.mipmap.bg_subai;
        for (int i = 0; i < imageList.size(); i++) {
            String title = imageList.get(i).getTitle();
            // The guard matters because the lists built for this helper mix titled background
            // pages with untitled type 2 pages.
            if (!TextUtils.isEmpty(title)) {
                if (imageList.get(i).getTitle().equals(historyInfo.getBackgroundColor())) {
                    img = imageList.get(i).getBackground();
                    // Titles 0–19 from applyBackground are distinct, so at most one page is
                    // removed.
                    imageList.remove(i);
                }
            }

        }
        return img;
    }

    /**
     * ButterKnife routes clicks on iv_edit_back here.
     */
    @OnClick({R.id.iv_edit_back})
    public void onViewClicked(View v) {
        // Finishing the activity is the only action. No result is set for the caller.
        if (v.getId() == R.id.iv_edit_back) {
            finish();
        }
    }

    /**
     * Returns the activity's own imageList instance as a raw List. The page listeners use it to
     * read the current size.
     */
    public static List getImageList(ImageDetailActivity imageDetailActivity) {
        return imageDetailActivity.imageList;
    }
}
