/*
 * Shows a foreground image over a grid of other background images and saves the composite to the
 * photo album after a rewarded ad. initView takes the foreground bytes from AppCache and clears
 * that slot. It reads the pixel size from the intent and the stored colorName, sizes cl_bitmap to
 * those pixels, then calls loadBackgrounds, which fills the grid list and calls setupRecyclerView.
 * Tapping an item shows a reward ad; on success that item's background goes onto iv_color,
 * cl_bitmap is captured, and saveToAlbum writes it on a worker thread before marking the item on
 * the UI thread.
 */
package com.vr9.cv62.tvl;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.ParseException;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bumptech.glide.Glide;
import com.vr9.cv62.tvl.adapter.PhotoSaveAdapter;
import com.vr9.cv62.tvl.base.BaseActivity;

import app.ad.listener.RewardListener;
import app.common.AdGate;
import app.common.AppCache;
import app.common.AppUtil;
import app.common.IdentifyDialogs;
import app.common.ItemClickListener;
import app.common.PrefsUtil;
import app.common.SaveCallback;
import com.blankj.utilcode.util.SizeUtils;

import java.io.IOException;
import java.util.ArrayList;

public class DownloadSaveActivity extends BaseActivity {

    @BindView(R.id.iv_dialog_back)
    public ImageView iv_dialog_back;
    @BindView(R.id.image_recyclerview)
    public RecyclerView image_recyclerview;
    @BindView(R.id.cl_bitmap)
    public ConstraintLayout cl_bitmap;
    @BindView(R.id.iv_color)
    public ImageView iv_color;
    @BindView(R.id.iv_foreground)
    public ImageView iv_foreground;

    public int pixelWidth;
    public int pixelHeight;
    public byte[] imageData;

    public PhotoSaveAdapter photoAdapter;

    public String colorName = "";
    /**
     * colorNames and backgroundIds are parallel arrays, where entry i of colorNames labels entry i
     * of backgroundIds, so both must keep the same length (20) and the same order.
     */
    public String[] colorNames = new String[]{"标准蓝", "标准白", "标准红", "标准蓝白", "标准灰白", "素白", "润黄", "碳灰", "海蓝", "冷灰",
            "雅红", "纯蓝", "焦黑", "奢绿", "冷紫", "粉夏", "甜橙", "茶绿", "奶黄", "樱紫"};

    public int[] backgroundIds = new int[]{R.mipmap.bg_blue,
            R.mipmap.bg_white,
            R.mipmap.bg_red,
            R.mipmap.bg_gradient,
            R.mipmap.bg_gray,
            R.mipmap.bg_subai,
            R.mipmap.bg_runhuang,
            R.mipmap.bg_tanhui,
            R.mipmap.bg_hailan,
            R.mipmap.bg_lenghui,
            R.mipmap.bg_yahong,
            R.mipmap.bg_chunlan,
            R.mipmap.bg_jiaohei,
            R.mipmap.bg_shelv,
            R.mipmap.bg_lengzi,
            R.mipmap.bg_fenxia,
            R.mipmap.bg_tianceng,
            R.mipmap.bg_tea,
            R.mipmap.bg_naihuang,
            R.mipmap.bg_yinzi
    };

    /**
     * Holds the backgrounds actually offered in the grid; adapter positions and click indexes
     * refer to this list, not to backgroundIds.
     */
    public ArrayList<Integer> backgroundResIds = new ArrayList<>();

    public final void loadBackgrounds() {
        Log.e("asfa" , "w= "+pixelWidth);
        Log.e("asfa" , "h= "+pixelHeight);
        Log.e("asfa" , "colorName= "+colorName);
        // Example: with colorName equal to colorNames[0], index 0 is skipped and the other 19 ids
        // are added; a colorName matching no entry keeps all 20. The list is appended to without
        // being cleared, so this runs once, from initView.
        for (int i = 0; i < backgroundIds.length; i++) {
            if (!colorName.equals(colorNames[i])) {
                backgroundResIds.add(backgroundIds[i]);
            }
        }
        // setupRecyclerView derives its height from backgroundResIds.size(), so it must run after
        // the loop has filled the list.
        setupRecyclerView();
    }

    public class ImageSaver {
        public ImageSaver(Context context) {
        }

        /**
         * Writes on a new thread and calls callback.onSaved on that same thread when the write
         * succeeds. On IOException it never calls onSaved; instead it dismisses the progress
         * dialog and shows the failure toast on the UI thread.
         */
        public void saveImage(Bitmap bitmap, SaveCallback callback) throws ParseException {
            String fileName = bitmap.toString() + ".png";// 图片命名
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        AppUtil.saveImage(DownloadSaveActivity.this, bitmap,pixelWidth,pixelHeight);
                        callback.onSaved();
                    } catch (IOException e) {
                        e.printStackTrace();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                IdentifyDialogs.dismissCurrent();
                                AppUtil.showToast(DownloadSaveActivity.this, "存入相册失败");
                            }
                        });
                    }
                }
            }).start();
        }
    }

    public final void saveToAlbum(Bitmap bitmap, int position) {

        // The progress dialog opened here is closed by the success path, by the IOException path
        // inside ImageSaver, or by the catch below.
        IdentifyDialogs.showIdProduction(this, "正在存入相册");

        // 启动线程保存图片
        try {
            ImageSaver imageUtil = new ImageSaver(this);
            imageUtil.saveImage(bitmap, new SaveCallback() {
                @Override
                public void onSaved() {
                    // onSaved arrives on the worker thread, so view and toast work is posted to
                    // the UI thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Skips the toast, dialog dismissal and adapter update once the
                            // activity is finishing, because its views may already be torn down.
                            if (isFinishing()) {
                                return;
                            }
                            AppUtil.showToast(DownloadSaveActivity.this, "成功保存至相册");
                            IdentifyDialogs.dismissCurrent();
                            // position is an index into backgroundResIds, the same index the
                            // adapter reported on click.
                            photoAdapter.markDownloaded(position);
                            photoAdapter.notifyDataSetChanged();
                        }
                    });
                }
            });
        }catch (Exception e){
            e.printStackTrace();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    IdentifyDialogs.dismissCurrent();
                    AppUtil.showToast(DownloadSaveActivity.this, "存入相册失败");
                }
            });
        }
    }

    public final void setupRecyclerView(){
        // Height = rows × cell height + 40dp, where cell height = ((screen width − 100dp) / 2) ×
        // 171 / 137 + 46dp and rows = (count + 1) / 2. Example: 1080px screen at density 3 gives
        // (1080 − 300) / 2 = 390, then 390 × 171 / 137 = 486 in integer math, plus 138 = 624; 19
        // items give 10 rows, so 6240 + 120 = 6360px.
        int rvHeight = (((AppUtil.getScreenWidth(this) - SizeUtils.dp2px(100.0F)) / 2) * 171 / 137 + SizeUtils.dp2px(46.0F)) * ((backgroundResIds.size()+1)/2) + SizeUtils.dp2px(40.0F);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams)image_recyclerview.getLayoutParams();
        layoutParams.height = rvHeight;
        image_recyclerview.setLayoutParams(layoutParams);
        // The RecyclerView itself never scrolls, so the explicit height set above is what keeps
        // every row laid out and visible.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2,StaggeredGridLayoutManager.VERTICAL){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        photoAdapter = new PhotoSaveAdapter(this, imageData, backgroundResIds, new ItemClickListener() {
            @Override
            public void onIndex(int index) {
                Log.e("safaf" , "pos= "+index);
                // The save only happens from onRewardSuccessShow, so a tap without a completed
                // reward show saves nothing.
                AdGate.showRewardAd(DownloadSaveActivity.this, BFYConfig.getOtherParamsForKey("adJson", ""), true, new RewardListener() {
                    @Override
                    public void onRewardSuccessShow() {
                        // iv_color is nulled by the binding's unbind, so this guards against the
                        // ad callback arriving after the views are released.
                        if (iv_color == null){
                            return;
                        }
                        // The background must be applied before captureView so that the captured
                        // bitmap contains it behind the foreground.
                        iv_color.setBackgroundResource(backgroundResIds.get(index));
                        Bitmap bitmap = AppUtil.captureView(cl_bitmap);
                        saveToAlbum(bitmap , index);
                    }
                } ,   1139);

            }
        });
        image_recyclerview.setLayoutManager(layoutManager);
        image_recyclerview.setAdapter(photoAdapter);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_download_save;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        getSwipeBackLayout().setEnableGesture(false);
        iv_dialog_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                postEventBus(18);
                finish();
            }
        });
        if (getIntent() != null) {
            // Takes the bytes from the shared static cache, then nulls the slot so the cache stops
            // holding the array once this screen owns it.
            imageData = AppCache.foregroundBytes;
            AppCache.foregroundBytes = null;
            pixelWidth = getIntent().getIntExtra("pixelWidth", 0);
            pixelHeight = getIntent().getIntExtra("pixelHeight", 0);
            colorName = PrefsUtil.getString2("colorName", "标准蓝");
            // With no bytes or a non-positive width, setup stops here: no foreground is loaded,
            // cl_bitmap keeps its layout size, and the grid is never filled.
            if (imageData == null || pixelWidth <= 0) {
                return;
            }
            Glide.with(this).load(imageData).into(iv_foreground);
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams)cl_bitmap.getLayoutParams();
            // cl_bitmap is sized in raw pixels so that the later capture has the requested pixel
            // dimensions.
            layoutParams.width = pixelWidth;
            layoutParams.height = pixelHeight;
            cl_bitmap.setLayoutParams(layoutParams);
            loadBackgrounds();
        }
    }
}
