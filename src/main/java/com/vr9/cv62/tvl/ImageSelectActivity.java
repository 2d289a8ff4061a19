/*
 * Lets the user pick one photo from the device gallery for a chosen ID-photo specification, checks
 * that it contains exactly one face, and then opens the crop screen. The specification arrives as
 * intent extras, which initView copies into fields and detectFace forwards unchanged to
 * CropActivity. setupRecyclerView binds a three-column grid and starts a background scan;
 * loadFolders and showFolderItems then refill the items list from the scanned folders. Confirming
 * a selection shows a blocking progress layer and starts ImageProcessTask on a new thread.
 * detectFace makes a blocking network call, dismisses that layer on the UI thread, and either
 * opens cropping or shows a failure dialog.
 */
package com.vr9.cv62.tvl;

import android.animation.Animator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.vr9.cv62.tvl.base.BaseActivity;
import com.vr9.cv62.tvl.bean.CertificateType;
import com.vr9.cv62.tvl.bean.FaceResult;
import com.vr9.cv62.tvl.utils.photoutil.MediaSelectorFolder;

import app.idphoto.core.shared.ImageProcessTask;
import app.ui.adapter.PhotoAdapter;
import app.common.AccessTokenClient;
import app.common.AppCache;
import app.common.AppUtil;
import app.common.HttpUtil;
import app.common.IdentifyDialogs;
import app.common.JsonUtils;
import app.common.photo.MediaCallback;
import app.common.photo.FolderPopup;
import app.common.photo.MediaLoader;
import app.common.photo.PhotoBean;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import per.goweii.anylayer.AnimHelper;
import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.LayerManager;

public class ImageSelectActivity extends BaseActivity {


    /**
     * Set by ImageSelectActivity_ViewBinding and set back to null by its unbind. The other
     * BindView fields below follow the same rule.
     */
    @BindView(R.id.iv_screen)
    public ImageView iv_screen;

    @BindView(R.id.rc_all_photo)
    public RecyclerView rc_all_photo;

    @BindView(R.id.tv_loading_tips)
    public TextView tv_loading_tips;

    @BindView(R.id.tv_get_title)
    public TextView tv_get_title;

    /**
     * Rows shown by the photo grid. This class never reassigns it; it is cleared or appended to in
     * place, and then the adapter is notified.
     */
    public ArrayList<PhotoBean> items = new ArrayList<>();

    public PhotoAdapter adapter;
    //用于扫描本地磁盘上的媒体文件
    public MediaLoader picker = new MediaLoader(this);

    /**
     * An empty string means nothing is selected. The confirm button tests for it, and a path is
     * stored only if its file existed when it was tapped.
     */
    public String selectedPath = "";

    /**
     * Falls back to 1 here and in initView when the extra is missing, and is forwarded unchanged
     * to CropActivity.
     */
    public int type = 1;

    public String title;

    public String background;

    public int pixelWidth;

    public int pixelHeight;

    public int printWidth;

    public int printHeight;

    /**
     * detectFace serialises the value this field holds at that moment into AppCache.originalPhoto,
     * so it must hold the chosen image before detectFace succeeds.
     */
    public Bitmap bitmap = null;

    public int printStandard;

    /**
     * Stays null until the first non-empty scan result arrives, and showFolderPopup does nothing
     * while it is null. Index 0 is the folder whose first image is skipped.
     */
    public List<MediaSelectorFolder> folders;

    /**
     * Created on the first popup request and reused afterwards, so its item listener is set only
     * once.
     */
    public FolderPopup folderPopup;

    /**
     * Copies eight fields of the item into extras under the same keys that initView reads back.
     */
    public static void startActivity(Context context, CertificateType.ItemsBean itemBean) {
        Intent intent = new Intent(context, ImageSelectActivity.class);
        intent.putExtra("title", itemBean.getItemTitle());
        intent.putExtra("type", itemBean.getType());
        intent.putExtra("pixelWidth", itemBean.getPixelWidth());
        intent.putExtra("pixelHeight", itemBean.getPixelHeight());
        intent.putExtra("printWidth", itemBean.getPrintWidth());
        intent.putExtra("printHeight", itemBean.getPrintHeight());
        intent.putExtra("background", itemBean.getBackground());
        intent.putExtra("printStandard", itemBean.getPrintStandard());
        context.startActivity(intent);
    }

    @Override
    public void initView(Bundle savedInstanceState) {

        // Missing extras fall back to type 1, zero for the sizes and printStandard, and null for
        // title and background. These values are later forwarded to CropActivity as they are.
        type = getIntent().getIntExtra("type", 1);
        Log.e("231231231", "initView: " + type);
        title = getIntent().getStringExtra("title");
        background = getIntent().getStringExtra("background");
        pixelWidth = getIntent().getIntExtra("pixelWidth", 0);
        pixelHeight = getIntent().getIntExtra("pixelHeight", 0);
        printWidth = getIntent().getIntExtra("printWidth", 0);
        printHeight = getIntent().getIntExtra("printHeight", 0);
        printStandard = getIntent().getIntExtra("printStandard", 0);

        setStatusHeight(iv_screen);

        // The adapter must exist before the background scan starts, because the scan's posted UI
        // update calls adapter.notifyDataSetChanged.
        setupRecyclerView();

        setupClicks();

        IdentifyDialogs.showImageTips(this);

        // Event value 18 closes this screen. Other values are ignored, and so is any event that
        // arrives once the activity is already finishing.
        createEventBus(messageEvent -> {
            if (isFinishing()) {
                return;
            }
            int value = messageEvent.getValue();
            if (value == 18) {
                finish();
            }
        });

    }

    @Override
    public int getLayout() {
        return R.layout.activity_image_select;
    }



    //调用人脸检测接口，校验图片中是否只有一张人脸
    public final String detectFace(String base64Image) {
        // The HTTP call blocks, so this method must run off the main thread; every view change is
        // posted with runOnUiThread. It returns the raw response body, or null if anything threw.
        // A null response only dismisses the loading layer.
        try {
            // 请求URL
            String url = "https://aip.baidubce.com/rest/2.0/face/v3/detect";
            Map<String, Object> paramsMap = new HashMap<>();
            paramsMap.put("image", base64Image);
            paramsMap.put("face_field", "faceshape,facetype");
            paramsMap.put("image_type", "BASE64");
            String params = JsonUtils.toJson(paramsMap);
            // A failed token fetch, a failed request or a parse error goes to the catch block,
            // which dismisses the layer and returns null.
            String accessToken = AccessTokenClient.fetchAccessToken();
            String result = HttpUtil.postWithToken(url, accessToken, "application/json", params);
            System.out.println(result);
            if (result != null) {
                FaceResult faceResult = new Gson().fromJson(result, FaceResult.class);
                // Three runnables can be posted here. error_code 0 with face_num 1 goes on to
                // cropping. error_code 0 with any other count, or a nonzero error_code, dismisses
                // the layer and shows failure dialog 1. For example, a response reporting two
                // faces takes the middle branch.
                runOnUiThread(faceResult.getError_code() == 0 ? faceResult.getResult().getFace_num() == 1 ? new Runnable() {
                    @Override
                    public void run() {
                        dismissLoadingLayer();
                        AppCache.photoCount++;
                        //有效照片，跳转到裁剪页面
                        Intent intent = new Intent(ImageSelectActivity.this, CropActivity.class);
                        // Forwards the specification unchanged, so CropActivity receives the same
                        // extras this screen was started with.
                        intent.putExtra("title", title);
                        intent.putExtra("type", type);
                        intent.putExtra("pixelWidth", pixelWidth);
                        intent.putExtra("pixelHeight", pixelHeight);
                        intent.putExtra("printWidth", printWidth);
                        intent.putExtra("printHeight", printHeight);
                        intent.putExtra("background", background);
                        intent.putExtra("printStandard", printStandard);
                        // The image goes to CropActivity through AppCache.originalPhoto, not through
                        // the intent extras. It must be set before startActivityForResult.
                        byte[] picUri = AppUtil.bitmapToBytes(bitmap);
                        AppCache.originalPhoto = picUri;
                        startActivityForResult(intent, 0);
                    }
                } : new Runnable() {
                    @Override
                    public void run() {
                        if(mAnyLayer != null && mAnyLayer.isShow()) mAnyLayer.dismiss();
                        IdentifyDialogs.showIdentificationFailure(ImageSelectActivity.this, 1);
                    }
                } : new Runnable() {
                    @Override
                    public void run() {
                        if(mAnyLayer != null && mAnyLayer.isShow()) mAnyLayer.dismiss();
                        IdentifyDialogs.showIdentificationFailure(ImageSelectActivity.this, 1);
                    }
                });
            } else {
                dismissLoadingLayer();
            }
            return result;
        } catch (Exception e) {
            dismissLoadingLayer();
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Can be called from any thread because the dismissal is posted to the UI thread. It does
     * nothing if no layer exists or the layer is already hidden.
     */
    public final void dismissLoadingLayer() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(mAnyLayer != null && mAnyLayer.isShow()) mAnyLayer.dismiss();
            }
        });
    }

    public final void showFolderItems(int i) {
        // Rebuilds the grid from folder i. folders must be non-null and i must be a valid index
        // into it. selectedPath is left as it is, so a photo chosen in another folder stays
        // selected.
        items.clear();
        tv_get_title.setText(folders.get(i).name);
        // Folder 0 starts at index 1, matching loadFolders, so a folder 0 with 5 images yields at
        // most 4 rows. Null paths and paths containing the filtered substrings are dropped in both
        // branches.
        if (i == 0) {
            for (int j = 1; j < folders.get(i).images.size(); j++) {
                PhotoBean photoBean = new PhotoBean();
                photoBean.setPath(folders.get(i).images.get(j).path);
                photoBean.setType(0);
                photoBean.setSelected(false);
                if (null != folders.get(i).images.get(j).path && !folders.get(i).images.get(j).path.contains("jpush_uid") && !folders.get(i).images.get(j).path.contains("jpush"))
                    items.add(photoBean);
            }
        } else {
            for (int j = 0; j < folders.get(i).images.size(); j++) {
                PhotoBean photoBean = new PhotoBean();
                photoBean.setPath(folders.get(i).images.get(j).path);
                photoBean.setType(0);
                photoBean.setSelected(false);
                if (null != folders.get(i).images.get(j).path && !folders.get(i).images.get(j).path.contains("jpush_uid") && !folders.get(i).images.get(j).path.contains("jpush"))
                    items.add(photoBean);
            }
        }
        // Runs on the caller's thread and touches views, so callers must be on the UI thread.
        adapter.notifyDataSetChanged();
    }

    public final void setupClicks() {
        addClick(new int[]{R.id.iv_close, R.id.tv_get_title, R.id.iv_confirm}, view -> {
            // 防止快速点击
            if (BaseActivity.isFastClick()) {
                return;
            }
            switch (view.getId()) {
                case R.id.iv_close:
                    finish();
                    break;
                case R.id.tv_get_title:
                    showFolderPopup(view);
                    break;
                case R.id.iv_confirm:
                    // Nothing is processed until a photo has been picked.
                    if (selectedPath.equals("")) {
                        ToastUtils.showLong("请选择一张图片!");
                        break;
                    }
                    // The identification-limit check decides whether the callback runs. The
                    // loading layer, the sizing and the worker thread start only inside it.
                    IdentifyDialogs.checkIdentificationLimit(this, () -> {
                        showProgressDialog(1);//显示加载进度
                        //获取手机屏幕的分辨率
                        DisplayMetrics dm = getResources().getDisplayMetrics();
                        //宽
                        int screenWidth = dm.widthPixels;
                        //高
                        int screenHeight = dm.heightPixels;
                        // Each axis is half the screen. For example, a 1080x2340 display gives
                        // 540x1170, which is passed to ImageProcessTask.
                        int width = screenWidth / 2;
                        int height = screenHeight / 2;
                        //在子线程中处理选中的图片
                        new Thread(new ImageProcessTask(this, width, height)).start();
                    });
                    break;

            }
        });
    }

    public final void showProgressDialog(int flag) {
        // Replaces mAnyLayer with a new layer on each call. The back key and touches outside
        // cannot close it, so only code such as dismissLoadingLayer or the failure runnables in
        // detectFace hides it.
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
                .bindData(anyLayer -> {
                    TextView tvContent = anyLayer.getView(R.id.tv_id_content);
                    // Flag 0 shows the production text and flag 1 the recognition text. Any other
                    // flag keeps the layout's own text.
                    if (flag == 0) {
                        tvContent.setText("证件照制作中");
                    } else if (flag == 1) {
                        tvContent.setText("人像识别中");
                    }
                    LinearLayout ll_dialog_production = anyLayer.getView(R.id.ll_dialog_production);
                    // The spinner turns at a constant speed because a linear interpolator replaces
                    // the animation's default one.
                    Animation rotateAnimation = AnimationUtils.loadAnimation(this, R.anim.rotate);
                    LinearInterpolator interpolator = new LinearInterpolator();  //设置匀速旋转
                    rotateAnimation.setInterpolator(interpolator);
                    ll_dialog_production.startAnimation(rotateAnimation);
                })
                .show();
    }

    public final void showFolderPopup(View v) {
        // While folders are still loading, the title tap is ignored.
        if (folders == null) return;
        if (folderPopup == null) {
            folderPopup = new FolderPopup(this, folders);
            folderPopup.setOnItemClickListener((view, position) -> {
                showFolderItems(position);
            });
        } else {
            // A second tap on the title while the popup is open closes it instead of reopening it,
            // so the title works as a toggle.
            if (folderPopup.getPopupWindow().isShowing()) {
                folderPopup.dismiss();
                return;
            }
        }
        folderPopup.show(v);
    }

    public final void loadFolders() {
        //扫描本地磁盘上的图片文件夹
        picker.loadFolders(true, false, new MediaCallback() {
            @Override
            public void onLoaded(List<MediaSelectorFolder> folderList) {
                if (null != folderList && folderList.size() > 0) {
                    //第一个文件夹跳过第一项
                    if (folders == null) {
                        folders = folderList;
                    } else {
                        folders.addAll(folderList);
                    }
                    // Uses the same skip-first-image rule and path filter as showFolderItems does
                    // for index 0.
                    for (int j = 1; j < folders.get(0).images.size(); j++) {
                        PhotoBean photoBean = new PhotoBean();
                        photoBean.setPath(folders.get(0).images.get(j).path);
                        photoBean.setType(0);
                        photoBean.setSelected(false);
                        if (null != folders.get(0).images.get(j).path && !folders.get(0).images.get(j).path.contains("jpush_uid") && !folders.get(0).images.get(j).path.contains("jpush"))
                            items.add(photoBean);
                    }
                    // If every path was filtered out, the loading tip stays visible and the grid
                    // is not refreshed.
                    if (items.size() <= 0) {
                        return;
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            adapter.notifyDataSetChanged();
                            tv_loading_tips.setVisibility(View.INVISIBLE);
                        }
                    });
                } else {
                    // Reached for a null or empty folder list. The null check covers the case
                    // where unbind has already cleared the view before the post runs.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (tv_loading_tips != null) {
                                tv_loading_tips.setText("当前相册没有照片，先去拍摄~");
                            }
                        }
                    });
                }
            }
        });
    }

    public final void setupRecyclerView() {

        adapter = new PhotoAdapter(this, items, new PhotoAdapter.PhotoSelectListener() {
            @Override
            public void onPhotoSelected(String path) {
                // Tapping a missing file keeps the previous selectedPath and shows a toast;
                // tapping an existing file replaces the selection.
                File file = new File(path);
                if (!file.exists()) {
                    ToastUtils.showLong("图片不存在！");
                    return;
                }
                selectedPath = path;
            }
        });

        GridLayoutManager staggeredGridLayoutManager = new GridLayoutManager(this, 3);
        rc_all_photo.setLayoutManager(staggeredGridLayoutManager);
        rc_all_photo.setAdapter(adapter);

        // The folder scan runs on its own thread, so the grid is shown before any media have been
        // loaded.
        new Thread(new Runnable() {
            @Override
            public void run() {
                loadFolders();
            }
        }).start();
    }
}
