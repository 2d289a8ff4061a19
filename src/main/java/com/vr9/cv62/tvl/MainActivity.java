/*
 * Runs the main screen: a four-tab bottom bar that swaps fragments inside one container, plus the
 * entry points for the photo features. Tab clicks call switchFragment, which hides the shown
 * fragment and shows or adds the target, then updateBottomTabs, which syncs radio buttons, label
 * visibility and the top bar; currentTab is the index both depend on. Feature entries check a
 * runtime permission, then open the next screen directly or after a rewarded ad, and a granted
 * permission re-enters the same entry through onRequestPermissionsResult. Photos returned under
 * request codes 101 or 102 are scaled, Base64-encoded and posted for face detection on a worker
 * thread, raced by a 7-second timer.
 */
package com.vr9.cv62.tvl;

import android.Manifest;
import android.animation.Animator;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bafenyi.zh.bafenyipaylib.PayUtil;
import com.bfy.adlibrary.BFYAdMethod;
import com.bfy.adlibrary.impl.FullScreenVideoAdCallback;
import com.google.gson.Gson;
import com.vr9.cv62.tvl.application.App;
import com.vr9.cv62.tvl.base.BaseActivity;
import com.vr9.cv62.tvl.bean.FaceResult;
import com.vr9.cv62.tvl.fragment.AiFragment;
import com.vr9.cv62.tvl.fragment.HomeFragment;
import com.vr9.cv62.tvl.fragment.SpecificationFragment;
import com.vr9.cv62.tvl.fragment.TemplateFragment;
import com.vr9.cv62.tvl.template.AgeCameraActivity;
import com.vr9.cv62.tvl.template.AllPhotoActivity;
import com.vr9.cv62.tvl.template.TemplateDetailActivity;
import com.vr9.cv62.tvl.template.bean.TemplateData;
import com.vr9.cv62.tvl.template.oldphoto.AllPhotoTwoActivity;

import app.permission.dialog.PermissionDialog;
import app.ad.callback.RewardCallback;
import app.ad.callback.PlayDataImporter;
import app.common.AppCache;
import app.common.AccessTokenClient;
import app.common.ImageProcessor;
import app.common.BitmapUtils;
import app.common.AppUtil;
import app.common.HttpUtil;
import app.common.JsonUtils;
import app.common.PrefsUtil;
import app.common.AdGate;

import com.blankj.utilcode.util.SPUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.litepal.LitePal;

import per.goweii.anylayer.AnimHelper;
import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.LayerManager;

/**
 * The loading layer field mAnyLayer is inherited from BaseActivity, not declared here;
 * showProgressDialog assigns it, while hideLoadingDialog and detectFace dismiss it.
 */
public class MainActivity extends BaseActivity {



    /**
     * Written on the worker thread in onActivityResult and read on the UI thread when detection
     * finds one face, where it becomes AppCache.originalPhoto; it holds the previous photo until
     * the next result overwrites it.
     */
    public Bitmap sourceBitmap = null;
    /**
     * Replaced for every accepted photo result. Any detectFace reply that reaches the UI thread
     * cancels it; if it runs out first, it closes the loading layer and asks the user to retry.
     */
    public CountDownTimer countDownTimer;
    /**
     * One timestamp shared by both launch buttons, so a tap on either within 1000 ms of a tap on
     * the other is dropped as well.
     */
    public long lastClickTime = 0L;

    @BindView(R.id.rl_main_top)
    public ConstraintLayout rl_main_top;
    @BindView(R.id.tv_bottom_1)
    public TextView tv_bottom_1;
    @BindView(R.id.tv_bottom_2)
    public TextView tv_bottom_2;
    @BindView(R.id.tv_bottom_3)
    public TextView tv_bottom_3;
    @BindView(R.id.tv_bottom_4)
    public TextView tv_bottom_4;
    @BindView(R.id.rbt_main_history)
    public RadioButton rbt_main_history;
    @BindView(R.id.rbt_main_home)
    public RadioButton rbt_main_home;
    @BindView(R.id.rbt_main_specification)
    public RadioButton rbt_main_specification;
    @BindView(R.id.rbt_main_setting)
    public RadioButton rbt_main_setting;
    @BindView(R.id.include_layout)
    public LinearLayout tab_layout;
    @BindView(R.id.iv_red)
    public ImageView iv_red;
    @BindView(R.id.iv_new_update)
    public ImageView iv_new_update;
    @BindView(R.id.csl_main)
    public ConstraintLayout csl_main;
    @BindView(R.id.ll_top)
    public LinearLayout ll_top;
    @BindView(R.id.rl_save_tip)
    public RelativeLayout rl_save_tip;

    /**
     * Created with the activity, so the fragment fields are non-null from the start;
     * buildFragmentList fixes their tab indices 0 to 3 in declaration order.
     */
    public HomeFragment homeFragment = new HomeFragment();
    public SpecificationFragment specificationFragment = new SpecificationFragment();
    public TemplateFragment templateFragment = new TemplateFragment();
    public AiFragment aiFragment = new AiFragment();

    /**
     * Position in this list equals the tab index passed to switchFragment and stored in
     * currentTab.
     */
    public ArrayList<Fragment> fragments;
    public FragmentManager fragmentManager;
    /**
     * Index of the fragment now visible. switchFragment reads it to know which fragment to hide,
     * so it must match the screen before every switch.
     */
    public int currentTab = 0;
    /**
     * Starts at 0, so the first back press is always more than 2000 ms later and only shows the
     * exit toast.
     */
    public long lastBackPressTime;
    /**
     * Set by onAiItemSelected to 0, 1 or 6 before an album flow opens; the album flows store it
     * under changeFacePos and use it as the ad play key.
     */
    public int faceMode;

    // Home background color: 0 image, 1 exam, 2 resume
    public int backgroundMode = 0;

    /**
     * The four tab ids map to fragment indices 0 to 3 and the two text ids launch activities. For
     * every tab the fragment is switched before the tab bar is updated, and only tab 0 takes its
     * colour from backgroundMode; tabs 1 and 2 use the exam colour.
     */
    @OnClick({R.id.rl_main_beats, R.id.rl_main_rhythm, R.id.rl_main_setting, R.id.rl_dress_up, R.id.tv_start_make, R.id.tv_home_history})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_main_beats:
                // A backgroundMode outside 0 to 2 leaves the current background colour unchanged.
                switch (backgroundMode) {
                    case 0:
                        csl_main.setBackgroundColor(getResources().getColor(R.color.bg_home_image));
                        break;
                    case 1:
                        csl_main.setBackgroundColor(getResources().getColor(R.color.bg_home_exam));
                        break;
                    case 2:
                        csl_main.setBackgroundColor(getResources().getColor(R.color.bg_home_resume));
                        break;


                }
                switchFragment(0);
                updateBottomTabs(true, false, false, false);
                currentTab = 0;
                break;
            case R.id.rl_main_rhythm:
                AppUtil.logEvent(this, "click_tab_specification");
                csl_main.setBackgroundColor(getResources().getColor(R.color.bg_home_exam));
                switchFragment(1);
                updateBottomTabs(false, true, false, false);
                currentTab = 1;
                break;
            case R.id.rl_main_setting:
                AppUtil.logEvent(this, "039_.2.0.0_function16");
                AppUtil.logEvent(this, "click_tab_history");
                csl_main.setBackgroundColor(getResources().getColor(R.color.bg_home_exam));
                switchFragment(2);
                updateBottomTabs(false, false, true, false);
                currentTab = 2;
                break;
            case R.id.rl_dress_up:
                switchFragment(3);
                updateBottomTabs(false, false, false, true);
                currentTab = 3;
                break;
            case R.id.tv_start_make:
                // 1000 ms debounce against double taps, so a second tap does not open
                // SettingActivity twice.
                if (System.currentTimeMillis() - lastClickTime < 1000) return;
                lastClickTime = System.currentTimeMillis();
                Intent intent = new Intent(MainActivity.this, SettingActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_home_history:
                if (System.currentTimeMillis() - lastClickTime < 1000) return;
                lastClickTime = System.currentTimeMillis();
                Intent intent1 = new Intent(MainActivity.this, HistoryTwoActivity.class);
                startActivity(intent1);
                break;
        }
    }

    /**
     * Callers pass exactly one true flag. The else-if chain shows the label of the first true
     * flag, so if several were true only the earliest label would show, and with none true every
     * label stays hidden. The top bar is visible only for the home tab.
     */
    public final void updateBottomTabs(boolean showHome, boolean showSpecification, boolean showHistory, boolean showSettings) {
        rbt_main_home.setChecked(showHome);
        rbt_main_specification.setChecked(showSpecification);
        rbt_main_history.setChecked(showHistory);
        rbt_main_setting.setChecked(showSettings);
        if (showHome) rl_main_top.setVisibility(View.VISIBLE);
        else rl_main_top.setVisibility(View.GONE);
        // All four labels are hidden first so the label of the previous tab does not stay visible
        // next to the new one.
        tv_bottom_1.setVisibility(View.INVISIBLE);
        tv_bottom_2.setVisibility(View.INVISIBLE);
        tv_bottom_3.setVisibility(View.INVISIBLE);
        tv_bottom_4.setVisibility(View.INVISIBLE);
        if (showHome) tv_bottom_1.setVisibility(View.VISIBLE);
        else if (showSpecification) tv_bottom_2.setVisibility(View.VISIBLE);
        else if (showHistory) tv_bottom_3.setVisibility(View.VISIBLE);
        else if (showSettings) tv_bottom_4.setVisibility(View.VISIBLE);
    }

    /**
     * The order of adds defines the tab indices: home 0, specification 1, template 2, ai 3.
     */
    public ArrayList<Fragment> buildFragmentList() {
        ArrayList<Fragment> list = new ArrayList<>();
        list.add(homeFragment);
        list.add(specificationFragment);
        list.add(templateFragment);
        list.add(aiFragment);
        return list;
    }

    /**
     * Must run before any switchFragment call, because it assigns fragments and fragmentManager.
     * Only the fragment at currentTab (0 on launch) is put into the tb container here with
     * replace; the others are added lazily the first time their tab is chosen.
     */
    public final void initFragments() {
        fragments = buildFragmentList();
        fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(com.vr9.cv62.tvl.R.id.tb, fragments.get(currentTab));
        transaction.commit();
        updateBottomTabs(true, false, false, false);
    }

    /**
     * Fragments are hidden rather than removed, so a tab keeps its view state when the user
     * returns. Example: from tab 0 to tab 2 the first time, fragment 0 is hidden and fragment 2 is
     * added; the next visit to tab 2 only shows it. commitAllowingStateLoss lets the switch run
     * even after the activity state is saved, such as from onActivityResult.
     */
    public final void switchFragment(int tabIndex) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Fragment target = fragments.get(tabIndex);
        if (target.isAdded()) {
            transaction.hide(fragments.get(currentTab)).show(target);
        } else {
            transaction.hide(fragments.get(currentTab)).add(com.vr9.cv62.tvl.R.id.tb, target);
        }
        transaction.commitAllowingStateLoss();
        currentTab = tabIndex;
    }

    /**
     * Returns early while the bound views are still null, so a call that arrives before the layout
     * is bound does nothing.
     */
    public void selectSpecificationTab() {
        if (tv_bottom_1 == null) return;
        switchFragment(1);
        updateBottomTabs(false, true, false, false);
        currentTab = 1;
    }

    @Override
    public int getLayout() {
        return R.layout.activity_main;
    }

    public final void onPaymentChecked() {
    }

    /**
     * Skipped for VIP users. The ad server and ad JSON come from remote config, and all three
     * callbacks are empty, so the ad result has no effect on this screen.
     */
    public final void showFullScreenAd() {
        if (!AppUtil.isVip())
            BFYAdMethod.showFullScreenVideoAd(MainActivity.this, BFYConfig.getAdServer(), BFYConfig.getOtherParamsForKey("adJson", ""), new FullScreenVideoAdCallback() {
                @Override
                public void onRewardSuccessShow() {

                }

                @Override
                public void OnClose() {

                }

                @Override
                public void error(boolean success, String msg, int code) {

                }
            });
    }

    /**
     * Replaces the red dot with the update badge; onResume leaves the red dot alone while
     * App.isLaunched is true, so the two do not fight over iv_red.
     */
    public final void showUpdateRedDot() {
        iv_red.setVisibility(View.INVISIBLE);
        iv_new_update.setVisibility(View.VISIBLE);
    }

    @Override
    public void initAnylayerShow() {
        super.initAnylayerShow();
    }

    @Override
    public void initView(Bundle savedInstanceState) {

        // Both config values are parsed as integers, so a non-numeric value throws and initView
        // stops here. Example: an update code of 25 against an installed code of 24 sets
        // App.isLaunched to true and shows the badge; 24 against 24 sets it to false.
        if (Integer.parseInt(BFYConfig.getUpdateVersion()) > Integer.parseInt(BFYConfig.getAppVersionCode())) {
            App.isLaunched = true;
        } else {
            App.isLaunched = false;
        }
        if (App.isLaunched)
            showUpdateRedDot();

        // The swipe-back gesture is turned off on this screen.
        getSwipeBackLayout().setEnableGesture(false);
        // Fragments are created before the remote-config and payment work below, so tab state
        // exists when their callbacks arrive.
        initFragments();

        // The completion callback forwards to onPaymentChecked.
        PayUtil.checkOrderForHome(App.getInstance(), this, "YOUR_PAY_APP_ID", "YOUR_PAY_SECRET", AppUtil.getGoodsId(), AppUtil.getGoodsPrice(), BFYConfig.getOtherParamsForKey("money", "12.5"), true, () -> {
            onPaymentChecked();
        });
        // Each remote-config string is imported only when non-empty, under its own category key:
        // "1" and "2" go through importPlayData, "3" and "4" through importPlayDataV2.
        String capString = BFYConfig.getOtherParamsForKey("capClasses", "");
        String headString = BFYConfig.getOtherParamsForKey("headClasses", "");
        if (!capString.equals("")) {
            PlayDataImporter.importPlayData(capString, "1");
        }
        if (!headString.equals("")) {
            PlayDataImporter.importPlayData(headString, "2");
        }

        String historyClasses = BFYConfig.getOtherParamsForKey("playHistoryClasses", "");
        String cosplayClasses = BFYConfig.getOtherParamsForKey("playCosplayClasses", "");
        if (!historyClasses.equals("")) {
            PlayDataImporter.importPlayDataV2(historyClasses, "3");
        }
        if (!cosplayClasses.equals("")) {
            PlayDataImporter.importPlayDataV2(cosplayClasses, "4");
        }

        // The full-screen ad is requested last, after the fragments and imports are set up.
        showFullScreenAd();
    }

    /**
     * Holds the key of the latest camera or old-photo flow: 101 or 102 for the age camera, 103 for
     * the cartoon camera, 104 for old-photo repair. The reward ad type is this value plus 1000, so
     * 102 gives 1102.
     */
    public int cameraRequestCode = 101;

    /**
     * Static forward to detectFace, called from the worker thread started in onActivityResult.
     */
    public static String detectFaceStatic(MainActivity activity, int faceMode, String baseFaceData) {
        return activity.detectFace(faceMode,baseFaceData);
    }

    /**
     * Runs on a background thread because it makes a blocking HTTP call. All UI work is posted
     * with runOnUiThread. Exactly one face stores AppCache.originalPhoto and notifies the fragment.
     * A face count other than one shows dialog type 1, and a non-zero error_code shows type 0. A
     * null reply or an exception only closes the loading layer and leaves the countdown running.
     * Returns the raw reply, or null on an exception.
     */
    public final String detectFace(int faceMode, String baseFaceData) {
        try {
            // Request body: the Base64 image, the extra face fields to return and the image
            // encoding, serialised to JSON below.
            Map<String, Object> parmaMap = new HashMap<>();
            parmaMap.put("image", baseFaceData);
            parmaMap.put("face_field", "faceshape,facetype");
            parmaMap.put("image_type", "BASE64");
            String param = JsonUtils.toJson(parmaMap);
            // A blocking POST. The access token is fetched again on every call, so this also
            // blocks on the token request.
            String result = HttpUtil.postWithToken("https://aip.baidubce.com/rest/2.0/face/v3/detect", AccessTokenClient.fetchAccessToken(), "application/json", param);
            System.out.println(result);
            if (result != null) {
                FaceResult bean = new Gson().fromJson(result, FaceResult.class);
                // getResult() is read only when error_code is 0; any other code goes to the type 0
                // dialog without touching the result.
                if (bean.getError_code() == 0) {
                    if (bean.getResult().getFace_num() == 1) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                hideLoadingDialog();
                                if (countDownTimer != null) countDownTimer.cancel();
                                AppCache.originalPhoto = AppUtil.bitmapToBytes(sourceBitmap);
                                // faceMode here is the activity request code, 101 or 102, which
                                // routes the crop to the matching fragment; any other value only
                                // caches the photo.
                                if (faceMode == 101) {
                                    if (homeFragment != null) homeFragment.launchCrop();
                                } else if (faceMode == 102) {
                                    if (specificationFragment != null) specificationFragment.startCropActivity();
                                }
                            }
                        });
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Already on the UI thread, so the layer is dismissed directly
                                // instead of through hideLoadingDialog.
                                if (mAnyLayer != null && mAnyLayer.isShow()) {
                                    mAnyLayer.dismiss();
                                }
                                if (countDownTimer != null) countDownTimer.cancel();
                                showNoFaceDialog(1);
                            }
                        });
                    }
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (mAnyLayer != null && mAnyLayer.isShow()) {
                                mAnyLayer.dismiss();
                            }
                            if (countDownTimer != null) countDownTimer.cancel();
                            showNoFaceDialog(0);
                        }
                    });

                }
            } else {
                hideLoadingDialog();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            }
            // The raw JSON reply is returned; detectFaceStatic's caller ignores it.
            return result;
        } catch (Exception e) {
            // hideLoadingDialog posts its work to the UI thread, so it can be called from this
            // worker thread.
            hideLoadingDialog();
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Callable from any thread. Does nothing when no layer exists or the layer is not showing.
     */
    public final void hideLoadingDialog() {
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mAnyLayer != null && mAnyLayer.isShow())
                    mAnyLayer.dismiss();
            }
        });
    }

    /**
     * The mode is stored even when another tab is shown, so a later tap on tab 0 applies it.
     * Example: updateBackground(2) while tab 1 is visible changes nothing now; the next tap on tab
     * 0 paints the resume colour.
     */
    public void updateBackground(int mode) {
        backgroundMode = mode;
        if (currentTab != 0) {
            return;
        }

        if (mode == 0) {
            csl_main.setBackgroundColor(getResources().getColor(R.color.bg_home_image));
        } else if (mode == 1) {
            csl_main.setBackgroundColor(getResources().getColor(R.color.bg_home_exam));
        } else if (mode == 2) {
            csl_main.setBackgroundColor(getResources().getColor(R.color.bg_home_resume));
        }
    }

    /**
     * Dispatches on the item's display name. The name is saved first, and names that match no case
     * are only saved and logged. Logging is skipped for the one name that the last case also
     * handles. Returns at once if the activity is finishing.
     */
    public void onAiItemSelected(String itemName, String classesId, String templateName) {
        if (isFinishing()) return;
        PrefsUtil.putString("aiName", itemName);
        if (!itemName.equals("\u7cbe\u9009\u6a21\u677f"))
            AppUtil.logEvent(this, "019-3.0.0-function4", "aiName", itemName);

        Log.e("safasf", "name= " + itemName);
        // The camera cases write the isAgeChange, isMFFace and intoAgeIsOld flags before opening
        // the camera; openAgeCamera reads intoAgeIsOld to choose its play key.
        switch (itemName) {
            case "\u53e4\u4ee3\u7684\u4f60":
                faceMode = 1;
                openAlbumForFace();
                break;
            case "\u6f2b\u753b\u8138":
                PrefsUtil.putBoolean("isAgeChange", false);
                PrefsUtil.putBoolean("isMFFace", true);
                openCameraForCartoon();
                break;
            case "Cosplay":
                faceMode = 6;
                openAlbumForFace();
                break;
            case "\u8001\u7167\u7247\u4fee\u590d":
                openOldPhotoRepair();
                break;
            case "\u56de\u5230\u5c0f\u65f6\u5019":
                PrefsUtil.putBoolean("isAgeChange", true);
                PrefsUtil.putBoolean("isMFFace", false);
                PrefsUtil.putBoolean("intoAgeIsOld", false);
                openAgeCamera();
                break;
            case "\u4e00\u8d77\u53d8\u8001":
                PrefsUtil.putBoolean("isAgeChange", true);
                PrefsUtil.putBoolean("isMFFace", false);
                PrefsUtil.putBoolean("intoAgeIsOld", true);
                openAgeCamera();
                break;
            case "\u8f7b\u989c\u53d1\u5eca":
                faceMode = 0;
                openAlbumForHead();
                break;
            case "\u7cbe\u9009\u6a21\u677f":
                // Finds the index of the template named templateName within its classes list. With
                // no match the loop ends with position equal to the list size, which is reset to
                // 0. Example: three templates and no match give 3, then 0; an empty list also
                // gives 0.
                List<TemplateData> templateList = LitePal.where("classes = ?", classesId).find(TemplateData.class);
                int position = 0;
                for (TemplateData models : templateList) {
                    if (models.getName().equals(templateName)) {
                        break;
                    }
                    position++;
                }
                if (position >= templateList.size()) {
                    position = 0;
                }
                TemplateDetailActivity.startActivity(this, classesId, position);
                break;
        }
    }

    /**
     * Assigned to mAnyLayer so hideLoadingDialog and detectFace can close it. Neither touch
     * outside nor the back key closes it, so it stays until code dismisses it. Type 0 and 1 pick
     * the text, and any other type keeps the layout's default text.
     */
    public final void showProgressDialog(int type) {
        mAnyLayer = AnyLayer.with(this);
        mAnyLayer.contentView(R.layout.dialog_id_production)
                .cancelableOnTouchOutside(false)
                .cancelableOnClickKeyBack(false)
                .backgroundColorInt(getResources().getColor(R.color.black_cc))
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
                .bindData(layer -> {
                    TextView tv = layer.getView(R.id.tv_id_content);
                    if (type == 0) {
                        tv.setText(getResources().getString(R.string.id_in_progress));
                    } else if (type == 1) {
                        tv.setText(getResources().getString(R.string.in_portrait_recognition));

                    }
                    LinearLayout ll_dialog_production = layer.getView(R.id.ll_dialog_production);

                    // The rotate animation runs on the dialog container while the layer is shown.
                    Animation rotate = AnimationUtils.loadAnimation(this, R.anim.rotate);
                    rotate.setInterpolator(new LinearInterpolator());
                    ll_dialog_production.startAnimation(rotate);
                })
                .show();
    }

    /**
     * Lets other screens end the template fragment's loading state; templateFragment is set at
     * construction, so the null check does not normally skip the call.
     */
    public void notifyTemplateFragment() {
        if (templateFragment != null) {
            templateFragment.hideLoading();
        }
    }

    /**
     * @param type 1 shows the more-faces tip, 0 keeps the default tip
     */
    public final void showNoFaceDialog(int type) {
        // This layer is not stored in mAnyLayer, so hideLoadingDialog cannot close it; its close
        // and action buttons both dismiss it.
        AnyLayer.with(this)
                .contentView(R.layout.dialog_detect_no_face)
                .cancelableOnTouchOutside(false)
                .cancelableOnClickKeyBack(false)
                .backgroundColorInt(getResources().getColor(R.color.dialog_bg))
                .gravity(Gravity.CENTER)
                .contentAnim(new LayerManager.IAnim() {
                    @Override
                    public Animator inAnim(View target) {
                        return AnimHelper.createAlphaInAnim(target);
                    }

                    @Override
                    public Animator outAnim(View target) {
                        return AnimHelper.createAlphaOutAnim(target);
                    }
                })
                .bindData(new LayerManager.IDataBinder() {
                    @Override
                    public void bind(AnyLayer anyLayer) {
                        TextView tv_update_tip = anyLayer.getView(R.id.tv_update_tip);
                        if (type == 1) {
                            tv_update_tip.setText(getResources().getString(R.string.more_face));
                        }
                    }
                })
                .onClickToDismiss(R.id.iv_data_error_close, R.id.btn_get_pro)
                .show();
    }

    /**
     * Clears the cached photos before a new capture. Without camera permission it shows the
     * explanation dialog and requests with code 112, which onRequestPermissionsResult maps back
     * here. With permission, the camera opens straight away when AdGate.canShowAd() is true or the
     * play for the chosen key is still valid; otherwise a reward ad of type key plus 1000 comes
     * first.
     */
    public final void openAgeCamera() {
        AppCache.originalPhoto = null;
        AppCache.photoBytes = null;
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            PermissionDialog.showPermissionDialog(this, 6, new PermissionDialog.DialogListener() {
                @Override
                public void onConfirm() {
                    ActivityCompat.requestPermissions(MainActivity.this, new String[]{Manifest.permission.CAMERA}, 112);
                }

                @Override
                public void onCancel() {
                    Toast.makeText(MainActivity.this, getResources().getString(R.string.no_permission), Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            // Captured as final so the reward callback logs the same mode that chose the key.
            final boolean intoAgeIsOld = PrefsUtil.getBoolean("intoAgeIsOld", false);
            // Example: intoAgeIsOld true gives key 102 and reward type 1102; false gives 101 and
            // 1101.
            cameraRequestCode = intoAgeIsOld ? 102 : 101;
            if (AdGate.canShowAd() || AdGate.isPlayValid(cameraRequestCode))
                startActivity(new Intent(MainActivity.this, AgeCameraActivity.class));
            else
                AdGate.showRewardAd(MainActivity.this, AppUtil.getAdConfig(), true, new RewardCallback() {
                    @Override
                    public void onRewardSuccessShow() {
                        // The reward can finish after the user has left; nothing starts on a
                        // finishing activity.
                        if (isFinishing()) return;
                        if (intoAgeIsOld) {
                            AppUtil.logEvent(MainActivity.this, "037-2.0.2-function11", "type", "\u4e00\u8d77\u53d8\u8001");
                        } else {
                            AppUtil.logEvent(MainActivity.this, "037-2.0.2-function11", "type", "\u56de\u5230\u5c0f\u65f6\u5019");
                        }
                        // The timestamp is saved under the same key that isPlayValid checks above,
                        // so the next entry skips the ad.
                        AdGate.savePlayTime(cameraRequestCode, System.currentTimeMillis());
                        Intent intent = new Intent(MainActivity.this, AgeCameraActivity.class);
                        startActivity(intent);
                    }

                    @Override
                    public void onCancel() {

                    }
                }, cameraRequestCode + 1000);
        }
    }

    /**
     * Storage permission is requested with code 15, which re-enters this method once granted. With
     * permission it writes the flags for the face-change flow and opens the album with request
     * code 0, which onActivityResult does not route to face detection. The play key is faceMode
     * itself (1 or 6).
     */
    public final void openAlbumForFace() {
        AppCache.originalPhoto = null;
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            PermissionDialog.showPermissionDialog(this, 5, new PermissionDialog.DialogListener() {
                @Override
                public void onConfirm() {
                    ActivityCompat.requestPermissions(MainActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 15);
                }

                @Override
                public void onCancel() {
                    Toast.makeText(MainActivity.this, getResources().getString(R.string.no_permission), Toast.LENGTH_SHORT).show();

                }
            });
        } else {
            // Exactly one mode flag is true here, changeFace; openAlbumForHead writes the same
            // keys with changeHead true instead, so switching features overwrites the previous
            // choice.
            PrefsUtil.putBoolean("chooseBg", false);
            PrefsUtil.putBoolean("aiFace", false);
            PrefsUtil.putBoolean("changeFace", true);
            PrefsUtil.putBoolean("changeHead", false);
            PrefsUtil.putBoolean("chooseTemplate", false);
            PrefsUtil.putInt("changeFacePos", faceMode);
            // Cosplay uses its own reward ad type
            int rewardType;
            // Example: faceMode 6 gives reward type 159; 1, or any other value, gives 3.
            if (faceMode == 1) {
                rewardType = 3;
            } else if (faceMode == 6) {
                rewardType = 159;
            } else {
                rewardType = 3;
            }
            if (AdGate.canShowAd() || AdGate.isPlayValid(faceMode))
                startActivityForResult(new Intent(MainActivity.this, AllPhotoActivity.class), 0);
            else
                AdGate.showRewardAd(MainActivity.this, AppUtil.getAdConfig(), true, new RewardCallback() {
                    @Override
                    public void onRewardSuccessShow() {
                        if (isFinishing()) return;
                        if (faceMode == 1) {
                            AppUtil.logEvent(MainActivity.this, "037-2.0.2-function11", "type", "\u53e4\u4ee3\u7684\u4f60");
                        } else if (faceMode == 6) {
                            AppUtil.logEvent(MainActivity.this, "037-2.0.2-function11", "type", "Cosplay");
                        }
                        // The play time is saved under faceMode, the same key isPlayValid checked,
                        // so the next entry to this feature skips the ad.
                        AdGate.savePlayTime(faceMode, System.currentTimeMillis());
                        Intent intent = new Intent(MainActivity.this, AllPhotoActivity.class);
                        startActivityForResult(intent, 0);
                    }

                    @Override
                    public void onCancel() {

                    }

                }, rewardType);
        }
    }

    /**
     * Storage permission is requested with code 14, which re-enters this method once granted. The
     * play key is faceMode (0 from onAiItemSelected) and the reward ad type is fixed at 4.
     */
    public final void openAlbumForHead() {
        AppCache.originalPhoto = null;
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            PermissionDialog.showPermissionDialog(this, 5, new PermissionDialog.DialogListener() {
                @Override
                public void onConfirm() {
                    ActivityCompat.requestPermissions(MainActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 14);
                }

                @Override
                public void onCancel() {
                    Toast.makeText(MainActivity.this, getResources().getString(R.string.no_permission), Toast.LENGTH_SHORT).show();
                }
            });

        } else {
            PrefsUtil.putBoolean("chooseBg", false);
            PrefsUtil.putBoolean("aiFace", false);
            PrefsUtil.putBoolean("changeFace", false);
            PrefsUtil.putBoolean("changeHead", true);
            PrefsUtil.putBoolean("chooseTemplate", false);
            PrefsUtil.putInt("changeFacePos", faceMode);
            if (AdGate.canShowAd() || AdGate.isPlayValid(faceMode))
                startActivityForResult(new Intent(MainActivity.this, AllPhotoActivity.class), 0);
            else
                AdGate.showRewardAd(MainActivity.this, AppUtil.getAdConfig(), true, new RewardCallback() {
                    @Override
                    public void onRewardSuccessShow() {
                        if (isFinishing()) return;
                        if (faceMode == 0) {
                            AppUtil.logEvent(MainActivity.this, "037-2.0.2-function11", "type", "\u8f7b\u989c\u53d1\u5eca");
                        }
                        AdGate.savePlayTime(faceMode, System.currentTimeMillis());
                        Intent intent = new Intent(MainActivity.this, AllPhotoActivity.class);
                        startActivityForResult(intent, 0);
                    }

                    @Override
                    public void onCancel() {

                    }

                }, 4);
        }
    }

    /**
     * Storage permission is requested with code 1018, which re-enters this method once granted.
     * There is no isPlayValid check and no savePlayTime here, so unless AdGate.canShowAd() is true
     * the reward ad runs on every entry. The reward type is 104 plus 1000, which is 1104.
     */
    public final void openOldPhotoRepair() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            PermissionDialog.showPermissionDialog(this, 5, new PermissionDialog.DialogListener() {
                @Override
                public void onConfirm() {
                    ActivityCompat.requestPermissions(MainActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 1018);
                }

                @Override
                public void onCancel() {
                    Toast.makeText(MainActivity.this, getResources().getString(R.string.no_permission), Toast.LENGTH_SHORT).show();

                }
            });
        } else {
            cameraRequestCode = 104;
            if (AdGate.canShowAd())
                AllPhotoTwoActivity.startActivity(MainActivity.this);
            else
                AdGate.showRewardAd(MainActivity.this, AppUtil.getAdConfig(), true, new RewardCallback() {
                    @Override
                    public void onRewardSuccessShow() {
                        if (isFinishing()) return;
                        AppUtil.logEvent(MainActivity.this, "037-2.0.2-function11", "type", "\u8001\u7167\u7247\u4fee\u590d");
                        AllPhotoTwoActivity.startActivity(MainActivity.this);
                    }

                    @Override
                    public void onCancel() {

                    }
                }, cameraRequestCode + 1000);
        }
    }

    /**
     * Clears the cached photos, then follows the same pattern as openAgeCamera with permission
     * request code 113, play key 103 and reward type 1103.
     */
    public final void openCameraForCartoon() {
        AppCache.originalPhoto = null;
        AppCache.photoBytes = null;
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            PermissionDialog.showPermissionDialog(this, 6, new PermissionDialog.DialogListener() {
                @Override
                public void onConfirm() {
                    ActivityCompat.requestPermissions(MainActivity.this, new String[]{Manifest.permission.CAMERA}, 113);
                }

                @Override
                public void onCancel() {
                    Toast.makeText(MainActivity.this, getResources().getString(R.string.no_permission), Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            cameraRequestCode = 103;
            if (AdGate.canShowAd() || AdGate.isPlayValid(cameraRequestCode))
                startActivity(new Intent(MainActivity.this, AgeCameraActivity.class));
            else
                AdGate.showRewardAd(MainActivity.this, AppUtil.getAdConfig(), true, new RewardCallback() {
                    @Override
                    public void onRewardSuccessShow() {
                        if (isFinishing()) return;
                        AppUtil.logEvent(MainActivity.this, "037-2.0.2-function11", "type", "\u6f2b\u753b\u8138");
                        AdGate.savePlayTime(cameraRequestCode, System.currentTimeMillis());
                        Intent intent = new Intent(MainActivity.this, AgeCameraActivity.class);
                        startActivity(intent);
                    }

                    @Override
                    public void onCancel() {

                    }
                }, cameraRequestCode + 1000);
        }
    }

    /**
     * Request codes 101 and 102 with data start face detection; a missing Intent returns at once
     * and skips the 1004 check below. A result code of 1004 from any request returns the user to
     * the home tab.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 101
                || requestCode == 102) {
            if (data == null) return;
            // Created here on the main thread, where its callbacks run. Ticks are ignored; after
            // 7000 ms it closes the loading layer and shows the retry toast unless a detection
            // reply cancelled it first.
            countDownTimer = new CountDownTimer(7000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {

                }

                @Override
                public void onFinish() {
                    hideLoadingDialog();
                    AppUtil.showToast(MainActivity.this,getResources().getString(R.string.try_again));
                }
            };
            countDownTimer.start();
            showProgressDialog(1);
            Uri uri = data.getData();
            DisplayMetrics dm = getResources().getDisplayMetrics();
            int width = dm.widthPixels;
            int height = dm.heightPixels;
            // Scaling bounds are half the screen. Example: a 1080 x 2340 display gives 540 x 1170.
            int dWidth = width / 2;
            int dHeight = height / 2;
            // Decoding, scaling, encoding and the HTTP call all run off the main thread;
            // detectFace posts its UI work back.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Bitmap bitmap = AppUtil.getBitmapFromUri(MainActivity.this, uri);
                    // The scaled copy kept in sourceBitmap is the one cached on success; the
                    // separately scaled bitmap below is the one encoded and sent.
                    sourceBitmap = BitmapUtils.scaleBitmap(bitmap, dWidth, dHeight);
                    Bitmap scaleBitmap = BitmapUtils.scaleBitmap(AppUtil.getBitmapFromUri(MainActivity.this, uri), dWidth, dHeight);
                    String baseFaceData = ImageProcessor.toBase64(AppUtil.bitmapToBytes(scaleBitmap));
                    // The request code is passed as faceMode so detectFace routes a one-face
                    // result to the fragment that opened the picker.
                    detectFaceStatic(MainActivity.this,requestCode,baseFaceData);
                }
            }).start();

        }
        if (resultCode == 1004) {
            // Only switches when another tab is shown, so a 1004 result on the home tab causes no
            // transaction.
            if (currentTab != 0) {
                switchFragment(0);
                updateBottomTabs(true, false, false, false);
                currentTab = 0;
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Two back presses within 2000 ms close the activity. Example: a press at t shows the
        // toast and records t; a press at t+1500 finishes, while one at t+2500 shows the toast
        // again and records the new time. Returning true keeps the default back handling from
        // running.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                Toast.makeText(this, getResources().getString(R.string.press_again_exit), Toast.LENGTH_SHORT).show();
                lastBackPressTime = System.currentTimeMillis();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first permission and its result are inspected, so a request whose first entry
        // is denied toasts even if the second was granted. Request codes that match no branch are
        // ignored.
        if (permissions.length > 0) {
            if (permissions[0].equals(Manifest.permission.CAMERA)) {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // 101 and 103 are forwarded to the home fragment and 102 to the specification
                    // fragment; 112 and 113 re-run the camera flows that asked for the permission.
                    if (requestCode == 101
                            || requestCode == 103) {
                        if (homeFragment == null) return;
                        homeFragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
                    } else if (requestCode == 102) {
                        if (specificationFragment == null) return;
                        specificationFragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
                    } else if (requestCode == 112) {
                        openAgeCamera();
                    } else if (requestCode == 113) {
                        openCameraForCartoon();
                    }
                } else {
                    Toast.makeText(this, getResources().getString(R.string.no_permission), Toast.LENGTH_SHORT).show();

                }
            } else if (permissions[0].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    || permissions[0].equals(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // 101 and 102 are forwarded to their fragments; 14, 15 and 1018 re-run the
                    // album and old-photo flows that requested storage access.
                    if (requestCode == 101) {
                        if (homeFragment == null) return;
                        homeFragment.onRequestPermissionsResult(requestCode, permissions, grantResults);

                    } else if (requestCode == 102) {
                        if (specificationFragment == null) return;
                        specificationFragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
                    } else if (requestCode == 14) {
                        openAlbumForHead();
                    } else if (requestCode == 15) {
                        openAlbumForFace();
                    } else if (requestCode == 1018) {
                        openOldPhotoRepair();
                    }
                } else {
                    Toast.makeText(this, getResources().getString(R.string.no_permission), Toast.LENGTH_SHORT).show();

                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skipped while App.isLaunched is true, so the update badge set in initView is not
        // overridden. Otherwise the red dot shows when the stored PrivacyPolicy value differs from
        // the remote one, and hides when they are equal.
        if (!App.isLaunched) {
            String metaData = BFYConfig.getOtherParamsForKey("PrivacyPolicy", "");
            String userdata = SPUtils.getInstance().getString("PrivacyPolicy", "");
            if (userdata.equals(metaData)) {
                iv_red.setVisibility(View.INVISIBLE);
            } else
                iv_red.setVisibility(View.VISIBLE);
        }
    }

}
