/*
 * Lists ID-photo categories and their size items, and sends a chosen item to the camera, to the
 * image picker, or through a face check to cropping. initData loads the category list from a
 * cached preference or, on first run, from a bundled JSON asset, then wires two RecyclerViews;
 * tapping a category swaps the item list and records useType. Item taps set selectedItem, which
 * openCamera, the size dialog buttons, onRequestPermissionsResult and detectFace all read, so it
 * must be set before any of them run. One shared lastClickTime drops repeated taps within a
 * second. A returned image is scaled, base64-encoded and checked for a face on a worker thread
 * while a modal spinner is shown.
 */
package com.vr9.cv62.tvl;

import android.Manifest;
import android.animation.Animator;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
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
import androidx.recyclerview.widget.GridLayoutManager;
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
import app.ui.adapter.CertificateAdapter;
import app.ad.listener.ProgressListener;
import app.permission.dialog.PermissionDialog;
import app.common.JsonUtils;
import app.common.HttpUtil;
import app.common.PrefsUtil;
import app.common.AppCache;
import app.common.AccessTokenClient;
import app.common.ImageProcessor;
import app.common.BitmapUtils;
import app.common.AppUtil;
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

public class CertificateTypeActivity extends BaseActivity {
    @BindView(R.id.rc_common_size)
    public RecyclerView rc_common_size;
    @BindView(R.id.rc_type_certificate)
    public RecyclerView rc_type_certificate;

    /**
     * Drives the category grid; its onComplete switches the item list below.
     */
    public CertificateAdapter typeAdapter;
    /**
     * Drives the vertical list of size items for the current category.
     */
    public CertificateTypeAdapter itemAdapter;

    public List<CertificateType> certificateTypes;
    /**
     * The item list currently shown; item callbacks index into it by adapter position, so it is
     * reassigned whenever the category changes.
     */
    public List<CertificateType.ItemsBean> items;
    /**
     * Last tapped item; its sizes, background and print standard are copied into the intents for
     * the camera, crop and image-select screens.
     */
    public CertificateType.ItemsBean selectedItem;

    /**
     * Set by showIdProductionDialog and closed from the face-check paths; null until the first
     * upload.
     */
    public AnyLayer loadingLayer = null;
    /**
     * Shared debounce timestamp for item taps and both dialog buttons, so a tap anywhere blocks
     * all of them for one second.
     */
    public long lastClickTime = 0;
    //1表示常用尺寸，2表示各种证件照，3表示语言考试，4表示专业资格认证，5表示旅游签证
    public int useType=1;


    @Override
    public int getLayout() {
        return R.layout.activity_certificate_type;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initData();
    }

    public final void initData() {
        // An empty stored string means no cached copy, so the asset is parsed once and the
        // re-serialized list is stored; later launches parse only the preference.
        if (PrefsUtil.getString2("jsonData", "").equals("")) {
            String strJson = readCertificateJson();
            certificateTypes = new Gson().fromJson(strJson, new TypeToken<List<CertificateType>>() {
            }.getType());
            PrefsUtil.setPref("jsonData", new Gson().toJson(certificateTypes));
        } else {
            certificateTypes = new Gson().fromJson(PrefsUtil.getString2("jsonData", ""), new TypeToken<List<CertificateType>>() {
            }.getType());
        }
        // The first category's items are shown before any category is tapped.
        items = certificateTypes.get(0).getItems();
        itemAdapter = new CertificateTypeAdapter(this, items, new ProgressListener() {
            @Override
            public void onProgress(int position) {
                // Drops taps within 1000 ms of the last accepted one: with lastClickTime at 5000
                // ms, a tap at 5600 ms returns here and one at 6000 ms goes on.
                if (System.currentTimeMillis() - lastClickTime < 1000) {
                    return;
                }
                lastClickTime = System.currentTimeMillis();
                // Must be set before the permission request, because a later grant reaches
                // openCamera through onRequestPermissionsResult, which reads this field.
                selectedItem = items.get(position);
                //判断是否有动态获取相机权限
                if (ContextCompat.checkSelfPermission(CertificateTypeActivity.this,
                        Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    //显示权限说明弹窗
                    PermissionDialog.showPermissionDialog(CertificateTypeActivity.this, 1, new PermissionDialog.DialogListener() {

                        @Override
                        public void onConfirm() {
                            //如果用户选择去设置权限申请
                            ActivityCompat.requestPermissions(CertificateTypeActivity.this, new String[]{Manifest.permission.CAMERA}, 102);
                        }

                        @Override
                        public void onCancel() {
                            //用户取消权限申请
                            Toast.makeText(CertificateTypeActivity.this, getResources().getString(R.string.no_permission), Toast.LENGTH_SHORT).show();
                        }
                    });
                } else {
                    // Permission is already held, so the camera opens at once.
                    openCamera();
                }
            }

            @Override
            public void onComplete(int position) {
                if (System.currentTimeMillis() - lastClickTime < 1000) {
                    return;
                }
                lastClickTime = System.currentTimeMillis();
                selectedItem = items.get(position);
                if (selectedItem != null) {
                    // Tapping the item body opens the size dialog instead of the camera.
                    showSizeDialog(selectedItem);
                }
            }
        },2);
        typeAdapter = new CertificateAdapter(this, certificateTypes, new ProgressListener() {
            @Override
            public void onProgress(int position) {

            }

            @Override
            public void onComplete(int position) {
                // Stored so openCamera and detectFace can log which category the photo came from.
                useType = certificateTypes.get(position).getCertificateType();
                // Reassigned before the adapter update so later item positions resolve against the
                // new category's list.
                items = certificateTypes.get(position).getItems();
                if (itemAdapter != null) {
                    itemAdapter.setItems(certificateTypes.get(position).getItems());
                    // Returns the item list to the top so a newly chosen category starts at its
                    // first item.
                    rc_common_size.smoothScrollToPosition(0);
                }
            }
        });


        // Categories are laid out five per row.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 5);
        rc_type_certificate.setLayoutManager(layoutManager);
        rc_type_certificate.setAdapter(typeAdapter);

        LinearLayoutManager layoutManager2 = new LinearLayoutManager(this);
        layoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
        rc_common_size.setLayoutManager(layoutManager2);
        rc_common_size.setAdapter(itemAdapter);
    }

    /**
     * Lines are joined with no separator, which is harmless for JSON; on an IOException the text
     * read so far, possibly empty, is returned.
     */
    public final String readCertificateJson() {
        StringBuilder builder = new StringBuilder();
        try (InputStream in = getAssets().open("certificate.json");
             BufferedReader br = new BufferedReader(new InputStreamReader(in))) {
            String line = null;
            while ((line = br.readLine()) != null) {
                builder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return builder.toString();
    }

    /**
     * Runs on the worker thread started in onActivityResult and blocks on the network. It posts
     * the base64 image as JSON to the face-detection endpoint with a freshly fetched access token
     * and returns the raw response, or null if any step throws. A response with error code 0 and
     * exactly one face opens CropActivity; zero or several faces, or a nonzero error code, close
     * the spinner and show the failure dialog.
     */
    public final String detectFace(String imageBase64) {
        //检测图片中是否有人脸，返回接口结果
        try {
            Map<String, Object> map = new HashMap<>();
            map.put("image", imageBase64);
            // Requests face shape and face type in the response along with the face count.
            map.put("face_field", "faceshape,facetype");
            map.put("image_type", "BASE64");

            String param = JsonUtils.toJson(map);

            String accessToken = AccessTokenClient.fetchAccessToken();
            String result = HttpUtil.postWithToken("https://aip.baidubce.com/rest/2.0/face/v3/detect", accessToken, "application/json", param);

            System.out.println(result);
            if (result != null) {
                Gson gson = new Gson();
                FaceResult faceResult = gson.fromJson(result, FaceResult.class);

                if (faceResult.getError_code() == 0) {
                    //调用成功
                    if (faceResult.getResult().getFace_num() == 1) {
                        //检测到人脸
                        //统计在哪个板块使用
                        if (useType == 1) {
                            AppUtil.logEvent(this, "common_size_use");
                        } else if (useType == 2) {
                            AppUtil.logEvent(this, "common_certificate_use");
                        } else if (useType == 3) {
                            AppUtil.logEvent(this, "language_exam_use");
                        } else if (useType == 4) {
                            AppUtil.logEvent(this, "professional_qualification_use");
                        } else if (useType == 5) {
                            AppUtil.logEvent(this, "tourist_visa_use");
                        }

                        // Closed before leaving so the spinner is gone when the user returns.
                        dismissLoading();
                        //跳入裁剪页面
                        Intent intent = new Intent(CertificateTypeActivity.this, CropActivity.class);
                        intent.putExtra("title",selectedItem.getItemTitle());
                        intent.putExtra("pixelWidth",selectedItem.getPixelWidth());
                        intent.putExtra("pixelHeight",selectedItem.getPixelHeight());
                        intent.putExtra("printWidth",selectedItem.getPrintWidth());
                        intent.putExtra("printHeight",selectedItem.getPrintHeight());
                        intent.putExtra("background",selectedItem.getBackground());
                        intent.putExtra("printStandard",selectedItem.getPrintStandard());
                        // Request code 0 is not checked in onActivityResult; only the returned
                        // result code matters there.
                        startActivityForResult(intent,0);
                        return result;
                    } else {
                        //没检测到人脸
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Already on the UI thread here, so the layer is closed directly
                                // instead of through dismissLoading.
                                if (loadingLayer != null && loadingLayer.isShow()){
                                    loadingLayer.dismiss();
                                }
                                IdentifyDialogs.showIdentificationFailure(CertificateTypeActivity.this, 1);
                            }
                        });
                    }
                } else {
                    //调用失败
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (loadingLayer != null && loadingLayer.isShow()){
                                loadingLayer.dismiss();
                            }
                            IdentifyDialogs.showIdentificationFailure(CertificateTypeActivity.this, 1);
                        }
                    });
                }
            }else{
                // A null response only closes the spinner; no failure dialog is shown.
                dismissLoading();
            }
            return result;
        } catch (Exception e) {
            dismissLoading();
            e.printStackTrace();
            return null;
        }
    }


    //关闭制作证件照进度条
    public final void dismissLoading(){
        //取消进度条
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (loadingLayer != null && loadingLayer.isShow()){
                    loadingLayer.dismiss();
                }
            }
        });
    }

    /**
     * Shows a bottom sheet with the item's print and pixel sizes, file size, background and a
     * sample-photo banner, plus buttons to upload a photo or take one now. It closes on an outside
     * touch or the close icon.
     */
    public final void showSizeDialog(CertificateType.ItemsBean itemsBean) {
        AnyLayer.with(this).contentView(R.layout.dialog_size_introduce)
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
                .onClickToDismiss(R.id.iv_size_dialog_close).bindData(new LayerManager.IDataBinder() {
            @Override
            public void bind(AnyLayer anyLayer) {
                RelativeLayout rl_size_warn=anyLayer.getView(R.id.rl_size_warn);
                View size_line=anyLayer.getView(R.id.view_size_line);
                // AppCache.sizeWarnShown is shared, so the warning block appears only in the first
                // size dialog after it is reset, and later dialogs show the divider instead.
                if(!AppCache.sizeWarnShown){
                    rl_size_warn.setVisibility(View.VISIBLE);
                    size_line.setVisibility(View.GONE);
                    AppCache.sizeWarnShown=true;
                }else{
                    rl_size_warn.setVisibility(View.GONE);
                    size_line.setVisibility(View.VISIBLE);
                }


               TextView tv_size_dialog_title=anyLayer.getView(R.id.tv_size_dialog_title);
               TextView tv_print_size=anyLayer.getView(R.id.tv_print_size);
               TextView tv_pixed_size=anyLayer.getView(R.id.tv_pixed_size);
               TextView tv_file_size=anyLayer.getView(R.id.tv_file_size);
               TextView tv_size_background=anyLayer.getView(R.id.tv_size_background);
               tv_size_dialog_title.setText(itemsBean.getItemTitle());
               // Sizes are shown as plain text; a 25 by 35 print size reads "25x35mm", and pixel
               // sizes get a "px" suffix.
               tv_print_size.setText(itemsBean.getPrintWidth()+"x"+itemsBean.getPrintHeight()+"mm");
                tv_pixed_size.setText(itemsBean.getPixelWidth()+"x"+itemsBean.getPixelHeight()+"px");
                tv_file_size.setText(itemsBean.getFileSize());
                tv_size_background.setText(itemsBean.getBackground());

                Banner banner_home = anyLayer.getView(R.id.banner_home);
                ArrayList<Integer> integers = new ArrayList<>();
                integers.add(R.mipmap.bg_home_dialog_1);
                integers.add(R.mipmap.bg_home_dialog_2);
                integers.add(R.mipmap.bg_home_dialog_3);
                integers.add(R.mipmap.bg_home_dialog_4);
                //相片样本
                //设置数据集合
                //设置Holder的创建者
                banner_home.setPages(integers,new BannerImageLoader())
                        .setOffscreenPageLimit(4)
                        .setBannerStyle(0)
                        .start();

                //这里实现简单的指示器
                LinearLayout ll_point_group = anyLayer.getView(R.id.ll_point_group);
                // Builds one 15x15 px indicator dot per image; the first starts enabled, and each
                // later dot is disabled and spaced 10 px from the one before it.
                for (int i = 0; i < integers.size(); i++) {
                    ImageView point = new ImageView(CertificateTypeActivity.this);
                    point.setBackgroundResource(R.drawable.point_download_selector2);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(15, 15);
                    if (i == 0) {
                        point.setEnabled(true);
                    } else {
                        point.setEnabled(false);
                        layoutParams.leftMargin = 10;
                    }
                    layoutParams.bottomMargin = 10;
                    point.setLayoutParams(layoutParams);
                    ll_point_group.addView(point);
                }
                //设置回调监听
                banner_home.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    }

                    @Override
                    public void onPageSelected(int position) {
                        // Enables the dot for the selected page and disables the other three;
                        // indices 0 to 3 match the four images added above, so changing the image
                        // count means changing this block too.
                        if (ll_point_group!=null){
                            ll_point_group.getChildAt(position).setEnabled(true);
                            if (position == 0) {
                                ll_point_group.getChildAt(1).setEnabled(false);
                                ll_point_group.getChildAt(2).setEnabled(false);
                                ll_point_group.getChildAt(3).setEnabled(false);
                            } else if (position == 1) {
                                ll_point_group.getChildAt(0).setEnabled(false);
                                ll_point_group.getChildAt(2).setEnabled(false);
                                ll_point_group.getChildAt(3).setEnabled(false);
                            } else if (position == 2) {
                                ll_point_group.getChildAt(1).setEnabled(false);
                                ll_point_group.getChildAt(0).setEnabled(false);
                                ll_point_group.getChildAt(3).setEnabled(false);
                            } else if (position == 3) {
                                ll_point_group.getChildAt(1).setEnabled(false);
                                ll_point_group.getChildAt(2).setEnabled(false);
                                ll_point_group.getChildAt(0).setEnabled(false);
                            } else {
                                return;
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
                        // Same one-second debounce as the item list, through the same shared
                        // timestamp.
                        if (System.currentTimeMillis() - lastClickTime < 1000) {
                            return;
                        }
                        lastClickTime = System.currentTimeMillis();
                        //判断是否有动态获取写入文件权限
                        if (ContextCompat.checkSelfPermission(CertificateTypeActivity.this,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                            //显示权限说明弹窗
                            PermissionDialog.showPermissionDialog(CertificateTypeActivity.this, 2, new PermissionDialog.DialogListener() {

                                @Override
                                public void onConfirm() {
                                    //如果用户选择去设置权限申请
                                    ActivityCompat.requestPermissions(CertificateTypeActivity.this,
                                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE}, 102);
                                }

                                @Override
                                public void onCancel() {
                                    //用户取消权限申请
                                    Toast.makeText(CertificateTypeActivity.this, getResources().getString(R.string.no_permission), Toast.LENGTH_SHORT).show();
                                }
                            });
                        } else {
                            // itemsBean is selectedItem here, because the dialog is only opened
                            // with selectedItem, so the grant path in onRequestPermissionsResult
                            // opens the same item.
                            ImageSelectActivity.startActivity(CertificateTypeActivity.this,itemsBean);
                        }
                    }
                }).onClick(R.id.tv_take_soon, new LayerManager.OnLayerClickListener() {
                    @Override
                    public void onClick(AnyLayer anyLayer, View v) {
                        // Mirrors the item list's camera path: debounce, camera permission check,
                        // then openCamera.
                        if (System.currentTimeMillis() - lastClickTime < 1000) {
                            return;
                        }
                        lastClickTime = System.currentTimeMillis();
                        //判断是否有动态获取相机权限
                        if (ContextCompat.checkSelfPermission(CertificateTypeActivity.this,
                                Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                            //显示权限说明弹窗
                            PermissionDialog.showPermissionDialog(CertificateTypeActivity.this, 1, new PermissionDialog.DialogListener() {

                                @Override
                                public void onConfirm() {
                                    //如果用户选择去设置权限申请
                                    ActivityCompat.requestPermissions(CertificateTypeActivity.this, new String[]{Manifest.permission.CAMERA}, 102);
                                }

                                @Override
                                public void onCancel() {
                                    //用户取消权限申请
                                    Toast.makeText(CertificateTypeActivity.this, getResources().getString(R.string.no_permission), Toast.LENGTH_SHORT).show();
                                }
                            });
                        } else {
                            openCamera();
                        }
                    }
                }).show();
    }

    /**
     * Shows a full-screen spinner that neither an outside touch nor the back key can close, so
     * only the face-check paths in detectFace and dismissLoading remove it. The layer is kept in
     * loadingLayer for them.
     */
    public final void showIdProductionDialog() {
       loadingLayer = AnyLayer.with(this);
       loadingLayer.contentView(R.layout.dialog_id_production)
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
               }).bindData(anyLayer -> {
                   LinearLayout ll_dialog_production = anyLayer.getView(R.id.ll_dialog_production);
             //对象的旋转动画
             Animation rotateAnimation = AnimationUtils.loadAnimation(CertificateTypeActivity.this, R.anim.rotate);
             //设置插值器
             LinearInterpolator lin = new LinearInterpolator();
             // A linear interpolator keeps the rotation speed constant instead of slowing at each
             // turn.
             rotateAnimation.setInterpolator(lin);
             //开始动画
             ll_dialog_production.startAnimation(rotateAnimation);
       }).show();
    }



    /**
     * Logs the category-usage event chosen by useType, and an entry event, then passes
     * selectedItem's specs to CameraActivity. It also passes the item type, which the crop intent
     * in detectFace does not. A useType outside 1 to 5 skips only the category event.
     */
    public final void openCamera() {
        if (useType == 1) {
            AppUtil.logEvent(this, "common_size_use");
        } else if (useType == 2) {
            AppUtil.logEvent(this, "common_certificate_use");
        } else if (useType == 3) {
            AppUtil.logEvent(this, "language_exam_use");
        } else if (useType == 4) {
            AppUtil.logEvent(this, "professional_qualification_use");
        } else if (useType == 5) {
            AppUtil.logEvent(this, "tourist_visa_use");
        }
        AppUtil.logEvent(this, "directory_into_camera");
        Intent intent = new Intent(CertificateTypeActivity.this, CameraActivity.class);
        intent.putExtra("title",selectedItem.getItemTitle());
        intent.putExtra("type",selectedItem.getType());
        intent.putExtra("pixelWidth", selectedItem.getPixelWidth());
        intent.putExtra("pixelHeight", selectedItem.getPixelHeight());
        intent.putExtra("printWidth", selectedItem.getPrintWidth());
        intent.putExtra("printHeight", selectedItem.getPrintHeight());
        intent.putExtra("background", selectedItem.getBackground());
        intent.putExtra("printStandard",selectedItem.getPrintStandard());
        startActivityForResult(intent,0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result for request code 101 with no data, such as a cancelled pick, returns before the
        // spinner is shown.
        if (requestCode == 101){
            if (data == null){
                return;
            }
            showIdProductionDialog();
            Uri uri = data.getData();
            DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
            // The image is scaled within half the screen size; on a 1080x2340 display the bounds
            // are 540x1170.
            int halfWidth = displayMetrics.widthPixels / 2;
            int halfHeight = displayMetrics.heightPixels / 2;
               // Decoding, encoding and the blocking network call in detectFace all run off the UI
               // thread; detectFace posts every UI change back through runOnUiThread.
               new Thread(new Runnable() {
                   @Override
                   public void run() {
                       //然后建立的线程去检测上传的图片是否有人脸
                       Bitmap mBitmap = AppUtil.getBitmapFromUri(CertificateTypeActivity.this, uri);

                       mBitmap = BitmapUtils.scaleBitmap(mBitmap, halfWidth, halfHeight);
                       //转为二进制
                       byte[] mBytes = AppUtil.bitmapToBytes(mBitmap);

                       // The first encoded copy is stored in AppCache.originalPhoto. A second,
                       // separately decoded copy is the one that gets base64-encoded and sent.
                       AppCache.originalPhoto = mBytes;

                       mBitmap = AppUtil.getBitmapFromUri(CertificateTypeActivity.this, uri);

                       mBitmap = BitmapUtils.scaleBitmap(mBitmap, halfWidth, halfHeight);
                       //转为二进制
                       mBytes = AppUtil.bitmapToBytes(mBitmap);

                        //得到Base64编码
                        String filePath = ImageProcessor.toBase64(mBytes);  //图片的base64值
                        //立即去检测是否有人脸
                        detectFace(filePath);
                   }
               }).start();

        }
        // Runs for any request code: result codes 1001, 1003, 1004 and 1005 are passed to this
        // activity's caller and close it, while any other code leaves it open.
        if (resultCode == 1001) {
            setResult(1001);
            finish();

        } else if(resultCode == 1003) {
            setResult(1003);
            finish();
        } else if (resultCode == 1004) {
            setResult(1004);
            finish();
        }else if (resultCode == 1005){
            setResult(1005);
            finish();
        }
    }

    /**
     * Only the first permission and its result decide the outcome. A storage grant opens image
     * selection, and a camera grant opens the camera, both for selectedItem. A denial of either
     * shows the no-permission toast, and any other permission returns silently. An empty array, as
     * for an interrupted request, does nothing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        //申请权限回调
        if (permissions.length > 0) {
            if (permissions[0].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE) || permissions[0].equals(Manifest.permission.READ_EXTERNAL_STORAGE)){
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED){
                    //打开选择相册页面
                    ImageSelectActivity.startActivity(this,selectedItem);
                    return;
                }
            }else if (permissions[0].equals(Manifest.permission.CAMERA)){
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED){
                    //打开相机页面
                    openCamera();
                    return;
                }
            }else{
                return;
            }
            Toast.makeText(this, getResources().getString(R.string.no_permission), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The close icon is bound by the generated binding class and simply finishes the activity.
     */
    @OnClick({R.id.iv_size_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_size_close:
                finish();
        }
    }
}
