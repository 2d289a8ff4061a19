/*
 * Runs the home screen, a swipeable banner of photo presets where tapping a page opens a camera
 * screen with that preset's size and background extras, while a row of dots and a title image
 * follow the selected page. initBaseView builds the banners, wires the tap and page listeners, and
 * fills a six-entry list of certificate presets. A tap stores selectedBanner, checks camera
 * permission, and sets isNavigating, which onResume clears, so only one launch gets through until
 * the fragment resumes. onRequestPermissionsResult carries on after a grant: it uses
 * selectedBanner for camera request codes other than 101, and selectedItem for code 101 and for
 * storage grants, which launchCamera and launchCrop also read.
 */
package com.vr9.cv62.tvl.fragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.bafenyi.zh.bafenyilib.base.BFYBaseFragment;
import com.ms.banner.Banner;
import com.vr9.cv62.tvl.CameraActivity;
import com.vr9.cv62.tvl.CropActivity;
import com.vr9.cv62.tvl.ImageSelectActivity;
import com.vr9.cv62.tvl.MainActivity;
import com.vr9.cv62.tvl.PostCropActivity;
import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.TestCameraActivity;
import com.vr9.cv62.tvl.bean.CertificateType;
import com.vr9.cv62.tvl.bean.HomeBanner;

import app.ad.listener.ProgressListener;
import app.common.AppUtil;
import app.permission.dialog.PermissionDialog;
import app.ui.progress.BannerHolder;
import app.ui.progress.HomeBannerAdapter;

import java.util.ArrayList;

import per.goweii.anylayer.AnyLayer;

/**
 * Inflates fragment_home and builds all content in initBaseView; the public fields below are the
 * state shared by the listeners and the launch methods.
 */
public class HomeFragment extends BFYBaseFragment {

    @BindView(R.id.banner_home)
    public Banner banner_home;
    @BindView(R.id.ll_point_group)
    public LinearLayout ll_point_group;
    @BindView(R.id.iv_home_title)
    public ImageView iv_home_title;

    /**
     * Six certificate presets, added in index order at the end of initBaseView; each entry holds
     * the values at the same index of the parallel arrays there.
     */
    public ArrayList<CertificateType.ItemsBean> itemList = new ArrayList<>();
    /**
     * Banner presets in page order, so a page position from the banner indexes straight into this
     * list.
     */
    public ArrayList<HomeBanner> bannerList = new ArrayList<>();
    /**
     * Preset read by launchCamera, launchCrop and the storage grant in onRequestPermissionsResult;
     * both launch methods return without doing anything while it is null.
     */
    public CertificateType.ItemsBean selectedItem;
    /**
     * Banner last tapped; the camera grant path in onRequestPermissionsResult reads it to rebuild
     * the intent the tap would have sent.
     */
    public HomeBanner selectedBanner;
    /**
     * Last page reported by onPageSelected; taps do not change it.
     */
    public int currentPosition;
    /**
     * Optional layer that launchCrop dismisses, if it is showing, before it opens a crop screen.
     */
    public AnyLayer dialogLayer;
    /**
     * Starts at 0 for each fragment instance and is only changed in onPageSelected.
     */
    public int pageIndex = 0;
    /**
     * Set when a banner tap starts a camera screen and cleared in onResume, so further taps before
     * the fragment resumes are ignored.
     */
    public boolean isNavigating = false;

    @Override
    public int getBaseLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public void initBaseView(Bundle bundle) {
        // Parallel arrays indexed by banner position; the loop below reads indexes 0 and 1, so two
        // banners are built.
        int imageResources[] = new int[]{R.mipmap.icon_social_avatar, R.mipmap.pic_home_exam, R.mipmap.pic_home_resume};
        String titles[] = new String[]{"个人形象照", "职业考试", "简历照片"};
        String texts[] = new String[]{"打造职场美好初印象", "向前向上·步履不停", "提升HR好感度·求职必备"};
        for (int i = 0; i < 2; i++){
            HomeBanner homeBanner = new HomeBanner();
            if (i == 0){
                homeBanner.setResSrc(imageResources[i]);
                homeBanner.setTitle(titles[i]);
                homeBanner.setContent(texts[i]);
                // Type 8 selects the first pair of analytics events on tap; the size and
                // background values for this preset are set in the shared one-inch block below.
                homeBanner.setType(8);
            }else if (i == 1){
                homeBanner.setResSrc(imageResources[i]);
                homeBanner.setTitle(titles[i]);
                homeBanner.setContent(texts[i]);
                homeBanner.setType(3);
                // Exam preset: 35 x 45 print size and 413 x 531 pixels, set inline because these
                // differ from the one-inch defaults.
                homeBanner.setItemTitle("国家公务员");
                homeBanner.setPrintWidth(35);
                homeBanner.setPrintHeight(45);
                homeBanner.setPixelWidth(413);
                homeBanner.setPixelHeight(531);
                homeBanner.setFileSize("无");
                homeBanner.setBackground("近期免冠照");
            }else if (i == 2){
                homeBanner.setResSrc(imageResources[i]);
                homeBanner.setTitle(titles[i]);
                homeBanner.setContent(texts[i]);
                homeBanner.setType(2);
            }
            // One-inch defaults: 25 x 35 print size and 295 x 413 pixels.
            if (i == 0 || i == 2){
                homeBanner.setItemTitle("一寸");
                homeBanner.setPrintWidth(25);
                homeBanner.setPrintHeight(35);
                homeBanner.setPixelWidth(295);
                homeBanner.setPixelHeight(413);
                homeBanner.setFileSize("60KB-200KB");
                homeBanner.setBackground("无要求");
            }
            // Every banner gets print standard 8, which is passed on as the printStandard extra.
            homeBanner.setPrintStandard(8);
            bannerList.add(homeBanner);
        }

        // The adapter reports a tapped page through onComplete with that page's position;
        // onProgress is left empty.
        HomeBannerAdapter homeBannerAdapter = new HomeBannerAdapter();
        homeBannerAdapter.setListener(new ProgressListener() {
            @Override
            public void onProgress(int progress) {

            }

            @Override
            public void onComplete(int position) {
                // position indexes bannerList directly, so it has to stay within the pages given
                // to setPages.
                selectedBanner = bannerList.get(position);
                if (selectedBanner == null) return;
                if (position == 2){
                    ((MainActivity)requireContext()).onAiItemSelected("漫画脸", "", "");
                }else {
                    //判断权限
                    if (ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                        // Without camera permission the tap stops here, and isNavigating stays
                        // false so a later tap can try again; confirming the dialog asks the
                        // system for the permission.
                        PermissionDialog.showPermissionDialog(requireActivity(), 1, new PermissionDialog.DialogListener() {
                            @Override
                            public void onConfirm() {
                                // Code 103 is not 101, so in this fragment's
                                // onRequestPermissionsResult a camera grant with this code takes
                                // the selectedBanner branch.
                                ActivityCompat.requestPermissions(requireActivity(), new String[]{Manifest.permission.CAMERA}, 103);
                            }

                            @Override
                            public void onCancel() {
                                Toast.makeText(requireActivity(), getResources().getString(R.string.no_permission), Toast.LENGTH_SHORT).show();
                            }
                        });
                        return;
                    }
                    // Guards against a second tap before onResume: the first tap sets the flag and
                    // launches, and later taps return here.
                    if (isNavigating) return;
                    isNavigating = true;

                    // Two analytics events are logged per type; a type other than 8, 3 or 2 logs
                    // nothing but still launches.
                    if (selectedBanner.getType() == 8){
                        AppUtil.logEvent(requireActivity(),"026_.2.0.0_function3");
                        AppUtil.logEvent(requireActivity(),"click_poster_image");
                    }else if (selectedBanner.getType() == 3){
                        AppUtil.logEvent(requireActivity(),"027_.2.0.0_function4");
                        AppUtil.logEvent(requireActivity(),"click_poster_exam");
                    }else if (selectedBanner.getType() == 2){
                        AppUtil.logEvent(requireActivity(),"028_.2.0.0_function5");
                        AppUtil.logEvent(requireActivity(),"click_poster_resume");
                    }

                    //个人形象照
                    Intent intent = selectedBanner.getTitle().equals("个人形象照") ? new Intent(requireActivity(), TestCameraActivity.class) : new Intent(requireActivity(), CameraActivity.class);
                    // The extras use the same keys as in launchCamera and launchCrop, so the
                    // target screens read one format whichever path started them; fileSize is not
                    // among them.
                    intent.putExtra("type", selectedBanner.getType());
                    intent.putExtra("title", selectedBanner.getItemTitle());
                    intent.putExtra("pixelWidth", selectedBanner.getPixelWidth());
                    intent.putExtra("pixelHeight", selectedBanner.getPixelHeight());
                    intent.putExtra("printWidth", selectedBanner.getPrintWidth());
                    intent.putExtra("printHeight", selectedBanner.getPrintHeight());
                    intent.putExtra("background", selectedBanner.getBackground());
                    intent.putExtra("printStandard", selectedBanner.getPrintStandard());
                    // Started from the activity, not the fragment, so the result with request code
                    // 0 is delivered to the activity's onActivityResult.
                    requireActivity().startActivityForResult(intent, 0);

                }
            }
        });
        //设置数据
        banner_home.setPages(bannerList, homeBannerAdapter)
                .setBannerStyle(0)
                .setOffscreenPageLimit(bannerList.size() - 1)
                .setBannerAnimation(BannerHolder.class)
                .start();
        //初始化小圆点
        for (int i = 0; i < bannerList.size(); i++) {
            // One dot per banner page, in page order, so a dot's child index equals the page
            // position used in onPageSelected.
            ImageView point = new ImageView(requireActivity());
            point.setBackgroundResource(R.drawable.point_download_selector);
            // Size and margin are raw pixel values, not dp.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(15, 15);
            // Only the first dot starts enabled, to match the first page shown; after that,
            // onPageSelected moves the enabled state.
            if (i == 0) {
                point.setEnabled(true);
            } else {
                point.setEnabled(false);
                // Each dot after the first is placed 30 px to the right of the one before it.
                params.leftMargin = 30;

            }
            params.gravity = Gravity.CENTER;
            point.setLayoutParams(params);
            ll_point_group.addView(point);
        }
        // Keeps the dots, the title image and the activity background in step with the page, and
        // counts selections to raise the auto-play delay.
        banner_home.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The callback can fire after the fragment is detached or after unbind has nulled
                // the dot row; in both cases it returns before touching any view.
                if (!isAdded()) return;
                if (ll_point_group == null) return;
                currentPosition = position;
                // Enables the new page's dot, and the branch below disables the other one; with
                // two pages, selecting page 1 enables dot 1 and disables dot 0.
                ll_point_group.getChildAt(position).setEnabled(true);
                if (position == 0){
                    ll_point_group.getChildAt(1).setEnabled(false);
                    // Each page also swaps the title image and passes its position to
                    // MainActivity.updateBackground, so the host activity must be a MainActivity.
                    iv_home_title.setImageResource(R.mipmap.icon_home_title);
                    ((MainActivity)requireActivity()).updateBackground(0);
                }else if (position == 1){
                    ll_point_group.getChildAt(0).setEnabled(false);
                    iv_home_title.setImageResource(R.mipmap.icon_home_title_exam);
                    ((MainActivity)requireActivity()).updateBackground(1);
                }else if (position == 2){
                    ll_point_group.getChildAt(0).setEnabled(false);
                    ll_point_group.getChildAt(1).setEnabled(false);
                    iv_home_title.setImageResource(R.mipmap.icon_home_title_resume2);
                    ((MainActivity)requireActivity()).updateBackground(2);
                }
                // Logs the count before it is changed below.
                Log.e("2006", "onPageSelected: " +pageIndex);
                // Counts page selections; on the third one pageIndex is set to 3,
                // setDelayTime(Integer.MAX_VALUE) is called once and the count then keeps rising.
                if (pageIndex == 2){
                    pageIndex = 3;
                    banner_home.setDelayTime(Integer.MAX_VALUE);
                }else {
                    pageIndex++;

                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


        // Parallel arrays for the six certificate presets: entry i of each array describes item i.
        String typeNames[] = {"半身照","社保照片","一寸","二寸","驾驶证照片","签证照",};
        int numTags[] = {8, 1, 0, 0, 1, 1};
        String tagTiles[] = {"一寸","社保卡","一寸","二寸","驾照","护照",};
        int prWidths[] = {25, 26, 25, 35, 22, 33};
        int prHeights[] = {35, 32, 35, 49, 32, 48};
        int pixWidths[] = {295, 358, 295, 413, 260, 390};
        int pixHeights[] = {413, 441, 413, 579, 378, 567};
        String fileSizes[] = {"60KB-200KB", "14KB-20KB", "60KB-200KB", "2M-5M", "无", "无"};
        String backgrounds[] = {"无要求", "白底，头部占照片尺寸的2/3", "无要求", "无", "白底，六个月内近照", "白底，有衣领，六个月内近照"};
        int printStandards[] = {8,8,8,4,8,4};
        // Indexes 3 and 4 set their values as literals, and those literals equal the array entries
        // at the same index, so every item matches its column; editing an array at index 3 or 4
        // alone leaves that item unchanged.
        for (int i=0; i<6; i++){
            CertificateType.ItemsBean item = new CertificateType.ItemsBean();
            if (i==0){
                item.setShowName(typeNames[i]);
                // Type 8 is the value that makes launchCamera choose TestCameraActivity and
                // launchCrop choose PostCropActivity.
                item.setType(8);
                item.setItemTitle(tagTiles[i]);
                item.setPrintWidth(prWidths[i]);
                item.setPrintHeight(prHeights[i]);
                item.setPixelWidth(pixWidths[i]);
                item.setPixelHeight(pixHeights[i]);
                item.setFileSize(fileSizes[i]);
                item.setBackground(backgrounds[i]);
                item.setPrintStandard(printStandards[i]);
                // Every item starts unselected.
                item.setSelect(false);
            }else {
                if (i==3){
                    item.setShowName("二寸");
                    item.setType(0);
                    item.setItemTitle("二寸");
                    item.setPrintWidth(35);
                    item.setPrintHeight(49);
                    item.setPixelWidth(413);
                    item.setPixelHeight(579);
                    item.setFileSize("2M-5M");
                    item.setBackground("无");
                    item.setPrintStandard(4);
                    item.setSelect(false);
                }
                else if (i==4){
                    item.setShowName("驾驶证照片");
                    item.setType(1);
                    item.setItemTitle("驾照");
                    item.setPrintWidth(22);
                    item.setPrintHeight(32);
                    item.setPixelWidth(260);
                    item.setPixelHeight(378);
                    item.setFileSize("无");
                    item.setBackground("白底，六个月内近照");
                    item.setPrintStandard(8);
                    item.setSelect(false);
                }
                else {
                    item.setShowName(typeNames[i]);
                    item.setType(numTags[i]);
                    item.setItemTitle(tagTiles[i]);
                    item.setPrintWidth(prWidths[i]);
                    item.setPrintHeight(prHeights[i]);
                    item.setPixelWidth(pixWidths[i]);
                    item.setPixelHeight(pixHeights[i]);
                    item.setFileSize(fileSizes[i]);
                    item.setBackground(backgrounds[i]);
                    item.setPrintStandard(printStandards[i]);
                    item.setSelect(false);
                }
            }
            itemList.add(item);
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only the first permission and its first result are read; nothing happens when the
        // request came back with no permissions.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (permissions.length > 0) {
            String permission = permissions[0];
            if (permission.equals(Manifest.permission.CAMERA)) {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Code 101 resumes a certificate-item launch through launchCamera; any other
                    // code, such as 103 from the banner dialog, rebuilds the banner intent from
                    // selectedBanner.
                    switch (requestCode) {
                        case 101:
                            launchCamera();
                            return;
                    }
                    //个人形象照
                    Intent intent = selectedBanner.getTitle().equals("个人形象照") ? new Intent(requireActivity(), TestCameraActivity.class) : new Intent(requireActivity(), CameraActivity.class);
                    // Same intent as the banner tap, but without its isNavigating check and
                    // analytics events.
                    intent.putExtra("type", selectedBanner.getType());
                    intent.putExtra("title", selectedBanner.getItemTitle());
                    intent.putExtra("pixelWidth", selectedBanner.getPixelWidth());
                    intent.putExtra("pixelHeight", selectedBanner.getPixelHeight());
                    intent.putExtra("printWidth", selectedBanner.getPrintWidth());
                    intent.putExtra("printHeight", selectedBanner.getPrintHeight());
                    intent.putExtra("background", selectedBanner.getBackground());
                    intent.putExtra("printStandard", selectedBanner.getPrintStandard());
                    // The result goes to the activity, as it does on the tap path.
                    requireActivity().startActivityForResult(intent, 0);
                    return;
                }
            } else if (permission.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE) || permission.equals(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // A granted storage permission opens image selection for selectedItem.
                    ImageSelectActivity.startActivity(requireActivity(), selectedItem);
                    return;
                }
            } else {
                // Any other permission returns without a toast.
                return;
            }
            // Reached only when the camera or storage permission was denied.
            Toast.makeText(requireActivity(), getResources().getString(R.string.no_permission), Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Opens the camera screen for selectedItem: TestCameraActivity for type 8 and CameraActivity
     * for every other type. It is started through the fragment, so the result with code 0 comes
     * back to this fragment's onActivityResult.
     */
    public final void launchCamera(){
        if (selectedItem == null) return;
        Intent intent;
        if (8 == selectedItem.getType()){
            intent = new Intent(requireActivity(), TestCameraActivity.class);
        }else {
            intent = new Intent(requireActivity(), CameraActivity.class);
        }
        intent.putExtra("type", selectedItem.getType());
        intent.putExtra("title", selectedItem.getItemTitle());
        intent.putExtra("pixelWidth", selectedItem.getPixelWidth());
        intent.putExtra("pixelHeight", selectedItem.getPixelHeight());
        intent.putExtra("printWidth", selectedItem.getPrintWidth());
        intent.putExtra("printHeight", selectedItem.getPrintHeight());
        intent.putExtra("background", selectedItem.getBackground());
        intent.putExtra("printStandard", selectedItem.getPrintStandard());

        startActivityForResult(intent, 0);
    }
    /**
     * Sends the same extras as launchCamera but opens a crop screen, PostCropActivity for type 8
     * and CropActivity otherwise, after first dismissing dialogLayer if it is showing.
     */
    public void launchCrop(){
        if (selectedItem == null) return;
        if (dialogLayer != null && dialogLayer.isShow()){
            dialogLayer.dismiss();
        }
        Intent intent;
        if (8 == selectedItem.getType()){
            intent = new Intent(requireActivity(), PostCropActivity.class);
        }else {
            intent = new Intent(requireActivity(), CropActivity.class);
        }
        intent.putExtra("type", selectedItem.getType());
        intent.putExtra("title", selectedItem.getItemTitle());
        intent.putExtra("pixelWidth", selectedItem.getPixelWidth());
        intent.putExtra("pixelHeight", selectedItem.getPixelHeight());
        intent.putExtra("printWidth", selectedItem.getPrintWidth());
        intent.putExtra("printHeight", selectedItem.getPrintHeight());
        intent.putExtra("background", selectedItem.getBackground());
        intent.putExtra("printStandard", selectedItem.getPrintStandard());
        startActivityForResult(intent, 0);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Allows banner taps again once the fragment resumes, for example after returning from the
        // camera screen.
        isNavigating = false;
    }
}
