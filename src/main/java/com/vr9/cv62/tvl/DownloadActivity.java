/*
 * Shows a finished or saved photo, previews print sheets in several background colours, and routes
 * a save tap through payment, a rewarded ad or a permission prompt before writing images to the
 * album. initView loads the HistoryInfo and IDPhoto rows that share one currentTime value. After
 * 1000 ms it builds the background lists and adapter and calls layoutUnlimitedPhotos, which after
 * another 1000 ms captures the sheet for showPrintPhoto. showPrintPhoto lays out the other colour
 * sheets, captures them 500 ms later into AppCache, and re-enables navigation. Save taps branch on
 * historyInfo.isSingleBuy(), and onRequestPermissionsResult maps each request code back to the
 * matching save method.
 */
package com.vr9.cv62.tvl;

import android.animation.Animator;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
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
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bafenyi.zh.bafenyilib.BFYMethod;
import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bafenyi.zh.bafenyipaylib.PayUtil;
import com.bfy.adlibrary.BFYAdMethod;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.vr9.cv62.tvl.base.BaseActivity;
import com.vr9.cv62.tvl.bean.BackgroundBean;
import com.vr9.cv62.tvl.bean.HistoryInfo;
import com.vr9.cv62.tvl.bean.IDPhoto;

import app.ui.progress.ProgressDialog;
import app.ui.adapter.PhotoListAdapter;
import app.ui.adapter.SimplePhotoAdapter;
import app.ad.listener.ProgressListener;
import app.ad.listener.RewardListener;
import app.permission.dialog.PermissionDialog;
import app.common.PrefsUtil;
import app.common.AdGate;
import app.common.AppCache;
import app.common.BitmapUtils;
import app.common.AppUtil;
import app.common.FileUtils;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.litepal.LitePal;

import per.goweii.anylayer.AnimHelper;
import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.LayerManager;

public class DownloadActivity extends BaseActivity {
    /**
     * Read from the "type" intent extra in initView. Besides the two screens named in the trailing
     * note, it picks the loading text. It also decides whether historyInfo comes from the
     * "historyBean" extra (0) or from a LitePal query (any other value). When it equals 1, the
     * save helpers show the saved-to-system-album toast, and saveSingleAndFinish and
     * saveWithBitmapAndFinish return without setting a result or finishing.
     */
    public int openType = 0;//0:生成完成界面；1:历史记录界面
    @BindView(R.id.iv_download_back)
    public ImageView iv_download_back;
    @BindView(R.id.tv_single_download)
    public TextView tv_single_download;
    @BindView(R.id.tv_unlimited_download)
    public TextView tv_unlimited_download;
    @BindView(R.id.csl_single_download)
    public ConstraintLayout csl_single_download;
    @BindView(R.id.csl_unlimited_download)
    public ConstraintLayout csl_unlimited_download;
    @BindView(R.id.csl_download_vip)
    public ConstraintLayout csl_download_vip;
    @BindView(R.id.csl_download_unvip)
    public ConstraintLayout csl_download_unvip;
    @BindView(R.id.csl_download_normal)
    public ConstraintLayout csl_download_normal;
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
    @BindView(R.id.iv_single_maker)
    public ImageView iv_single_maker;
    /**
     * Holds the single-photo preview. Price cards one and three and purchase state 1 make it
     * VISIBLE. Price card two and purchase state 2 make it INVISIBLE, so it keeps its space in the
     * layout while the background list is shown.
     */
    @BindView(R.id.ll_vip_one)
    public LinearLayout ll_vip_one;
    /**
     * showPrintPhoto loads the captured main sheet into this view. Tapping it opens
     * ImageDetailActivity with type 2 and position 1.
     */
    @BindView(R.id.iv_vip_print)
    public ImageView iv_vip_print;
    @BindView(R.id.view_single)
    public View view_single;
    @BindView(R.id.view_unlimited)
    public View view_unlimited;
    @BindView(R.id.tv_save_certificate)
    public TextView tv_save_certificate;
    @BindView(R.id.tv_back_to_main)
    public TextView tv_back_to_main;
    /**
     * Despite its prefix this is bound as a LinearLayout. The low, mid and high payment callbacks,
     * the reward callback, the give-up paths and the purchased start states all hide it.
     */
    @BindView(R.id.csl_vip_save)
    public LinearLayout csl_vip_save;
    /**
     * Horizontal list of background options driven by photoAdapter. Purchase states 2 and 3 and
     * price card two make it visible. State 1, price cards one and three, and the ad-off override
     * hide it.
     */
    @BindView(R.id.rc_photo)
    public RecyclerView rc_photo;
    @BindView(R.id.iv_ad)
    public ImageView iv_ad;
    @BindView(R.id.iv_single_marker)
    public ImageView iv_single_marker;
    @BindView(R.id.ll_click_down)
    public LinearLayout ll_click_down;
    @BindView(R.id.ll_specification)
    public LinearLayout ll_specification;
    @BindView(R.id.iv_click_expand)
    public ImageView iv_click_expand;
    @BindView(R.id.iv_download_home)
    public TextView iv_download_home;
    /**
     * The blue, red and white containers are laid out by layoutBluePhotos, showRedBackgrounds and
     * showWhiteBackgrounds. showPrintPhoto then captures them with AppUtil.captureView into
     * AppCache.bluePrintBytes, redPrintBytes and whitePrintBytes, and the sheet-saving methods
     * write those bytes at 1795x1205.
     */
    @BindView(R.id.csl_blue_print_real)
    public ConstraintLayout csl_blue_print_real;
    @BindView(R.id.csl_red_print_real)
    public ConstraintLayout csl_red_print_real;
    @BindView(R.id.csl_white_print_real)
    public ConstraintLayout csl_white_print_real;
    @BindView(R.id.ll_point_group)
    public LinearLayout ll_point_group;
    @BindView(R.id.iv_price_three)
    public ImageView iv_price_three;
    @BindView(R.id.tv_price_three)
    public TextView tv_price_three;
    @BindView(R.id.tv_price_origin_three)
    public TextView tv_price_origin_three;
    @BindView(R.id.iv_price_two)
    public ImageView iv_price_two;
    @BindView(R.id.tv_price_two)
    public TextView tv_price_two;
    @BindView(R.id.tv_price_origin_two)
    public TextView tv_price_origin_two;
    @BindView(R.id.iv_price_one)
    public ImageView iv_price_one;
    @BindView(R.id.tv_price_one)
    public TextView tv_price_one;
    @BindView(R.id.tv_price_origin_one)
    public TextView tv_price_origin_one;
    @BindView(R.id.iv_print_marker)
    public ImageView iv_print_marker;
    /**
     * Container of the main print sheet. Its measured height sizes the vertical margins in
     * layoutUnlimitedPhotos. Its measured width sets the side margins of the eight-photo layout,
     * both there and in the three colour methods. Captures of it feed showPrintPhoto and the type
     * 0 extra dialog.
     */
    @BindView(R.id.csl_unlimited_background)
    public ConstraintLayout csl_unlimited_background;
    @BindView(R.id.ll_unlimited_center)
    public LinearLayout ll_unlimited_center;
    @BindView(R.id.iv_two_one)
    public ImageView iv_two_one;
    @BindView(R.id.iv_two_two)
    public ImageView iv_two_two;
    @BindView(R.id.vp_download)
    public ViewPager vp_download;
    /**
     * Captured in two places: into AppCache.changeSizeBytes after layoutUnlimitedPhotos, and by
     * saveUnlimitedImage when it writes the 1795x1205 sheet to the album.
     */
    @BindView(R.id.csl_print_real)
    public ConstraintLayout csl_print_real;
    @BindView(R.id.ll_unlimited_center_four)
    public LinearLayout ll_unlimited_center_four;
    @BindView(R.id.ll_unlimited_center_eight)
    public LinearLayout ll_unlimited_center_eight;
    @BindView(R.id.iv_wucun)
    public ImageView iv_wucun;
    @BindView(R.id.iv_four_one)
    public ImageView iv_four_one;
    @BindView(R.id.iv_four_two)
    public ImageView iv_four_two;
    @BindView(R.id.iv_four_three)
    public ImageView iv_four_three;
    @BindView(R.id.iv_four_four)
    public ImageView iv_four_four;
    @BindView(R.id.iv_eight_one)
    public ImageView iv_eight_one;
    @BindView(R.id.iv_eight_two)
    public ImageView iv_eight_two;
    @BindView(R.id.iv_eight_three)
    public ImageView iv_eight_three;
    @BindView(R.id.iv_eight_four)
    public ImageView iv_eight_four;
    @BindView(R.id.iv_eight_five)
    public ImageView iv_eight_five;
    @BindView(R.id.iv_eight_six)
    public ImageView iv_eight_six;
    @BindView(R.id.iv_eight_seven)
    public ImageView iv_eight_seven;
    @BindView(R.id.iv_eight_eight)
    public ImageView iv_eight_eight;
    @BindView(R.id.ll_blue_two)
    public LinearLayout ll_blue_two;
    @BindView(R.id.ll_blue_four)
    public LinearLayout ll_blue_four;
    @BindView(R.id.ll_blue_eight)
    public LinearLayout ll_blue_eight;
    @BindView(R.id.iv_blue_wucun)
    public ImageView iv_blue_wucun;
    @BindView(R.id.iv_blue_two_one)
    public ImageView iv_blue_two_one;
    @BindView(R.id.iv_blue_two_two)
    public ImageView iv_blue_two_two;
    @BindView(R.id.iv_blue_four_one)
    public ImageView iv_blue_four_one;
    @BindView(R.id.iv_blue_four_two)
    public ImageView iv_blue_four_two;
    @BindView(R.id.iv_blue_four_three)
    public ImageView iv_blue_four_three;
    @BindView(R.id.iv_blue_four_four)
    public ImageView iv_blue_four_four;
    @BindView(R.id.iv_blue_eight_one)
    public ImageView iv_blue_eight_one;
    @BindView(R.id.iv_blue_eight_two)
    public ImageView iv_blue_eight_two;
    @BindView(R.id.iv_blue_eight_three)
    public ImageView iv_blue_eight_three;
    @BindView(R.id.iv_blue_eight_four)
    public ImageView iv_blue_eight_four;
    @BindView(R.id.iv_blue_eight_five)
    public ImageView iv_blue_eight_five;
    @BindView(R.id.iv_blue_eight_six)
    public ImageView iv_blue_eight_six;
    @BindView(R.id.iv_blue_eight_seven)
    public ImageView iv_blue_eight_seven;
    @BindView(R.id.iv_blue_eight_eight)
    public ImageView iv_blue_eight_eight;
    @BindView(R.id.ll_white_two)
    public LinearLayout ll_white_two;
    @BindView(R.id.ll_white_four)
    public LinearLayout ll_white_four;
    @BindView(R.id.ll_white_eight)
    public LinearLayout ll_white_eight;
    @BindView(R.id.iv_white_wucun)
    public ImageView iv_white_wucun;
    @BindView(R.id.iv_white_two_one)
    public ImageView iv_white_two_one;
    @BindView(R.id.iv_white_two_two)
    public ImageView iv_white_two_two;
    @BindView(R.id.iv_white_four_one)
    public ImageView iv_white_four_one;
    @BindView(R.id.iv_white_four_two)
    public ImageView iv_white_four_two;
    @BindView(R.id.iv_white_four_three)
    public ImageView iv_white_four_three;
    @BindView(R.id.iv_white_four_four)
    public ImageView iv_white_four_four;
    @BindView(R.id.iv_white_eight_one)
    public ImageView iv_white_eight_one;
    @BindView(R.id.iv_white_eight_two)
    public ImageView iv_white_eight_two;
    @BindView(R.id.iv_white_eight_three)
    public ImageView iv_white_eight_three;
    @BindView(R.id.iv_white_eight_four)
    public ImageView iv_white_eight_four;
    @BindView(R.id.iv_white_eight_five)
    public ImageView iv_white_eight_five;
    @BindView(R.id.iv_white_eight_six)
    public ImageView iv_white_eight_six;
    @BindView(R.id.iv_white_eight_seven)
    public ImageView iv_white_eight_seven;
    @BindView(R.id.iv_white_eight_eight)
    public ImageView iv_white_eight_eight;
    @BindView(R.id.ll_red_two)
    public LinearLayout ll_red_two;
    @BindView(R.id.ll_red_four)
    public LinearLayout ll_red_four;
    @BindView(R.id.ll_red_eight)
    public LinearLayout ll_red_eight;
    @BindView(R.id.iv_red_wucun)
    public ImageView iv_red_wucun;
    @BindView(R.id.iv_red_two_one)
    public ImageView iv_red_two_one;
    @BindView(R.id.iv_red_two_two)
    public ImageView iv_red_two_two;
    @BindView(R.id.iv_red_four_one)
    public ImageView iv_red_four_one;
    @BindView(R.id.iv_red_four_two)
    public ImageView iv_red_four_two;
    @BindView(R.id.iv_red_four_three)
    public ImageView iv_red_four_three;
    @BindView(R.id.iv_red_four_four)
    public ImageView iv_red_four_four;
    @BindView(R.id.iv_red_eight_one)
    public ImageView iv_red_eight_one;
    @BindView(R.id.iv_red_eight_two)
    public ImageView iv_red_eight_two;
    @BindView(R.id.iv_red_eight_three)
    public ImageView iv_red_eight_three;
    @BindView(R.id.iv_red_eight_four)
    public ImageView iv_red_eight_four;
    @BindView(R.id.iv_red_eight_five)
    public ImageView iv_red_eight_five;
    @BindView(R.id.iv_red_eight_six)
    public ImageView iv_red_eight_six;
    @BindView(R.id.iv_red_eight_seven)
    public ImageView iv_red_eight_seven;
    @BindView(R.id.iv_red_eight_eight)
    public ImageView iv_red_eight_eight;
    @BindView(R.id.tv_single_price)
    public TextView tv_single_price;
    @BindView(R.id.tv_single_origin_price)
    public TextView tv_single_origin_price;
    @BindView(R.id.tv_unlimited_price)
    public TextView tv_unlimited_price;
    @BindView(R.id.tv_unlimited_origin_price)
    public TextView tv_unlimited_origin_price;

    /**
     * Scans unlimitedBackgrounds for a bean whose title equals historyInfo.getBackgroundColor().
     * The loop does not stop at the first hit, so the last match wins, and the result is null when
     * nothing matches. It has to run after the 20 beans are added and before
     * removeUnlimitedSelectedColor takes the matching bean out, or it would find nothing. The
     * returned bean is the very object held in unlimitedBackgrounds, so changes to it show
     * wherever it is also stored.
     */
    public final BackgroundBean findSelectedBackground() {
        BackgroundBean result = null;
        for (int i = 0; i < unlimitedBackgrounds.size(); i++) {
            if (unlimitedBackgrounds.get(i).getTitle().equals(historyInfo.getBackgroundColor())){
                result = unlimitedBackgrounds.get(i);
            }

        }

        return result;
    }

    /**
     * Returns the drawable id of the bean whose title matches the saved background colour and
     * removes that bean from unlimitedBackgrounds. When no bean matches, it returns
     * R.mipmap.bg_subai and leaves the list unchanged. Example: colour 润黄 sits at index 11 of the
     * 20 beans, so the method returns R.mipmap.bg_runhuang and the list drops to 19 entries.
     * initView then prepends a replacement bean, bringing it back to 20.
     */
    public final int removeUnlimitedSelectedColor(){
        int color = R.mipmap.bg_subai;
        for (int i = 0; i < unlimitedBackgrounds.size(); i++) {
            if (unlimitedBackgrounds.get(i).getTitle().equals(historyInfo.getBackgroundColor())){
                color = unlimitedBackgrounds.get(i).getColor();
                unlimitedBackgrounds.remove(i);
            }
        }
        return color;
    }

    /**
     * Same lookup-and-remove as removeUnlimitedSelectedColor, but on singleBackgrounds. initView
     * calls it only when the saved colour is one of the five fixed titles, so one bean matches.
     * For example, 标准红 removes the bean at index 2 and returns R.mipmap.bg_red, leaving four beans
     * in the list.
     */
    public final int removeSingleSelectedColor(){
        int color = R.mipmap.bg_subai;
        for (int i = 0; i < singleBackgrounds.size(); i++) {
            if (singleBackgrounds.get(i).getTitle().equals(historyInfo.getBackgroundColor())){
                color = singleBackgrounds.get(i).getColor();
                singleBackgrounds.remove(i);
            }
        }
        return color;
    }

    /**
     * Supplies the layout resource of this screen to BaseActivity.
     */
    @Override
    public int getLayout() {
        return R.layout.activity_download;
    }

    /**
     * Created in initView and shown by showLoading while a rewarded ad is requested. The 6000 ms
     * timer hides it through dismissLoading, and onDestroy sets it to null. Both helpers test for
     * null first, so a late timer tick after destruction does nothing to it.
     */
    public ProgressDialog loadingDialog;

    /**
     * Not an independent list. initView points it at singleBackgrounds (purchase state 2) or
     * unlimitedBackgrounds (any other state) before handing it to PhotoListAdapter. Anything added
     * to the chosen list later is therefore also reachable through this reference.
     */
    public ArrayList<BackgroundBean> backgrounds = new ArrayList<>();
    /**
     * singleBackgrounds backs the mid-price choice (priceOption 1) and the purchase-state-2 list.
     * unlimitedBackgrounds starts with 20 colour beans, and showPrintPhoto appends captured print
     * beans to both lists.
     */
    public ArrayList<BackgroundBean> singleBackgrounds = new ArrayList<>();
    public ArrayList<BackgroundBean> unlimitedBackgrounds = new ArrayList<>();
    /**
     * bonusBackgrounds and gradientBackgrounds receive only the print beans added by
     * showPrintPhoto, and their sizes become the counts in extra dialogs 1 and 2. Tracing
     * showPrintPhoto: for 标准蓝 or 标准白, bonus ends with 2 beans and gradient with 3. For 标准红, both
     * end with 3. For any other colour, bonus has 3 and gradient 4.
     */
    public ArrayList<BackgroundBean> bonusBackgrounds = new ArrayList<>();
    public ArrayList<BackgroundBean> gradientBackgrounds = new ArrayList<>();
    public PhotoListAdapter photoAdapter;
    public LinearLayoutManager layoutManager;
    public HistoryInfo historyInfo;
    /**
     * Holds 0, 1 or 2. Price card three sets 0, card two sets 1 and card one sets 2; initView sets
     * 1 for purchase state 2 and 2 for state 3. The save tap runs payLow for 0, payMid for 1 and
     * the rewarded path for 2. Adapter taps open the detail screen with type 1 for 1 and type 3
     * for 2. The phone-state permission result pays low for 0, mid for 1 and high for anything
     * else.
     */
    public int priceOption = 2;
    /**
     * First IDPhoto row whose currentTime equals the "time" extra. It stays null when no row
     * matches, and foregroundBytes then stays null as well.
     */
    public IDPhoto idPhoto;
    /**
     * Set before ImageDetailActivity is started so that a second quick tap cannot launch it twice.
     * onResume clears it when the user comes back, and so does dismissing the task-prepare dialog.
     */
    public boolean clickLocked=false;
    /**
     * Only onLowPaid and onMidPaid set this to true, and it lives only in memory. A screen
     * reopened from history therefore starts with false even when isSingleBuy is already 1 or 2.
     * That steers the save tap of those states into their other branch.
     */
    public boolean unlimitedPurchased=false;
    /**
     * Each of the twenty iv_photo_ tiles sits in the csl_photo_ container of the same number.
     * initView gives all containers one shared LayoutParams with the photo's pixel ratio and fills
     * the tiles from foregroundBytes. savePhotoSheets and savePhotoSheetsByColor capture the
     * containers as separate album images.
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
     * Loaded in initView from the IDPhoto file path, or from the stored blob when that path is
     * empty. It is also passed to PhotoListAdapter, drawn into the colour sheets, and handed to
     * DownloadSaveActivity through AppCache.foregroundBytes.
     */
    public byte[] foregroundBytes = null;//前景照片bytes
    /**
     * Loaded from historyInfo in the same way. initView finishes the activity when it ends up
     * null, so layoutUnlimitedPhotos, saveSingleImage and the dialog preview decode or load it
     * without a null check.
     */
    public byte[] printBytes = null;
    /**
     * Aspect string written by each layout method and then used by its two-photo tiles. The format
     * differs by method. The colour methods write "1:" followed by height/width, so 295x413 gives
     * "1:1.4". layoutUnlimitedPhotos writes "width:height", so the same photo gives "295:413".
     */
    public String dimensionRatio;
    /**
     * Set during the delayed setup from isSingleBuy, where it is false only for the unbought
     * state. It is forced to true when ads are off or review mode is on.
     */
    public boolean hasSaved;
    /**
     * Scratch value that each layout method overwrites, so it holds whatever the most recently run
     * layout branch computed.
     */
    public double margin;
    /**
     * The 6000 ms reward-ad timeout started in showRewardAd. onDestroy cancels it so its onFinish
     * does not fire after the screen is gone.
     */
    public CountDownTimer timer;
    /**
     * Time of the last accepted tv_back_to_main tap. Taps arriving less than 1000 ms after it are
     * ignored.
     */
    public long lastClickTime = 0;
    /**
     * Setup runs in this order: read the intent extras, load the two database rows, fill the price
     * labels, load the photo and size the tile grid. List building and sheet layout are deferred
     * by 1000 ms. The three navigation buttons are disabled first and stay disabled until
     * showPrintPhoto finishes, roughly 2000 ms later after two chained delays.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        tv_back_to_main.setEnabled(false);
        iv_download_home.setEnabled(false);
        iv_download_back.setEnabled(false);

        // openType and openWay both come from the "type" extra. openWay is read only in the three
        // payment callbacks, where a value of 1 adds one more analytics event.
        openType = getIntent().getIntExtra("type", 0);
        loadingDialog = ProgressDialog.create(this,"loading...");
        // Type 1 gives the layer the black_cc backdrop. The layer cannot be closed by touch or by
        // the back key, and showPrintPhoto is the method that dismisses it.
        showLoadingLayer(openType==0?"证件照导出中...":"照片正在加载...",1);

        AppCache.downloadFlag = 1;

        addScaleTouch(tv_back_to_main);

        // currentTime is the key that joins HistoryInfo and IDPhoto rows. Both LitePal queries
        // below match that column against this extra.
        String time = getIntent().getStringExtra("time");
        openWay = getIntent().getIntExtra("type", 0);

        if (openType==0){
            tv_back_to_main.setVisibility(View.VISIBLE);
            iv_download_home.setVisibility(View.VISIBLE);
            iv_download_back.setVisibility(View.GONE);
            // With openType 0 the row arrives serialised in the intent. If the extra is absent,
            // historyInfo is null and the setup guarded by the null check below is skipped.
            historyInfo = (HistoryInfo) getIntent().getSerializableExtra("historyBean");
        }else {
            tv_back_to_main.setVisibility(View.GONE);
            iv_download_home.setVisibility(View.GONE);
            iv_download_back.setVisibility(View.VISIBLE);
            // Only the first matching row is used. With no match historyInfo stays null, and all
            // setup after the price labels is skipped.
            List<HistoryInfo> infos = LitePal.where("currentTime=?",time).find(HistoryInfo.class);
            if (infos.size()!=0)
            historyInfo = infos.get(0);
        }

        // Paint.setFlags replaces the whole flag set rather than adding to it, so these three
        // original-price labels keep only the strike-through flag.
        tv_price_origin_one.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        tv_price_origin_two.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        tv_price_origin_three.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        if (historyInfo != null) {
            // Stores the saved colour name in preferences under "colorName".
            PrefsUtil.put("colorName",historyInfo.getBackgroundColor());
        }
        // Labels show remote config values, falling back to the defaults written here. payLow and
        // payMid read the "oneMoney" and "money" keys again when charging, each with its own
        // default.
        tv_price_three.setText("¥0.0");
        tv_price_origin_three.setText("¥"+BFYConfig.getOtherParamsForKey("origin_high", "158"));
        tv_price_two.setText("¥"+BFYConfig.getOtherParamsForKey("money","9.9"));
        tv_price_origin_two.setText("¥"+BFYConfig.getOtherParamsForKey("original_price", "68"));
        tv_price_one.setText("¥"+BFYConfig.getOtherParamsForKey("oneMoney", "2.8"));
        tv_price_origin_one.setText("¥"+BFYConfig.getOtherParamsForKey("oneOriginalPrice", "16"));
        tv_save_certificate.setText("保存电子照");
        // Non-VIP users see the ad badge. The payment, reward and saved-state paths hide it again.
        if (!AppUtil.isVip()) {
            iv_ad.setVisibility(View.VISIBLE);
        }


        // foregroundBytes stays null if no IDPhoto row matches or the file read fails. The tile
        // decodes further down in this method are skipped in that case.
        List<IDPhoto> idPhotos = LitePal.where("currentTime=?", time).find(IDPhoto.class);
        // Only the first IDPhoto row is used. An empty file path means the image bytes are kept in
        // the row itself; otherwise they are read from the file, and an IOException is only
        // printed.
        if (idPhotos.size()!=0) {
            idPhoto = idPhotos.get(0);
            if (TextUtils.isEmpty(idPhoto.getFilePath())) {
                foregroundBytes = idPhoto.getForeground();
            }else {
                try {
                    foregroundBytes = FileUtils.readFileBytes(idPhoto.getFilePath());
                }catch (IOException e){
                    e.printStackTrace();
                }

            }

        }


        // The rest of setup, including the delayed runnable, depends on a loaded historyInfo.
        if (historyInfo!=null){

            if (TextUtils.isEmpty(historyInfo.getFilePath())) {
                printBytes = historyInfo.getImg();
            }else{
                try {
                    printBytes = FileUtils.readFileBytes(historyInfo.getFilePath());
                }catch (IOException e){
                    e.printStackTrace();
                }

            }
            // Without the final print there is nothing to show or save, so the activity closes.
            // The return is needed because finish() does not end this method, and it keeps the
            // delayed runnable from being posted with null bytes.
            if (printBytes==null){
                finish();
                return;
            }

            // dimensionRatio takes "width:height". For example, 295 and 413 pixels give "295:413",
            // so the preview keeps the photo's proportions whatever its width.
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) iv_single_photo.getLayoutParams();
            params.dimensionRatio = historyInfo.getPixelWidth() + ":" + historyInfo.getPixelHeight();
            iv_single_photo.setLayoutParams(params);
            Glide.with(this).load(printBytes).into(iv_single_photo);

            // The 1000 ms delay lets the first layout pass finish, because the margin maths in
            // layoutUnlimitedPhotos reads measured sizes, which are 0 before views are measured.
            // layoutUnlimitedPhotos is called first, but its capture is delayed again. As a
            // result, photoAdapter is created further down before showPrintPhoto ever runs.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    layoutUnlimitedPhotos();
                    // Builds 20 colour beans for indices 0 to 19; the if chain is not in index
                    // order, but each index falls into one branch. Indices 0 to 4 are the five
                    // fixed titles 标准蓝, 标准白, 标准红, 标准蓝白 and 标准灰白, and 5 to 19 are the other
                    // colours. Beans 5 and 10 start selected and the rest do not.
                    for (int i = 0; i < 20; i++) {
                        BackgroundBean bean = new BackgroundBean();
                        if (i == 10) {
                            bean.setSelect(true);
                            bean.setTitle("素白");
                            bean.setColor(R.mipmap.bg_subai);
                        }else if (i==11){
                            bean.setSelect(false);
                            bean.setTitle("润黄");
                            bean.setColor(R.mipmap.bg_runhuang);
                        }else if (i==12){
                            bean.setSelect(false);
                            bean.setTitle("\u78b3\u7070");
                            bean.setColor(R.mipmap.bg_tanhui);
                        }else if (i==13){
                            bean.setSelect(false);
                            bean.setTitle("海蓝");
                            bean.setColor(R.mipmap.bg_hailan);
                        }else if (i==14){
                            bean.setSelect(false);
                            bean.setTitle("冷灰");
                            bean.setColor(R.mipmap.bg_lenghui);
                        }else if (i==15){
                            bean.setSelect(false);
                            bean.setTitle("雅红");
                            bean.setColor(R.mipmap.bg_yahong);
                        }else if (i==16){
                            bean.setSelect(false);
                            bean.setTitle("纯蓝");
                            bean.setColor(R.mipmap.bg_chunlan);
                        }else if (i==17){
                            bean.setSelect(false);
                            bean.setTitle("焦黑");
                            bean.setColor(R.mipmap.bg_jiaohei);
                        }else if (i==18){
                            bean.setSelect(false);
                            bean.setTitle("奢绿");
                            bean.setColor(R.mipmap.bg_shelv);
                        }else if (i==19){
                            bean.setSelect(false);
                            bean.setTitle("冷紫");
                            bean.setColor(R.mipmap.bg_lengzi);
                        }else if (i==5){
                            bean.setSelect(true);
                            bean.setTitle("粉夏");
                            bean.setColor(R.mipmap.bg_fenxia);
                        }else if (i==6){
                            bean.setSelect(false);
                            bean.setTitle("甜橙");
                            bean.setColor(R.mipmap.bg_tianceng);
                        }else if (i==7){
                            bean.setSelect(false);
                            bean.setTitle("茶绿");
                            bean.setColor(R.mipmap.bg_tea);
                        }else if (i==8){
                            bean.setSelect(false);
                            bean.setTitle("奶黄");
                            bean.setColor(R.mipmap.bg_naihuang);
                        }else if (i==9){
                            bean.setSelect(false);
                            bean.setTitle("樱紫");
                            bean.setColor(R.mipmap.bg_yinzi);
                        }
                        else if (i == 0) {
                            bean.setSelect(false);
                            bean.setTitle("标准蓝");
                            bean.setColor(R.mipmap.bg_blue);
                        } else if (i == 1) {
                            bean.setSelect(false);
                            bean.setTitle("标准白");
                            bean.setColor(R.mipmap.bg_white);
                        } else if (i == 2) {
                            bean.setSelect(false);
                            bean.setTitle("标准红");
                            bean.setColor(R.mipmap.bg_red);
                        } else if (i==3) {
                            bean.setSelect(false);
                            bean.setTitle("标准蓝白");
                            bean.setColor(R.mipmap.bg_gradient);
                        }else if (i==4){
                            bean.setSelect(false);
                            bean.setTitle("标准灰白");
                            bean.setColor(R.mipmap.bg_gray);
                        }
                        unlimitedBackgrounds.add(bean);
                    }
                    // Checks whether the saved colour is outside the five fixed titles. If so,
                    // singleBackgrounds becomes the saved-colour bean followed by the five fixed
                    // beans, with 标准蓝 selected. For example, 润黄 gives [润黄, 标准蓝, 标准白, 标准红, 标准蓝白,
                    // 标准灰白], six items, and the 润黄 entry is the same object that was taken from
                    // unlimitedBackgrounds.
                    if (!historyInfo.getBackgroundColor().equals("标准蓝")&&!historyInfo.getBackgroundColor().equals("标准白")&&!historyInfo.getBackgroundColor().equals("标准红")&&!historyInfo.getBackgroundColor().equals("标准蓝白")&&!historyInfo.getBackgroundColor().equals("标准灰白")) {
                        singleBackgrounds.add(findSelectedBackground());
                        for (int i = 0; i < 5; i++) {
                            BackgroundBean bean = new BackgroundBean();
                            if (i == 0) {
                                bean.setSelect(true);
                                bean.setTitle("标准蓝");
                                bean.setColor(R.mipmap.bg_blue);
                            } else if (i == 1) {
                                bean.setSelect(false);
                                bean.setTitle("标准白");
                                bean.setColor(R.mipmap.bg_white);
                            } else if (i == 2) {
                                bean.setSelect(false);
                                bean.setTitle("标准红");
                                bean.setColor(R.mipmap.bg_red);
                            } else if (i==3) {
                                bean.setSelect(false);
                                bean.setTitle("标准蓝白");
                                bean.setColor(R.mipmap.bg_gradient);
                            }else if (i==4){
                                bean.setSelect(false);
                                bean.setTitle("标准灰白");
                                bean.setColor(R.mipmap.bg_gray);
                            }
                            singleBackgrounds.add(bean);
                        }
                    }else {
                        // The saved colour is one of the five fixed titles. Build the five fixed
                        // beans, then remove the bean whose title matches, then place the matching
                        // bean taken from unlimitedBackgrounds at the front.
                        for (int i = 0; i < 5; i++) {
                            BackgroundBean bean = new BackgroundBean();
                            if (i == 0) {
                                bean.setSelect(true);
                                bean.setTitle("标准蓝");
                                bean.setColor(R.mipmap.bg_blue);
                            } else if (i == 1) {
                                bean.setSelect(false);
                                bean.setTitle("标准白");
                                bean.setColor(R.mipmap.bg_white);
                            } else if (i == 2) {
                                bean.setSelect(false);
                                bean.setTitle("标准红");
                                bean.setColor(R.mipmap.bg_red);
                            } else if (i==3) {
                                bean.setSelect(false);
                                bean.setTitle("标准蓝白");
                                bean.setColor(R.mipmap.bg_gradient);
                            }else if (i==4){
                                bean.setSelect(false);
                                bean.setTitle("标准灰白");
                                bean.setColor(R.mipmap.bg_gray);
                            }
                            singleBackgrounds.add(bean);
                        }
                        BackgroundBean defaultBean = new BackgroundBean();
                        defaultBean.setSelect(false);
                        defaultBean.setTitle("标准蓝");
                        defaultBean.setColor(removeSingleSelectedColor());
                        // 把当前底色放到列表最前面
                        Collections.reverse(singleBackgrounds);
                        // Reversing, appending and reversing again has the same effect as
                        // inserting at index 0. Example for 标准红: the list after removal is [标准蓝,
                        // 标准白, 标准蓝白, 标准灰白] and becomes [标准红, 标准蓝, 标准白, 标准蓝白, 标准灰白]. The front bean
                        // is the unselected one from unlimitedBackgrounds, and 标准蓝 stays selected.
                        singleBackgrounds.add(findSelectedBackground());
                        Collections.reverse(singleBackgrounds);
                    }
                    // Moves the saved colour to the front of unlimitedBackgrounds under the title
                    // 素白. Its bean is removed, and a new bean with the same drawable id is
                    // inserted at index 0 by reverse, add, reverse, so the size stays 20 when one
                    // bean matched. Example for 标准红: index 2 is removed, giving [素白 with
                    // R.mipmap.bg_red, 标准蓝, 标准白, 标准蓝白, …]. This must come after the
                    // findSelectedBackground calls above, which need the bean still in the list.
                    BackgroundBean defaultBean = new BackgroundBean();
                    defaultBean.setSelect(false);
                    defaultBean.setTitle("素白");
                    defaultBean.setColor(removeUnlimitedSelectedColor());
                    Collections.reverse(unlimitedBackgrounds);
                    unlimitedBackgrounds.add(defaultBean);
                    Collections.reverse(unlimitedBackgrounds);

                    // isSingleBuy selects the start state. State 1 shows the single photo without
                    // the list. State 2 shows the list over singleBackgrounds with priceOption 1.
                    // State 3 hides the single photo and lists unlimitedBackgrounds with
                    // priceOption 2. Any other value, 0 when nothing is bought, keeps the unsaved
                    // layout with its markers and lists unlimitedBackgrounds.
                    if (historyInfo.isSingleBuy()==1) {
                        hasSaved = true;
                        csl_vip_save.setVisibility(View.GONE);
                        ll_vip_one.setVisibility(View.VISIBLE);
                        iv_single_maker.setVisibility(View.GONE);
                        iv_single_marker.setVisibility(View.GONE);
                        iv_print_marker.setVisibility(View.GONE);
                        rc_photo.setVisibility(View.GONE);
                        tv_save_certificate.setText("保存电子照");
                        iv_ad.setVisibility(View.GONE);
                        ll_click_down.setVisibility(View.GONE);
                        ll_specification.setVisibility(View.VISIBLE);
                    } else if (historyInfo.isSingleBuy()==2) {
                        hasSaved = true;
                        csl_vip_save.setVisibility(View.GONE);
                        ll_vip_one.setVisibility(View.INVISIBLE);
                        iv_single_maker.setVisibility(View.GONE);
                        iv_single_marker.setVisibility(View.GONE);
                        iv_print_marker.setVisibility(View.GONE);
                        rc_photo.setVisibility(View.VISIBLE);
                        tv_save_certificate.setText("保存电子照");
                        iv_ad.setVisibility(View.GONE);
                        ll_click_down.setVisibility(View.GONE);
                        ll_specification.setVisibility(View.VISIBLE);
                        priceOption = 1;
                        backgrounds = singleBackgrounds;
                    } else if (historyInfo.isSingleBuy()==3) {
                        hasSaved = true;
                        csl_vip_save.setVisibility(View.GONE);
                        iv_single_photo.setVisibility(View.INVISIBLE);
                        iv_single_maker.setVisibility(View.GONE);
                        iv_single_marker.setVisibility(View.GONE);
                        iv_print_marker.setVisibility(View.GONE);
                        rc_photo.setVisibility(View.VISIBLE);
                        tv_save_certificate.setText("保存电子照");
                        iv_ad.setVisibility(View.GONE);
                        ll_click_down.setVisibility(View.GONE);
                        ll_specification.setVisibility(View.VISIBLE);
                        priceOption = 2;
                        backgrounds = unlimitedBackgrounds;
                    } else {
                        hasSaved = false;
                        backgrounds = unlimitedBackgrounds;
                        iv_single_maker.setVisibility(View.VISIBLE);
                        iv_single_marker.setVisibility(View.VISIBLE);
                        iv_print_marker.setVisibility(View.VISIBLE);
                    }


                    // When ads are off or review mode is on, the state chosen above is overridden
                    // and everyone sees the saved single-photo layout. Otherwise non-VIP users
                    // also get the marker over the single photo.
                    if (BFYMethod.isShowAdState() && !BFYMethod.isReviewState()) {
                        if (!AppUtil.isVip()) {
                            iv_single_marker.setVisibility(View.VISIBLE);
                        }
                    }else {
                        hasSaved = true;
                        csl_vip_save.setVisibility(View.GONE);
                        ll_vip_one.setVisibility(View.VISIBLE);
                        rc_photo.setVisibility(View.GONE);
                        tv_save_certificate.setText("保存电子照");
                        iv_ad.setVisibility(View.GONE);
                        ll_click_down.setVisibility(View.GONE);
                        ll_specification.setVisibility(View.VISIBLE);
                        iv_single_maker.setVisibility(View.GONE);
                        iv_single_marker.setVisibility(View.GONE);
                        iv_print_marker.setVisibility(View.GONE);
                    }

                    // The adapter is created after backgrounds is chosen because it receives that
                    // list reference. A tile tap sets clickLocked and opens ImageDetailActivity
                    // with the tile position: type 1 for priceOption 1, type 3 for priceOption 2.
                    // Results return through onActivityResult with request code 0.
                    photoAdapter = new PhotoListAdapter(DownloadActivity.this, backgrounds, new ProgressListener() {
                        @Override
                        public void onProgress(int progress) {

                        }

                        @Override
                        public void onComplete(int position) {
                            // Blocks a second launch while the detail screen is opening. onResume
                            // clears the flag after the user returns.
                            if (clickLocked) return;
                            clickLocked=true;
                            if (priceOption == 1) {
                                Intent intent = new Intent(DownloadActivity.this, ImageDetailActivity.class);
                                intent.putExtra("time", historyInfo.getCurrentTime());
                                intent.putExtra("historyBean", historyInfo);
                                intent.putExtra("title", "证件照");
                                intent.putExtra("position", position);
                                intent.putExtra("type", 1);
                                startActivityForResult(intent, 0);

                            } else if (priceOption == 2) {
                                Intent intent = new Intent(DownloadActivity.this, ImageDetailActivity.class);
                                intent.putExtra("time", historyInfo.getCurrentTime());
                                intent.putExtra("title", "证件照");
                                intent.putExtra("historyBean", historyInfo);
                                intent.putExtra("position", position);
                                intent.putExtra("type", 3);
                                startActivityForResult(intent, 0);

                            }
                        }
                    }, foregroundBytes,historyInfo.isSingleBuy(),historyInfo.getPixelWidth(),historyInfo.getPixelHeight());

                    // Horizontal layout manager, so the background options scroll sideways in a
                    // single row.
                    layoutManager = new LinearLayoutManager(DownloadActivity.this);
                    layoutManager.setOrientation(RecyclerView.HORIZONTAL);
                    rc_photo.setLayoutManager(layoutManager);
                    rc_photo.setAdapter(photoAdapter);
                }
            }, 1000);


            // Header text shows the print size in millimetres and the pixel size, for example
            // "25x35mm" and "295x413px". The file-size text is a fixed string.
            tv_title_left.setText(historyInfo.getTitle());

            tv_print_size.setText(historyInfo.getPrintWidth() + "x" + historyInfo.getPrintHeight() + "mm");
            tv_pixed_size.setText(historyInfo.getPixelWidth() + "x" + historyInfo.getPixelHeight() + "px");
            tv_file_size.setText("60KB-200KB");

            // One LayoutParams object is shared by all twenty containers. A later change made to
            // it through any one container therefore applies to all of them.
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) csl_photo_one.getLayoutParams();
            layoutParams.dimensionRatio = historyInfo.getPixelWidth()+":"+historyInfo.getPixelHeight();
            csl_photo_one.setLayoutParams(layoutParams);
            csl_photo_two.setLayoutParams(layoutParams);
            csl_photo_three.setLayoutParams(layoutParams);
            csl_photo_four.setLayoutParams(layoutParams);
            csl_photo_five.setLayoutParams(layoutParams);
            csl_photo_six.setLayoutParams(layoutParams);
            csl_photo_seven.setLayoutParams(layoutParams);
            csl_photo_eight.setLayoutParams(layoutParams);
            csl_photo_nine.setLayoutParams(layoutParams);
            csl_photo_ten.setLayoutParams(layoutParams);
            csl_photo_eleven.setLayoutParams(layoutParams);
            csl_photo_twelve.setLayoutParams(layoutParams);
            csl_photo_thirdteen.setLayoutParams(layoutParams);
            csl_photo_fourteen.setLayoutParams(layoutParams);
            csl_photo_fifteen.setLayoutParams(layoutParams);
            csl_photo_sixteen.setLayoutParams(layoutParams);
            csl_photo_seventeen.setLayoutParams(layoutParams);
            csl_photo_eighteen.setLayoutParams(layoutParams);
            csl_photo_nineteen.setLayoutParams(layoutParams);
            csl_photo_twenty.setLayoutParams(layoutParams);


            // Each tile decodes its own bitmap from the same bytes. They are skipped if
            // foregroundBytes is null, meaning no IDPhoto row or a failed read.
            if (foregroundBytes != null) {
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
    public int openWay = 0;
    /**
     * Single click handler for the ids listed in the annotation. Depending on the case it toggles
     * UI, opens the detail screen, leaves with a result code, or starts the save flow.
     */
    @OnClick({R.id.csl_price_three, R.id.csl_price_two, R.id.csl_price_one, R.id.iv_download_back, R.id.ll_save_certificate, R.id.tv_back_to_main, R.id.ll_single_download, R.id.ll_unlimited_download, R.id.iv_vip_print, R.id.ll_click_down, R.id.iv_download_home, R.id.iv_single_photo,R.id.iv_extra_one,R.id.iv_extra_two,R.id.iv_extra_three, 2131362947, 2131363058})
    public void onViewClicked(View view) {
        PermissionDialog.DialogListener listener;
        Intent intent;
        switch (view.getId()) {

            // Leaving through home while nothing is bought and ads are on opens the task dialog as
            // type 0 instead of closing. Otherwise it posts event 18, returns result 1004 and
            // closes.
            case R.id.iv_download_home:
                if (historyInfo.isSingleBuy() == 0) { //未购买

                    if (BFYMethod.isShowAdState() && !BFYMethod.isReviewState()) {
                        showTaskPrepareDialog(0);
                        return;
                    }
                }
                postEventBus(18);
                setResult(1004);
                finish();
                break;
            // Opens the single photo in ImageDetailActivity as type 0 at position 0. clickLocked
            // keeps a second tap from starting it again until onResume.
            case R.id.iv_single_photo:

                if (clickLocked) return;
                clickLocked = true;
                intent = new Intent(DownloadActivity.this, ImageDetailActivity.class);
                intent.putExtra("time", historyInfo.getCurrentTime());
                intent.putExtra("title", "证件照");
                intent.putExtra("historyBean", historyInfo);
                intent.putExtra("type", 0);
                intent.putExtra("position", 0);
                startActivityForResult(intent, 0);
                break;
            // Opens the captured print sheet: type 2 at position 1, guarded by the same lock.
            case R.id.iv_vip_print:
                if (clickLocked) return;
                clickLocked = true;
                intent = new Intent(DownloadActivity.this, ImageDetailActivity.class);
                intent.putExtra("time", historyInfo.getCurrentTime());
                intent.putExtra("title", "证件照");
                intent.putExtra("historyBean", historyInfo);
                intent.putExtra("position", 1);
                intent.putExtra("type", 2);
                startActivityForResult(intent, 0);

                break;
            // Tab switch. It colours the single-download tab text, shows its underline and panel,
            // and hides the other tab's. The next case is its mirror image.
            case R.id.ll_single_download:
                tv_single_download.setTextColor(getResources().getColor(R.color.text_blue));
                tv_unlimited_download.setTextColor(getResources().getColor(R.color.b2b2b2));
                view_single.setVisibility(View.VISIBLE);
                view_unlimited.setVisibility(View.INVISIBLE);
                csl_single_download.setVisibility(View.VISIBLE);
                csl_unlimited_download.setVisibility(View.GONE);
                break;
            case R.id.ll_unlimited_download:
                tv_single_download.setTextColor(getResources().getColor(R.color.b2b2b2));
                tv_unlimited_download.setTextColor(getResources().getColor(R.color.text_blue));
                view_single.setVisibility(View.INVISIBLE);
                view_unlimited.setVisibility(View.VISIBLE);
                csl_single_download.setVisibility(View.GONE);
                csl_unlimited_download.setVisibility(View.VISIBLE);
                break;
            // Save flow. With ads on and review off, state 0 sets the product info and then pays
            // low (priceOption 0), pays mid (1) or takes the rewarded path (2). States 1, 2 and 3
            // save after a storage permission check, each with its own request code. With ads off
            // or review on, any state saves through saveAndOpenSave after a check with code 101.
            case R.id.ll_save_certificate:

                if (BFYMethod.isShowAdState() && !BFYMethod.isReviewState()) {

                    if (historyInfo.isSingleBuy() == 0) { //未购买过
                        // The order description includes the current time formatted as
                        // yyyy-MM-dd_HH:mm:ss. It is set here, before payLow or payMid calls
                        // PayUtil.pay.
                        PayUtil.setGoodInfo(TimeUtils.millis2String(System.currentTimeMillis(), new SimpleDateFormat("yyyy-MM-dd_HH:mm:ss")), "证件照App单次购买");
                        if (priceOption == 0) {//低价版
                            payLow();
                            return;
                        } else if (priceOption == 1) {//中价版
                            payMid(priceOption);
                            return;
                        } else if (priceOption == 2) {
                            requestSavePermission();
                        }
                        return;

                    } else {  //购买过
                        // State 1. After a payment in this session (unlimitedPurchased), the album
                        // save runs and the save screen opens, with request code 104. Otherwise
                        // saveAndOpenSave runs, with code 101. onRequestPermissionsResult maps
                        // each code back to the same call as the granted branch here.
                        if (historyInfo.isSingleBuy() == 1) {
                            {
                                if (unlimitedPurchased) {
                                    if (ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE")
                                            != PackageManager.PERMISSION_GRANTED) {

                                        PermissionDialog.showPermissionDialog(DownloadActivity.this, 2,
                                                new PermissionDialog.DialogListener() {
                                                    @Override
                                                    public void onConfirm() {
                                                        ActivityCompat.requestPermissions(DownloadActivity.this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"}, 104);
                                                    }

                                                    @Override
                                                    public void onCancel() {
                                                        Toast.makeText(DownloadActivity.this, getResources().getString(R.string.no_permission), Toast.LENGTH_SHORT).show();
                                                    }
                                                });
                                    } else {
                                        saveToAlbum();
                                        openSaveActivity();
                                        return;
                                    }

                                } else {
                                    if (ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE")
                                            != PackageManager.PERMISSION_GRANTED) {

                                        PermissionDialog.showPermissionDialog(DownloadActivity.this, 2,
                                                new PermissionDialog.DialogListener() {
                                                    @Override
                                                    public void onConfirm() {
                                                        ActivityCompat.requestPermissions(DownloadActivity.this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"}, 101);
                                                    }

                                                    @Override
                                                    public void onCancel() {
                                                        Toast.makeText(DownloadActivity.this, getResources().getString(R.string.no_permission), Toast.LENGTH_SHORT).show();
                                                    }
                                                });
                                    } else {
                                        saveAndOpenSave();
                                    }
                                }
                            }
                            return;
                        } else if (historyInfo.isSingleBuy() == 2) {//购买中价版本

                            // State 2. Without a payment in this session, saveWithBitmapAndFinish
                            // runs with code 102. After one, saveAndNotify followed by
                            // openSaveActivity runs with code 105.
                            if (!unlimitedPurchased) {

                                if (ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE")
                                        != PackageManager.PERMISSION_GRANTED) {
                                    // listener is assigned only on the denied paths. Both granted
                                    // paths in this branch return first, so the variable is
                                    // definitely set by the shared showPermissionDialog call
                                    // below, as Java requires before use.
                                    listener = new PermissionDialog.DialogListener() {
                                        @Override
                                        public void onConfirm() {
                                            ActivityCompat.requestPermissions(DownloadActivity.this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"}, 102);
                                        }

                                        @Override
                                        public void onCancel() {
                                            Toast.makeText(DownloadActivity.this, getResources().getString(R.string.no_permission), Toast.LENGTH_SHORT).show();
                                        }
                                    };
                                } else {
                                    saveWithBitmapAndFinish();
                                    return;
                                }

                            } else {
                                if (ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE")
                                        != PackageManager.PERMISSION_GRANTED) {
                                    listener = new PermissionDialog.DialogListener() {
                                        @Override
                                        public void onConfirm() {
                                            ActivityCompat.requestPermissions(DownloadActivity.this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"}, 105);
                                        }

                                        @Override
                                        public void onCancel() {
                                            Toast.makeText(DownloadActivity.this, getResources().getString(R.string.no_permission), Toast.LENGTH_SHORT).show();
                                        }
                                    };
                                } else {
                                    saveAndNotify();
                                    openSaveActivity();
                                    return;
                                }
                            }
                            PermissionDialog.showPermissionDialog(DownloadActivity.this, 2, listener);

                            return;
                        } else if (historyInfo.isSingleBuy() == 3) {
                            // State 3 saves through saveSingleAndFinish, with request code 103
                            // when permission is still needed.
                            if (ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE")
                                    != PackageManager.PERMISSION_GRANTED) {
                                listener = new PermissionDialog.DialogListener() {
                                    @Override
                                    public void onConfirm() {
                                        ActivityCompat.requestPermissions(DownloadActivity.this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"}, 103);
                                    }

                                    @Override
                                    public void onCancel() {
                                        Toast.makeText(DownloadActivity.this, getResources().getString(R.string.no_permission), Toast.LENGTH_SHORT).show();
                                    }
                                };
                            } else {
                                saveSingleAndFinish();
                                return;
                            }
                            PermissionDialog.showPermissionDialog(DownloadActivity.this, 2, listener);
                            return;
                        }
                    }

                } else {

                    // With ads off or review on, every purchase state saves through
                    // saveAndOpenSave, using code 101 when permission is still needed.
                    if (ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE")
                            != PackageManager.PERMISSION_GRANTED) {

                        PermissionDialog.showPermissionDialog(DownloadActivity.this, 2,
                                new PermissionDialog.DialogListener() {
                                    @Override
                                    public void onConfirm() {
                                        ActivityCompat.requestPermissions(DownloadActivity.this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"}, 101);
                                    }

                                    @Override
                                    public void onCancel() {
                                        Toast.makeText(DownloadActivity.this, getResources().getString(R.string.no_permission), Toast.LENGTH_SHORT).show();
                                    }
                                });
                    } else {
                        saveAndOpenSave();
                        return;
                    }
                }
                break;
            case R.id.iv_download_back:
                finish();
                break;
            case R.id.tv_back_to_main:
                // Ignores taps that arrive less than 1000 ms after the last accepted one.
                if (System.currentTimeMillis()-lastClickTime<1000) return;
                lastClickTime=System.currentTimeMillis();

                // With ads off or review on, giving up resets isSingleBuy to 0, saves the row,
                // returns result 1005 and closes. With ads on, it logs the give-up event and opens
                // the task dialog as type 1.
                boolean isValidate = (BFYMethod.isShowAdState() && !BFYMethod.isReviewState());
                if (!isValidate) {
                    postEventBus(18);
                    ToastUtils.showShort("证件照已成功保存历史制作");
                    historyInfo.setSingleBuy(0);
                    historyInfo.save();
                    csl_vip_save.setVisibility(View.GONE);
                    iv_single_maker.setVisibility(View.GONE);
                    iv_single_marker.setVisibility(View.GONE);
                    iv_print_marker.setVisibility(View.GONE);
                    tv_back_to_main.clearAnimation();
                    tv_back_to_main.setVisibility(View.GONE);
                    tv_save_certificate.setText("保存电子照");
                    iv_ad.setVisibility(View.GONE);
                    ll_click_down.setVisibility(View.GONE);
                    ll_specification.setVisibility(View.VISIBLE);
                    setResult(1005);
                    finish();
                    return;
                }
                AppUtil.logEvent(this,"click_give_up");
                showTaskPrepareDialog(1);
                break;
            // Expands or collapses the specification block and switches the arrow icon to match.
            case R.id.ll_click_down:
                if (ll_specification.getVisibility() == View.GONE) {
                    iv_click_expand.setImageResource(R.mipmap.icon_click_up);
                    ll_specification.setVisibility(View.VISIBLE);
                } else {
                    iv_click_expand.setImageResource(R.mipmap.icon_click_down);
                    ll_specification.setVisibility(View.GONE);
                }
                break;
            // Price card one selects the single-photo view and priceOption 2, which is the
            // rewarded save, and shows the ad badge for non-VIP users.
            case R.id.csl_price_one:
                iv_price_three.setImageResource(R.mipmap.icon_price_n);
                iv_price_one.setImageResource(R.mipmap.icon_price_s);
                iv_price_two.setImageResource(R.mipmap.icon_price_n);
                ll_vip_one.setVisibility(View.VISIBLE);
                rc_photo.setVisibility(View.GONE);
                priceOption = 2;
                tv_save_certificate.setText("保存电子照");
                if (!AppUtil.isVip()) {
                    iv_ad.setVisibility(View.VISIBLE);
                }
                break;
            // Price card two selects the list view over singleBackgrounds and priceOption 1, and
            // puts the "money" price in the button text. setItems is skipped while the adapter has
            // not been created yet.
            case R.id.csl_price_two:
                iv_price_three.setImageResource(R.mipmap.icon_price_n);
                iv_price_one.setImageResource(R.mipmap.icon_price_n);
                iv_price_two.setImageResource(R.mipmap.icon_price_s);
                ll_vip_one.setVisibility(View.INVISIBLE);
                rc_photo.setVisibility(View.VISIBLE);
                priceOption = 1;
                tv_save_certificate.setText("付款"+BFYConfig.getOtherParamsForKey("money", "9.9")+"元保存电子照");
                if (photoAdapter != null) {
                    photoAdapter.setItems(singleBackgrounds);
                }
                break;
            // Price card three selects the single-photo view and priceOption 0, puts the
            // "oneMoney" price in the button text, and hides the ad badge.
            case R.id.csl_price_three:
                iv_price_three.setImageResource(R.mipmap.icon_price_s);
                iv_price_one.setImageResource(R.mipmap.icon_price_n);
                iv_price_two.setImageResource(R.mipmap.icon_price_n);
                ll_vip_one.setVisibility(View.VISIBLE);
                rc_photo.setVisibility(View.GONE);
                priceOption = 0;
                tv_save_certificate.setText("付款"+BFYConfig.getOtherParamsForKey("oneMoney", "2.8")+"元保存电子照");
                iv_ad.setVisibility(View.GONE);
                break;
            // The three extra-image buttons share one case, and the nested switch maps them to
            // dialog types 0, 1 and 2.
            case R.id.iv_extra_one: //加赠一张
            case R.id.iv_extra_two:
            case R.id.iv_extra_three:
                switch (view.getId()){
                    case R.id.iv_extra_one:
                        showExtraDialog(0);
                        break;
                    case R.id.iv_extra_two:
                        showExtraDialog(1);
                        break;
                    case R.id.iv_extra_three:
                        showExtraDialog(2);
                        break;
                }
                break;
        }
    }

    /**
     * 加赠页面
     * @param type
     * 0：单张冲印照
     * 1、2：冲印照列表
     */
    public final void showExtraDialog(int type) {
        // Bottom-sliding dialog that stays open on outside touches and closes through its close
        // icon. Type 0 shows one captured sheet. Other types hide that view and list
        // bonusBackgrounds (type 1) or gradientBackgrounds (type 2) horizontally, with the list
        // size in the tip text; for 标准红 the tip reads 3.
        AnyLayer.with(this)
                .contentView(R.layout.dialog_see_extra)
                .backgroundColorInt(ContextCompat.getColor(this, R.color.dialog_bg_cc))
                .cancelableOnTouchOutside(false)
                .contentAnim(new LayerManager.IAnim() {
                    @Override
                    public Animator inAnim(View target) {
                        return AnimHelper.createBottomInAnim(target);
                    }

                    @Override
                    public Animator outAnim(View target) {
                        return AnimHelper.createBottomOutAnim(target);
                    }
                })
                .onClick(R.id.iv_data_error_close, new LayerManager.OnLayerClickListener() {
                    @Override
                    public void onClick(AnyLayer anyLayer, View v) {
                        anyLayer.dismiss();
                    }
                })
                .bindData(anyLayer -> {

                    ConstraintLayout csl_extra = anyLayer.getView(R.id.csl_extra);
                    ImageView iv_extra = anyLayer.getView(R.id.iv_extra);
                    RecyclerView rc_dialog_photo = anyLayer.getView(R.id.rc_dialog_photo);

                    TextView tv_update_tip = anyLayer.getView(R.id.tv_update_tip);
                    if (type==0) {
                        tv_update_tip.setText("加赠：1张标准冲印照");
                        csl_extra.setVisibility(View.VISIBLE);
                        rc_dialog_photo.setVisibility(View.GONE);
                        // Captures the main sheet container as it is drawn at the moment of the
                        // tap, then loads those bytes with Glide.
                        byte[] bytes = AppUtil.bitmapToBytes(AppUtil.captureView(csl_unlimited_background));
                        Glide.with(this).load(bytes).into(iv_extra);
                    }else {
                        csl_extra.setVisibility(View.GONE);
                        rc_dialog_photo.setVisibility(View.VISIBLE);
                        SimplePhotoAdapter singleAdapter;
                        if (type==1){
                            tv_update_tip.setText("加赠：" + bonusBackgrounds.size() + "张标准冲印照");
                            singleAdapter = new SimplePhotoAdapter(this, bonusBackgrounds);

                        }else {
                            tv_update_tip.setText("加赠：" + gradientBackgrounds.size() + "张标准冲印照");
                            singleAdapter = new SimplePhotoAdapter(this, gradientBackgrounds);

                        }
                        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
                        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
                        rc_dialog_photo.setLayoutManager(layoutManager);
                        rc_dialog_photo.setAdapter(singleAdapter);
                    }

                })
                .show();
    }



    /**
     * Logs two events and charges the "money" config amount, default "12.5". On success PayUtil
     * calls onMidPaid.
     */
    public final void payMid(int priceOption) {
        AppUtil.logEvent(this,"003_.2.0.0_paid3");
        AppUtil.logEvent(this,"idphoto_click_mid_buy");
        PayUtil.pay(this, BFYConfig.getOtherParamsForKey("money","12.5"), () -> onMidPaid());
    }

    /**
     * Records purchase state 2 and saves the row, so a history entry reopened later starts in the
     * list state. It tells the adapter the new state and switches to the saved layout. No images
     * are written here. The next save tap takes the state 2 branch with unlimitedPurchased true,
     * running saveAndNotify and then openSaveActivity.
     */
    public final void onMidPaid() {
        unlimitedPurchased = true;
        historyInfo.setSingleBuy(2);
        historyInfo.save();
        if (photoAdapter != null) {
            photoAdapter.setSelectedIndex(historyInfo.isSingleBuy());

        }
        csl_vip_save.setVisibility(View.GONE);
        tv_save_certificate.setText("保存电子照");
        iv_ad.setVisibility(View.GONE);
        tv_back_to_main.clearAnimation();
        tv_back_to_main.setVisibility(View.GONE);
        ll_click_down.setVisibility(View.GONE);
        ll_specification.setVisibility(View.VISIBLE);
        AppUtil.logEvent(this, "idphoto_pay_mid_buy");
        AppUtil.logEvent(this,"004_.2.0.0_paid4");
        if (openWay==1){
            AppUtil.logEvent(this,"024_.2.0.0_paid14");
        }
    }

    /**
     * Logs two events and charges the "oneMoney" config amount, default "2.5". On success PayUtil
     * calls onLowPaid.
     */
    public final void payLow() {
        AppUtil.logEvent(this,"005_.2.0.0_paid5");
        AppUtil.logEvent(this,"idphoto_click_low_buy");
        PayUtil.pay(this, BFYConfig.getOtherParamsForKey("oneMoney","2.5"), () -> onLowPaid());
    }

    /**
     * Records purchase state 1 and unlimitedPurchased, then switches to the saved layout. It then
     * saves at once through saveAndOpenSave. That call opens the save screen and closes this one,
     * or only shows the already-saved toast when both stored files exist.
     */
    public final void onLowPaid() {
        unlimitedPurchased = true;
        historyInfo.setSingleBuy(1);
        historyInfo.save();
        csl_vip_save.setVisibility(View.GONE);
        iv_single_maker.setVisibility(View.GONE);
        iv_single_marker.setVisibility(View.GONE);
        iv_print_marker.setVisibility(View.GONE);
        tv_back_to_main.clearAnimation();
        tv_back_to_main.setVisibility(View.GONE);
        tv_save_certificate.setText("保存电子照");
        iv_ad.setVisibility(View.GONE);
        ll_click_down.setVisibility(View.GONE);
        ll_specification.setVisibility(View.VISIBLE);
        AppUtil.logEvent(this, "idphoto_pay_low_buy");
        AppUtil.logEvent(this,"006_.2.0.0_paid6");
        if (openWay==1){
            AppUtil.logEvent(this,"023_.2.0.0_paid13");
        }

        saveAndOpenSave();
    }

    /**
     * Reached from the phone-state permission result when priceOption is neither 0 nor 1. Charges
     * "price_high", default "19.8", and calls onHighPaid on success.
     */
    public final void payHigh(int priceOption){
        AppUtil.logEvent(this,"001_.2.0.0_paid1");
        AppUtil.logEvent(this,"idphoto_click_high_buy");
        PayUtil.pay(this, BFYConfig.getOtherParamsForKey("price_high", "19.8"), () -> onHighPaid());
    }

    /**
     * Records purchase state 3 and saves the row. Unlike the low and mid callbacks it leaves
     * unlimitedPurchased unchanged; the state 3 save branch does not read that flag.
     */
    public final void onHighPaid() {
        historyInfo.setSingleBuy(3);
        historyInfo.save();
        if (photoAdapter != null) {
            photoAdapter.setSelectedIndex(historyInfo.isSingleBuy());

        }
        csl_vip_save.setVisibility(View.GONE);
        tv_back_to_main.clearAnimation();
        tv_back_to_main.setVisibility(View.GONE);
        tv_save_certificate.setText("保存电子照");
        iv_ad.setVisibility(View.GONE);
        ll_click_down.setVisibility(View.GONE);
        ll_specification.setVisibility(View.VISIBLE);
        AppUtil.logEvent(this, "idphoto_pay_high_buy");
        AppUtil.logEvent(this,"002_.2.0.0_paid2");
        if (openWay==1){
            AppUtil.logEvent(this,"025_.2.0.0_paid15");
        }
    }

    /**
     * Clearing clickLocked here lets photo and list taps work again after returning from
     * ImageDetailActivity.
     */
    @Override
    public void onResume() {
        super.onResume();

        clickLocked=false;
    }



    /**
     * Lays out the blue container for historyInfo.getPrintStandard(). Values 8, 4, 2 and 1 each
     * show one of four child views and hide the other three; any other value only updates
     * dimensionRatio. The tiles show foregroundBytes. Measured sizes must already be non-zero, and
     * showPrintPhoto calls this about 2000 ms after initView.
     */
    public final void layoutBluePhotos() {

        // Starts from the fallback "1:1.4" and keeps it when either pixel size is 0. A 295x413
        // photo also yields "1:1.4", because 413/295 = 1.4.
        dimensionRatio = "1:1.4";
        if (historyInfo.getPixelWidth() != 0 && historyInfo.getPixelHeight() != 0) {
            float pixbleWidth = (float) historyInfo.getPixelWidth();
            float pixbleHeight = (float) historyInfo.getPixelHeight();
            dimensionRatio = "1:" + (pixbleHeight / pixbleWidth);
        }
        Log.e("2004","dimensionRatio: "+dimensionRatio);
        // Eight photos: the eight-photo row is shown and the four-photo, two-photo and single
        // views are hidden before the row is sized.
        if (historyInfo.getPrintStandard()==8) {
            ll_blue_eight.setVisibility(View.VISIBLE);
            ll_blue_four.setVisibility(View.GONE);
            ll_blue_two.setVisibility(View.GONE);
            iv_blue_wucun.setVisibility(View.GONE);

            // The vertical margin is (10.2 − printHeight·2/10) / 10.2 of half the container's
            // measured height. Example: printHeight 35 and height 600 give (10.2 − 7.0) / 10.2 ·
            // 300 ≈ 94.1, cast to 94 for top and bottom.
            margin = (float) (10.2 - historyInfo.getPrintHeight() * 2 / 10f) / 10.2 * csl_blue_print_real.getMeasuredHeight() / 2;
            // The side margin uses the width of csl_unlimited_background, not this container:
            // (15.2 − printWidth·4/10) / 15.2 · width / 2, then the int cast minus 12. Example:
            // printWidth 25 and width 1000 give 5.2 / 15.2 · 500 ≈ 171.1, cast to 171, leaving 159
            // on each side.
            double marginLeft = (float) (15.2 - historyInfo.getPrintWidth() * 4 / 10f) / 15.2 * csl_unlimited_background.getMeasuredWidth() / 2;

            // Width 0 (match-constraint) together with the start and end constraints makes the row
            // fill the space between its margins; height −1 is MATCH_PARENT.
            ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(0, -1);
            layoutParams.topMargin = (int) margin;
            layoutParams.bottomMargin = (int) margin;

            layoutParams.rightMargin = layoutParams.leftMargin=(int) marginLeft-12;
            layoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
            layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
            layoutParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
            layoutParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;

            ll_blue_eight.setLayoutParams(layoutParams);


            // Tiles eight to five get a 4 px top margin and tiles four to one a 4 px bottom
            // margin. All eight get 4 px left and right margins and keep the photo's width:height
            // ratio.
            ConstraintLayout.LayoutParams iv1Params = (ConstraintLayout.LayoutParams) iv_blue_eight_eight.getLayoutParams();
            iv1Params.topMargin = 4;
            iv1Params.leftMargin=4;
            iv1Params.rightMargin=4;
            iv1Params.dimensionRatio = historyInfo.getPixelWidth() + ":" + historyInfo.getPixelHeight();
            iv_blue_eight_eight.setLayoutParams(iv1Params);
            Glide.with(this).load(foregroundBytes).into(iv_blue_eight_eight);


            ConstraintLayout.LayoutParams iv2Params = (ConstraintLayout.LayoutParams) iv_blue_eight_seven.getLayoutParams();
            iv2Params.topMargin = 4;
            iv2Params.leftMargin=4;
            iv2Params.rightMargin=4;
            iv2Params.dimensionRatio = historyInfo.getPixelWidth() + ":" + historyInfo.getPixelHeight();
            iv_blue_eight_seven.setLayoutParams(iv2Params);
            Glide.with(this).load(foregroundBytes).into(iv_blue_eight_seven);


            ConstraintLayout.LayoutParams iv3Params = (ConstraintLayout.LayoutParams) iv_blue_eight_six.getLayoutParams();
            iv3Params.topMargin = 4;
            iv3Params.leftMargin=4;
            iv3Params.rightMargin=4;
            iv3Params.dimensionRatio = historyInfo.getPixelWidth() + ":" + historyInfo.getPixelHeight();
            iv_blue_eight_six.setLayoutParams(iv3Params);
            Glide.with(this).load(foregroundBytes).into(iv_blue_eight_six);

            ConstraintLayout.LayoutParams iv4Params = (ConstraintLayout.LayoutParams) iv_blue_eight_five.getLayoutParams();
            iv4Params.topMargin = 4;
            iv4Params.leftMargin=4;
            iv4Params.rightMargin=4;
            iv4Params.dimensionRatio = historyInfo.getPixelWidth() + ":" + historyInfo.getPixelHeight();
            iv_blue_eight_five.setLayoutParams(iv4Params);
            Glide.with(this).load(foregroundBytes).into(iv_blue_eight_five);

            ConstraintLayout.LayoutParams iv5Params = (ConstraintLayout.LayoutParams) iv_blue_eight_four.getLayoutParams();
            iv5Params.bottomMargin = 4;
            iv5Params.leftMargin=4;
            iv5Params.rightMargin=4;
            iv5Params.dimensionRatio = historyInfo.getPixelWidth() + ":" + historyInfo.getPixelHeight();
            iv_blue_eight_four.setLayoutParams(iv5Params);
            Glide.with(this).load(foregroundBytes).into(iv_blue_eight_four);

            ConstraintLayout.LayoutParams iv6Params = (ConstraintLayout.LayoutParams) iv_blue_eight_three.getLayoutParams();
            iv6Params.bottomMargin = 4;
            iv6Params.leftMargin=4;
            iv6Params.rightMargin=4;
            iv6Params.dimensionRatio = historyInfo.getPixelWidth() + ":" + historyInfo.getPixelHeight();
            iv_blue_eight_three.setLayoutParams(iv6Params);
            Glide.with(this).load(foregroundBytes).into(iv_blue_eight_three);

            ConstraintLayout.LayoutParams iv7Params = (ConstraintLayout.LayoutParams) iv_blue_eight_two.getLayoutParams();
            iv7Params.bottomMargin = 4;
            iv7Params.leftMargin=4;
            iv7Params.rightMargin=4;
            iv7Params.dimensionRatio = historyInfo.getPixelWidth() + ":" + historyInfo.getPixelHeight();
            iv_blue_eight_two.setLayoutParams(iv7Params);
            Glide.with(this).load(foregroundBytes).into(iv_blue_eight_two);


            ConstraintLayout.LayoutParams iv8Params = (ConstraintLayout.LayoutParams) iv_blue_eight_one.getLayoutParams();
            iv8Params.bottomMargin = 4;
            iv8Params.leftMargin=4;
            iv8Params.rightMargin=4;
            iv8Params.dimensionRatio = historyInfo.getPixelWidth() + ":" + historyInfo.getPixelHeight();
            iv_blue_eight_one.setLayoutParams(iv8Params);
            Glide.with(this).load(foregroundBytes).into(iv_blue_eight_one);

        } else if (historyInfo.getPrintStandard()==4) {
            ll_blue_eight.setVisibility(View.GONE);
            ll_blue_four.setVisibility(View.VISIBLE);
            ll_blue_two.setVisibility(View.GONE);
            iv_blue_wucun.setVisibility(View.GONE);

            // Four photos use printWidth for the vertical margin because the tiles lie sideways:
            // their ratios are height:width and each bitmap is rotated 270 degrees. Example:
            // printWidth 25 and height 600 give (10.2 − 5.0) / 10.2 · 300 ≈ 152.9, cast to 152.
            margin = (float) (10.2 - historyInfo.getPrintWidth() * 2 / 10f) / 10.2 * csl_blue_print_real.getMeasuredHeight() / 2;
            Log.e("2004","topMargin: "+margin);
            ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(0, -1);
            layoutParams.topMargin = (int) margin;
            layoutParams.bottomMargin = (int) margin;
            layoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
            layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
            layoutParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
            layoutParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;

            ll_blue_four.setLayoutParams(layoutParams);

            // Each of the four tiles gets 4 px on one horizontal and one vertical side: four top
            // and left, three top and right, two left and bottom, one right and bottom. Each
            // decodes its own rotated bitmap, and decoding is skipped when foregroundBytes is
            // null.
            ConstraintLayout.LayoutParams iv1Params = (ConstraintLayout.LayoutParams) iv_blue_four_four.getLayoutParams();
            iv1Params.topMargin = 4;
            iv1Params.leftMargin=4;
            iv1Params.dimensionRatio = historyInfo.getPixelHeight() + ":" + historyInfo.getPixelWidth();
            iv_blue_four_four.setLayoutParams(iv1Params);
            if (foregroundBytes != null) iv_blue_four_four.setImageBitmap(BitmapUtils.rotateBitmap(270, BitmapFactory.decodeByteArray(foregroundBytes, 0, foregroundBytes.length)));


            ConstraintLayout.LayoutParams iv2Params = (ConstraintLayout.LayoutParams) iv_blue_four_three.getLayoutParams();
            iv2Params.topMargin = 4;
            iv2Params.rightMargin=4;
            iv2Params.dimensionRatio = historyInfo.getPixelHeight() + ":" + historyInfo.getPixelWidth();
            iv_blue_four_three.setLayoutParams(iv2Params);
            if (foregroundBytes != null) iv_blue_four_three.setImageBitmap(BitmapUtils.rotateBitmap(270, BitmapFactory.decodeByteArray(foregroundBytes, 0, foregroundBytes.length)));

            ConstraintLayout.LayoutParams iv3Params = (ConstraintLayout.LayoutParams) iv_blue_four_two.getLayoutParams();
            iv3Params.leftMargin=4;
            iv3Params.bottomMargin = 4;
            iv3Params.dimensionRatio = historyInfo.getPixelHeight() + ":" + historyInfo.getPixelWidth();
            iv_blue_four_two.setLayoutParams(iv3Params);
            if (foregroundBytes != null) iv_blue_four_two.setImageBitmap(BitmapUtils.rotateBitmap(270, BitmapFactory.decodeByteArray(foregroundBytes, 0, foregroundBytes.length)));

            ConstraintLayout.LayoutParams iv4Params = (ConstraintLayout.LayoutParams) iv_blue_four_one.getLayoutParams();
            iv4Params.rightMargin=4;
            iv4Params.bottomMargin = 4;
            iv4Params.dimensionRatio = historyInfo.getPixelHeight() + ":" + historyInfo.getPixelWidth();
            iv_blue_four_one.setLayoutParams(iv4Params);
            if (foregroundBytes != null) iv_blue_four_one.setImageBitmap(BitmapUtils.rotateBitmap(270, BitmapFactory.decodeByteArray(foregroundBytes, 0, foregroundBytes.length)));

        } else if (historyInfo.getPrintStandard()==2) {
            ll_blue_two.setVisibility(View.VISIBLE);
            ll_blue_four.setVisibility(View.GONE);
            ll_blue_eight.setVisibility(View.GONE);
            iv_blue_wucun.setVisibility(View.GONE);

            // Two photos: the margin uses printHeight/10. Example: printHeight 35 and height 600
            // give (10.2 − 3.5) / 10.2 · 300 ≈ 197.1, cast to 197. Both tiles take dimensionRatio
            // and get a 4 px margin on their facing sides.
            margin = (float) (10.2 - historyInfo.getPrintHeight() / 10f) / 10.2 * csl_blue_print_real.getMeasuredHeight() / 2;
            ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(0, -1);
            layoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
            layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
            layoutParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
            layoutParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
            layoutParams.topMargin = (int) margin;
            layoutParams.bottomMargin = (int) margin;
            ll_blue_two.setLayoutParams(layoutParams);

            ConstraintLayout.LayoutParams iv1Params = (ConstraintLayout.LayoutParams) iv_blue_two_two.getLayoutParams();
            iv1Params.dimensionRatio = dimensionRatio;
            iv1Params.leftMargin=4;
            iv_blue_two_two.setLayoutParams(iv1Params);
            Glide.with(this).load(foregroundBytes).into(iv_blue_two_two);

            ConstraintLayout.LayoutParams iv2Params = (ConstraintLayout.LayoutParams) iv_blue_two_one.getLayoutParams();
            iv2Params.dimensionRatio = dimensionRatio;
            iv2Params.rightMargin=4;
            iv_blue_two_one.setLayoutParams(iv2Params);
            Glide.with(this).load(foregroundBytes).into(iv_blue_two_one);
        } else if (historyInfo.getPrintStandard()==1) {
            ll_blue_two.setVisibility(View.GONE);
            ll_blue_four.setVisibility(View.GONE);
            ll_blue_eight.setVisibility(View.GONE);
            iv_blue_wucun.setVisibility(View.VISIBLE);

            Log.e("2004","width11111: "+csl_blue_print_real.getMeasuredWidth());
            // One photo: each side margin is half of the container width times a fixed factor, so
            // width 1000 gives 82 px. The view keeps a fixed 1499:1050 ratio and shows the photo
            // rotated 270 degrees.
            float width = (float) (csl_blue_print_real.getWidth() * 0.16447368421052633 / 2);
            Log.e("2004", "finishCreateView1111111: " + width);

            ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(0, 0);
            layoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
            layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
            layoutParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
            layoutParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
            layoutParams.leftMargin = layoutParams.rightMargin = (int) width;
            layoutParams.dimensionRatio = "1499:1050";
            iv_blue_wucun.setLayoutParams(layoutParams);
            if (foregroundBytes != null) iv_blue_wucun.setImageBitmap(BitmapUtils.rotateBitmap(270, BitmapFactory.decodeByteArray(foregroundBytes, 0, foregroundBytes.length)));

        }

    }
    /**
     * Same four layouts and margin formulas as layoutBluePhotos, applied to the white container
     * and its ll_white_ and iv_white_ views. Vertical margins use csl_white_print_real's measured
     * height. The eight-photo side margins still use the width of csl_unlimited_background.
     */
    public final void showWhiteBackgrounds() {
        dimensionRatio = "1:1.4";
        if (historyInfo.getPixelWidth() != 0 && historyInfo.getPixelHeight() != 0) {
            float pixbleWidth = (float) historyInfo.getPixelWidth();
            float pixbleHeight = (float) historyInfo.getPixelHeight();
            dimensionRatio = "1:" + (pixbleHeight / pixbleWidth);
        }
        Log.e("2004", "dimensionRatio: " + dimensionRatio);
        if (historyInfo.getPrintStandard() == 8) {
            ll_white_eight.setVisibility(View.VISIBLE);
            ll_white_four.setVisibility(View.GONE);
            ll_white_two.setVisibility(View.GONE);
            iv_white_wucun.setVisibility(View.GONE);

            // Example with other numbers: printHeight 45 and height 800 give (10.2 − 9.0) / 10.2 ·
            // 400 ≈ 47.1, cast to 47 px top and bottom.
            margin = (float) (10.2 - historyInfo.getPrintHeight() * 2 / 10f) / 10.2 * csl_white_print_real.getMeasuredHeight() / 2;

            double marginLeft = (float) (15.2 - historyInfo.getPrintWidth() * 4 / 10f) / 15.2 * csl_unlimited_background.getMeasuredWidth() / 2;

            ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(0, -1);
            layoutParams.topMargin = (int) margin;
            layoutParams.bottomMargin = (int) margin;
            layoutParams.rightMargin = layoutParams.leftMargin=(int) marginLeft-12;
            layoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
            layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
            layoutParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
            layoutParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;

            ll_white_eight.setLayoutParams(layoutParams);


            ConstraintLayout.LayoutParams iv1Params = (ConstraintLayout.LayoutParams) iv_white_eight_eight.getLayoutParams();
            iv1Params.topMargin = 4;
            iv1Params.leftMargin=4;
            iv1Params.rightMargin=4;
            iv1Params.dimensionRatio = historyInfo.getPixelWidth() + ":" + historyInfo.getPixelHeight();
            iv_white_eight_eight.setLayoutParams(iv1Params);
            Glide.with(this).load(foregroundBytes).into(iv_white_eight_eight);


            ConstraintLayout.LayoutParams iv2Params = (ConstraintLayout.LayoutParams) iv_white_eight_seven.getLayoutParams();
            iv2Params.topMargin = 4;
            iv2Params.leftMargin=4;
            iv2Params.rightMargin=4;
            iv2Params.dimensionRatio = historyInfo.getPixelWidth() + ":" + historyInfo.getPixelHeight();
            iv_white_eight_seven.setLayoutParams(iv2Params);
            Glide.with(this).load(foregroundBytes).into(iv_white_eight_seven);


            ConstraintLayout.LayoutParams iv3Params = (ConstraintLayout.LayoutParams) iv_white_eight_six.getLayoutParams();
            iv3Params.topMargin = 4;
            iv3Params.leftMargin=4;
            iv3Params.rightMargin=4;
            iv3Params.dimensionRatio = historyInfo.getPixelWidth() + ":" + historyInfo.getPixelHeight();
            iv_white_eight_six.setLayoutParams(iv3Params);
            Glide.with(this).load(foregroundBytes).into(iv_white_eight_six);

            ConstraintLayout.LayoutParams iv4Params = (ConstraintLayout.LayoutParams) iv_white_eight_five.getLayoutParams();
            iv4Params.topMargin = 4;
            iv4Params.leftMargin=4;
            iv4Params.rightMargin=4;
            iv4Params.dimensionRatio = historyInfo.getPixelWidth() + ":" + historyInfo.getPixelHeight();
            iv_white_eight_five.setLayoutParams(iv4Params);
            Glide.with(this).load(foregroundBytes).into(iv_white_eight_five);

            ConstraintLayout.LayoutParams iv5Params = (ConstraintLayout.LayoutParams) iv_white_eight_four.getLayoutParams();
            iv5Params.bottomMargin = 4;
            iv5Params.leftMargin=4;
            iv5Params.rightMargin=4;
            iv5Params.dimensionRatio = historyInfo.getPixelWidth() + ":" + historyInfo.getPixelHeight();
            iv_white_eight_four.setLayoutParams(iv5Params);
            Glide.with(this).load(foregroundBytes).into(iv_white_eight_four);

            ConstraintLayout.LayoutParams iv6Params = (ConstraintLayout.LayoutParams) iv_white_eight_three.getLayoutParams();
            iv6Params.bottomMargin = 4;
            iv6Params.leftMargin=4;
            iv6Params.rightMargin=4;
            iv6Params.dimensionRatio = historyInfo.getPixelWidth() + ":" + historyInfo.getPixelHeight();
            iv_white_eight_three.setLayoutParams(iv6Params);
            Glide.with(this).load(foregroundBytes).into(iv_white_eight_three);

            ConstraintLayout.LayoutParams iv7Params = (ConstraintLayout.LayoutParams) iv_white_eight_two.getLayoutParams();
            iv7Params.bottomMargin = 4;
            iv7Params.leftMargin=4;
            iv7Params.rightMargin=4;
            iv7Params.dimensionRatio = historyInfo.getPixelWidth() + ":" + historyInfo.getPixelHeight();
            iv_white_eight_two.setLayoutParams(iv7Params);
            Glide.with(this).load(foregroundBytes).into(iv_white_eight_two);


            ConstraintLayout.LayoutParams iv8Params = (ConstraintLayout.LayoutParams) iv_white_eight_one.getLayoutParams();
            iv8Params.bottomMargin = 4;
            iv8Params.leftMargin=4;
            iv8Params.rightMargin=4;
            iv8Params.dimensionRatio = historyInfo.getPixelWidth() + ":" + historyInfo.getPixelHeight();
            iv_white_eight_one.setLayoutParams(iv8Params);
            Glide.with(this).load(foregroundBytes).into(iv_white_eight_one);

        } else if (historyInfo.getPrintStandard() == 4) {
            ll_white_eight.setVisibility(View.GONE);
            ll_white_four.setVisibility(View.VISIBLE);
            ll_white_two.setVisibility(View.GONE);
            iv_white_wucun.setVisibility(View.GONE);

            // Example for the four-photo margin: printWidth 33 and height 800 give (10.2 − 6.6) /
            // 10.2 · 400 ≈ 141.2, cast to 141.
            margin = (float) (10.2 - historyInfo.getPrintWidth() * 2 / 10f) / 10.2 * csl_white_print_real.getMeasuredHeight() / 2;
            Log.e("2004", "topMargin: " + margin);
            ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(0, -1);
            layoutParams.topMargin = (int) margin;
            layoutParams.bottomMargin = (int) margin;
            layoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
            layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
            layoutParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
            layoutParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;

            ll_white_four.setLayoutParams(layoutParams);

            ConstraintLayout.LayoutParams iv1Params = (ConstraintLayout.LayoutParams) iv_white_four_four.getLayoutParams();
            iv1Params.topMargin = 4;
            iv1Params.leftMargin=4;
            iv1Params.dimensionRatio = historyInfo.getPixelHeight() + ":" + historyInfo.getPixelWidth();
            iv_white_four_four.setLayoutParams(iv1Params);
            if (foregroundBytes != null) iv_white_four_four.setImageBitmap(BitmapUtils.rotateBitmap(270, BitmapFactory.decodeByteArray(foregroundBytes, 0, foregroundBytes.length)));


            ConstraintLayout.LayoutParams iv2Params = (ConstraintLayout.LayoutParams) iv_white_four_three.getLayoutParams();
            iv2Params.topMargin = 4;
            iv2Params.rightMargin=4;
            iv2Params.dimensionRatio = historyInfo.getPixelHeight() + ":" + historyInfo.getPixelWidth();
            iv_white_four_three.setLayoutParams(iv2Params);
            if (foregroundBytes != null) iv_white_four_three.setImageBitmap(BitmapUtils.rotateBitmap(270, BitmapFactory.decodeByteArray(foregroundBytes, 0, foregroundBytes.length)));

            ConstraintLayout.LayoutParams iv3Params = (ConstraintLayout.LayoutParams) iv_white_four_two.getLayoutParams();
            iv3Params.leftMargin=4;
            iv3Params.bottomMargin = 4;
            iv3Params.dimensionRatio = historyInfo.getPixelHeight() + ":" + historyInfo.getPixelWidth();
            iv_white_four_two.setLayoutParams(iv3Params);
            if (foregroundBytes != null) iv_white_four_two.setImageBitmap(BitmapUtils.rotateBitmap(270, BitmapFactory.decodeByteArray(foregroundBytes, 0, foregroundBytes.length)));

            ConstraintLayout.LayoutParams iv4Params = (ConstraintLayout.LayoutParams) iv_white_four_one.getLayoutParams();
            iv4Params.rightMargin=4;
            iv4Params.bottomMargin = 4;
            iv4Params.dimensionRatio = historyInfo.getPixelHeight() + ":" + historyInfo.getPixelWidth();
            iv_white_four_one.setLayoutParams(iv4Params);
            if (foregroundBytes != null) iv_white_four_one.setImageBitmap(BitmapUtils.rotateBitmap(270, BitmapFactory.decodeByteArray(foregroundBytes, 0, foregroundBytes.length)));

        } else if (historyInfo.getPrintStandard() == 2) {
            ll_white_two.setVisibility(View.VISIBLE);
            ll_white_four.setVisibility(View.GONE);
            ll_white_eight.setVisibility(View.GONE);
            iv_white_wucun.setVisibility(View.GONE);


            // Example for the two-photo margin: printHeight 45 and height 800 give (10.2 − 4.5) /
            // 10.2 · 400 ≈ 223.5, cast to 223.
            margin = (float) (10.2 - historyInfo.getPrintHeight() / 10f) / 10.2 * csl_white_print_real.getMeasuredHeight() / 2;
            ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(0, -1);
            layoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
            layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
            layoutParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
            layoutParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
            layoutParams.topMargin = (int) margin;
            layoutParams.bottomMargin = (int) margin;
            ll_white_two.setLayoutParams(layoutParams);

            ConstraintLayout.LayoutParams iv1Params = (ConstraintLayout.LayoutParams) iv_white_two_two.getLayoutParams();
            iv1Params.dimensionRatio = dimensionRatio;
            iv1Params.leftMargin=4;
            iv_white_two_two.setLayoutParams(iv1Params);
            Glide.with(this).load(foregroundBytes).into(iv_white_two_two);

            ConstraintLayout.LayoutParams iv2Params = (ConstraintLayout.LayoutParams) iv_white_two_one.getLayoutParams();
            iv2Params.dimensionRatio = dimensionRatio;
            iv2Params.rightMargin=4;
            iv_white_two_one.setLayoutParams(iv2Params);
            Glide.with(this).load(foregroundBytes).into(iv_white_two_one);
        } else if (historyInfo.getPrintStandard() == 1) {
            ll_white_two.setVisibility(View.GONE);
            ll_white_four.setVisibility(View.GONE);
            ll_white_eight.setVisibility(View.GONE);
            iv_white_wucun.setVisibility(View.VISIBLE);

            Log.e("2004","width11111: "+csl_white_print_real.getMeasuredWidth());
            // Same single-photo sizing as the blue container. For example, a width of 800 gives
            // about 65.8, so 65 px on each side.
            float width = (float) (csl_white_print_real.getWidth() * 0.16447368421052633 / 2);
            Log.e("2004", "finishCreateView1111111: " + width);

            ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(0, 0);
            layoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
            layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
            layoutParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
            layoutParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
            layoutParams.leftMargin = layoutParams.rightMargin = (int) width;
            layoutParams.dimensionRatio = "1499:1050";
            iv_white_wucun.setLayoutParams(layoutParams);
            if (foregroundBytes != null) iv_white_wucun.setImageBitmap(BitmapUtils.rotateBitmap(270, BitmapFactory.decodeByteArray(foregroundBytes, 0, foregroundBytes.length)));

        }

    }
    /**
     * Red-container counterpart of layoutBluePhotos, with the same branches and formulas. The
     * visibility switches in each branch run only when ll_red_two is bound.
     */
    public final void showRedBackgrounds() {
        dimensionRatio = "1:1.4";
        if (historyInfo.getPixelWidth() != 0 && historyInfo.getPixelHeight() != 0) {
            float pixbleWidth = (float) historyInfo.getPixelWidth();
            float pixbleHeight = (float) historyInfo.getPixelHeight();
            dimensionRatio = "1:" + (pixbleHeight / pixbleWidth);
        }
        Log.e("2004", "dimensionRatio: " + dimensionRatio);
        if (historyInfo.getPrintStandard() == 8) {
            if (ll_red_two != null) {
                ll_red_two.setVisibility(View.GONE);
                ll_red_four.setVisibility(View.GONE);
                ll_red_eight.setVisibility(View.VISIBLE);
                iv_red_wucun.setVisibility(View.GONE);
            }

            // Example: printHeight 40 and a red container height of 500 give (10.2 − 8.0) / 10.2 ·
            // 250 ≈ 53.9, cast to 53.
            margin = (float) (10.2 - historyInfo.getPrintHeight() * 2 / 10f) / 10.2 * csl_red_print_real.getMeasuredHeight() / 2;

            // Example: printWidth 30 and a csl_unlimited_background width of 900 give (15.2 −
            // 12.0) / 15.2 · 450 ≈ 94.7. The cast gives 94, and subtracting 12 leaves 82 on each
            // side.
            double marginLeft = (float) (15.2 - historyInfo.getPrintWidth() * 4 / 10f) / 15.2 * csl_unlimited_background.getMeasuredWidth() / 2;

            ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(0, -1);
            layoutParams.topMargin = (int) margin;
            layoutParams.bottomMargin = (int) margin;
            layoutParams.rightMargin = layoutParams.leftMargin=(int) marginLeft-12;
            layoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
            layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
            layoutParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
            layoutParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;

            ll_red_eight.setLayoutParams(layoutParams);


            ConstraintLayout.LayoutParams iv1Params = (ConstraintLayout.LayoutParams) iv_red_eight_eight.getLayoutParams();
            iv1Params.topMargin = 4;
            iv1Params.leftMargin=4;
            iv1Params.rightMargin=4;
            iv1Params.dimensionRatio = historyInfo.getPixelWidth() + ":" + historyInfo.getPixelHeight();
            iv_red_eight_eight.setLayoutParams(iv1Params);
            Glide.with(this).load(foregroundBytes).into(iv_red_eight_eight);


            ConstraintLayout.LayoutParams iv2Params = (ConstraintLayout.LayoutParams) iv_red_eight_seven.getLayoutParams();
            iv2Params.topMargin = 4;
            iv2Params.leftMargin=4;
            iv2Params.rightMargin=4;
            iv2Params.dimensionRatio = historyInfo.getPixelWidth() + ":" + historyInfo.getPixelHeight();
            iv_red_eight_seven.setLayoutParams(iv2Params);
            Glide.with(this).load(foregroundBytes).into(iv_red_eight_seven);


            ConstraintLayout.LayoutParams iv3Params = (ConstraintLayout.LayoutParams) iv_red_eight_six.getLayoutParams();
            iv3Params.topMargin = 4;
            iv3Params.leftMargin=4;
            iv3Params.rightMargin=4;
            iv3Params.dimensionRatio = historyInfo.getPixelWidth() + ":" + historyInfo.getPixelHeight();
            iv_red_eight_six.setLayoutParams(iv3Params);
            Glide.with(this).load(foregroundBytes).into(iv_red_eight_six);

            ConstraintLayout.LayoutParams iv4Params = (ConstraintLayout.LayoutParams) iv_red_eight_five.getLayoutParams();
            iv4Params.topMargin = 4;
            iv4Params.leftMargin=4;
            iv4Params.rightMargin=4;
            iv4Params.dimensionRatio = historyInfo.getPixelWidth() + ":" + historyInfo.getPixelHeight();
            iv_red_eight_five.setLayoutParams(iv4Params);
            Glide.with(this).load(foregroundBytes).into(iv_red_eight_five);

            ConstraintLayout.LayoutParams iv5Params = (ConstraintLayout.LayoutParams) iv_red_eight_four.getLayoutParams();
            iv5Params.bottomMargin = 4;
            iv5Params.leftMargin=4;
            iv5Params.rightMargin=4;
            iv5Params.dimensionRatio = historyInfo.getPixelWidth() + ":" + historyInfo.getPixelHeight();
            iv_red_eight_four.setLayoutParams(iv5Params);
            Glide.with(this).load(foregroundBytes).into(iv_red_eight_four);

            ConstraintLayout.LayoutParams iv6Params = (ConstraintLayout.LayoutParams) iv_red_eight_three.getLayoutParams();
            iv6Params.bottomMargin = 4;
            iv6Params.leftMargin=4;
            iv6Params.rightMargin=4;
            iv6Params.dimensionRatio = historyInfo.getPixelWidth() + ":" + historyInfo.getPixelHeight();
            iv_red_eight_three.setLayoutParams(iv6Params);
            Glide.with(this).load(foregroundBytes).into(iv_red_eight_three);

            ConstraintLayout.LayoutParams iv7Params = (ConstraintLayout.LayoutParams) iv_red_eight_two.getLayoutParams();
            iv7Params.bottomMargin = 4;
            iv7Params.leftMargin=4;
            iv7Params.rightMargin=4;
            iv7Params.dimensionRatio = historyInfo.getPixelWidth() + ":" + historyInfo.getPixelHeight();
            iv_red_eight_two.setLayoutParams(iv7Params);
            Glide.with(this).load(foregroundBytes).into(iv_red_eight_two);


            ConstraintLayout.LayoutParams iv8Params = (ConstraintLayout.LayoutParams) iv_red_eight_one.getLayoutParams();
            iv8Params.bottomMargin = 4;
            iv8Params.leftMargin=4;
            iv8Params.rightMargin=4;
            iv8Params.dimensionRatio = historyInfo.getPixelWidth() + ":" + historyInfo.getPixelHeight();
            iv_red_eight_one.setLayoutParams(iv8Params);
            Glide.with(this).load(foregroundBytes).into(iv_red_eight_one);

        } else if (historyInfo.getPrintStandard() == 4) {
            if (ll_red_two != null) {
                ll_red_two.setVisibility(View.GONE);
                ll_red_four.setVisibility(View.VISIBLE);
                ll_red_eight.setVisibility(View.GONE);
                iv_red_wucun.setVisibility(View.GONE);
            }

            // As in the other colour methods, four photos take the vertical margin from
            // printWidth. Example: printWidth 30 and height 500 give 4.2 / 10.2 · 250 ≈ 102.9,
            // cast to 102.
            margin = (float) (10.2 - historyInfo.getPrintWidth() * 2 / 10f) / 10.2 * csl_red_print_real.getMeasuredHeight() / 2;
            Log.e("2004", "topMargin: " + margin);
            ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(0, -1);
            layoutParams.topMargin = (int) margin;
            layoutParams.bottomMargin = (int) margin;
            layoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
            layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
            layoutParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
            layoutParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;

            ll_red_four.setLayoutParams(layoutParams);

            ConstraintLayout.LayoutParams iv1Params = (ConstraintLayout.LayoutParams) iv_red_four_four.getLayoutParams();
            iv1Params.topMargin = 4;
            iv1Params.leftMargin=4;
            iv1Params.dimensionRatio = historyInfo.getPixelHeight() + ":" + historyInfo.getPixelWidth();
            iv_red_four_four.setLayoutParams(iv1Params);
            if (foregroundBytes != null) iv_red_four_four.setImageBitmap(BitmapUtils.rotateBitmap(270, BitmapFactory.decodeByteArray(foregroundBytes, 0, foregroundBytes.length)));


            ConstraintLayout.LayoutParams iv2Params = (ConstraintLayout.LayoutParams) iv_red_four_three.getLayoutParams();
            iv2Params.topMargin = 4;
            iv2Params.rightMargin=4;
            iv2Params.dimensionRatio = historyInfo.getPixelHeight() + ":" + historyInfo.getPixelWidth();
            iv_red_four_three.setLayoutParams(iv2Params);
            if (foregroundBytes != null) iv_red_four_three.setImageBitmap(BitmapUtils.rotateBitmap(270, BitmapFactory.decodeByteArray(foregroundBytes, 0, foregroundBytes.length)));

            ConstraintLayout.LayoutParams iv3Params = (ConstraintLayout.LayoutParams) iv_red_four_two.getLayoutParams();
            iv3Params.leftMargin=4;
            iv3Params.bottomMargin = 4;
            iv3Params.dimensionRatio = historyInfo.getPixelHeight() + ":" + historyInfo.getPixelWidth();
            iv_red_four_two.setLayoutParams(iv3Params);
            if (foregroundBytes != null) iv_red_four_two.setImageBitmap(BitmapUtils.rotateBitmap(270, BitmapFactory.decodeByteArray(foregroundBytes, 0, foregroundBytes.length)));

            ConstraintLayout.LayoutParams iv4Params = (ConstraintLayout.LayoutParams) iv_red_four_one.getLayoutParams();
            iv4Params.rightMargin=4;
            iv4Params.bottomMargin = 4;
            iv4Params.dimensionRatio = historyInfo.getPixelHeight() + ":" + historyInfo.getPixelWidth();
            iv_red_four_one.setLayoutParams(iv4Params);
            if (foregroundBytes != null) iv_red_four_one.setImageBitmap(BitmapUtils.rotateBitmap(270, BitmapFactory.decodeByteArray(foregroundBytes, 0, foregroundBytes.length)));

        } else if (historyInfo.getPrintStandard() == 2) {
            if (ll_red_two != null) {
                ll_red_two.setVisibility(View.VISIBLE);
                ll_red_four.setVisibility(View.GONE);
                ll_red_eight.setVisibility(View.GONE);
                iv_red_wucun.setVisibility(View.GONE);
            }


            // Example: printHeight 40 and height 500 give (10.2 − 4.0) / 10.2 · 250 ≈ 151.96, cast
            // to 151.
            margin = (float) (10.2 - historyInfo.getPrintHeight() / 10f) / 10.2 * csl_red_print_real.getMeasuredHeight() / 2;
            ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(0, -1);
            layoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
            layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
            layoutParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
            layoutParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
            layoutParams.topMargin = (int) margin;
            layoutParams.bottomMargin = (int) margin;
            ll_red_two.setLayoutParams(layoutParams);

            ConstraintLayout.LayoutParams iv1Params = (ConstraintLayout.LayoutParams) iv_red_two_two.getLayoutParams();
            iv1Params.dimensionRatio = dimensionRatio;
            iv1Params.leftMargin=4;
            iv_red_two_two.setLayoutParams(iv1Params);
            Glide.with(this).load(foregroundBytes).into(iv_red_two_two);

            ConstraintLayout.LayoutParams iv2Params = (ConstraintLayout.LayoutParams) iv_red_two_one.getLayoutParams();
            iv2Params.dimensionRatio = dimensionRatio;
            iv2Params.rightMargin=4;
            iv_red_two_one.setLayoutParams(iv2Params);
            Glide.with(this).load(foregroundBytes).into(iv_red_two_one);
        } else if (historyInfo.getPrintStandard() == 1) {
            if (ll_red_two != null) {
                ll_red_two.setVisibility(View.GONE);
                ll_red_four.setVisibility(View.GONE);
                ll_red_eight.setVisibility(View.GONE);
                iv_red_wucun.setVisibility(View.VISIBLE);
            }


            Log.e("2004","width11111: "+csl_red_print_real.getMeasuredWidth());
            // Example: a container width of 600 gives about 49.3, so 49 px on each side.
            float width = (float) (csl_red_print_real.getWidth() * 0.16447368421052633 / 2);
            Log.e("2004", "finishCreateView1111111: " + width);

            ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(0, 0);
            layoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
            layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
            layoutParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
            layoutParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
            layoutParams.leftMargin = layoutParams.rightMargin = (int) width;
            layoutParams.dimensionRatio = "1499:1050";
            iv_red_wucun.setLayoutParams(layoutParams);
            if (foregroundBytes != null) iv_red_wucun.setImageBitmap(BitmapUtils.rotateBitmap(270, BitmapFactory.decodeByteArray(foregroundBytes, 0, foregroundBytes.length)));

        }

    }



    /**
     * Lays out the main sheet inside csl_unlimited_background from printBytes, using the same 8,
     * 4, 2 and 1 layouts and margin formulas as the colour methods. After 1000 ms it captures the
     * finished containers. The rotated decodes have no null check because initView finishes the
     * activity before reaching this point when printBytes is null.
     */
    public final void layoutUnlimitedPhotos() {

        // Fallback ratio when either pixel size is 0; otherwise the ratio is "width:height", for
        // example "295:413" rather than the "1:1.4" form used by the colour methods.
        dimensionRatio = "295:413";
        if (historyInfo.getPixelWidth() != 0 && historyInfo.getPixelHeight() != 0) {
            float pixbleHeight = (float) historyInfo.getPixelHeight();
            float pixbleWidth = (float) historyInfo.getPixelWidth();
            dimensionRatio = historyInfo.getPixelWidth() + ":" + historyInfo.getPixelHeight();
        }

        if (historyInfo.getPrintStandard()==8) {
            ll_unlimited_center.setVisibility(View.GONE);
            ll_unlimited_center_four.setVisibility(View.GONE);
            ll_unlimited_center_eight.setVisibility(View.VISIBLE);
            iv_wucun.setVisibility(View.GONE);


            // Example as in layoutBluePhotos: printHeight 35 and a measured height of 600 give 94
            // px at top and bottom.
            margin = (float) (10.2 - historyInfo.getPrintHeight() * 2 / 10f) / 10.2 * csl_unlimited_background.getMeasuredHeight() / 2;

            // Same side-margin formula measured on this container, so the eight-photo row is
            // centred with equal left and right margins reduced by 12 px.
            double marginLeft = (float) (15.2 - historyInfo.getPrintWidth() * 4 / 10f) / 15.2 * csl_unlimited_background.getMeasuredWidth() / 2;

            ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(0, -1);
            layoutParams.topMargin = (int) margin;
            layoutParams.bottomMargin = (int) margin;
            layoutParams.rightMargin = layoutParams.leftMargin=(int) marginLeft-12;
            layoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
            layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
            layoutParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
            layoutParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;

            ll_unlimited_center_eight.setLayoutParams(layoutParams);


            ConstraintLayout.LayoutParams iv1Params = (ConstraintLayout.LayoutParams) iv_eight_eight.getLayoutParams();
            iv1Params.topMargin = 4;
            iv1Params.leftMargin=4;
            iv1Params.rightMargin=4;
            iv1Params.dimensionRatio = historyInfo.getPixelWidth() + ":" + historyInfo.getPixelHeight();
            iv_eight_eight.setLayoutParams(iv1Params);
            Glide.with(this).load(printBytes).into(iv_eight_eight);


            ConstraintLayout.LayoutParams iv2Params = (ConstraintLayout.LayoutParams) iv_eight_seven.getLayoutParams();
            iv2Params.topMargin = 4;
            iv2Params.leftMargin=4;
            iv2Params.rightMargin=4;
            iv2Params.dimensionRatio = historyInfo.getPixelWidth() + ":" + historyInfo.getPixelHeight();
            iv_eight_seven.setLayoutParams(iv2Params);
            Glide.with(this).load(printBytes).into(iv_eight_seven);


            ConstraintLayout.LayoutParams iv3Params = (ConstraintLayout.LayoutParams) iv_eight_six.getLayoutParams();
            iv3Params.topMargin = 4;
            iv3Params.leftMargin=4;
            iv3Params.rightMargin=4;
            iv3Params.dimensionRatio = historyInfo.getPixelWidth() + ":" + historyInfo.getPixelHeight();
            iv_eight_six.setLayoutParams(iv3Params);
            Glide.with(this).load(printBytes).into(iv_eight_six);


            ConstraintLayout.LayoutParams iv4Params = (ConstraintLayout.LayoutParams) iv_eight_five.getLayoutParams();
            iv4Params.topMargin = 4;
            iv4Params.leftMargin=4;
            iv4Params.rightMargin=4;
            iv4Params.dimensionRatio = historyInfo.getPixelWidth() + ":" + historyInfo.getPixelHeight();
            iv_eight_five.setLayoutParams(iv4Params);
            Glide.with(this).load(printBytes).into(iv_eight_five);


            ConstraintLayout.LayoutParams iv5Params = (ConstraintLayout.LayoutParams) iv_eight_four.getLayoutParams();
            iv5Params.bottomMargin = 4;
            iv5Params.leftMargin=4;
            iv5Params.rightMargin=4;
            iv5Params.dimensionRatio = historyInfo.getPixelWidth() + ":" + historyInfo.getPixelHeight();
            iv_eight_four.setLayoutParams(iv5Params);
            Glide.with(this).load(printBytes).into(iv_eight_four);


            ConstraintLayout.LayoutParams iv6Params = (ConstraintLayout.LayoutParams) iv_eight_three.getLayoutParams();
            iv6Params.bottomMargin = 4;
            iv6Params.leftMargin=4;
            iv6Params.rightMargin=4;
            iv6Params.dimensionRatio = historyInfo.getPixelWidth() + ":" + historyInfo.getPixelHeight();
            iv_eight_three.setLayoutParams(iv6Params);
            Glide.with(this).load(printBytes).into(iv_eight_three);


            ConstraintLayout.LayoutParams iv7Params = (ConstraintLayout.LayoutParams) iv_eight_two.getLayoutParams();
            iv7Params.bottomMargin = 4;
            iv7Params.leftMargin=4;
            iv7Params.rightMargin=4;
            iv7Params.dimensionRatio = historyInfo.getPixelWidth() + ":" + historyInfo.getPixelHeight();
            iv_eight_two.setLayoutParams(iv7Params);
            Glide.with(this).load(printBytes).into(iv_eight_two);


            ConstraintLayout.LayoutParams iv8Params = (ConstraintLayout.LayoutParams) iv_eight_one.getLayoutParams();
            iv8Params.bottomMargin = 4;
            iv8Params.leftMargin=4;
            iv8Params.rightMargin=4;
            iv8Params.dimensionRatio = historyInfo.getPixelWidth() + ":" + historyInfo.getPixelHeight();
            iv_eight_one.setLayoutParams(iv8Params);
            Glide.with(this).load(printBytes).into(iv_eight_one);

        } else if (historyInfo.getPrintStandard()==4) {
            ll_unlimited_center.setVisibility(View.GONE);
            ll_unlimited_center_four.setVisibility(View.VISIBLE);
            ll_unlimited_center_eight.setVisibility(View.GONE);
            iv_wucun.setVisibility(View.GONE);


            // Four photos: the vertical margin again comes from printWidth, and the tiles below
            // are laid sideways.
            margin = (float) (10.2 - historyInfo.getPrintWidth() * 2 / 10f) / 10.2 * csl_unlimited_background.getMeasuredHeight() / 2;
            Log.e("2004","topMargin: "+margin);
            ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(0, -1);
            layoutParams.topMargin = (int) margin;
            layoutParams.bottomMargin = (int) margin;
            layoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
            layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
            layoutParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
            layoutParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;

            ll_unlimited_center_four.setLayoutParams(layoutParams);

            ConstraintLayout.LayoutParams iv1Params = (ConstraintLayout.LayoutParams) iv_four_four.getLayoutParams();
            iv1Params.topMargin = 4;
            iv1Params.leftMargin=4;
            iv1Params.dimensionRatio = historyInfo.getPixelHeight() + ":" + historyInfo.getPixelWidth();
            iv_four_four.setLayoutParams(iv1Params);
            // Each of the four tiles decodes its own bitmap and rotates it 270 degrees to match
            // the height:width ratio set just above.
            iv_four_four.setImageBitmap(BitmapUtils.rotateBitmap(270,BitmapFactory.decodeByteArray(printBytes,0,printBytes.length)));


            ConstraintLayout.LayoutParams iv2Params = (ConstraintLayout.LayoutParams) iv_four_three.getLayoutParams();
            iv2Params.topMargin = 4;
            iv2Params.rightMargin=4;
            iv2Params.dimensionRatio = historyInfo.getPixelHeight() + ":" + historyInfo.getPixelWidth();
            iv_four_three.setLayoutParams(iv2Params);
            iv_four_three.setImageBitmap(BitmapUtils.rotateBitmap(270,BitmapFactory.decodeByteArray(printBytes,0,printBytes.length)));

            ConstraintLayout.LayoutParams iv3Params = (ConstraintLayout.LayoutParams) iv_four_two.getLayoutParams();
            iv3Params.leftMargin=4;
            iv3Params.bottomMargin = 4;
            iv3Params.dimensionRatio = historyInfo.getPixelHeight() + ":" + historyInfo.getPixelWidth();
            iv_four_two.setLayoutParams(iv3Params);
            iv_four_two.setImageBitmap(BitmapUtils.rotateBitmap(270,BitmapFactory.decodeByteArray(printBytes,0,printBytes.length)));

            ConstraintLayout.LayoutParams iv4Params = (ConstraintLayout.LayoutParams) iv_four_one.getLayoutParams();
            iv4Params.rightMargin=4;
            iv4Params.bottomMargin = 4;
            iv4Params.dimensionRatio = historyInfo.getPixelHeight() + ":" + historyInfo.getPixelWidth();
            iv_four_one.setLayoutParams(iv4Params);
            iv_four_one.setImageBitmap(BitmapUtils.rotateBitmap(270,BitmapFactory.decodeByteArray(printBytes,0,printBytes.length)));

        } else if (historyInfo.getPrintStandard()==2) {
            ll_unlimited_center.setVisibility(View.VISIBLE);
            ll_unlimited_center_four.setVisibility(View.GONE);
            ll_unlimited_center_eight.setVisibility(View.GONE);
            iv_wucun.setVisibility(View.GONE);

            // Two photos: the margin comes from printHeight/10, for example 197 px for printHeight
            // 35 and a height of 600.
            margin = (float) (10.2 - historyInfo.getPrintHeight() / 10f) / 10.2 * csl_unlimited_background.getMeasuredHeight() / 2;

            ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(0, -1);
            layoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
            layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
            layoutParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
            layoutParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
            layoutParams.topMargin = (int) margin;
            layoutParams.bottomMargin = (int) margin;
            ll_unlimited_center.setLayoutParams(layoutParams);

            ConstraintLayout.LayoutParams iv1Params = (ConstraintLayout.LayoutParams) iv_two_two.getLayoutParams();
            iv1Params.dimensionRatio = dimensionRatio;
            iv1Params.leftMargin=4;
            iv_two_two.setLayoutParams(iv1Params);
            Glide.with(this).load(printBytes).into(iv_two_two);

            ConstraintLayout.LayoutParams iv2Params = (ConstraintLayout.LayoutParams) iv_two_one.getLayoutParams();
            iv2Params.dimensionRatio = dimensionRatio;
            iv2Params.rightMargin=4;
            iv_two_one.setLayoutParams(iv2Params);
            Glide.with(this).load(printBytes).into(iv_two_one);
        } else if (historyInfo.getPrintStandard()==1) {
            ll_unlimited_center.setVisibility(View.GONE);
            ll_unlimited_center_four.setVisibility(View.GONE);
            ll_unlimited_center_eight.setVisibility(View.GONE);
            iv_wucun.setVisibility(View.VISIBLE);

            Log.e("2004","width11111: "+csl_unlimited_background.getMeasuredWidth());
            // Single-photo sizing as in the colour methods: half the width times the fixed factor
            // on each side, with a fixed 1499:1050 ratio.
            float width = (float) (csl_unlimited_background.getWidth() * 0.16447368421052633 / 2);
            Log.e("2004", "finishCreateView1111111: " + width);

            ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(0, 0);
            layoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
            layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
            layoutParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
            layoutParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
            layoutParams.leftMargin = layoutParams.rightMargin = (int) width;
            layoutParams.dimensionRatio = "1499:1050";
            iv_wucun.setLayoutParams(layoutParams);
            iv_wucun.setImageBitmap(BitmapUtils.rotateBitmap(270,BitmapFactory.decodeByteArray(printBytes,0,printBytes.length)));

        }


        // The second 1000 ms delay gives the new layout params a layout pass before the containers
        // are captured. historyInfo is checked again when the runnable fires.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (historyInfo!=null) {
                    // Stores the capture of csl_print_real in the static AppCache.changeSizeBytes,
                    // then passes a capture of the main sheet container to showPrintPhoto.
                    AppCache.changeSizeBytes = AppUtil.bitmapToBytes(AppUtil.captureView(csl_print_real));
                    showPrintPhoto(AppUtil.bitmapToBytes(AppUtil.captureView(csl_unlimited_background)));

                }
            }
        },1000);

    }

    /**
     * Rewarded save path. It logs an event, then either asks for storage permission with code 110,
     * which leads to onFreeSaveClicked when granted, or calls onFreeSaveClicked directly when
     * permission is already held.
     */
    public final void requestSavePermission() {
        AppUtil.logEvent(this,"017_.2.0.0_ad6");
        if (ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE")
                != PackageManager.PERMISSION_GRANTED) {
            PermissionDialog.showPermissionDialog(DownloadActivity.this, 2, new PermissionDialog.DialogListener() {
                @Override
                public void onConfirm() {
                    ActivityCompat.requestPermissions(DownloadActivity.this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"}, 110);
                }

                @Override
                public void onCancel() {
                    Toast.makeText(DownloadActivity.this, getResources().getString(R.string.no_permission), Toast.LENGTH_SHORT).show();

                }
            });
        } else {
            onFreeSaveClicked();
        }
    }

    /**
     * Sets result 1001 and passes foregroundBytes through the static AppCache.foregroundBytes
     * rather than as an intent extra. The pixel width and height go as extras. It then opens
     * DownloadSaveActivity and closes this screen.
     */
    public final void openSaveActivity() {
        setResult(1001);
        Intent intent = new Intent(this, DownloadSaveActivity.class);
        // AppCache.foregroundBytes is static, so the bytes remain there after this activity
        // finishes until something overwrites them.
        AppCache.foregroundBytes = foregroundBytes;
        if (historyInfo != null) {

            int pixelWidth = historyInfo.getPixelWidth();
            int pixelHeight = historyInfo.getPixelHeight();
            intent.putExtra("pixelWidth", pixelWidth);
            intent.putExtra("pixelHeight", pixelHeight);

        }
        startActivity(intent);
        finish();
    }

    /**
     * Writes the album images without leaving the screen; its caller opens the save screen
     * afterwards. If either stored path is empty, it writes everything: the print, the colour
     * tiles and sheets, and the full sheet, then stores both paths. If both paths are set, it
     * rewrites only the files missing on disk, or just shows the already-saved toast when both
     * exist.
     */
    public final void saveAndNotify() {
        if (TextUtils.isEmpty(historyInfo.getSingleFilePath())||TextUtils.isEmpty(historyInfo.getUnlimitedFilePath())){
            String chuyipath = saveSingleImage();
            savePhotoSheetsByColor();
            String wuxianpath = saveUnlimitedImage();
            if (historyInfo!=null) {
                historyInfo.setSingleFilePath(chuyipath);
                historyInfo.setUnlimitedFilePath(wuxianpath);
                // updateAll writes the changed path fields to every row whose currentTime matches
                // this record's value.
                historyInfo.updateAll("currentTime=?",historyInfo.getCurrentTime());
            }
            if (openType==1){
                AppUtil.showToast(this,"证件照已保存至「系统相册」");
            }
        }else {
            File file1 = new File(historyInfo.getSingleFilePath());
            File file2 = new File(historyInfo.getUnlimitedFilePath());
            if (file1.exists()&&file2.exists()){
                AppUtil.showToast(this,"已保存相册");
            }else{
                if (!file1.exists()){
                    String path = saveSingleImage();
                    savePhotoSheetsByColor();
                    historyInfo.setSingleFilePath(path);
                    historyInfo.updateAll("currentTime=?",historyInfo.getCurrentTime());
                }
                if (!file2.exists()){
                    String path = saveUnlimitedImage();
                    historyInfo.setUnlimitedFilePath(path);
                    historyInfo.updateAll("currentTime=?",historyInfo.getCurrentTime());
                }
                if (openType==1){
                    AppUtil.showToast(this,"证件照已保存至「系统相册」");
                }
            }
        }
    }

    /**
     * Save for purchase state 3. Unlike the others, its single image is a capture of
     * csl_photo_one, followed by savePhotoSheets and the full sheet. With openType 1 it stays on
     * screen after the toast; otherwise it returns result 1001 and closes. When both files already
     * exist it only shows the toast and stays.
     */
    public final void saveSingleAndFinish() {

        String chuyipath = "";
        if (TextUtils.isEmpty(historyInfo.getSingleFilePath())||TextUtils.isEmpty(historyInfo.getUnlimitedFilePath())){
            try {
                Bitmap captureView = AppUtil.captureView(csl_photo_one);
                chuyipath = AppUtil.saveImage(this,captureView,historyInfo.getPixelWidth(),historyInfo.getPixelHeight());
                savePhotoSheets();
            } catch (IOException e) {
                e.printStackTrace();
            }
            String wuxianpath = saveUnlimitedImage();
            if (historyInfo!=null) {
                historyInfo.setSingleFilePath(chuyipath);
                historyInfo.setUnlimitedFilePath(wuxianpath);
                historyInfo.updateAll("currentTime=?",historyInfo.getCurrentTime());
            }
            if (openType==1){
                AppUtil.showToast(this,"证件照已保存至「系统相册」");
                return;
            }
        }else {
            File file1 = new File(historyInfo.getSingleFilePath());
            File file2 = new File(historyInfo.getUnlimitedFilePath());
            if (file1.exists()&&file2.exists()){
                AppUtil.showToast(this,"已保存相册");
                return;
            }else{
                if (!file1.exists()){
                    try {
                        Bitmap captureView = AppUtil.captureView(csl_photo_one);
                        chuyipath = AppUtil.saveImage(this,captureView,historyInfo.getPixelWidth(),historyInfo.getPixelHeight());
                        savePhotoSheets();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    historyInfo.setSingleFilePath(chuyipath);
                    historyInfo.updateAll("currentTime=?",historyInfo.getCurrentTime());
                }
                if (!file2.exists()){
                    String path = saveUnlimitedImage();
                    historyInfo.setUnlimitedFilePath(path);
                    historyInfo.updateAll("currentTime=?",historyInfo.getCurrentTime());
                }
                if (openType==1){
                    AppUtil.showToast(this,"证件照已保存至「系统相册」");
                    return;
                }
            }
        }
        setResult(1001);
        finish();
    }

    /**
     * Writes tiles two to twenty at the photo's pixel size; the caller has already written tile
     * one. It then writes the cached colour sheets that differ from the saved colour at 1795x1205:
     * blue and white for 标准红, red and white for 标准蓝, red and blue for 标准白, all three otherwise. An
     * IOException stops the remaining writes and is only printed.
     */
    public final void savePhotoSheets() {

        try {
            Bitmap captureView2 = AppUtil.captureView(csl_photo_two);
            AppUtil.saveImage(this,captureView2,historyInfo.getPixelWidth(),historyInfo.getPixelHeight());

            Bitmap captureView3 = AppUtil.captureView(csl_photo_three);
            AppUtil.saveImage(this,captureView3,historyInfo.getPixelWidth(),historyInfo.getPixelHeight());

            Bitmap captureView4 = AppUtil.captureView(csl_photo_four);
            AppUtil.saveImage(this,captureView4,historyInfo.getPixelWidth(),historyInfo.getPixelHeight());

            Bitmap captureView5 = AppUtil.captureView(csl_photo_five);
            AppUtil.saveImage(this,captureView5,historyInfo.getPixelWidth(),historyInfo.getPixelHeight());

            Bitmap captureView6 = AppUtil.captureView(csl_photo_six);
            AppUtil.saveImage(this,captureView6,historyInfo.getPixelWidth(),historyInfo.getPixelHeight());

            Bitmap captureView7 = AppUtil.captureView(csl_photo_seven);
            AppUtil.saveImage(this,captureView7,historyInfo.getPixelWidth(),historyInfo.getPixelHeight());

            Bitmap captureView8 = AppUtil.captureView(csl_photo_eight);
            AppUtil.saveImage(this,captureView8,historyInfo.getPixelWidth(),historyInfo.getPixelHeight());

            Bitmap captureView9 = AppUtil.captureView(csl_photo_nine);
            AppUtil.saveImage(this,captureView9,historyInfo.getPixelWidth(),historyInfo.getPixelHeight());

            Bitmap captureView10 = AppUtil.captureView(csl_photo_ten);
            AppUtil.saveImage(this,captureView10,historyInfo.getPixelWidth(),historyInfo.getPixelHeight());

            Bitmap captureView11 = AppUtil.captureView(csl_photo_eleven);
            AppUtil.saveImage(this,captureView11,historyInfo.getPixelWidth(),historyInfo.getPixelHeight());

            Bitmap captureView12 = AppUtil.captureView(csl_photo_twelve);
            AppUtil.saveImage(this,captureView12,historyInfo.getPixelWidth(),historyInfo.getPixelHeight());

            Bitmap captureView13 = AppUtil.captureView(csl_photo_thirdteen);
            AppUtil.saveImage(this,captureView13,historyInfo.getPixelWidth(),historyInfo.getPixelHeight());

            Bitmap captureView14 = AppUtil.captureView(csl_photo_fourteen);
            AppUtil.saveImage(this,captureView14,historyInfo.getPixelWidth(),historyInfo.getPixelHeight());

            Bitmap captureView15 = AppUtil.captureView(csl_photo_fifteen);
            AppUtil.saveImage(this,captureView15,historyInfo.getPixelWidth(),historyInfo.getPixelHeight());

            Bitmap captureView16 = AppUtil.captureView(csl_photo_sixteen);
            AppUtil.saveImage(this,captureView16,historyInfo.getPixelWidth(),historyInfo.getPixelHeight());

            Bitmap captureView17 = AppUtil.captureView(csl_photo_seventeen);
            AppUtil.saveImage(this,captureView17,historyInfo.getPixelWidth(),historyInfo.getPixelHeight());

            Bitmap captureView18 = AppUtil.captureView(csl_photo_eighteen);
            AppUtil.saveImage(this,captureView18,historyInfo.getPixelWidth(),historyInfo.getPixelHeight());

            Bitmap captureView19 = AppUtil.captureView(csl_photo_nineteen);
            AppUtil.saveImage(this,captureView19,historyInfo.getPixelWidth(),historyInfo.getPixelHeight());

            Bitmap captureView20 = AppUtil.captureView(csl_photo_twenty);
            AppUtil.saveImage(this,captureView20,historyInfo.getPixelWidth(),historyInfo.getPixelHeight());

            // 保存与当前底色不同的冲印底片
            if ("标准红".equals(historyInfo.getBackgroundColor())){
                // When a cache entry needed for this colour is null, the method returns after the
                // tiles and writes none of these colour sheets.
                if (AppCache.bluePrintBytes ==null||AppCache.whitePrintBytes==null) return;
                Bitmap captureViewBlue = BitmapFactory.decodeByteArray(AppCache.bluePrintBytes, 0, AppCache.bluePrintBytes.length);
                AppUtil.saveImage(this,captureViewBlue,1795,1205);

                Bitmap captureViewWhite = BitmapFactory.decodeByteArray(AppCache.whitePrintBytes, 0, AppCache.whitePrintBytes.length);
                AppUtil.saveImage(this,captureViewWhite,1795,1205);

            }
            else if ("标准蓝".equals(historyInfo.getBackgroundColor())){
                if (AppCache.redPrintBytes ==null||AppCache.whitePrintBytes==null) return;
                Bitmap captureViewRed = BitmapFactory.decodeByteArray(AppCache.redPrintBytes, 0, AppCache.redPrintBytes.length);
                AppUtil.saveImage(this,captureViewRed,1795,1205);

                Bitmap captureViewWhite = BitmapFactory.decodeByteArray(AppCache.whitePrintBytes, 0, AppCache.whitePrintBytes.length);
                AppUtil.saveImage(this,captureViewWhite,1795,1205);

            }
            else if ("标准白".equals(historyInfo.getBackgroundColor())){
                if (AppCache.redPrintBytes ==null||AppCache.bluePrintBytes==null) return;
                Bitmap captureViewRed = BitmapFactory.decodeByteArray(AppCache.redPrintBytes, 0, AppCache.redPrintBytes.length);
                AppUtil.saveImage(this,captureViewRed,1795,1205);

                Bitmap captureViewBlue = BitmapFactory.decodeByteArray(AppCache.bluePrintBytes, 0, AppCache.bluePrintBytes.length);
                AppUtil.saveImage(this,captureViewBlue,1795,1205);

            }else {
                if (AppCache.bluePrintBytes ==null||AppCache.whitePrintBytes==null||AppCache.redPrintBytes==null) return;
                Bitmap captureViewRed = BitmapFactory.decodeByteArray(AppCache.redPrintBytes, 0, AppCache.redPrintBytes.length);
                AppUtil.saveImage(this,captureViewRed,1795,1205);

                Bitmap captureViewBlue = BitmapFactory.decodeByteArray(AppCache.bluePrintBytes, 0, AppCache.bluePrintBytes.length);
                AppUtil.saveImage(this,captureViewBlue,1795,1205);

                Bitmap captureViewWhite = BitmapFactory.decodeByteArray(AppCache.whitePrintBytes, 0, AppCache.whitePrintBytes.length);
                AppUtil.saveImage(this,captureViewWhite,1795,1205);
            }

        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * Writes four of tiles one to five, skipping the tile whose position matches the saved colour
     * in the fixed order 标准蓝, 标准白, 标准红, 标准蓝白, 标准灰白; for example 标准红 skips tile three. Other
     * colours write all five tiles. It then writes cached sheets at 1795x1205: white only for 标准蓝,
     * blue only for 标准白, and blue plus white otherwise.
     */
    public final void savePhotoSheetsByColor() {

        try {
            if (historyInfo.getBackgroundColor().equals("标准蓝")){
                Bitmap captureView2 = AppUtil.captureView(csl_photo_two);
                AppUtil.saveImage(this,captureView2,historyInfo.getPixelWidth(),historyInfo.getPixelHeight());

                Bitmap captureView3 = AppUtil.captureView(csl_photo_three);
                AppUtil.saveImage(this,captureView3,historyInfo.getPixelWidth(),historyInfo.getPixelHeight());

                Bitmap captureView4 = AppUtil.captureView(csl_photo_four);
                AppUtil.saveImage(this,captureView4,historyInfo.getPixelWidth(),historyInfo.getPixelHeight());

                Bitmap captureView5 = AppUtil.captureView(csl_photo_five);
                AppUtil.saveImage(this,captureView5,historyInfo.getPixelWidth(),historyInfo.getPixelHeight());

                // For 标准蓝 only the white sheet is written from the cache, and a null entry ends
                // the method after the four tiles.
                if (AppCache.whitePrintBytes ==null) return;

                Bitmap captureViewWhite = BitmapFactory.decodeByteArray(AppCache.whitePrintBytes, 0, AppCache.whitePrintBytes.length);
                AppUtil.saveImage(this,captureViewWhite,1795,1205);

            }
            else if (historyInfo.getBackgroundColor().equals("标准白")){
                Bitmap captureView1 = AppUtil.captureView(csl_photo_one);
                AppUtil.saveImage(this,captureView1,historyInfo.getPixelWidth(),historyInfo.getPixelHeight());

                Bitmap captureView3 = AppUtil.captureView(csl_photo_three);
                AppUtil.saveImage(this,captureView3,historyInfo.getPixelWidth(),historyInfo.getPixelHeight());

                Bitmap captureView4 = AppUtil.captureView(csl_photo_four);
                AppUtil.saveImage(this,captureView4,historyInfo.getPixelWidth(),historyInfo.getPixelHeight());

                Bitmap captureView5 = AppUtil.captureView(csl_photo_five);
                AppUtil.saveImage(this,captureView5,historyInfo.getPixelWidth(),historyInfo.getPixelHeight());

                if (AppCache.bluePrintBytes ==null) return;
                Bitmap captureViewBlue = BitmapFactory.decodeByteArray(AppCache.bluePrintBytes, 0, AppCache.bluePrintBytes.length);
                AppUtil.saveImage(this,captureViewBlue,1795,1205);

            }
            else if (historyInfo.getBackgroundColor().equals("标准红")){
                Bitmap captureView1 = AppUtil.captureView(csl_photo_one);
                AppUtil.saveImage(this,captureView1,historyInfo.getPixelWidth(),historyInfo.getPixelHeight());

                Bitmap captureView2 = AppUtil.captureView(csl_photo_two);
                AppUtil.saveImage(this,captureView2,historyInfo.getPixelWidth(),historyInfo.getPixelHeight());

                Bitmap captureView4 = AppUtil.captureView(csl_photo_four);
                AppUtil.saveImage(this,captureView4,historyInfo.getPixelWidth(),historyInfo.getPixelHeight());

                Bitmap captureView5 = AppUtil.captureView(csl_photo_five);
                AppUtil.saveImage(this,captureView5,historyInfo.getPixelWidth(),historyInfo.getPixelHeight());

                if (AppCache.bluePrintBytes ==null||AppCache.whitePrintBytes==null) return;
                Bitmap captureViewBlue = BitmapFactory.decodeByteArray(AppCache.bluePrintBytes, 0, AppCache.bluePrintBytes.length);
                AppUtil.saveImage(this,captureViewBlue,1795,1205);

                Bitmap captureViewWhite = BitmapFactory.decodeByteArray(AppCache.whitePrintBytes, 0, AppCache.whitePrintBytes.length);
                AppUtil.saveImage(this,captureViewWhite,1795,1205);

            }
            else if (historyInfo.getBackgroundColor().equals("标准蓝白")){
                Bitmap captureView1 = AppUtil.captureView(csl_photo_one);
                AppUtil.saveImage(this,captureView1,historyInfo.getPixelWidth(),historyInfo.getPixelHeight());

                Bitmap captureView2 = AppUtil.captureView(csl_photo_two);
                AppUtil.saveImage(this,captureView2,historyInfo.getPixelWidth(),historyInfo.getPixelHeight());

                Bitmap captureView3 = AppUtil.captureView(csl_photo_three);
                AppUtil.saveImage(this,captureView3,historyInfo.getPixelWidth(),historyInfo.getPixelHeight());

                Bitmap captureView5 = AppUtil.captureView(csl_photo_five);
                AppUtil.saveImage(this,captureView5,historyInfo.getPixelWidth(),historyInfo.getPixelHeight());

                if (AppCache.bluePrintBytes ==null||AppCache.whitePrintBytes==null) return;
                Bitmap captureViewBlue = BitmapFactory.decodeByteArray(AppCache.bluePrintBytes, 0, AppCache.bluePrintBytes.length);
                AppUtil.saveImage(this,captureViewBlue,1795,1205);

                Bitmap captureViewWhite = BitmapFactory.decodeByteArray(AppCache.whitePrintBytes, 0, AppCache.whitePrintBytes.length);
                AppUtil.saveImage(this,captureViewWhite,1795,1205);


            }
            else if (historyInfo.getBackgroundColor().equals("标准灰白")){
                Bitmap captureView1 = AppUtil.captureView(csl_photo_one);
                AppUtil.saveImage(this,captureView1,historyInfo.getPixelWidth(),historyInfo.getPixelHeight());

                Bitmap captureView2 = AppUtil.captureView(csl_photo_two);
                AppUtil.saveImage(this,captureView2,historyInfo.getPixelWidth(),historyInfo.getPixelHeight());

                Bitmap captureView3 = AppUtil.captureView(csl_photo_three);
                AppUtil.saveImage(this,captureView3,historyInfo.getPixelWidth(),historyInfo.getPixelHeight());

                Bitmap captureView4 = AppUtil.captureView(csl_photo_four);
                AppUtil.saveImage(this,captureView4,historyInfo.getPixelWidth(),historyInfo.getPixelHeight());


                if (AppCache.bluePrintBytes ==null||AppCache.whitePrintBytes==null) return;
                Bitmap captureViewBlue = BitmapFactory.decodeByteArray(AppCache.bluePrintBytes, 0, AppCache.bluePrintBytes.length);
                AppUtil.saveImage(this,captureViewBlue,1795,1205);

                Bitmap captureViewWhite = BitmapFactory.decodeByteArray(AppCache.whitePrintBytes, 0, AppCache.whitePrintBytes.length);
                AppUtil.saveImage(this,captureViewWhite,1795,1205);


            }
            else {
                Bitmap captureView1 = AppUtil.captureView(csl_photo_one);
                AppUtil.saveImage(this,captureView1,historyInfo.getPixelWidth(),historyInfo.getPixelHeight());

                Bitmap captureView2 = AppUtil.captureView(csl_photo_two);
                AppUtil.saveImage(this,captureView2,historyInfo.getPixelWidth(),historyInfo.getPixelHeight());

                Bitmap captureView3 = AppUtil.captureView(csl_photo_three);
                AppUtil.saveImage(this,captureView3,historyInfo.getPixelWidth(),historyInfo.getPixelHeight());

                Bitmap captureView4 = AppUtil.captureView(csl_photo_four);
                AppUtil.saveImage(this,captureView4,historyInfo.getPixelWidth(),historyInfo.getPixelHeight());

                Bitmap captureView5 = AppUtil.captureView(csl_photo_five);
                AppUtil.saveImage(this,captureView5,historyInfo.getPixelWidth(),historyInfo.getPixelHeight());


                if (AppCache.bluePrintBytes ==null||AppCache.whitePrintBytes==null) return;
                Bitmap captureViewBlue = BitmapFactory.decodeByteArray(AppCache.bluePrintBytes, 0, AppCache.bluePrintBytes.length);
                AppUtil.saveImage(this,captureViewBlue,1795,1205);

                Bitmap captureViewWhite = BitmapFactory.decodeByteArray(AppCache.whitePrintBytes, 0, AppCache.whitePrintBytes.length);
                AppUtil.saveImage(this,captureViewWhite,1795,1205);

            }


        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * Save for purchase state 2 before any payment in this session. It performs the same writes as
     * saveAndNotify, then returns result 1001 and closes. It returns without closing when openType
     * is 1 or when both files already exist.
     */
    public final void saveWithBitmapAndFinish() {

        if (TextUtils.isEmpty(historyInfo.getSingleFilePath())||TextUtils.isEmpty(historyInfo.getUnlimitedFilePath())){
            String path = saveSingleImage();
            savePhotoSheetsByColor();
            String wuxianpath = saveUnlimitedImage();
            if (historyInfo!=null) {
                historyInfo.setSingleFilePath(path);
                historyInfo.setUnlimitedFilePath(wuxianpath);
                historyInfo.updateAll("currentTime=?",historyInfo.getCurrentTime());
            }
            if (openType==1){
                AppUtil.showToast(this,"证件照已保存至「系统相册」");
                return;
            }
        }else {
            File file1 = new File(historyInfo.getSingleFilePath());
            File file2 = new File(historyInfo.getUnlimitedFilePath());
            if (file1.exists()&&file2.exists()){
                AppUtil.showToast(this,"已保存相册");
                return;
            }else{
                if (!file1.exists()){
                    String path = saveSingleImage();
                    savePhotoSheetsByColor();
                    historyInfo.setSingleFilePath(path);
                    historyInfo.updateAll("currentTime=?",historyInfo.getCurrentTime());
                }
                if (!file2.exists()){
                    String path = saveUnlimitedImage();
                    historyInfo.setUnlimitedFilePath(path);
                    historyInfo.updateAll("currentTime=?",historyInfo.getCurrentTime());
                }
                if (openType==1){
                    AppUtil.showToast(this,"证件照已保存至「系统相册」");
                    return;
                }
            }
        }
        setResult(1001);
        finish();
    }

    /**
     * Writes only the print and the full sheet, with no tiles or colour sheets, and stores both
     * paths. It marks state 1 for VIP users, then opens DownloadSaveActivity with result 1001.
     * When both stored files exist it shows the already-saved toast and stays on this screen.
     */
    public final void saveAndOpenSave() {
        Intent intent;
        if (TextUtils.isEmpty(historyInfo.getSingleFilePath())||TextUtils.isEmpty(historyInfo.getUnlimitedFilePath())){
            String chuyipath = saveSingleImage();
            String wuxianpath = saveUnlimitedImage();
            if (historyInfo!=null) {
                historyInfo.setSingleFilePath(chuyipath);
                historyInfo.setUnlimitedFilePath(wuxianpath);
                historyInfo.updateAll("currentTime=?",historyInfo.getCurrentTime());
                if (AppUtil.isVip()) {
                    historyInfo.setSingleBuy(1);
                    historyInfo.save();
                }
            }
            intent = new Intent(this, DownloadSaveActivity.class);
            AppCache.foregroundBytes = foregroundBytes;
            if (historyInfo != null) {
                intent.putExtra("pixelWidth", historyInfo.getPixelWidth());
                intent.putExtra("pixelHeight", historyInfo.getPixelHeight());
            }
            setResult(1001);
        }else {
            File file1 = new File(historyInfo.getSingleFilePath());
            File file2 = new File(historyInfo.getUnlimitedFilePath());
            if (file1.exists()&&file2.exists()){
                AppUtil.showToast(this,"已保存相册");
                return;
            }
            if (!file1.exists()){
                String path = saveSingleImage();
                historyInfo.setSingleFilePath(path);
                historyInfo.updateAll("currentTime=?",historyInfo.getCurrentTime());
            }
            if (!file2.exists()){
                String path = saveUnlimitedImage();
                historyInfo.setUnlimitedFilePath(path);
                historyInfo.updateAll("currentTime=?",historyInfo.getCurrentTime());
            }
            // VIP users get state 1 saved, so later taps take the purchased branches and reopened
            // entries start in the saved layout.
            if (AppUtil.isVip()) {
                historyInfo.setSingleBuy(1);
                historyInfo.save();
            }
            setResult(1001);
            intent = new Intent(this, DownloadSaveActivity.class);
            AppCache.foregroundBytes = foregroundBytes;
            if (historyInfo != null) {
                intent.putExtra("pixelWidth", historyInfo.getPixelWidth());
                intent.putExtra("pixelHeight", historyInfo.getPixelHeight());
            }
        }
        startActivity(intent);
        finish();
    }

    /**
     * Same as saveAndNotify without the colour tiles and sheets. It neither navigates nor sets a
     * result, so its caller follows it with openSaveActivity.
     */
    public final void saveToAlbum() {
        if (TextUtils.isEmpty(historyInfo.getSingleFilePath())||TextUtils.isEmpty(historyInfo.getUnlimitedFilePath())){
            String path = saveSingleImage();
            String wuxianpath = saveUnlimitedImage();
            if (historyInfo!=null) {
                historyInfo.setSingleFilePath(path);
                historyInfo.setUnlimitedFilePath(wuxianpath);
                historyInfo.updateAll("currentTime=?",historyInfo.getCurrentTime());
            }
            if (openType==1){
                AppUtil.showToast(this,"证件照已保存至「系统相册」");
            }

        }else {
            File file1 = new File(historyInfo.getSingleFilePath());
            File file2 = new File(historyInfo.getUnlimitedFilePath());
            if (file1.exists()&&file2.exists()){
                AppUtil.showToast(this,"已保存相册");
            }else{
                if (!file1.exists()){
                    String path = saveSingleImage();
                    historyInfo.setSingleFilePath(path);
                    historyInfo.updateAll("currentTime=?",historyInfo.getCurrentTime());
                }
                if (!file2.exists()){
                    String path = saveUnlimitedImage();
                    historyInfo.setUnlimitedFilePath(path);
                    historyInfo.updateAll("currentTime=?",historyInfo.getCurrentTime());
                }
                if (openType==1){
                    AppUtil.showToast(this,"证件照已保存至「系统相册」");
                }
            }
        }
    }

    /**
     * Give-up prompt: type 0 comes from the home button, type 1 from back-to-main. The close icon
     * posts event 18 and leaves. Type 0 leaves with result 1004. Type 1 saves the row as it is,
     * shows the saved layout, and returns 1005. btn_not_now starts the rewarded save path, and
     * tv_no only dismisses. Any dismissal clears clickLocked.
     */
    public final void showTaskPrepareDialog(int type) {
        AppUtil.logEvent(this,"016_.2.0.0_ad5");
        AnyLayer anyLayer = AnyLayer.with(this).contentView(R.layout.dialog_task_prepare);
        anyLayer.backgroundColorInt(ContextCompat.getColor(this, R.color.dialog_bg_cc))
                .cancelableOnTouchOutside(false)
                .onLayerDismissListener(new LayerManager.OnLayerDismissListener() {
                    @Override
                    public void onDismissing(AnyLayer floatLayer) {

                    }

                    @Override
                    public void onDismissed(AnyLayer floatLayer) {
                        clickLocked=false;
                    }
                })
                .onClickToDismiss(R.id.tv_no)
                .onClick(R.id.iv_data_error_close, new LayerManager.OnLayerClickListener() {
                    @Override
                    public void onClick(AnyLayer anyLayer, View v) {
                        AppUtil.logEvent(DownloadActivity.this,"click_give_up_to_save");
                        anyLayer.dismiss();
                        postEventBus(18);
                        if (type == 0) {
                            setResult(1004);
                            finish();
                        } else {
                            ToastUtils.showShort("证件照已保存至历史制作");
                            historyInfo.save();
                            csl_vip_save.setVisibility(View.GONE);
                            iv_single_maker.setVisibility(View.GONE);
                            iv_single_marker.setVisibility(View.GONE);
                            iv_print_marker.setVisibility(View.GONE);
                            ll_vip_one.setVisibility(View.VISIBLE);
                            rc_photo.setVisibility(View.GONE);
                            tv_save_certificate.setText("保存电子照");
                            iv_ad.setVisibility(View.GONE);
                            tv_back_to_main.setVisibility(View.GONE);
                            ll_click_down.setVisibility(View.GONE);
                            ll_specification.setVisibility(View.VISIBLE);
                            setResult(1005);
                            finish();
                        }
                    }
                })
                .onClick(R.id.btn_not_now, (anyLayer12, v) -> {
                    anyLayer12.dismiss();
                    requestSavePermission();
                })
                .bindData(anyLayer1 -> {
                    ImageView iv_dialog_data = anyLayer1.getView(R.id.iv_dialog_data);
                    TextView tvSuccess = anyLayer1.getView(R.id.tv_success_save);
                    tvSuccess.setVisibility(View.GONE);
                    // The dialog previews the final print from printBytes.
                    Glide.with(this).load(printBytes).into(iv_dialog_data);
                })
                .show();

        // Runs when the dialog is shown, not when it is answered, and stores the formatted current
        // time under "freeDay".
        PrefsUtil.put("freeDay", AppUtil.formatDate(System.currentTimeMillis()));
    }

    /**
     * Decodes printBytes and saves it at the photo's pixel size. It returns "" when saving throws
     * IOException, and callers store that value as an empty path.
     */
    public final String saveSingleImage() {

        String singlePath = "";
        try {
            Bitmap captureViewPrint = BitmapFactory.decodeByteArray(printBytes, 0, printBytes.length);
            singlePath = AppUtil.saveImage(this,captureViewPrint,historyInfo.getPixelWidth(),historyInfo.getPixelHeight());
        } catch (IOException e) {
            e.printStackTrace();
        }

        return singlePath;
    }

    /**
     * Captures csl_print_real as it is currently drawn and saves it at 1795x1205. It returns "" on
     * IOException.
     */
    public final String saveUnlimitedImage() {

        try {
            Bitmap captureViewImg = AppUtil.captureView(csl_print_real);
            String unlimitedPath = AppUtil.saveImage(this, captureViewImg, 1795, 1205);
            return unlimitedPath;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return "";
    }
    /**
     * Shows loadingDialog unless it is already showing or was released in onDestroy.
     */
    public final void showLoading() {

        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    /**
     * Receives the captured main sheet. It shows it in iv_vip_print and adds a print bean (type 1,
     * title 可爱) to all four lists. It then lays out the colour containers that differ from the
     * saved colour and captures them 500 ms later. Whether or not bytes is null, it then dismisses
     * the loading layer and re-enables the three navigation buttons.
     */
    public void showPrintPhoto(byte[] bytes) {

        if (bytes!=null) {
            Glide.with(this).load(bytes).into(iv_vip_print);
            BackgroundBean bean = new BackgroundBean();
            bean.setSelect(false);
            bean.setTitle("可爱");
            bean.setType(1);
            bean.setPrint(bytes);
            bean.setColor(R.drawable.bg_edit_white);

            // The same bean object goes into all four lists, so a change made to it through one
            // list is visible through the others.
            singleBackgrounds.add(bean);
            unlimitedBackgrounds.add(bean);
            bonusBackgrounds.add(bean);
            gradientBackgrounds.add(bean);


            // For 标准蓝 only white and red are laid out and captured. The white bean goes to all
            // four lists, and the red one only to unlimitedBackgrounds and gradientBackgrounds.
            // These AppCache fields are static, so they keep their bytes after this screen until a
            // later capture overwrites them.
            if (historyInfo.getBackgroundColor().equals("标准蓝")){
                showWhiteBackgrounds();
                showRedBackgrounds();
                // The 500 ms wait gives the layout params just set a layout pass before capture.
                // Each container is captured twice, once for AppCache and once for the bean,
                // producing two separate byte arrays.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        AppCache.whitePrintBytes = AppUtil.bitmapToBytes(AppUtil.captureView(csl_white_print_real));
                        BackgroundBean bean = new BackgroundBean();
                        bean.setSelect(false);
                        bean.setTitle("可爱");
                        bean.setType(1);
                        Bitmap createViewWhite = AppUtil.captureView(csl_white_print_real);
                        byte[] whiteBuyte = AppUtil.bitmapToBytes(createViewWhite);
                        bean.setPrint(whiteBuyte);
                        bean.setColor(R.drawable.bg_edit_white);

                        singleBackgrounds.add(bean);
                        unlimitedBackgrounds.add(bean);
                        bonusBackgrounds.add(bean);
                        gradientBackgrounds.add(bean);

                        AppCache.redPrintBytes = AppUtil.bitmapToBytes(AppUtil.captureView(csl_red_print_real));
                        BackgroundBean bean1 = new BackgroundBean();
                        bean1.setSelect(false);
                        bean1.setTitle("可爱");
                        bean1.setType(1);
                        Bitmap createViewRed = AppUtil.captureView(csl_red_print_real);
                        byte[] redBuyte = AppUtil.bitmapToBytes(createViewRed);
                        bean1.setPrint(redBuyte);
                        bean1.setColor(R.drawable.bg_edit_white);
                        unlimitedBackgrounds.add(bean1);
                        gradientBackgrounds.add(bean1);

                    }
                },500);

            }else if (historyInfo.getBackgroundColor().equals("标准白")){
                // For 标准白, blue and red are laid out. The blue bean goes to all four lists, and
                // red only to unlimitedBackgrounds and gradientBackgrounds.
                layoutBluePhotos();
                showRedBackgrounds();

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        AppCache.bluePrintBytes = AppUtil.bitmapToBytes(AppUtil.captureView(csl_blue_print_real));
                        BackgroundBean bean = new BackgroundBean();
                        bean.setSelect(false);
                        bean.setTitle("可爱");
                        bean.setType(1);
                        Bitmap createViewBlue = AppUtil.captureView(csl_blue_print_real);
                        byte[] bluebuyte = AppUtil.bitmapToBytes(createViewBlue);
                        bean.setPrint(bluebuyte);
                        bean.setColor(R.drawable.bg_edit_white);

                        singleBackgrounds.add(bean);
                        unlimitedBackgrounds.add(bean);
                        bonusBackgrounds.add(bean);
                        gradientBackgrounds.add(bean);

                        AppCache.redPrintBytes = AppUtil.bitmapToBytes(AppUtil.captureView(csl_red_print_real));
                        BackgroundBean bean1 = new BackgroundBean();
                        bean1.setSelect(false);
                        bean1.setTitle("可爱");
                        bean1.setType(1);
                        Bitmap createViewRed = AppUtil.captureView(csl_red_print_real);
                        byte[] redBuyte = AppUtil.bitmapToBytes(createViewRed);
                        bean1.setPrint(redBuyte );
                        bean1.setColor(R.drawable.bg_edit_white);
                        unlimitedBackgrounds.add(bean1);
                        gradientBackgrounds.add(bean1);

                    }
                },500);
            }else if (historyInfo.getBackgroundColor().equals("标准红")) {
                // For 标准红, blue and white are laid out and both beans go to all four lists.
                // AppCache.redPrintBytes is not written on this path, and the red-colour save
                // branches do not read it.
                layoutBluePhotos();
                showWhiteBackgrounds();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        AppCache.bluePrintBytes = AppUtil.bitmapToBytes(AppUtil.captureView(csl_blue_print_real));
                        BackgroundBean bean = new BackgroundBean();
                        bean.setSelect(false);
                        bean.setTitle("可爱");
                        bean.setType(1);
                        Bitmap createViewBlue = AppUtil.captureView(csl_blue_print_real);
                        byte[] bluebuyte = AppUtil.bitmapToBytes(createViewBlue);
                        bean.setPrint(bluebuyte);
                        bean.setColor(R.drawable.bg_edit_white);

                            singleBackgrounds.add(bean);
                            unlimitedBackgrounds.add(bean);
                            bonusBackgrounds.add(bean);
                            gradientBackgrounds.add(bean);


                            AppCache.whitePrintBytes = AppUtil.bitmapToBytes(AppUtil.captureView(csl_white_print_real));
                            BackgroundBean bean1 = new BackgroundBean();
                            bean1.setSelect(false);
                            bean1.setTitle("可爱");
                            bean1.setType(1);
                            Bitmap createViewWhite = AppUtil.captureView(csl_white_print_real);
                            byte[] whiteBuyte = AppUtil.bitmapToBytes(createViewWhite);
                            bean1.setPrint(whiteBuyte );
                            bean1.setColor(R.drawable.bg_edit_white);

                            singleBackgrounds.add(bean1);
                            unlimitedBackgrounds.add(bean1);
                            bonusBackgrounds.add(bean1);
                            gradientBackgrounds.add(bean1);


                    }
                },500);
            } else {
                // Any other colour lays out all three containers. Blue and white go to all four
                // lists, and red only to unlimitedBackgrounds and gradientBackgrounds.
                layoutBluePhotos();
                showWhiteBackgrounds();
                showRedBackgrounds();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        AppCache.bluePrintBytes = AppUtil.bitmapToBytes(AppUtil.captureView(csl_blue_print_real));
                        BackgroundBean bean = new BackgroundBean();
                        bean.setSelect(false);
                        bean.setTitle("可爱");
                        bean.setType(1);
                        Bitmap createViewBlue = AppUtil.captureView(csl_blue_print_real);
                        byte[] bluebuyte = AppUtil.bitmapToBytes(createViewBlue);
                        bean.setPrint(bluebuyte);
                        bean.setColor(R.drawable.bg_edit_white);

                            singleBackgrounds.add(bean);
                            unlimitedBackgrounds.add(bean);
                            bonusBackgrounds.add(bean);
                            gradientBackgrounds.add(bean);


                        AppCache.whitePrintBytes = AppUtil.bitmapToBytes(AppUtil.captureView(csl_white_print_real));
                        BackgroundBean bean1 = new BackgroundBean();
                        bean1.setSelect(false);
                        bean1.setTitle("可爱");
                        bean1.setType(1);
                        Bitmap createViewWhite = AppUtil.captureView(csl_white_print_real);
                        byte[] whiteBuyte = AppUtil.bitmapToBytes(createViewWhite);
                        bean1.setPrint(whiteBuyte);
                        bean1.setColor(R.drawable.bg_edit_white);

                            singleBackgrounds.add(bean1);
                            unlimitedBackgrounds.add(bean1);
                            bonusBackgrounds.add(bean1);
                            gradientBackgrounds.add(bean1);



                        AppCache.redPrintBytes = AppUtil.bitmapToBytes(AppUtil.captureView(csl_red_print_real));
                        BackgroundBean bean2 = new BackgroundBean();
                        bean2.setSelect(false);
                        bean2.setTitle("可爱");
                        bean2.setType(1);
                        Bitmap createViewRed = AppUtil.captureView(csl_red_print_real);
                        byte[] redBuyte = AppUtil.bitmapToBytes(createViewRed);
                        bean2.setPrint(redBuyte);
                        bean2.setColor(R.drawable.bg_edit_white);

                            unlimitedBackgrounds.add(bean2);
                            gradientBackgrounds.add(bean2);

                    }
                },500);

            }



            // Points the adapter at the list matching the purchase state before the 500 ms
            // captures run. The beans those captures add later go into the same list objects after
            // this call.
            if (historyInfo.isSingleBuy()==2) {
                if (photoAdapter != null) {
                    photoAdapter.setItems(singleBackgrounds);
                }
            }else {
                if (photoAdapter != null) {
                    photoAdapter.setItems(unlimitedBackgrounds);
                }
            }


        }
        // Ends the loading layer opened in initView, and the buttons disabled there are re-enabled
        // just below.
        if (dialogLayer!=null&&dialogLayer.isShow()) {
            dialogLayer.dismiss();
        }

        tv_back_to_main.setEnabled(true);
        iv_download_home.setEnabled(true);
        iv_download_back.setEnabled(true);
    }

    /**
     * Hides loadingDialog if it exists and is showing; the reward timer's onFinish calls it.
     */
    public final void dismissLoading() {

        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Result 1003 from ImageDetailActivity is passed up unchanged, and this screen closes as well.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 1003) {
            setResult(1003);
            finish();
        }
    }

    /**
     * Releases the dialog reference and cancels the reward timer so its onFinish does not run
     * after destruction.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        loadingDialog = null;
        if (timer!=null) timer.cancel();
    }

    /**
     * Dismissed, if it is showing, before saving on request code 101.
     */
    public AnyLayer permissionLayer;

    /**
     * Reads only the first permission and its grant result. A storage grant runs the save tied to
     * the request code: 101 saveAndOpenSave, 102 saveWithBitmapAndFinish, 103 saveSingleAndFinish,
     * 104 saveToAlbum plus openSaveActivity, 105 saveAndNotify plus openSaveActivity, 110
     * onFreeSaveClicked. Other codes do nothing, and a storage denial shows the no-permission
     * toast.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An interrupted request can deliver empty arrays, so the method returns before the index
        // reads below.
        if (permissions.length <= 0) {
            return;
        }
        String permission = permissions[0];
        if (permission.equals("android.permission.WRITE_EXTERNAL_STORAGE") || permission.equals("android.permission.READ_EXTERNAL_STORAGE")) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (requestCode==101) {
                    if (permissionLayer!=null&&permissionLayer.isShow()) {
                        permissionLayer.dismiss();
                    }
                    saveAndOpenSave();
                }else if (requestCode==102){
                    saveWithBitmapAndFinish();
                }else if (requestCode==103){
                    saveSingleAndFinish();
                }else if (requestCode==104){
                    saveToAlbum();
                    openSaveActivity();
                    return;
                }else if (requestCode==105){
                    saveAndNotify();
                    openSaveActivity();
                }

                else if (requestCode==110) {
                    onFreeSaveClicked();
                }else {
                    return;
                }
               return;
            }else {
                Toast.makeText(DownloadActivity.this, getResources().getString(R.string.no_permission), Toast.LENGTH_SHORT).show();
                return;
            }
        }
        // Phone-state grant: priceOption 0 pays low, 1 pays mid, and anything else pays high. A
        // denial shows a toast.
        if (permission.equals("android.permission.READ_PHONE_STATE")){
            if (grantResults[0]==PackageManager.PERMISSION_GRANTED){
                if (priceOption==0){
                    payLow();
                    return;
                }
                if (priceOption==1){
                    payMid(priceOption);
                    return;
                }
                payHigh(priceOption);
               return;
            }else {
                Toast.makeText(DownloadActivity.this, "需要获取手机权限", Toast.LENGTH_SHORT).show();
                return;
            }
        }


    }

    /**
     * The loading layer from showLoadingLayer, kept here so showPrintPhoto can dismiss it.
     */
    public AnyLayer dialogLayer;

    /**
     * Rewarded save. Without a network connection it shows a toast and stops. Otherwise it shows a
     * rewarded ad of type 2. The callback records state 1, saves the row, switches to the saved
     * layout and runs saveAndOpenSave, which leaves this screen.
     */
    public final void onFreeSaveClicked() {
        if(!AdGate.isNetworkAvailable(this)) {
            ToastUtils.showShort("网络异常，请重试");
            return; }
        AppUtil.logEvent(this,"click_free_to_save");
        showRewardAd(() -> {
            AppUtil.logEvent(this, "020_.2.0.0_ad9");
            historyInfo.setSingleBuy(1);
            historyInfo.save();
            csl_vip_save.setVisibility(View.GONE);
            iv_single_maker.setVisibility(View.GONE);
            iv_single_marker.setVisibility(View.GONE);
            iv_print_marker.setVisibility(View.GONE);
            ll_vip_one.setVisibility(View.VISIBLE);
            rc_photo.setVisibility(View.GONE);
            tv_save_certificate.setText("保存电子照");
            iv_ad.setVisibility(View.GONE);
            tv_back_to_main.clearAnimation();
            tv_back_to_main.setVisibility(View.GONE);
            ll_click_down.setVisibility(View.GONE);
            ll_specification.setVisibility(View.VISIBLE);
            saveAndOpenSave();
        }, 2);
    }

    /**
     * Centred layer that neither outside touches nor the back key can close. Type 0 uses a black
     * backdrop and other types use black_cc. Its spinning view starts when the content is bound,
     * and the layer is stored in dialogLayer for showPrintPhoto to dismiss.
     */
    public final void showLoadingLayer(String content, int type) {
        dialogLayer = AnyLayer.with(this)
                .contentView(R.layout.dialog_id_production)
                .cancelableOnTouchOutside(false)
                .cancelableOnClickKeyBack(false)
                .backgroundColorInt(type==0?getResources().getColor(R.color.black):getResources().getColor(R.color.black_cc));

        dialogLayer
                .gravity(Gravity.CENTER)
                .contentAnim(new LayerManager.IAnim() {
                    @Override
                    public Animator inAnim(View target) {
                        return AnimHelper.createBottomInAnim(target);

                    }

                    @Override
                    public Animator outAnim(View target) {
                        return AnimHelper.createBottomOutAnim(target);
                    }
                })
                .bindData(anyLayer -> {
                    TextView tv_id_content = anyLayer.getView(R.id.tv_id_content);
                    tv_id_content.setText(content);
                    LinearLayout ll_dialog_production = anyLayer.getView(R.id.ll_dialog_production);
                    Animation rotateAnim = AnimationUtils.loadAnimation(DownloadActivity.this, R.anim.rotate);
                    //设置匀速运动
                    rotateAnim.setInterpolator(new LinearInterpolator());
                    //开启动画:
                    ll_dialog_production.startAnimation(rotateAnim);
                })
                .show();
    }

    /**
     * Shows loadingDialog, then requests a rewarded video with the ad server and the "adJson"
     * config, default "". A RewardCallback receives this activity, the type and the listener.
     */
    public final void showRewardAd(RewardListener listener,int type) {
        showLoading();
        // A 6000 ms countdown ticking every 1000 ms. onTick only logs the seconds left, and
        // onFinish hides the dialog and shows the try-again toast.
        timer = new CountDownTimer(6000, 1000) {
            @Override
            public void onTick(long l) {

                Log.e("1910", "l: " + l / 1000);
            }

            @Override
            public void onFinish() {
                dismissLoading();
                Toast.makeText(DownloadActivity.this, getString(R.string.try_again), Toast.LENGTH_SHORT).show();

            }
        };

        timer.start();
        String adServer = BFYConfig.getAdServer();
        String adJson = BFYConfig.getOtherParamsForKey("adJson", "");
        BFYAdMethod.showRewardVideoAd(this, true, adServer, adJson, new RewardCallback(this,type,listener));
    }
}
