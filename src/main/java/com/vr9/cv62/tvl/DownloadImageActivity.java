/*
 * Shows a finished photo record with its size details, offers three price options, and saves the
 * photo and its background variants to the gallery. initView loads a HistoryImageInfo, from the
 * Intent when the "type" extra is 0 and otherwise from LitePal by the "time" extra. It also loads
 * the matching ImagePhoto foreground, builds the background lists for the horizontal RecyclerView,
 * and decodes the foreground into twenty tile views that the save methods later capture. The save
 * button branches on historyInfo.isSingleBuy() and paidFlag and checks the storage permission;
 * when it has to ask, it uses a request code that onRequestPermissionsResult maps back to the same
 * save. Payment and rewarded-video callbacks raise isSingleBuy, persist the record and save, and a
 * successful save usually sets result 1001 before finishing or opening DownloadSaveActivity.
 */
package com.vr9.cv62.tvl;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bafenyi.zh.bafenyilib.BFYMethod;
import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bafenyi.zh.bafenyipaylib.PayUtil;
import com.bfy.adlibrary.BFYAdMethod;
import com.bfy.adlibrary.impl.RewardVideoAdCallBack;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.vr9.cv62.tvl.base.BaseActivity;
import com.vr9.cv62.tvl.bean.BackgroundBean;
import com.vr9.cv62.tvl.bean.HistoryImageInfo;
import com.vr9.cv62.tvl.bean.ImagePhoto;

import com.blankj.utilcode.util.TimeUtils;
import app.ui.progress.ProgressDialog;
import app.ui.adapter.PhotoListAdapter;
import app.ad.listener.ProgressListener;
import app.ad.listener.RewardListener;
import app.permission.dialog.PermissionDialog;
import app.common.AppCache;
import app.common.AppUtil;
import app.common.FileUtils;
import app.common.PrefsUtil;
import app.common.AdGate;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Properties;

import org.litepal.LitePal;

import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.LayerManager;

/**
 * Screen state lives in public fields shared by initView, the click handler, the permission
 * callback and the pay and save helpers, so each helper reads historyInfo, photoBytes,
 * foregroundBytes and priceOption as initView left them or as later clicks changed them.
 */
public class DownloadImageActivity extends BaseActivity {
    @BindView(R.id.iv_download_back)
    public ImageView iv_download_back;
    @BindView(R.id.iv_download_home)
    public TextView iv_download_home;
    @BindView(R.id.tv_back_to_main)
    public TextView tv_back_to_main;
    @BindView(R.id.csl_vip_save)
    public LinearLayout csl_vip_save;
    @BindView(R.id.tv_save_certificate)
    public TextView tv_save_certificate;
    @BindView(R.id.tv_price_origin_one)
    public TextView tv_price_origin_one;
    @BindView(R.id.tv_price_origin_two)
    public TextView tv_price_origin_two;
    @BindView(R.id.tv_price_origin_three)
    public TextView tv_price_origin_three;
    /**
     * Twenty tile containers that initView sizes to the photo's pixel aspect ratio;
     * saveFirstFivePhotos, saveTilePhotos and saveSingleAndFinish turn them into bitmaps with
     * AppUtil.captureView and write those to the gallery.
     */
    @BindView(R.id.csl_photo_one)
    public ConstraintLayout csl_photo_one;
    @BindView(R.id.csl_photo_two)
    public ConstraintLayout csl_photo_two;
    @BindView(R.id.csl_photo_three)
    public ConstraintLayout csl_photo_three;
    @BindView(R.id.csl_photo_four)
    public ConstraintLayout csl_photo_four;
    @BindView(R.id.csl_photo_five)
    public ConstraintLayout csl_photo_five;
    @BindView(R.id.csl_photo_six)
    public ConstraintLayout csl_photo_six;
    @BindView(R.id.csl_photo_seven)
    public ConstraintLayout csl_photo_seven;
    @BindView(R.id.csl_photo_eight)
    public ConstraintLayout csl_photo_eight;
    @BindView(R.id.csl_photo_nine)
    public ConstraintLayout csl_photo_nine;
    @BindView(R.id.csl_photo_ten)
    public ConstraintLayout csl_photo_ten;
    @BindView(R.id.csl_photo_eleven)
    public ConstraintLayout csl_photo_eleven;
    @BindView(R.id.csl_photo_twelve)
    public ConstraintLayout csl_photo_twelve;
    @BindView(R.id.csl_photo_thirdteen)
    public ConstraintLayout csl_photo_thirdteen;
    @BindView(R.id.csl_photo_fourteen)
    public ConstraintLayout csl_photo_fourteen;
    @BindView(R.id.csl_photo_fifteen)
    public ConstraintLayout csl_photo_fifteen;
    @BindView(R.id.csl_photo_sixteen)
    public ConstraintLayout csl_photo_sixteen;
    @BindView(R.id.csl_photo_seventeen)
    public ConstraintLayout csl_photo_seventeen;
    @BindView(R.id.csl_photo_eighteen)
    public ConstraintLayout csl_photo_eighteen;
    @BindView(R.id.csl_photo_nineteen)
    public ConstraintLayout csl_photo_nineteen;
    @BindView(R.id.csl_photo_twenty)
    public ConstraintLayout csl_photo_twenty;
    /**
     * Image views paired by name with the csl_photo_* containers above; they hold the foreground
     * that the tile captures include.
     */
    @BindView(R.id.iv_photo_one)
    public ImageView iv_photo_one;
    @BindView(R.id.iv_photo_two)
    public ImageView iv_photo_two;
    @BindView(R.id.iv_photo_three)
    public ImageView iv_photo_three;
    @BindView(R.id.iv_photo_four)
    public ImageView iv_photo_four;
    @BindView(R.id.iv_photo_five)
    public ImageView iv_photo_five;
    @BindView(R.id.iv_photo_six)
    public ImageView iv_photo_six;
    @BindView(R.id.iv_photo_seven)
    public ImageView iv_photo_seven;
    @BindView(R.id.iv_photo_eight)
    public ImageView iv_photo_eight;
    @BindView(R.id.iv_photo_nine)
    public ImageView iv_photo_nine;
    @BindView(R.id.iv_photo_ten)
    public ImageView iv_photo_ten;
    @BindView(R.id.iv_photo_eleven)
    public ImageView iv_photo_eleven;
    @BindView(R.id.iv_photo_twelve)
    public ImageView iv_photo_twelve;
    @BindView(R.id.iv_photo_thirdteen)
    public ImageView iv_photo_thirdteen;
    @BindView(R.id.iv_photo_fourteen)
    public ImageView iv_photo_fourteen;
    @BindView(R.id.iv_photo_fifteen)
    public ImageView iv_photo_fifteen;
    @BindView(R.id.iv_photo_sixteen)
    public ImageView iv_photo_sixteen;
    @BindView(R.id.iv_photo_seventeen)
    public ImageView iv_photo_seventeen;
    @BindView(R.id.iv_photo_eighteen)
    public ImageView iv_photo_eighteen;
    @BindView(R.id.iv_photo_nineteen)
    public ImageView iv_photo_nineteen;
    @BindView(R.id.iv_photo_twenty)
    public ImageView iv_photo_twenty;
    /**
     * Made visible in initView and on the first price option only while AdGate.canShowAd() returns
     * false, and hidden again once any purchase or reward completes.
     */
    @BindView(R.id.iv_ad)
    public ImageView iv_ad;
    /**
     * Two overlay views that appear with the single-photo preview on the free and low price
     * options and are hidden after a purchase or a reward; in the ad state initView shows
     * iv_single_marker again when AdGate.canShowAd() is false.
     */
    @BindView(R.id.iv_single_maker)
    public ImageView iv_single_maker;
    @BindView(R.id.iv_single_marker)
    public ImageView iv_single_marker;
    /**
     * Horizontal list of background variants, visible for the mid option and for records with
     * isSingleBuy 2 or 3; iv_single_photo is then set INVISIBLE rather than GONE, so it keeps its
     * space in the layout.
     */
    @BindView(R.id.rc_photo)
    public RecyclerView rc_photo;
    @BindView(R.id.iv_single_photo)
    public ImageView iv_single_photo;
    @BindView(R.id.tv_title_left)
    public TextView tv_title_left;
    @BindView(R.id.tv_print_size)
    public TextView tv_print_size;
    @BindView(R.id.tv_pixed_size)
    public TextView tv_pixed_size;
    @BindView(R.id.tv_file_size)
    public TextView tv_file_size;
    /**
     * Price indicators that act like radio buttons: a click on one price container sets its icon
     * to icon_price_s and the other two to icon_price_n.
     */
    @BindView(R.id.iv_price_one)
    public ImageView iv_price_one;
    @BindView(R.id.iv_price_two)
    public ImageView iv_price_two;
    @BindView(R.id.iv_price_three)
    public ImageView iv_price_three;
    @BindView(R.id.tv_price_one)
    public TextView tv_price_one;
    @BindView(R.id.tv_price_two)
    public TextView tv_price_two;
    @BindView(R.id.tv_price_three)
    public TextView tv_price_three;
    /**
     * Expand arrow and the specification panel it toggles; once the record is paid for,
     * ll_click_down is hidden and ll_specification is forced visible.
     */
    @BindView(R.id.iv_click_expand)
    public ImageView iv_click_expand;
    @BindView(R.id.ll_specification)
    public LinearLayout ll_specification;
    @BindView(R.id.ll_click_down)
    public LinearLayout ll_click_down;
    /**
     * Copy of the "type" extra. A value of 0 shows the back-to-main and home controls, and any
     * other value shows the back arrow; several save helpers use type 1 to show a toast and stay
     * on this screen instead of finishing.
     */
    public int type = 0;
    /**
     * Built once in initView over displayBackgrounds; the mid price click swaps its items to
     * midBackgrounds, and the mid and high pay callbacks pass it the new isSingleBuy value.
     */
    public PhotoListAdapter photoAdapter;
    /**
     * List the adapter starts with: allBackgrounds when isSingleBuy is 3 or any value other than 1
     * and 2, midBackgrounds when it is 2, and this initial empty list when it is 1.
     */
    public ArrayList<BackgroundBean> displayBackgrounds = new ArrayList<>();
    /**
     * Short background list made of the first five titles, with the record's own background placed
     * at the front. It ends up with five entries when that background is one of the five and six
     * when it is not.
     */
    public ArrayList<BackgroundBean> midBackgrounds = new ArrayList<>();
    /**
     * Full list of twenty background entries, rearranged by initView so that index 0 carries the
     * record's background resource.
     */
    public ArrayList<BackgroundBean> allBackgrounds = new ArrayList<>();
    public LinearLayoutManager layoutManager;//布局管理器
    /**
     * The record being shown. It is null when the "type" extra is nonzero and no LitePal row
     * matches the time, and initView then leaves the preview, the lists and the tiles empty.
     */
    public HistoryImageInfo historyInfo;
    /**
     * Selected price option: 2 is the free option from csl_price_one and the default, 1 is the mid
     * option from csl_price_two, and 0 is the low option from csl_price_three; the save,
     * permission and adapter callbacks branch on it.
     */
    public int priceOption = 2;
    /**
     * foregroundBytes is the cut-out image from the ImagePhoto row, decoded into the tiles and
     * handed to DownloadSaveActivity; photoBytes is the finished photo from the history record,
     * shown in the preview and the dialog and written by the single-image saves.
     */
    public byte[] foregroundBytes = null, photoBytes = null;
    /**
     * Created in initView and set to null in onDestroy, after which showLoading and dismissLoading
     * do nothing.
     */
    public ProgressDialog loadingDialog;
    /**
     * Time of the last accepted back-to-main click, used for its one-second debounce.
     */
    public long lastClickTime = 0;
    // 防止连点导致 ImageDetailActivity 被打开两次
    public boolean navigationLocked = false;
    /**
     * Set only by the three pay-success callbacks, so it marks a purchase made on this screen; the
     * save button uses it to choose between the save paths for isSingleBuy 1 and 2.
     */
    public boolean paidFlag = false;
    /**
     * Also read from the "type" extra; it is used only to log one more analytics event in each
     * pay-success callback when it equals 1.
     */
    public int openWay = 0;
    /**
     * Six-second countdown started by showRewardVideo, cancelled when the ad shows and in
     * onDestroy.
     */
    public CountDownTimer timer;
    /**
     * Dismissed before saving on request code 101 when it is showing.
     */
    public AnyLayer layer;
    @Override
    public int getLayout() {
        return R.layout.activity_download_image;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        AppCache.mode = 2;
        loadingDialog = ProgressDialog.create(this, "loading...");


        // The "time" extra is the currentTime key used to look up both the history record, when
        // type is nonzero, and the ImagePhoto row.
        String currentTime =  getIntent().getStringExtra("time");
        openWay = getIntent().getIntExtra("type", 0);
        type = getIntent().getIntExtra("type",0);
        // Type 0 takes the record from the Intent's Serializable extra and shows the back-to-main
        // and home controls; any other type loads it from the database and shows only the back
        // arrow.
        if(type==0){
            tv_back_to_main.setVisibility(View.VISIBLE);
            iv_download_home.setVisibility(View.VISIBLE);
            iv_download_back.setVisibility(View.GONE);
            historyInfo = (HistoryImageInfo) getIntent().getSerializableExtra("historyBean");
        }else{
            // Only the first matching row is used; an empty result leaves historyInfo null.
            List<HistoryImageInfo> imageInfoList =   LitePal.where("currentTime=?",currentTime).find(HistoryImageInfo.class);
            if(imageInfoList.size()!=0){
                historyInfo = imageInfoList.get(0);
            }
            tv_back_to_main.setVisibility(View.GONE);
            iv_download_home.setVisibility(View.GONE);
            iv_download_back.setVisibility(View.VISIBLE);
        }
        addScaleTouch(tv_back_to_main);
        // The list prices are drawn struck through, next to the discounted prices.
        tv_price_origin_one.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        tv_price_origin_two.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        tv_price_origin_three.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        // Stores the record's background title under the "colorName" preference key.
        if(historyInfo!=null)
        {
            PrefsUtil.put("colorName",historyInfo.getBackgroundColor());
        }
        // The free option always shows ¥0.0; the other labels are built from BFYConfig values for
        // the image_price_* and image_origin_* keys.
        tv_price_three.setText("¥"+"0.0");
        tv_price_origin_three.setText("¥"+BFYConfig.getOtherParamsForKey("image_origin_high", "258"));
        tv_price_two.setText("¥"+BFYConfig.getOtherParamsForKey("image_price_mid","18"));
        tv_price_origin_two.setText("¥"+BFYConfig.getOtherParamsForKey("image_origin_mid","158"));
        tv_price_one.setText("¥"+BFYConfig.getOtherParamsForKey("image_price_low","12"));
        tv_price_origin_one.setText("¥"+BFYConfig.getOtherParamsForKey("image_origin_low","28"));
        tv_save_certificate.setText("保存电子照");
        // iv_ad shows only when AdGate.canShowAd() is false; the isSingleBuy branches below may
        // hide it again.
        if(!AdGate.canShowAd())        iv_ad.setVisibility(View.VISIBLE);
        Bundle bundle = new Bundle();
        bundle.putString("time",currentTime);
        // The ImagePhoto row supplies the foreground. It uses the inline blob when the row has no
        // file path and reads the file otherwise; a read failure is only logged and leaves
        // foregroundBytes null.
        List<ImagePhoto> photoInfoList = LitePal.where("currentTime=?", currentTime).find(ImagePhoto.class);
        if(photoInfoList.size()!=0){
            imagePhoto = photoInfoList.get(0);
            if(TextUtils.isEmpty(imagePhoto.getFilePath())){
                foregroundBytes = imagePhoto.getForeground();

            }else{
                try {
                    foregroundBytes = FileUtils.readFileBytes(imagePhoto.getFilePath());
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }
        }
        // The finished photo follows the same rule: the inline image when getFilePath() is empty,
        // otherwise the file. On an IOException photoBytes stays null.
        if(historyInfo!=null){
            if(TextUtils.isEmpty(historyInfo.getFilePath())){
                photoBytes = historyInfo.getImg();
            }else{
                try {
                    photoBytes = FileUtils.readFileBytes(historyInfo.getFilePath());
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }
            // dimensionRatio takes "width:height", so a 295x413 px record gives "295:413" and the
            // preview keeps the photo's shape.
            ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) iv_single_photo.getLayoutParams();
            lp.dimensionRatio = historyInfo.getPixelWidth() + ":" + historyInfo.getPixelHeight() ;
            iv_single_photo.setLayoutParams(lp);
            // Glide loads the byte array directly into the preview.
            Glide.with(this).load(photoBytes).into(iv_single_photo);
            tv_title_left.setText(historyInfo.getTitle());
            tv_print_size.setText(historyInfo.getPrintWidth() +"x"+historyInfo.getPrintHeight()+"mm");
            tv_pixed_size.setText(historyInfo.getPixelWidth()+"x"+historyInfo.getPixelHeight()+"px");
            // The file-size label is a fixed range, not computed from photoBytes.
            tv_file_size.setText("60KB-200KB");

            // Builds the twenty background entries in display order, each with a title and a
            // mipmap resource id passed to setColor; entries 0 and 10 are flagged selected and the
            // rest are not.
            for(int i=0;i<20;i++){
                BackgroundBean background = new BackgroundBean();
                if(i==0){
                    background.setSelect(true);
                    background.setTitle("素白");
                    background.setColor(R.mipmap.bg_subai);
                }else if(i==1){
                    background.setSelect(false);
                    background.setTitle("润黄");
                    background.setColor(R.mipmap.bg_runhuang);
                }else if(i==2){
                    background.setSelect(false);
                    background.setTitle("碳灰");
                    background.setColor(R.mipmap.bg_tanhui);
                }else if(i==3){
                    background.setSelect(false);
                    background.setTitle("海蓝");
                    background.setColor(R.mipmap.bg_hailan);
                }else if(i==4){
                    background.setSelect(false);
                    background.setTitle("冷灰");
                    background.setColor(R.mipmap.bg_lenghui);
                }else if(i==5){
                    background.setSelect(false);
                    background.setTitle("雅红");
                    background.setColor(R.mipmap.bg_yahong);
                }else if(i==6){
                    background.setSelect(false);
                    background.setTitle("纯蓝");
                    background.setColor(R.mipmap.bg_chunlan);
                }else if(i==7){
                    background.setSelect(false);
                    background.setTitle("焦黑");
                    background.setColor(R.mipmap.bg_jiaohei);
                }
                else if(i==8){
                    background.setSelect(false);
                    background.setTitle("奢绿");
                    background.setColor(R.mipmap.bg_shelv);
                }
                else if(i==9){
                    background.setSelect(false);
                    background.setTitle("冷紫");
                    background.setColor(R.mipmap.bg_lengzi);
                }
                else if(i==10){
                    background.setSelect(true);
                    background.setTitle("粉夏");
                    background.setColor(R.mipmap.bg_fenxia);
                }
                else if(i==11){
                    background.setSelect(false);
                    background.setTitle("甜橙");
                    background.setColor(R.mipmap.bg_tianceng);
                }
                else if(i==12){
                    background.setSelect(false);
                    background.setTitle("茶绿");
                    background.setColor(R.mipmap.bg_tea);
                }else if(i==13){
                    background.setSelect(false);
                    background.setTitle("奶黄");
                    background.setColor(R.mipmap.bg_naihuang);
                }else if(i==14){
                    background.setSelect(false);
                    background.setTitle("樱紫");
                    background.setColor(R.mipmap.bg_yinzi);
                } else if(i==15){
                    background.setSelect(false);
                    background.setTitle("标准蓝");
                    background.setColor(R.mipmap.bg_blue);
                }
                else if(i==16){
                    background.setSelect(false);
                    background.setTitle("标准白");
                    background.setColor(R.mipmap.bg_white);
                }
                else if(i==17){
                    background.setSelect(false);
                    background.setTitle("标准红");
                    background.setColor(R.mipmap.bg_red);
                }
                else if(i==18){
                    background.setSelect(false);
                    background.setTitle("标准蓝白");
                    background.setColor(R.mipmap.bg_gradient);
                }
                else if(i==19){
                    background.setSelect(false);
                    background.setTitle("标准灰白");
                    background.setColor(R.mipmap.bg_gray);
                }

                // Entries are appended in loop order, so the allBackgrounds index matches i until
                // the rearranging below.
                allBackgrounds.add(background);
            }

            // Chooses how to build midBackgrounds. When the record's background is not one of the
            // first five titles, its entry from allBackgrounds goes first and five fresh entries
            // follow, six in all; for example "标准蓝" gives "标准蓝" followed by the five.
            if(!historyInfo.getBackgroundColor().equals("素白")&&!historyInfo.getBackgroundColor().equals("润黄")&&
                    !historyInfo.getBackgroundColor().equals("碳灰")&&!historyInfo.getBackgroundColor().equals("海蓝")&&
                    !historyInfo.getBackgroundColor().equals("冷灰")
            ) {
                // This must run while allBackgrounds still holds the matching entry, because
                // takeAllSelectedColor below removes it.
                midBackgrounds.add(findSelectedBackground());
                // Fresh objects for the first five titles, not shared with allBackgrounds; only
                // the front entry added above is shared.
                for(int i=0;i<5;i++){
                    BackgroundBean background = new BackgroundBean();
                    if(i==0){
                        background.setSelect(true);
                        background.setTitle("素白");
                        background.setColor(R.mipmap.bg_subai);
                    }else if(i==1){
                        background.setSelect(false);
                        background.setTitle("润黄");
                        background.setColor(R.mipmap.bg_runhuang);
                    }else if(i==2){
                        background.setSelect(false);
                        background.setTitle("碳灰");
                        background.setColor(R.mipmap.bg_tanhui);
                    }else if(i==3){
                        background.setSelect(false);
                        background.setTitle("海蓝");
                        background.setColor(R.mipmap.bg_hailan);
                    }else if(i==4){
                        background.setSelect(false);
                        background.setTitle("冷灰");
                        background.setColor(R.mipmap.bg_lenghui);
                    }
                    midBackgrounds.add(background);
                }
            }else{
                for(int i=0;i<5;i++){
                    BackgroundBean background = new BackgroundBean();
                    if(i==0){
                        background.setSelect(true);
                        background.setTitle("素白");
                        background.setColor(R.mipmap.bg_subai);
                    }else if(i==1){
                        background.setSelect(false);
                        background.setTitle("润黄");
                        background.setColor(R.mipmap.bg_runhuang);
                    }else if(i==2){
                        background.setSelect(false);
                        background.setTitle("碳灰");
                        background.setColor(R.mipmap.bg_tanhui);
                    }else if(i==3){
                        background.setSelect(false);
                        background.setTitle("海蓝");
                        background.setColor(R.mipmap.bg_hailan);
                    }else if(i==4){
                        background.setSelect(false);
                        background.setTitle("冷灰");
                        background.setColor(R.mipmap.bg_lenghui);
                    }
                    midBackgrounds.add(background);
                }
                // 选中色已在前五种中：先移除它，再把选中的背景放到最前面
                BackgroundBean background1 = new BackgroundBean();
                background1.setSelect(false);
                background1.setTitle("素白");
                // takeMidSelectedColor removes the matching entry from midBackgrounds while
                // returning its resource. With "碳灰" the list drops to four, and the prepend below
                // brings it back to five: "碳灰", "素白", "润黄", "海蓝", "冷灰".
                background1.setColor(takeMidSelectedColor());
                // Reverse, append, reverse puts the new entry first: [A,B,C] becomes [C,B,A], then
                // [C,B,A,X], then [X,A,B,C].
                Collections.reverse(midBackgrounds);
                midBackgrounds.add(findSelectedBackground());
                Collections.reverse(midBackgrounds);
            }
            // A new entry that carries the record's background resource goes to the front of
            // allBackgrounds. takeAllSelectedColor removes the matching entry, or returns bg_subai
            // when no title matches, so with exactly one match the list stays at twenty.
            BackgroundBean background = new BackgroundBean();
            background.setSelect(false);
            background.setTitle("素白");
            background.setColor(takeAllSelectedColor());
            Collections.reverse(allBackgrounds);
            allBackgrounds.add(background);
            Collections.reverse(allBackgrounds);

            // isSingleBuy picks the starting layout. 1 shows only the single preview, 2 the list
            // with midBackgrounds and 3 the list with allBackgrounds; in all three the purchase
            // controls are hidden and the specification panel shown, and any other value keeps the
            // purchase layout with allBackgrounds.
            if(historyInfo.isSingleBuy()==1)
            {
                csl_vip_save.setVisibility(View.GONE);
                iv_single_photo.setVisibility(View.VISIBLE);
                iv_single_maker.setVisibility(View.GONE);
                iv_single_marker.setVisibility(View.GONE);
                rc_photo.setVisibility(View.GONE);
                tv_save_certificate.setText("保存电子照");
                iv_ad.setVisibility(View.GONE);
                ll_click_down.setVisibility(View.GONE);
                ll_specification.setVisibility(View.VISIBLE);
            }else if(historyInfo.isSingleBuy()==2)
            {
                csl_vip_save.setVisibility(View.GONE);
                iv_single_photo.setVisibility(View.INVISIBLE);
                iv_single_maker.setVisibility(View.GONE);
                iv_single_marker.setVisibility(View.GONE);
                rc_photo.setVisibility(View.VISIBLE);
                tv_save_certificate.setText("保存电子照");
                iv_ad.setVisibility(View.GONE);
                ll_click_down.setVisibility(View.GONE);
                ll_specification.setVisibility(View.VISIBLE);
                // Assigned by reference, so the adapter and midBackgrounds share one list object.
                displayBackgrounds = midBackgrounds;
            }else if(historyInfo.isSingleBuy()==3)
            {
                csl_vip_save.setVisibility(View.GONE);
                iv_single_photo.setVisibility(View.INVISIBLE);
                iv_single_maker.setVisibility(View.GONE);
                iv_single_marker.setVisibility(View.GONE);
                rc_photo.setVisibility(View.VISIBLE);
                tv_save_certificate.setText("保存电子照");
                iv_ad.setVisibility(View.GONE);
                ll_click_down.setVisibility(View.GONE);
                ll_specification.setVisibility(View.VISIBLE);
                displayBackgrounds = allBackgrounds;
            }else{
                iv_single_maker.setVisibility(View.GONE);
                iv_single_marker.setVisibility(View.GONE);
                displayBackgrounds = allBackgrounds;
            }
            // In the ad state (isShowAdState() true and isReviewState() false), the layout chosen
            // above stays and iv_single_marker appears when AdGate.canShowAd() is false. Otherwise
            // the single-preview layout without purchase controls is forced, whatever isSingleBuy
            // is.
            if(BFYMethod.isShowAdState()&&!BFYMethod.isReviewState())
            {
                if(!AdGate.canShowAd())
                {
                    iv_single_marker.setVisibility(View.VISIBLE);
                }
            }else{
                csl_vip_save.setVisibility(View.GONE);
                iv_single_photo.setVisibility(View.VISIBLE);
                iv_single_maker.setVisibility(View.GONE);
                iv_single_marker.setVisibility(View.GONE);
                rc_photo.setVisibility(View.GONE);
                tv_save_certificate.setText("保存电子照");
                iv_ad.setVisibility(View.GONE);
                ll_click_down.setVisibility(View.GONE);
                ll_specification.setVisibility(View.VISIBLE);
            }
            // The adapter receives the foreground bytes, the purchase level and the pixel size;
            // its completion callback gets the tapped position.
            photoAdapter = new PhotoListAdapter(this, displayBackgrounds, new ProgressListener() {
                @Override
                public void onProgress(int current) {
                }

                @Override
                public void onComplete(int position) {
                    // 防止连点重复打开详情页
                    if (navigationLocked) return;
                    navigationLocked = true;
                    // The mid option opens the detail screen with type 1 and the free option with
                    // type 2; the low option (0) opens nothing.
                    if(priceOption==0){

                    }else if(priceOption==1){
                        Intent intent = new Intent(DownloadImageActivity.this,ImageDetailActivity.class);
                        intent.putExtra("time", historyInfo.getCurrentTime());
                        intent.putExtra("title","形象照");
                        intent.putExtra("historyBean",historyInfo);
                        intent.putExtra("position",position);
                        intent.putExtra("type",1);
                        // Request code 0; a 1003 result from the detail screen closes this screen
                        // too (see onActivityResult).
                        startActivityForResult(intent,0);
                    }else if (priceOption==2){
                        Intent intent = new Intent(DownloadImageActivity.this,ImageDetailActivity.class);
                        intent.putExtra("time",historyInfo.getCurrentTime());
                        intent.putExtra("title","形象照");
                        intent.putExtra("historyBean",historyInfo);
                        intent.putExtra("position",position);
                        intent.putExtra("type",2);
                        startActivityForResult(intent,0);
                    }

                 }
            }, this.foregroundBytes,historyInfo.isSingleBuy(),historyInfo.getPixelWidth(),historyInfo.getPixelHeight());
            // Horizontal orientation so the background variants scroll sideways.
            layoutManager = new LinearLayoutManager(this);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rc_photo.setLayoutManager(layoutManager);
            rc_photo.setAdapter(photoAdapter);

            // All twenty tiles get the same ratio: one LayoutParams object is read from
            // csl_photo_one, given the ratio, and set on every tile.
            ConstraintLayout.LayoutParams lp1 = (ConstraintLayout.LayoutParams) csl_photo_one.getLayoutParams();
            lp1.dimensionRatio = historyInfo.getPixelWidth() + ":" + historyInfo.getPixelHeight() ;
            csl_photo_one.setLayoutParams(lp1);
            csl_photo_two.setLayoutParams(lp1);
            csl_photo_three.setLayoutParams(lp1);
            csl_photo_four.setLayoutParams(lp1);
            csl_photo_five.setLayoutParams(lp1);
            csl_photo_six.setLayoutParams(lp1);
            csl_photo_seven.setLayoutParams(lp1);
            csl_photo_eight.setLayoutParams(lp1);
            csl_photo_nine.setLayoutParams(lp1);
            csl_photo_ten.setLayoutParams(lp1);
            csl_photo_eleven.setLayoutParams(lp1);
            csl_photo_twelve.setLayoutParams(lp1);
            csl_photo_thirdteen.setLayoutParams(lp1);
            csl_photo_fourteen.setLayoutParams(lp1);
            csl_photo_fifteen.setLayoutParams(lp1);
            csl_photo_sixteen.setLayoutParams(lp1);
            csl_photo_seventeen.setLayoutParams(lp1);
            csl_photo_eighteen.setLayoutParams(lp1);
            csl_photo_nineteen.setLayoutParams(lp1);
            csl_photo_twenty.setLayoutParams(lp1);
            // Each tile decodes its own Bitmap from foregroundBytes. They are skipped if
            // foregroundBytes is null, meaning no ImagePhoto row or a failed read.
            if (foregroundBytes != null) {
            // The tiles are captured by saveFirstFivePhotos and saveTilePhotos when saving.
            iv_photo_one.setImageBitmap(BitmapFactory.decodeByteArray(foregroundBytes, 0, foregroundBytes.length));
            iv_photo_two.setImageBitmap(BitmapFactory.decodeByteArray(foregroundBytes, 0, foregroundBytes.length));
            iv_photo_three.setImageBitmap(BitmapFactory.decodeByteArray(foregroundBytes, 0, foregroundBytes.length));
            iv_photo_four.setImageBitmap(BitmapFactory.decodeByteArray(foregroundBytes, 0, foregroundBytes.length));
            iv_photo_five.setImageBitmap(BitmapFactory.decodeByteArray(foregroundBytes, 0, foregroundBytes.length));
            iv_photo_six.setImageBitmap(BitmapFactory.decodeByteArray(foregroundBytes, 0, foregroundBytes.length));
            iv_photo_seven.setImageBitmap(BitmapFactory.decodeByteArray(foregroundBytes, 0, foregroundBytes.length));
            iv_photo_eight.setImageBitmap(BitmapFactory.decodeByteArray(foregroundBytes, 0, foregroundBytes.length));
            iv_photo_nine.setImageBitmap(BitmapFactory.decodeByteArray(foregroundBytes, 0, foregroundBytes.length));
            iv_photo_ten.setImageBitmap(BitmapFactory.decodeByteArray(foregroundBytes, 0, foregroundBytes.length));
            iv_photo_eleven.setImageBitmap(BitmapFactory.decodeByteArray(foregroundBytes, 0, foregroundBytes.length));
            iv_photo_twelve.setImageBitmap(BitmapFactory.decodeByteArray(foregroundBytes, 0, foregroundBytes.length));
            iv_photo_thirdteen.setImageBitmap(BitmapFactory.decodeByteArray(foregroundBytes, 0, foregroundBytes.length));
            iv_photo_fourteen.setImageBitmap(BitmapFactory.decodeByteArray(foregroundBytes, 0, foregroundBytes.length));
            iv_photo_fifteen.setImageBitmap(BitmapFactory.decodeByteArray(foregroundBytes, 0, foregroundBytes.length));
            iv_photo_sixteen.setImageBitmap(BitmapFactory.decodeByteArray(foregroundBytes, 0, foregroundBytes.length));
            iv_photo_seventeen.setImageBitmap(BitmapFactory.decodeByteArray(foregroundBytes, 0, foregroundBytes.length));
            iv_photo_eighteen.setImageBitmap(BitmapFactory.decodeByteArray(foregroundBytes, 0, foregroundBytes.length));
            iv_photo_nineteen.setImageBitmap(BitmapFactory.decodeByteArray(foregroundBytes, 0, foregroundBytes.length));
            iv_photo_twenty.setImageBitmap(BitmapFactory.decodeByteArray(foregroundBytes, 0, foregroundBytes.length));
            }
        }

    }

    /**
     * Scans allBackgrounds linearly, comparing each title with the record's background; it returns
     * the last match, or null when none matches.
     */
    public final BackgroundBean findSelectedBackground(){
        BackgroundBean selected = null;
        for(int i=0;i<allBackgrounds.size();i++){
            if(allBackgrounds.get(i).getTitle().equals(historyInfo.getBackgroundColor())){
                selected = allBackgrounds.get(i);
            }
        }
        return selected;
    }

    /**
     * Returns the resource of the allBackgrounds entry whose title matches the record's background
     * and removes that entry from the list; returns bg_subai when nothing matches.
     */
    public final int takeAllSelectedColor(){
        int resColor = R.mipmap.bg_subai;
        for(int i=0;i<allBackgrounds.size();i++){
            if(allBackgrounds.get(i).getTitle().equals(historyInfo.getBackgroundColor())){
                resColor = allBackgrounds.get(i).getColor();
                allBackgrounds.remove(i);
            }
        }
        return  resColor;
    }
    /**
     * Same as takeAllSelectedColor but works on midBackgrounds; initView calls it only when the
     * background is one of the first five titles.
     */
    public final int takeMidSelectedColor(){
        int resColor = R.mipmap.bg_subai;
        for(int i=0;i<midBackgrounds.size();i++){
            if(midBackgrounds.get(i).getTitle().equals(historyInfo.getBackgroundColor())){
                resColor = midBackgrounds.get(i).getColor();
                midBackgrounds.remove(i);
            }
        }
        return  resColor;
    }

    /**
     * Only result code 1003 from a child screen is handled: it is passed up and this screen
     * closes, so the caller sees 1003 too. Other codes are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode==1003){
            setResult(1003);
            finish();
        }

    }

    /**
     * Cancelling the countdown keeps its onFinish from showing a toast and touching the dialog
     * after the screen is gone.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        loadingDialog = null;
        if (timer != null) {
            timer.cancel();
        }

    }

    /**
     * Only the first requested permission and the first grant result decide the outcome; the
     * storage requests here list WRITE_EXTERNAL_STORAGE first.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if(permissions.length>0)
        {
            if (permissions[0].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)||permissions[0].equals(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                if(grantResults[0]==PackageManager.PERMISSION_GRANTED)
                {
                    // Each request code resumes the save that asked for it: 101 runs
                    // saveAndOpenSaveActivity after closing layer, 104 saveWithSuccessToast then
                    // openSaveActivity, 105 saveFirstFiveWithToast then openSaveActivity, 102
                    // saveFirstFiveAndFinish, 103 saveSingleAndFinish, and 110 freeSaveAfterAd.
                    if(requestCode == 101){
                        if(layer!=null&&layer.isShow())
                            layer.dismiss();
                        saveAndOpenSaveActivity();
                    }else if(requestCode==104){
                        saveWithSuccessToast();
                        openSaveActivity();
                    }else if(requestCode==105){
                        saveFirstFiveWithToast();
                        openSaveActivity();
                    }else if(requestCode==102){
                        saveFirstFiveAndFinish();
                    }else if(requestCode==103){
                        saveSingleAndFinish();
                    }else if(requestCode==110){
                        freeSaveAfterAd();
                    }
                }else{
                    Toast.makeText(DownloadImageActivity.this, getResources().getString(R.string.no_permission), Toast.LENGTH_SHORT).show();
                }
            } else if(permissions[0].equals(Manifest.permission.READ_PHONE_STATE))
            {
                // A granted phone-state permission resumes the payment for the current option: 0
                // goes to the low tier, 1 to the mid tier, and any other value to the high tier
                // with priceOption passed as the source id.
                if(grantResults[0]==PackageManager.PERMISSION_GRANTED){
                    if(priceOption==0)
                    {

                        payLowTier();
                    }else if(priceOption==1)
                    {
                        payMidTier(priceOption);
                    }else {
                        payHighTier(priceOption);
                    }
                }else{
                    Toast.makeText(DownloadImageActivity.this, "需要获取手机权限", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
        }



    }

    @Override
    public void onResume() {
        super.onResume();
        // 返回到本 Activity 后解锁，允许用户再次进入详情页
        navigationLocked = false;
    }

    /**
     * One handler for all the listed view ids; ButterKnife routes their clicks here.
     */
    @OnClick({R.id.csl_price_three,R.id.csl_price_two,R.id.csl_price_one,R.id.iv_single_photo,
            R.id.iv_download_back,R.id.ll_save_certificate,R.id.tv_back_to_main,R.id.iv_download_home,R.id.ll_click_down
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // csl_price_one is the free option (priceOption 2): single preview with its overlays,
            // list hidden, plain save label.
            case R.id.csl_price_one:
                iv_price_three.setImageResource(R.mipmap.icon_price_n);
                iv_price_one.setImageResource(R.mipmap.icon_price_s);
                iv_price_two.setImageResource(R.mipmap.icon_price_n);
                iv_single_photo.setVisibility(View.VISIBLE);
                iv_single_maker.setVisibility(View.VISIBLE);
                iv_single_marker.setVisibility(View.VISIBLE);
                rc_photo.setVisibility(View.GONE);
                priceOption = 2;
                tv_save_certificate.setText("保存电子照");
                if(!AdGate.canShowAd())
                    iv_ad.setVisibility(View.VISIBLE);
                break;
            // csl_price_two is the mid option (priceOption 1): the list replaces the preview and
            // switches to midBackgrounds, and the label includes the image_price_mid value, for
            // example "付款18元保存电子照" when that value is "18".
            case R.id.csl_price_two:
                iv_price_three.setImageResource(R.mipmap.icon_price_n);
                iv_price_one.setImageResource(R.mipmap.icon_price_n);
                iv_price_two.setImageResource(R.mipmap.icon_price_s);
                iv_single_photo.setVisibility(View.INVISIBLE);
                iv_single_maker.setVisibility(View.GONE);
                iv_single_marker.setVisibility(View.GONE);
                rc_photo.setVisibility(View.VISIBLE);
                priceOption = 1;
                tv_save_certificate.setText("付款"+BFYConfig.getOtherParamsForKey("image_price_mid", "18")+"元保存电子照");
                if(photoAdapter!=null)    photoAdapter.setItems(midBackgrounds);
                break;
            // csl_price_three is the low option (priceOption 0), although it comes third in the
            // layout: single preview, the image_price_low value in the label, ad badge hidden.
            case R.id.csl_price_three:
                iv_price_three.setImageResource(R.mipmap.icon_price_s);
                iv_price_one.setImageResource(R.mipmap.icon_price_n);
                iv_price_two.setImageResource(R.mipmap.icon_price_n);
                iv_single_photo.setVisibility(View.VISIBLE);
                iv_single_maker.setVisibility(View.VISIBLE);
                iv_single_marker.setVisibility(View.VISIBLE);
                rc_photo.setVisibility(View.GONE);
                priceOption = 0;
                tv_save_certificate.setText("付款"+BFYConfig.getOtherParamsForKey("image_price_low", "12")+"元保存电子照");
                iv_ad.setVisibility(View.GONE);
                break;
            // Tapping the preview opens the detail screen at position 0 with type 0, guarded by
            // navigationLocked.
            case R.id.iv_single_photo:
                if (navigationLocked) return;
                navigationLocked = true;
                Intent intent = new Intent(DownloadImageActivity.this,ImageDetailActivity.class);
                intent.putExtra("time", historyInfo.getCurrentTime());
                intent.putExtra("title","形象照");
                intent.putExtra("historyBean",historyInfo);
                intent.putExtra("position",0);
                intent.putExtra("type",0);
                startActivityForResult(intent,0);
                break;
            case R.id.iv_download_back:
                finish();
                break;
            // For an unpaid record in the ad state, leaving through home first shows the prepare
            // dialog in mode 0. Otherwise event 18 is posted, result 1004 is set and the screen
            // closes.
            case R.id.iv_download_home:
                if(historyInfo.isSingleBuy()==0)
                {
                    if(BFYMethod.isShowAdState()&&!BFYMethod.isReviewState())
                    {
                        showPrepareDialog(0);
                        return;
                    }
                }
                postEventBus(18);
                setResult(1004);
                finish();
                break;
            // Toggles the specification panel and swaps the arrow icon to match.
            case R.id.ll_click_down:
                if(ll_specification.getVisibility()==View.GONE)
                {
                    iv_click_expand.setImageResource(R.mipmap.icon_click_up);
                    ll_specification.setVisibility(View.VISIBLE);
                }else{
                    iv_click_expand.setImageResource(R.mipmap.icon_click_down);
                    ll_specification.setVisibility(View.GONE);
                }

                break;
            // In the ad state the path depends on isSingleBuy: 0 starts the purchase or free flow
            // for priceOption, 1 saves the single photo, 2 saves the photo plus five tiles, and 3
            // saves all twenty tiles. Each save first checks WRITE_EXTERNAL_STORAGE; if it is not
            // granted, PermissionDialog explains and a request goes out with a code that
            // onRequestPermissionsResult maps back to the same save.
            case R.id.ll_save_certificate:
                if (BFYMethod.isShowAdState() && !BFYMethod.isReviewState()) {
                    if (historyInfo.isSingleBuy() == 0) {
                        //未购买
                        PayUtil.setGoodInfo(TimeUtils.millis2String(System.currentTimeMillis(),new SimpleDateFormat("yyyy-MM-dd_HH:mm:ss")), "证件照App单次购买");
                        // The goods name set just above is the current time formatted
                        // yyyy-MM-dd_HH:mm:ss. The low and mid options pay at once, and the free
                        // option goes through the permission check to the rewarded video.
                        if(priceOption==0)
                        {
                            payLowTier();
                        }else if(priceOption==1)
                        {
                            payMidTier(priceOption);
                        }else if(priceOption==2)
                        {
                            checkPermissionThenFreeSave();

                        }
                        return;
                    } else if (historyInfo.isSingleBuy() == 1) {
                        // When paidFlag is true (bought on this screen), the single photo is saved
                        // with saveWithSuccessToast and then DownloadSaveActivity opens, using
                        // code 104 if it has to ask; otherwise saveAndOpenSaveActivity does both,
                        // using code 101.
                        if(paidFlag){
                            //已经购买了单个
                            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED){
                                saveWithSuccessToast();
                                openSaveActivity();
                            }
                            else {
                                PermissionDialog.showPermissionDialog(this, 2, new PermissionDialog.DialogListener() {
                                    @Override
                                    public void onConfirm() {
                                        ActivityCompat.requestPermissions(DownloadImageActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 104);
                                    }

                                    @Override
                                    public void onCancel() {
                                        Toast.makeText(DownloadImageActivity.this, getResources().getString(R.string.no_permission), Toast.LENGTH_SHORT).show();
                                    }
                                });
                            }
                        }else{
                            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED){
                               saveAndOpenSaveActivity();
                            }else{
                                PermissionDialog.showPermissionDialog(this, 2, new PermissionDialog.DialogListener() {
                                    @Override
                                    public void onConfirm() {
                                        ActivityCompat.requestPermissions(DownloadImageActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 101);
                                    }

                                    @Override
                                    public void onCancel() {
                                        Toast.makeText(DownloadImageActivity.this, getResources().getString(R.string.no_permission), Toast.LENGTH_SHORT).show();
                                    }
                                });
                            }
                        }

                    } else if (historyInfo.isSingleBuy() == 2) {
                        // Five-tile level: after a purchase on this screen it saves and opens
                        // DownloadSaveActivity (code 105); for an earlier purchase it saves and
                        // finishes with result 1001 unless type is 1 (code 102).
                        if(paidFlag){
                            //已经购买了单个
                            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED){
                                saveFirstFiveWithToast();
                                openSaveActivity();
                            }
                            else {
                                PermissionDialog.showPermissionDialog(this, 2, new PermissionDialog.DialogListener() {
                                    @Override
                                    public void onConfirm() {
                                        ActivityCompat.requestPermissions(DownloadImageActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 105);
                                    }

                                    @Override
                                    public void onCancel() {
                                        Toast.makeText(DownloadImageActivity.this, getResources().getString(R.string.no_permission), Toast.LENGTH_SHORT).show();
                                    }
                                });
                            }

                        }else{
                            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED){
                                saveFirstFiveAndFinish();
                            }else{
                                PermissionDialog.showPermissionDialog(this, 2, new PermissionDialog.DialogListener() {
                                    @Override
                                    public void onConfirm() {
                                        ActivityCompat.requestPermissions(DownloadImageActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 102);
                                    }

                                    @Override
                                    public void onCancel() {
                                        Toast.makeText(DownloadImageActivity.this, getResources().getString(R.string.no_permission), Toast.LENGTH_SHORT).show();
                                    }
                                });
                            }
                        }


                    } else if (historyInfo.isSingleBuy() == 3){
                        // All-backgrounds level: saves tile one and then tiles two to twenty,
                        // using code 103 when it has to ask.
                        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED){
                            saveSingleAndFinish();
                        }else{
                            PermissionDialog.showPermissionDialog(this, 2, new PermissionDialog.DialogListener() {
                                @Override
                                public void onConfirm() {
                                    ActivityCompat.requestPermissions(DownloadImageActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 103);
                                }

                                @Override
                                public void onCancel() {
                                    Toast.makeText(DownloadImageActivity.this, getResources().getString(R.string.no_permission), Toast.LENGTH_SHORT).show();
                                }
                            });
                        }

                    }
                } else {
                    // 不展示广告或审核中：直接保存并进入保存页
                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        saveAndOpenSaveActivity();
                    } else {
                        // Request code 101 resumes saveAndOpenSaveActivity, as on the
                        // single-purchase path.
                        PermissionDialog.showPermissionDialog(this, 2, new PermissionDialog.DialogListener() {
                            @Override
                            public void onConfirm() {
                                ActivityCompat.requestPermissions(DownloadImageActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 101);
                            }

                            @Override
                            public void onCancel() {
                                Toast.makeText(DownloadImageActivity.this, getResources().getString(R.string.no_permission), Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                }
                break;
            case R.id.tv_back_to_main:
                // A click less than 1000 ms after the last accepted one is dropped; for example, a
                // second tap 500 ms later returns here without doing anything.
                if(System.currentTimeMillis()- lastClickTime<1000){
                    return;
                }
                lastClickTime = System.currentTimeMillis();
                // In the ad state the give-up dialog (mode 1) appears first. Otherwise the record
                // is saved with isSingleBuy 0, the purchase controls are hidden and the screen
                // closes with result 1005.
                if(BFYMethod.isShowAdState()&&!BFYMethod.isReviewState())
                {
                    AppUtil.logEvent(this, "click_give_up");
                    showPrepareDialog(1);
                }else{
                    postEventBus(18);
                    ToastUtils.showShort("证件照已成功保存历史制作");
                    // isSingleBuy 0 is written back so the history entry stays marked as unpaid.
                    historyInfo.setSingleBuy(0);
                    historyInfo.save();
                    csl_vip_save.setVisibility(View.GONE);
                    iv_single_maker.setVisibility(View.GONE);
                    iv_single_marker.setVisibility(View.GONE);
                    tv_back_to_main.clearAnimation();
                    tv_back_to_main.setVisibility(View.GONE);
                    tv_save_certificate.setText("保存电子照");
                    iv_ad.setVisibility(View.GONE);
                    ll_click_down.setVisibility(View.GONE);
                    ll_specification.setVisibility(View.VISIBLE);
                    setResult(1005);
                    finish();
                }

                break;
        }
    }

    /**
     * Shows the dialog only if it exists and is not already showing, so repeated calls don't
     * stack.
     */
    public final void showLoading() {
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    /**
     * Mirror of showLoading; a second call, or a call after onDestroy, does nothing.
     */
    public final void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
    public ImagePhoto imagePhoto;

    /**
     * Shows the loading dialog, then a rewarded video. type picks the analytics event logged when
     * the ad appears (1, 0 or 2), and listener runs only when the video was watched through.
     */
    public final void showRewardVideo(RewardListener listener,int type) {
        showLoading();
        // 6000 ms with 1000 ms ticks: if the ad has not appeared within six seconds, onFinish
        // hides the loading dialog and shows the try-again toast; onShowRewardVideo cancels it
        // before that.
        timer = new CountDownTimer(6000, 1000) {
            @Override
            public void onTick(long l) {
                // Each tick only logs the remaining whole seconds.
                Log.e("1910","l: "+(l/1000));
            }

            @Override
            public void onFinish() {
                dismissLoading();
                Toast.makeText(DownloadImageActivity.this, getString(R.string.try_again), Toast.LENGTH_SHORT).show();
            }
        };
        timer.start();
        // The ad library receives this activity, the ad server from BFYConfig and the "adJson"
        // config value; the four callbacks below handle show, close, error and reward.
        BFYAdMethod.showRewardVideoAd(this, true, BFYConfig.getAdServer(), BFYConfig.getOtherParamsForKey("adJson", ""), new RewardVideoAdCallBack() {
            @Override
            public void onShowRewardVideo(boolean checkLoad) {
                // On show, it logs the event chosen by type plus a shared load-success event, then
                // cancels the countdown and hides the loading dialog, all inside runOnUiThread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (type == 1) {
                            AppUtil.logEvent(DownloadImageActivity.this, "014_.2.0.0_ad6");
                        } else if (type == 0) {
                            AppUtil.logEvent(DownloadImageActivity.this, "018_.2.0.0_ad7");
                        } else if (type == 2) {
                            AppUtil.logEvent(DownloadImageActivity.this, "019_.2.0.0_ad8");
                        }
                        AppUtil.logEvent(DownloadImageActivity.this, "reward_load_success_of_free_to_save");

                        // Cancelling here keeps the countdown's try-again toast from appearing
                        // while the video plays.
                        timer.cancel();
                        dismissLoading();
                    }
                });
            }

            @Override
            public void onCloseRewardVideo(boolean rewardResult) {
                // Waits 500 ms after the ad closes before acting: a completed view calls the
                // listener, and a skipped one only shows a toast.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (rewardResult) {
                            listener.onRewardSuccessShow();
                        } else {
                            AppUtil.showToast(activity, "未看完，不能获得奖励！");
                        }
                    }
                }, 500);
            }

            // This callback does not touch the countdown or the loading dialog, so after an error
            // the timer's onFinish ends the wait six seconds after the start.
            @Override
            public void onErrorRewardVideo(boolean checkLoad, String platform, int errorCode, boolean verify) {
                Properties properties = new Properties();
                String platformName;
                if(platform.equals("tt")){
                    platformName = "chuanshanjia";
                }else{
                    platformName = "youlianghui";
                }
                properties.setProperty(platformName,String.valueOf(errorCode));
            }

            @Override
            public void onGetReward(boolean checkLoad, int money, String name, int goldRatio, String transId) {

            }
        });
    }

    /**
     * Dialog shown when leaving an unpaid record in the ad state; mode 0 comes from the home
     * button and mode 1 from back-to-main. Touching outside does not close it, and tv_no just
     * closes it.
     */
    public final void showPrepareDialog(int mode){
        AppUtil.logEvent(this, "016_.2.0.0_ad5");
        AnyLayer.with(this).contentView(R.layout.dialog_task_prepare)
                .backgroundColorInt(ContextCompat.getColor(this, R.color.update_bg)).cancelableOnTouchOutside(false)
                .onLayerDismissListener(new LayerManager.OnLayerDismissListener() {
                    // Every dismissal clears navigationLocked, so the preview and the list can
                    // open the detail screen again.
                    @Override
                    public void onDismissed(AnyLayer layer) {
                        navigationLocked = false;
                    }

                    @Override
                    public void onDismissing(AnyLayer layer) {

                    }
                })
                .onClickToDismiss(R.id.tv_no)
                .onClick(R.id.iv_data_error_close, new LayerManager.OnLayerClickListener() {
                    // Closing with the X gives up saving. Mode 0 sets result 1004; mode 1 saves
                    // the record, resets the screen to its purchased look and sets result 1005. In
                    // both modes the screen then finishes.
                    @Override
                    public void onClick(AnyLayer layer, View view) {
                        AppUtil.logEvent(DownloadImageActivity.this, "click_give_up_to_save");
                        layer.dismiss();
                        if(mode==0)
                        {
                            setResult(1004);
                        }else{
                            ToastUtils.showShort("形象照已保存至历史制作");
                            historyInfo.save();
                            iv_single_photo.setVisibility(View.VISIBLE);
                            rc_photo.setVisibility(View.GONE);
                            csl_vip_save.setVisibility(View.GONE);
                            iv_single_maker.setVisibility(View.GONE);
                            iv_single_marker.setVisibility(View.GONE);
                            tv_back_to_main.setVisibility(View.GONE);
                            iv_download_home.setVisibility(View.VISIBLE);
                            tv_save_certificate.setText("保存电子照");
                            iv_ad.setVisibility(View.GONE);
                            ll_click_down.setVisibility(View.GONE);
                            ll_specification.setVisibility(View.VISIBLE);
                            setResult(1005);
                        }
                        finish();
                    }
                })
                .onClick(R.id.btn_not_now, new LayerManager.OnLayerClickListener() {
                    @Override
                    public void onClick(AnyLayer layer, View view) {
                        // "Not now" leads into the free-save flow: the permission check, then the
                        // rewarded video.
                        layer.dismiss();
                        checkPermissionThenFreeSave();

                    }
                })
                .bindData(new LayerManager.IDataBinder() {
                    @Override
                    public void bind(AnyLayer layer) {
                        // Fills the dialog image with photoBytes through Glide.
                        ImageView imageView = layer.getView(R.id.iv_dialog_data);
                        TextView textView = layer.getView(R.id.tv_success_save);
                        textView.setVisibility(mode==0? View.GONE:View.GONE);
                        Glide.with(DownloadImageActivity.this).load(photoBytes).into(imageView);
                    }
                }).show();
    }

    /*保存图片，打开保存活动*/
    public final void saveAndOpenSaveActivity() {
        // Saves photoBytes to the gallery at the record's pixel size, unless the stored
        // single-file path still exists; in that case it only shows a toast and stays. After
        // saving it writes the new path, raises the purchase flag when AdGate.canShowAd() is true,
        // sets result 1001, opens DownloadSaveActivity and finishes. photoBytes must be non-null
        // because its length is read.
        String fileName = "";
        if(!TextUtils.isEmpty(historyInfo.getSingleFilePath()))
        {
            File file = new File(historyInfo.getSingleFilePath());
            if(file.exists())
            {
                AppUtil.showToast(this,"已保存相册");
                return;
            }else{
                if(!file.exists()){

                    try {
                        // If saveImage throws, fileName stays empty and is stored as the path, so
                        // the next call takes the fresh-save branch again.
                        fileName = AppUtil.saveImage(DownloadImageActivity.this, BitmapFactory.decodeByteArray(photoBytes, 0, photoBytes.length), historyInfo.getPixelWidth(), historyInfo.getPixelHeight());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    historyInfo.setSingleFilePath(fileName);
                    // updateAll writes the path to every row whose currentTime matches.
                    historyInfo.updateAll("currentTime=?", historyInfo.getCurrentTime());
                }
                // The record becomes a single purchase here only when AdGate.canShowAd() is true.
                if(AdGate.canShowAd()){
                    historyInfo.setSingleBuy(1);
                    historyInfo.save();
                }
                setResult(1001);
                Intent intent = new Intent(DownloadImageActivity.this, DownloadSaveActivity.class);
                // The foreground reaches DownloadSaveActivity through the static AppCache field;
                // only the pixel sizes go in the Intent.
                AppCache.foregroundBytes = foregroundBytes;
                if(historyInfo!=null)
                {
                    intent.putExtra("pixelWidth",historyInfo.getPixelWidth());
                    intent.putExtra("pixelHeight",historyInfo.getPixelHeight());
                }
                startActivity(intent);
            }
        }else {
            // No stored path yet: the same save, path update and hand-off as in the branch above.
            try {
                fileName = AppUtil.saveImage(DownloadImageActivity.this, BitmapFactory.decodeByteArray(photoBytes, 0, photoBytes.length), historyInfo.getPixelWidth(), historyInfo.getPixelHeight());
            } catch (IOException e) {
                e.printStackTrace();
            }
            if(historyInfo!=null)
            {
                historyInfo.setSingleFilePath(fileName);
                historyInfo.updateAll("currentTime=?", historyInfo.getCurrentTime());
                if(AdGate.canShowAd())
                {
                    historyInfo.setSingleBuy(1);
                    historyInfo.save();
                }
            }
            setResult(1001);
            Intent intent = new Intent(DownloadImageActivity.this, DownloadSaveActivity.class);
            AppCache.foregroundBytes = foregroundBytes;
            if(historyInfo!=null)
            {
                intent.putExtra("pixelWidth",historyInfo.getPixelWidth());
                intent.putExtra("pixelHeight",historyInfo.getPixelHeight());
            }
            startActivity(intent);
        }
        finish();
    }
    /*连续保存五张图片*/
    public final void saveFirstFivePhotos() {
        // Captures the first five tiles and saves each at the record's pixel size; the first
        // IOException skips the rest and is only logged.
        try {
            AppUtil.saveImage(DownloadImageActivity.this, AppUtil.captureView(csl_photo_one), historyInfo.getPixelWidth(), historyInfo.getPixelHeight());
            AppUtil.saveImage(DownloadImageActivity.this, AppUtil.captureView(csl_photo_two), historyInfo.getPixelWidth(), historyInfo.getPixelHeight());
            AppUtil.saveImage(DownloadImageActivity.this, AppUtil.captureView(csl_photo_three), historyInfo.getPixelWidth(), historyInfo.getPixelHeight());
            AppUtil.saveImage(DownloadImageActivity.this, AppUtil.captureView(csl_photo_four), historyInfo.getPixelWidth(), historyInfo.getPixelHeight());
            AppUtil.saveImage(DownloadImageActivity.this, AppUtil.captureView(csl_photo_five), historyInfo.getPixelWidth(), historyInfo.getPixelHeight());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    /*连续保存第二至第二十张图片*/
    public final void saveTilePhotos() {
        // Captures tiles two to twenty, nineteen images in all; callers save tile one separately
        // so its file name can be stored.
        try {
            AppUtil.saveImage(DownloadImageActivity.this, AppUtil.captureView(csl_photo_two), historyInfo.getPixelWidth(), historyInfo.getPixelHeight());
            AppUtil.saveImage(DownloadImageActivity.this, AppUtil.captureView(csl_photo_three), historyInfo.getPixelWidth(), historyInfo.getPixelHeight());
            AppUtil.saveImage(DownloadImageActivity.this, AppUtil.captureView(csl_photo_four), historyInfo.getPixelWidth(), historyInfo.getPixelHeight());
            AppUtil.saveImage(DownloadImageActivity.this, AppUtil.captureView(csl_photo_five), historyInfo.getPixelWidth(), historyInfo.getPixelHeight());
            AppUtil.saveImage(DownloadImageActivity.this, AppUtil.captureView(csl_photo_six), historyInfo.getPixelWidth(), historyInfo.getPixelHeight());
            AppUtil.saveImage(DownloadImageActivity.this, AppUtil.captureView(csl_photo_seven), historyInfo.getPixelWidth(), historyInfo.getPixelHeight());
            AppUtil.saveImage(DownloadImageActivity.this, AppUtil.captureView(csl_photo_eight), historyInfo.getPixelWidth(), historyInfo.getPixelHeight());
            AppUtil.saveImage(DownloadImageActivity.this, AppUtil.captureView(csl_photo_nine), historyInfo.getPixelWidth(), historyInfo.getPixelHeight());
            AppUtil.saveImage(DownloadImageActivity.this, AppUtil.captureView(csl_photo_ten), historyInfo.getPixelWidth(), historyInfo.getPixelHeight());
            AppUtil.saveImage(DownloadImageActivity.this, AppUtil.captureView(csl_photo_eleven), historyInfo.getPixelWidth(), historyInfo.getPixelHeight());
            AppUtil.saveImage(DownloadImageActivity.this, AppUtil.captureView(csl_photo_twelve), historyInfo.getPixelWidth(), historyInfo.getPixelHeight());
            AppUtil.saveImage(DownloadImageActivity.this, AppUtil.captureView(csl_photo_thirdteen), historyInfo.getPixelWidth(), historyInfo.getPixelHeight());
            AppUtil.saveImage(DownloadImageActivity.this, AppUtil.captureView(csl_photo_fourteen), historyInfo.getPixelWidth(), historyInfo.getPixelHeight());
            AppUtil.saveImage(DownloadImageActivity.this, AppUtil.captureView(csl_photo_fifteen), historyInfo.getPixelWidth(), historyInfo.getPixelHeight());
            AppUtil.saveImage(DownloadImageActivity.this, AppUtil.captureView(csl_photo_sixteen), historyInfo.getPixelWidth(), historyInfo.getPixelHeight());
            AppUtil.saveImage(DownloadImageActivity.this, AppUtil.captureView(csl_photo_seventeen), historyInfo.getPixelWidth(), historyInfo.getPixelHeight());
            AppUtil.saveImage(DownloadImageActivity.this, AppUtil.captureView(csl_photo_eighteen), historyInfo.getPixelWidth(), historyInfo.getPixelHeight());
            AppUtil.saveImage(DownloadImageActivity.this, AppUtil.captureView(csl_photo_nineteen), historyInfo.getPixelWidth(), historyInfo.getPixelHeight());
            AppUtil.saveImage(DownloadImageActivity.this, AppUtil.captureView(csl_photo_twenty), historyInfo.getPixelWidth(), historyInfo.getPixelHeight());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    /*保存全部二十张背景照*/
    public final void saveSingleAndFinish() {
        // Saves all twenty tiles, tile one first so its path can be stored and then
        // saveTilePhotos; a stored file that still exists stops it with a toast. With type 1 it
        // toasts and stays, otherwise it sets 1001 and finishes.
        String fileName = "";
        if(!TextUtils.isEmpty(historyInfo.getSingleFilePath()))
        {
            File file = new File(historyInfo.getSingleFilePath());
            if(file.exists())
            {
                AppUtil.showToast(this,"已保存相册");
                return;
            }else{
                if(!file.exists()){

                    try {
                        fileName = AppUtil.saveImage(DownloadImageActivity.this, AppUtil.captureView(csl_photo_one), historyInfo.getPixelWidth(), historyInfo.getPixelHeight());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // Runs even when tile one failed, in which case the stored path is empty.
                    saveTilePhotos();
                    historyInfo.setSingleFilePath(fileName);
                    historyInfo.updateAll("currentTime=?", historyInfo.getCurrentTime());
                }
                // Type 1 keeps the screen open after the toast, skipping setResult and finish
                // below.
                if(type==1) {
                    AppUtil.showToast(this,"形象照已保存至「系统相册」");
                    return;
                }
            }
        }else {
            try {
                fileName = AppUtil.saveImage(DownloadImageActivity.this, AppUtil.captureView(csl_photo_one), historyInfo.getPixelWidth(), historyInfo.getPixelHeight());
            } catch (IOException e) {
                e.printStackTrace();
            }
            saveTilePhotos();
            if(historyInfo!=null)
            {
                historyInfo.setSingleFilePath(fileName);
                historyInfo.updateAll("currentTime=?", historyInfo.getCurrentTime());
            }
            if(type==1) {
                AppUtil.showToast(this,"形象照已保存至「系统相册」");
                return;
            }
        }
        setResult(1001);
        finish();
    }
    /**
     * Saves photoBytes and the first five tiles and stores the photo's path. It never finishes, so
     * its callers follow it with openSaveActivity; the toast appears only for type 1.
     */
    public final void saveFirstFiveWithToast() {
        String fileName = "";
        if(!TextUtils.isEmpty(historyInfo.getSingleFilePath()))
        {
            File file = new File(historyInfo.getSingleFilePath());
            if(file.exists())
            {
                AppUtil.showToast(this,"已保存相册");
                return;
            }else{
                if(!file.exists()){

                    try {
                        fileName = AppUtil.saveImage(DownloadImageActivity.this, BitmapFactory.decodeByteArray(photoBytes, 0, photoBytes.length), historyInfo.getPixelWidth(), historyInfo.getPixelHeight());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    saveFirstFivePhotos();
                    historyInfo.setSingleFilePath(fileName);
                    historyInfo.updateAll("currentTime=?", historyInfo.getCurrentTime());
                }
                // Unlike saveFirstFiveAndFinish there is no return here; both types reach the end
                // of the method.
                if(type==1)          AppUtil.showToast(this,"形象照已保存至「系统相册」");
            }
        }else {
            try {
                fileName = AppUtil.saveImage(DownloadImageActivity.this, BitmapFactory.decodeByteArray(photoBytes, 0, photoBytes.length), historyInfo.getPixelWidth(), historyInfo.getPixelHeight());
            } catch (IOException e) {
                e.printStackTrace();
            }
            saveFirstFivePhotos();
            if(historyInfo!=null)
            {
                historyInfo.setSingleFilePath(fileName);
                historyInfo.updateAll("currentTime=?", historyInfo.getCurrentTime());
            }
            if(type==1)   AppUtil.showToast(this,"形象照已保存至「系统相册」");
        }
    }
    /**
     * Same saves as saveFirstFiveWithToast, then sets 1001 and finishes unless type is 1, which
     * only shows the toast and stays.
     */
    public final void saveFirstFiveAndFinish() {
        String fileName = "";
        if(!TextUtils.isEmpty(historyInfo.getSingleFilePath()))
        {
            File file = new File(historyInfo.getSingleFilePath());
            if(file.exists())
            {
                AppUtil.showToast(this,"已保存相册");
                return;
            }else{
                if(!file.exists()){

                    try {
                        fileName = AppUtil.saveImage(DownloadImageActivity.this, BitmapFactory.decodeByteArray(photoBytes, 0, photoBytes.length), historyInfo.getPixelWidth(), historyInfo.getPixelHeight());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    saveFirstFivePhotos();
                    historyInfo.setSingleFilePath(fileName);
                    historyInfo.updateAll("currentTime=?", historyInfo.getCurrentTime());
                }
                if(type==1) {
                    AppUtil.showToast(this,"形象照已保存至「系统相册」");
                    return;
                }
            }
        }else {
            try {
                fileName = AppUtil.saveImage(DownloadImageActivity.this, BitmapFactory.decodeByteArray(photoBytes, 0, photoBytes.length), historyInfo.getPixelWidth(), historyInfo.getPixelHeight());
            } catch (IOException e) {
                e.printStackTrace();
            }
            saveFirstFivePhotos();
            if(historyInfo!=null)
            {
                historyInfo.setSingleFilePath(fileName);
                historyInfo.updateAll("currentTime=?", historyInfo.getCurrentTime());
            }
            if(type==1) {
                AppUtil.showToast(this,"形象照已保存至「系统相册」");
                return;
            }
        }
        setResult(1001);
        finish();
    }
    /**
     * Saves only photoBytes and stores its path, with no navigation, so callers follow it with
     * openSaveActivity; a stored file that still exists cuts it short with a toast.
     */
    public final void saveWithSuccessToast() {
        String fileName = "";
        if(!TextUtils.isEmpty(historyInfo.getSingleFilePath()))
        {
            File file = new File(historyInfo.getSingleFilePath());
            if(file.exists())
            {
                AppUtil.showToast(this,"已保存相册");
                return;
            }else{
                if(!file.exists()){

                    try {
                        fileName = AppUtil.saveImage(DownloadImageActivity.this, BitmapFactory.decodeByteArray(photoBytes, 0, photoBytes.length), historyInfo.getPixelWidth(), historyInfo.getPixelHeight());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    historyInfo.setSingleFilePath(fileName);
                    historyInfo.updateAll("currentTime=?", historyInfo.getCurrentTime());
                }
                if(type==1)          AppUtil.showToast(this,"形象照已保存至「系统相册」");
            }
        }else {
            try {
                fileName = AppUtil.saveImage(DownloadImageActivity.this, BitmapFactory.decodeByteArray(photoBytes, 0, photoBytes.length), historyInfo.getPixelWidth(), historyInfo.getPixelHeight());
            } catch (IOException e) {
                e.printStackTrace();
            }
            if(historyInfo!=null)
            {
                historyInfo.setSingleFilePath(fileName);
                historyInfo.updateAll("currentTime=?", historyInfo.getCurrentTime());
            }
            if(type==1)     AppUtil.showToast(this,"形象照已保存至「系统相册」");
        }
    }
    /*跳转相册保存页*/
    public final void openSaveActivity() {
        // Sets 1001, hands foregroundBytes over through AppCache, passes the pixel size, opens
        // DownloadSaveActivity and finishes.
        setResult(1001);
        Intent intent = new Intent(DownloadImageActivity.this, DownloadSaveActivity.class);
        AppCache.foregroundBytes = foregroundBytes;
        if(historyInfo!=null)
        {
            intent.putExtra("pixelWidth",historyInfo.getPixelWidth());
            intent.putExtra("pixelHeight",historyInfo.getPixelHeight());
        }
        startActivity(intent);
        finish();
    }
    /**
     * Logs two events and starts a PayUtil payment for the image_price_mid amount; sourceId is
     * passed to onMidTierPaid to choose the purchase level.
     */
    public final void payMidTier(int sourceId) {
        AppUtil.logEvent(this, "009_.2.0.0_paid9");
        AppUtil.logEvent(this, "image_click_mid_buy");
        PayUtil.pay(DownloadImageActivity.this, BFYConfig.getOtherParamsForKey("image_price_mid","23"), () -> onMidTierPaid(sourceId));
    }
    /**
     * Same as payMidTier for the image_price_high amount. The phone-state path passes priceOption,
     * which is 2 there, so success sets isSingleBuy 3.
     */
    public final void payHighTier(int sourceId) {
        AppUtil.logEvent(this, "007_.2.0.0_paid7");
        AppUtil.logEvent(this, "image_click_high_buy");
        PayUtil.pay(DownloadImageActivity.this, BFYConfig.getOtherParamsForKey("image_price_high","35") , () -> onHighTierPaid(sourceId));
    }
    /**
     * Pays the image_price_low amount; success goes to onLowTierPaid, which saves at once.
     */
    public final void payLowTier() {
        AppUtil.logEvent(this, "011_.2.0.0_paid11");
        AppUtil.logEvent(this, "image_click_low_buy");
        PayUtil.pay(DownloadImageActivity.this, BFYConfig.getOtherParamsForKey("image_price_low", "5"), () -> onLowTierPaid());
    }
    /**
     * sourceId 1 stores isSingleBuy 2 and sourceId 2 stores 3; for example, the save button with
     * priceOption 1 calls payMidTier(1), so a paid mid order leaves isSingleBuy 2. The level is
     * then persisted, passed to the adapter and shown in the purchased layout; no image is saved
     * until the next save click.
     */
    public final void onMidTierPaid(int sourceId) {
        paidFlag = true;
        if(sourceId==1)
        {
            historyInfo.setSingleBuy(2);
        }else  if(sourceId==2)
        {
            historyInfo.setSingleBuy(3);
        }
        historyInfo.save();
        if(photoAdapter!=null)    photoAdapter.setSelectedIndex(historyInfo.isSingleBuy());
        csl_vip_save.setVisibility(View.GONE);
        tv_save_certificate.setText("保存电子照");
        iv_ad.setVisibility(View.GONE);
        tv_back_to_main.clearAnimation();
        tv_back_to_main.setVisibility(View.GONE);
        ll_click_down.setVisibility(View.GONE);
        ll_specification.setVisibility(View.VISIBLE);
        AppUtil.logEvent(this, "image_pay_mid_buy");
        AppUtil.logEvent(this, "010_.2.0.0_paid10");
        if (openWay == 1) {
            AppUtil.logEvent(this, "024_.2.0.0_paid14");
        }
    }
    /**
     * Same steps as onMidTierPaid with different analytics events; the phone-state permission
     * result is what leads here.
     */
    public final void onHighTierPaid(int sourceId) {
        paidFlag = true;
        if(sourceId==1)
        {
            historyInfo.setSingleBuy(2);
        }else  if(sourceId==2)
        {
            historyInfo.setSingleBuy(3);
        }
        historyInfo.save();
        if(photoAdapter!=null)    photoAdapter.setSelectedIndex(historyInfo.isSingleBuy());
        csl_vip_save.setVisibility(View.GONE);
        tv_back_to_main.clearAnimation();
        tv_back_to_main.setVisibility(View.GONE);
        tv_save_certificate.setText("保存电子照");
        iv_ad.setVisibility(View.GONE);
        ll_click_down.setVisibility(View.GONE);
        ll_specification.setVisibility(View.VISIBLE);
        AppUtil.logEvent(this, "image_pay_high_buy");
        AppUtil.logEvent(this, "008_.2.0.0_paid8");
        if (openWay == 1) {
            AppUtil.logEvent(this, "025_.2.0.0_paid15");
        }
    }
    /**
     * Marks a single purchase, persists it, switches to the purchased layout and saves at once
     * through saveAndOpenSaveActivity, which leaves this screen when it writes the file.
     */
    public final void onLowTierPaid() {
        paidFlag = true;
        historyInfo.setSingleBuy(1);
        historyInfo.save();
        csl_vip_save.setVisibility(View.GONE);
        iv_single_maker.setVisibility(View.GONE);
        iv_single_marker.setVisibility(View.GONE);
        tv_back_to_main.clearAnimation();
        tv_back_to_main.setVisibility(View.GONE);
        tv_save_certificate.setText("保存电子照");
        iv_ad.setVisibility(View.GONE);
        ll_click_down.setVisibility(View.GONE);
        ll_specification.setVisibility(View.VISIBLE);
        AppUtil.logEvent(this, "image_pay_low_buy");
        AppUtil.logEvent(this, "012_.2.0.0_paid12");
        if (openWay == 1) {
            AppUtil.logEvent(this, "023_.2.0.0_paid13");
        }
        saveAndOpenSaveActivity();
    }

    /** 检查写存储权限后走免费保存路径（看激励视频） */
    public final void checkPermissionThenFreeSave() {
        // Without storage access it explains the need and requests it under code 110, and a grant
        // resumes freeSaveAfterAd; with access it goes straight there.
        AppUtil.logEvent(this, "017_.2.0.0_ad6");
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            PermissionDialog.showPermissionDialog(this, 2,
                    new PermissionDialog.DialogListener() {
                        @Override
                        public void onConfirm() {
                            ActivityCompat.requestPermissions(DownloadImageActivity.this,
                                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                            Manifest.permission.READ_EXTERNAL_STORAGE}, 110);
                        }

                        @Override
                        public void onCancel() {
                            Toast.makeText(DownloadImageActivity.this,
                                    getResources().getString(R.string.no_permission),
                                    Toast.LENGTH_SHORT).show();
                        }
                    });
            return;
        }
        freeSaveAfterAd();
    }

    /** 检查网络后播放激励视频，奖励成功后标记为已购买并保存 */
    public final void freeSaveAfterAd() {
        // Stops with a toast before any loading dialog when AdGate reports no network.
        if (!AdGate.isNetworkAvailable(this)) {
            ToastUtils.showShort("网络异常，请重试");
            return;
        }
        AppUtil.logEvent(this, "click_free_to_save");
        // Type 2 picks this path's analytics event. The reward callback repeats onLowTierPaid's
        // steps except paidFlag, so saveAndOpenSaveActivity runs with isSingleBuy 1.
        showRewardVideo(() -> {
            AppUtil.logEvent(DownloadImageActivity.this, "020_.2.0.0_ad9");
            historyInfo.setSingleBuy(1);
            historyInfo.save();
            csl_vip_save.setVisibility(View.GONE);
            iv_single_maker.setVisibility(View.GONE);
            iv_single_marker.setVisibility(View.GONE);
            tv_back_to_main.clearAnimation();
            tv_back_to_main.setVisibility(View.GONE);
            tv_save_certificate.setText("保存电子照");
            iv_ad.setVisibility(View.GONE);
            ll_click_down.setVisibility(View.GONE);
            ll_specification.setVisibility(View.VISIBLE);
            saveAndOpenSaveActivity();
        }, 2);
    }
}
