/*
 * Shows a vertical list of certificate-photo sizes and turns a chosen size into a photo taken by
 * camera or picked from the gallery. The size list is parsed from the bundled certificate.json on
 * first run and from a copy cached in preferences after that. A tap on a row either opens the
 * camera screen or opens a bottom sheet with the size details, which offers upload or camera. A
 * gallery result with request code 101 is scaled on a worker thread, stored in
 * AppCache.originalPhoto and sent to a remote face-detection endpoint; exactly one face opens the
 * crop screen, and any other outcome shows a failure dialog. All these paths share selectedItem,
 * which must be set before openCamera or a permission result runs, and lastClickTime, which
 * throttles taps across every button.
 */
package com.vr9.cv62.tvl;

import android.Manifest;
import android.animation.Animator;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ms.banner.Banner;
import com.vr9.cv62.tvl.base.BaseActivity;
import com.vr9.cv62.tvl.bean.CertificateType;
import com.vr9.cv62.tvl.bean.FaceResult;

import app.ui.progress.BannerImageLoader;
import app.ui.adapter.CertificateTypeAdapter;
import app.ad.listener.ProgressListener;
import app.permission.dialog.PermissionDialog;
import app.common.JsonUtils;
import app.common.HttpUtil;
import app.common.PrefsUtil;
import app.common.AccessTokenClient;
import app.common.ImageProcessor;
import app.common.BitmapUtils;
import app.common.AppUtil;
import app.common.AppCache;
import app.common.IdentifyDialogs;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import per.goweii.anylayer.AnimHelper;
import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.LayerManager;

/**
 * description：常用尺寸页面
 */
public class CommonSizeActivity extends BaseActivity {

    /**
     * Assigned by CommonSizeActivity_ViewBinding's constructor and set back to null by its unbind.
     */
    @BindView(R.id.rc_common_size)
    public RecyclerView rc_common_size;

    // 识别中弹窗
    public AnyLayer dialog = null;

    /**
     * Built in loadCertificates over the items of the first certificate group only.
     */
    public CertificateTypeAdapter adapter;
    /**
     * Only index 0 is ever read, both for the rows shown and for turning a tapped position into an
     * item.
     */
    public List<CertificateType> certificates;
    /**
     * Shared one-second tap throttle for the row taps and for both sheet buttons, so a tap on one
     * of them also blocks the others for a second.
     */
    public long lastClickTime = 0L;
    /**
     * Stays null until a row is tapped. openCamera, detectFace and onRequestPermissionsResult all
     * read it, so every path that reaches them goes through a row tap first.
     */
    public CertificateType.ItemsBean selectedItem;

    @Override
    public int getLayout() {
        return R.layout.activity_common_size;
    }

    /**
     * The saved state is not used, so the list is rebuilt from preferences or from the asset on
     * each creation.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        //加载证件类型列表
        loadCertificates();
    }

    // 识别人脸
    public final String detectFace(String base64DataString) {
        // Runs on the worker thread started in onActivityResult, so the network call blocks that
        // thread and the dialog changes are posted with runOnUiThread. Returns the raw response
        // text, or null when anything throws. A null response only closes the loading dialog.
        try {
            // 请求url
            String url = "https://aip.baidubce.com/rest/2.0/face/v3/detect";
            // The request body is a JSON object holding the base64 image, the face attributes to
            // return and an image_type of BASE64.
            Map<String, String> map = new HashMap<>();
            map.put("image", base64DataString);
            map.put("face_field", "faceshape,facetype");
            map.put("image_type", "BASE64");
            String param = JsonUtils.toJson(map);

            // A token is fetched synchronously on every call, before the POST is sent.
            String accessToken = AccessTokenClient.fetchAccessToken();
            String result = HttpUtil.postWithToken(url, accessToken, "application/json", param);
            System.out.println(result);
            if (result != null) {
                FaceResult faceResult = new Gson().fromJson(result, FaceResult.class);
                // A non-zero error_code means the service rejected the request, and that case goes
                // to the failure dialog further down.
                if (faceResult.getError_code() == 0) {
                    // Only a face_num of exactly 1 goes on. For example, a photo with 0 or 2 faces
                    // takes the else branch and shows failure dialog type 1.
                    if (faceResult.getResult().getFace_num() == 1) {//有人脸
                        AppUtil.logEvent(this, "common_size_use");
                        dismissLoading();
                        // The crop screen gets only the size data. The photo bytes are already in
                        // AppCache.originalPhoto, written just before this method is called.
                        // Request code 0 sends its result code back through onActivityResult.
                        Intent intent = new Intent(this, CropActivity.class);
                        intent.putExtra("title", selectedItem.getItemTitle());
                        intent.putExtra("pixelWidth", selectedItem.getPixelWidth());
                        intent.putExtra("pixelHeight", selectedItem.getPixelHeight());
                        intent.putExtra("printWidth", selectedItem.getPrintWidth());
                        intent.putExtra("printHeight", selectedItem.getPrintHeight());
                        intent.putExtra("background", selectedItem.getBackground());
                        intent.putExtra("printStandard", selectedItem.getPrintStandard());
                        startActivityForResult(intent, 0);
                    } else {//人脸数不为1
                        // The dialog is closed inside the same UI runnable so that it is gone
                        // before the failure dialog appears, which a separately posted
                        // dismissLoading would not guarantee.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (dialog != null && dialog.isShow()) {
                                    dialog.dismiss();
                                }
                                //展示识别失败弹窗
                                IdentifyDialogs.showIdentificationFailure(CommonSizeActivity.this, 1);
                            }
                        });

                    }
                } else {//识别出错
                    // Same handling as a wrong face count: close the loading dialog, then show
                    // failure dialog type 1.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (dialog != null && dialog.isShow()) {
                                dialog.dismiss();
                            }
                            //展示识别失败弹窗
                            IdentifyDialogs.showIdentificationFailure(CommonSizeActivity.this, 1);
                        }
                    });
                }
            } else {
                dismissLoading();
            }
            return result;
        } catch (Exception e) {
            // Any exception, including a parse error or a missing result object, only closes the
            // loading dialog and the method returns null.
            dismissLoading();
            e.printStackTrace();
        }
        return null;
    }

    // 关闭识别中弹窗
    public final void dismissLoading() {
        // Posts to the UI thread so the worker thread can call it. It does nothing when the dialog
        // was never shown or is already closed.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (dialog != null && dialog.isShow()) {
                    dialog.dismiss();
                }
            }
        });
    }

    // 显示尺寸弹窗
    public final void showSizeDialog(final CertificateType.ItemsBean item) {
        // Builds a new bottom sheet on every call. It can be closed by a tap outside or by the
        // close icon, and its two buttons share the lastClickTime throttle.
        AnyLayer.with(this)
                .contentView(R.layout.dialog_size_introduce)
                .backgroundColorInt(ContextCompat.getColor(this, R.color.update_bg))
                .cancelableOnTouchOutside(true)
                .gravity(Gravity.BOTTOM)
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
                .onClickToDismiss(R.id.iv_size_dialog_close)
                .bindData(new LayerManager.IDataBinder() {
                    @Override
                    public void bind(AnyLayer anyLayer) {
                        //弹窗内容绑定数据
                        RelativeLayout rlSizeWarn = anyLayer.getView(R.id.rl_size_warn);
                        View viewSizeLine = anyLayer.getView(R.id.view_size_line);
                        // AppCache.sizeWarnShown makes the warning block appear only on the first
                        // sheet opened while the flag is false; every later sheet shows the
                        // divider line instead.
                        if (!AppCache.sizeWarnShown) {
                            rlSizeWarn.setVisibility(View.VISIBLE);
                            viewSizeLine.setVisibility(View.GONE);
                            AppCache.sizeWarnShown = true;
                        } else {
                            rlSizeWarn.setVisibility(View.GONE);
                            viewSizeLine.setVisibility(View.VISIBLE);
                        }
                        TextView tvTitle = anyLayer.getView(R.id.tv_size_dialog_title);
                        TextView tvPrintNum = anyLayer.getView(R.id.tv_print_size);
                        TextView tvPixNum = anyLayer.getView(R.id.tv_pixed_size);
                        TextView tvFileSize = anyLayer.getView(R.id.tv_file_size);
                        TextView tvSizeBackground = anyLayer.getView(R.id.tv_size_background);
                        tvTitle.setText(item.getItemTitle());
                        // Dimensions are joined with "x" plus a unit, for example print 25 and 35
                        // give "25x35mm", and pixels 295 and 413 give "295x413px".
                        tvPrintNum.setText(item.getPrintWidth() + "x" + item.getPrintHeight() + "mm");
                        tvPixNum.setText(item.getPixelWidth() + "x" + item.getPixelHeight() + "px");
                        tvFileSize.setText(item.getFileSize());
                        tvSizeBackground.setText(item.getBackground());

                        Banner banner = (Banner) anyLayer.getView(R.id.banner_home);
                        List<Object> list = new ArrayList<>();
                        list.add(R.mipmap.bg_home_dialog_1);
                        list.add(R.mipmap.bg_home_dialog_2);
                        list.add(R.mipmap.bg_home_dialog_3);
                        list.add(R.mipmap.bg_home_dialog_4);

                        // An offscreen limit of 4 keeps all four fixed pages loaded.
                        banner.setPages(list, new BannerImageLoader())
                                .setOffscreenPageLimit(4)
                                .setBannerStyle(0)
                                .start();

                        final LinearLayout dotGroup = anyLayer.getView(R.id.ll_point_group);

                        // One indicator dot per page, each 15x15 pixels with a bottom margin of
                        // 10. Only the first starts enabled; the others start disabled with a left
                        // margin of 10 to space them out.
                        for (int i = 0; i < list.size(); i++) {
                            ImageView dot = new ImageView(CommonSizeActivity.this);
                            dot.setBackgroundResource(R.drawable.point_download_selector2);
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(15, 15);
                            if (i == 0) {
                                dot.setEnabled(true);
                            } else {
                                dot.setEnabled(false);
                                params.leftMargin = 10;
                            }
                            params.bottomMargin = 10;
                            dot.setLayoutParams(params);
                            dotGroup.addView(dot);
                        }

                        // The page handler below assumes positions 0 to 3 and exactly four dots.
                        // For example, position 2 enables child 2 and disables children 0, 1 and
                        // 3. Adding a page to the list above needs a matching branch here.
                        banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                            @Override
                            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                            }

                            @Override
                            public void onPageSelected(int position) {
                                if (dotGroup != null) {
                                    dotGroup.getChildAt(position).setEnabled(true);
                                    if (position == 0) {
                                        dotGroup.getChildAt(1).setEnabled(false);
                                        dotGroup.getChildAt(2).setEnabled(false);
                                        dotGroup.getChildAt(3).setEnabled(false);
                                    } else if (position == 1) {
                                        dotGroup.getChildAt(0).setEnabled(false);
                                        dotGroup.getChildAt(2).setEnabled(false);
                                        dotGroup.getChildAt(3).setEnabled(false);
                                    } else if (position == 2) {
                                        dotGroup.getChildAt(1).setEnabled(false);
                                        dotGroup.getChildAt(0).setEnabled(false);
                                        dotGroup.getChildAt(3).setEnabled(false);
                                    } else if (position == 3) {
                                        dotGroup.getChildAt(1).setEnabled(false);
                                        dotGroup.getChildAt(2).setEnabled(false);
                                        dotGroup.getChildAt(0).setEnabled(false);
                                    }
                                }
                            }

                            @Override
                            public void onPageScrollStateChanged(int state) {

                            }
                        });

                    }
                })
                .onClick(R.id.tv_upload_photo, new LayerManager.OnLayerClickListener() {
                    @Override
                    public void onClick(AnyLayer anyLayer, View v) {
                        //上传照片
                        if ((System.currentTimeMillis() - lastClickTime) < 1000) {
                            return;
                        }
                        lastClickTime = System.currentTimeMillis();
                        // The gallery path needs write-storage permission. When it is missing,
                        // explanation dialog type 2 asks for both storage permissions with code
                        // 102, and onRequestPermissionsResult resumes with selectedItem.
                        if (ContextCompat.
                                checkSelfPermission(CommonSizeActivity.this,
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                            PermissionDialog.showPermissionDialog(CommonSizeActivity.this, 2, new PermissionDialog.DialogListener() {
                                @Override
                                public void onConfirm() {
                                    ActivityCompat.requestPermissions(CommonSizeActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 102);
                                }

                                @Override
                                public void onCancel() {
                                    Toast.makeText(CommonSizeActivity.this, getResources().getString(R.string.no_permission), Toast.LENGTH_SHORT).show();
                                }
                            });
                        } else {
                            // Passes the sheet's item. When the sheet comes from a row tap, this
                            // is the same object as selectedItem.
                            ImageSelectActivity.startActivity(CommonSizeActivity.this, item);
                        }
                    }
                })
                .onClick(R.id.tv_take_soon, new LayerManager.OnLayerClickListener() {
                    @Override
                    public void onClick(AnyLayer anyLayer, View v) {
                        // Same one-second throttle, sharing lastClickTime with the upload button.
                        if ((System.currentTimeMillis() - lastClickTime) < 1000) {
                            return;
                        }
                        lastClickTime = System.currentTimeMillis();
                        //立即拍照
                        if (ContextCompat.
                                checkSelfPermission(CommonSizeActivity.this,
                                        Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                            // Camera requests also use code 102, so onRequestPermissionsResult
                            // tells them apart by the first permission name and not by the code.
                            PermissionDialog.showPermissionDialog(CommonSizeActivity.this, 1, new PermissionDialog.DialogListener() {
                                @Override
                                public void onConfirm() {
                                    ActivityCompat.requestPermissions(CommonSizeActivity.this, new String[]{Manifest.permission.CAMERA}, 102);
                                }

                                @Override
                                public void onCancel() {
                                    Toast.makeText(CommonSizeActivity.this, getResources().getString(R.string.no_permission), Toast.LENGTH_SHORT).show();
                                }
                            });
                        } else {
                            // openCamera reads selectedItem rather than this sheet's item.
                            openCamera();
                        }

                    }
                })
                .show();
    }

    //加载证件类型
    public final void loadCertificates() {
        // With no "jsonData" preference the asset is parsed and stored again as JSON; later runs
        // parse only the stored copy. Changes to certificate.json therefore do not appear while
        // that preference is set.
        if (PrefsUtil.getString2("jsonData", "").equals("")) {
            certificates = new Gson().fromJson(readCertificateJson(), new TypeToken<List<CertificateType>>() {
            }.getType());
            PrefsUtil.setPref("jsonData", new Gson().toJson(certificates));
        } else {
            certificates = new Gson().fromJson(PrefsUtil.getString2("jsonData", ""), new TypeToken<List<CertificateType>>() {
            }.getType());
        }
        // The listener's int argument is used as a position into the first group's items.
        // onProgress goes straight to the camera, and onComplete opens the size sheet.
        adapter = new CertificateTypeAdapter(this, certificates.get(0).getItems(), new
                ProgressListener() {
                    @Override
                    public void onProgress(int successCount) {
                        // Row taps share the same one-second throttle as the sheet buttons.
                        if ((System.currentTimeMillis() - lastClickTime) < 1000) {
                            return;
                        }
                        lastClickTime = System.currentTimeMillis();
                        // selectedItem must be set before the permission check, because a later
                        // permission result calls openCamera, which reads it.
                        selectedItem = certificates.get(0).getItems().get(successCount);
                        //立即拍照
                        if (ContextCompat.
                                checkSelfPermission(CommonSizeActivity.this,
                                        Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                            PermissionDialog.showPermissionDialog(CommonSizeActivity.this, 1, new PermissionDialog.DialogListener() {
                                @Override
                                public void onConfirm() {
                                    // Camera permission is requested with code 102; the grant is
                                    // handled in onRequestPermissionsResult.
                                    ActivityCompat.requestPermissions(CommonSizeActivity.this, new String[]{Manifest.permission.CAMERA}, 102);
                                }

                                @Override
                                public void onCancel() {
                                    Toast.makeText(CommonSizeActivity.this, getResources().getString(R.string.no_permission), Toast.LENGTH_SHORT).show();
                                }
                            });
                        } else {
                            openCamera();
                        }
                    }

                    @Override
                    public void onComplete(int failCount) {
                        if ((System.currentTimeMillis() - lastClickTime) < 1000) {
                            return;
                        }
                        lastClickTime = System.currentTimeMillis();
                        // Set before the sheet opens, so the sheet's buttons and the permission
                        // results see the same item.
                        selectedItem = certificates.get(0).getItems().get(failCount);
                        if (selectedItem != null) {
                            showSizeDialog(selectedItem);
                        }

                    }
                }, 1);
        // Rows are laid out vertically.
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rc_common_size.setLayoutManager(manager);
        rc_common_size.setAdapter(adapter);
    }

    //读取证件照json文件
    public final String readCertificateJson() {
        // Reads the asset line by line and drops the line breaks, which JSON parsing tolerates
        // outside string values. If the asset cannot be opened, the text read so far is returned,
        // which may be empty.
        StringBuilder stringBuilder = new StringBuilder();
        try (InputStream is = getAssets().open("certificate.json");
             BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(is))) {
            String line = null;
            while ((line = bufferedReader.readLine()) != null) {
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }

    //显示识别中弹窗
    public final void showProductionDialog() {
        // Kept in the field so that dismissLoading and detectFace can close it. Neither a touch
        // outside nor the back key cancels it, so only those calls close it.
        dialog = AnyLayer.with(this);
        dialog.contentView(R.layout.dialog_id_production)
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
                .bindData(anyLayer -> {
                    LinearLayout llRotateLoading = anyLayer.getView(R.id.ll_dialog_production);
                    // A linear interpolator keeps the loading rotation at a constant speed.
                    Animation animation = AnimationUtils.loadAnimation(CommonSizeActivity.this, R.anim.rotate);
                    LinearInterpolator linearInterpolator = new LinearInterpolator();
                    animation.setInterpolator(linearInterpolator);
                    llRotateLoading.startAnimation(animation);
                }).show();
    }

    //打开相机
    public final void openCamera() {
        // Requires selectedItem to be non-null. Unlike the crop intent, this one also passes the
        // item's type.
        AppUtil.logEvent(this, "common_size_use");
        AppUtil.logEvent(this, "directory_into_camera");
        Intent intent = new Intent(CommonSizeActivity.this, CameraActivity.class);
        intent.putExtra("title", selectedItem.getItemTitle());
        intent.putExtra("type", selectedItem.getType());
        intent.putExtra("pixelWidth", selectedItem.getPixelWidth());
        intent.putExtra("pixelHeight", selectedItem.getPixelHeight());
        intent.putExtra("printWidth", selectedItem.getPrintWidth());
        intent.putExtra("printHeight", selectedItem.getPrintHeight());
        intent.putExtra("background", selectedItem.getBackground());
        intent.putExtra("printStandard", selectedItem.getPrintStandard());
        // Request code 0, the same as the crop screen, so both screens' result codes are handled
        // by the resultCode check in onActivityResult.
        startActivityForResult(intent, 0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //相册返回
        if (requestCode == 101) {
            if (data == null) {
                return;
            }
            showProductionDialog();
            Uri uri = data.getData();
            // Targets half the screen size, for example a 1080x2340 screen gives 540x1170.
            DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
            int width = displayMetrics.widthPixels / 2;
            int height = displayMetrics.heightPixels / 2;
            //采样压缩图片
            new Thread(new Runnable() {
                @Override
                public void run() {
                    AppCache.originalPhoto = AppUtil.bitmapToBytes(BitmapUtils.scaleBitmap(AppUtil.getBitmapFromUri(CommonSizeActivity.this, uri), width, height));
                    //人脸检测
                    detectFace(ImageProcessor.toBase64(AppUtil.bitmapToBytes(BitmapUtils.scaleBitmap(AppUtil.getBitmapFromUri(CommonSizeActivity.this, uri), width, height))));
                }
            }).start();
        }

        // These four result codes from the child screens are passed to this activity's caller and
        // close this screen; any other code keeps it open.
        if (resultCode == 1001 || resultCode == 1003 || resultCode == 1004 || resultCode == 1005) {
            setResult(resultCode);
            finish();
        }
    }

    @OnClick({R.id.iv_size_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_size_close:
                // The close icon only finishes this screen, with no result set.
                finish();
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // An empty permissions array, which happens when the request is interrupted, is ignored.
        if (permissions.length <= 0) {
            return;
        }
        // Both request types use code 102, so the branch is chosen by the first permission name.
        // The storage request lists write first, so only that grant is checked. A grant value of 0
        // equals PackageManager.PERMISSION_GRANTED.
        if (permissions[0].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE) || permissions[0].equals(Manifest.permission.READ_EXTERNAL_STORAGE)) {
            if (grantResults[0] == 0) {
                ImageSelectActivity.startActivity(this, selectedItem);
            } else {
                Toast.makeText(this, getResources().getString(R.string.no_permission), Toast.LENGTH_SHORT).show();
            }
        } else if (permissions[0].equals(Manifest.permission.CAMERA)) {
            if (grantResults[0] == 0) {
                // Relies on selectedItem still holding the row whose tap triggered the request.
                openCamera();
            } else {
                Toast.makeText(this, getResources().getString(R.string.no_permission), Toast.LENGTH_SHORT).show();
            }
        }

    }

}
