/*
 * Shows the result of a photo edit and lets the user share the saved file, open the camera again,
 * or watch a reward ad to save a copy without the watermark. initView reads the save mode and
 * image bytes left in PrefsUtil and AppCache and lays out the preview. onViewClicked dispatches
 * every bound click by view id. The share cases and AlbumSaver share the fileName field, and
 * AlbumSaver rewrites it from a worker thread after a save. Callbacks that can arrive late check a
 * bound view for null before touching the UI.
 */
package com.vr9.cv62.tvl.template.oldphoto;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ParseException;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.bfy.adlibrary.ttad.TTFullScreenVideoAdUtil;
import com.blankj.utilcode.util.ImageUtils;
import com.bumptech.glide.Glide;
import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.base.BaseActivity;
import com.vr9.cv62.tvl.template.AgeCameraActivity;
import com.vr9.cv62.tvl.template.util.MyScrollView;

import app.ad.callback.RewardCallback;
import app.ad.listener.RewardListener;
import app.common.AdGate;
import app.common.AppCache;
import app.common.AppUtil;
import app.common.IdentifyDialogs;
import app.common.PrefsUtil;
import app.common.SaveCallback;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import pl.droidsonroids.gif.GifImageView;

public class SaveTwoActivity extends BaseActivity {
  @BindView(R.id.iv_screen)
  public ImageView iv_screen;
  @BindView(R.id.iv_photo)
  public ImageView iv_photo;
  @BindView(R.id.iv_gif)
  public GifImageView iv_gif;
  @BindView(R.id.flt_native)
  public FrameLayout flt_native;
  @BindView(R.id.tv_save)
  public TextView tv_save;
  @BindView(R.id.tv_title)
  public TextView tv_title;
  @BindView(R.id.cl_cancel_water)
  public ConstraintLayout cl_cancel_water;

  @BindView(R.id.sv_save)
  public MyScrollView sv_save;

  @BindView(R.id.cl_save_photo)
  public ConstraintLayout cl_save_photo;
  @BindView(R.id.iv_ad_close)
  public ImageView iv_ad_close;

  @BindView(R.id.tv_home)
  public TextView tv_home;
  @BindView(R.id.tv_water_content)
  public TextView tv_water_content;
  /**
   * photoBytes feeds the preview and waterPhotoBytes is what savePhoto decodes and writes; both
   * are taken from AppCache in initView.
   */
  public byte[] photoBytes, waterPhotoBytes;
  public Bitmap bitmap;
  /**
   * Read from the saveItem preference; in mode 3 fileName is used as a full path, while in other
   * modes it is a name under the save directory's shard folder.
   */
  public int saveMode;
  /**
   * An empty value means there is nothing to share; every share case tests for it before building
   * a path.
   */
  public String fileName = "";
  public boolean noWatermark;


  @Override
  public int getLayout() {
    return R.layout.activity_save_two;
  }

  @Override
  public void initView(Bundle savedInstanceState) {
    getSwipeBackLayout().setEnableGesture(false);
    setStatusHeight(iv_screen);
    // VIP users see tv_water_content without its compound drawables.
    if (AppUtil.isVip()) {
      tv_water_content.setCompoundDrawables(null, null, null, null);
    }
    AppUtil.logEvent(this, "020-3.0.0-function5", "aiName", PrefsUtil.getString("aiName", ""));
    saveMode = PrefsUtil.getInt("saveItem", 0);//保存类型

    noWatermark = true;

    // Mode 3 relabels the page and loads the preview from the saved path with Glide; photoBytes is
    // only read from AppCache further down, so on a fresh instance it is still null at this check.
    if (saveMode == 3) {
      tv_title.setText("设置成功");
      tv_save.setText("壁纸设置成功");
      fileName = PrefsUtil.getString("mattingSaveFileName", "");
      if (photoBytes == null) {
        Glide.with(this)
            .load(fileName)
            .into(iv_photo);
      }
    }

    photoBytes = AppCache.photoBytes;
    // With hasWater set and watermark bytes present, the plain save label is hidden and the
    // cancel-watermark control shown; with the flag set but no bytes, both views keep their layout
    // visibility.
    if (PrefsUtil.getBoolean("hasWater", false)) {
      waterPhotoBytes = AppCache.waterPhotoBytes;
      if (null != waterPhotoBytes) {
        tv_save.setVisibility(View.INVISIBLE);
        cl_cancel_water.setVisibility(View.VISIBLE);
      }

    } else {
      tv_save.setVisibility(View.VISIBLE);
      cl_cancel_water.setVisibility(View.INVISIBLE);
    }
    // The preview's constraint ratio is set to the bitmap's own width:height, for example
    // 1080x1920 gives "1080:1920", so the image is not stretched; a zero-sized or undecodable
    // bitmap leaves the ratio as it was.
    if (null != photoBytes) {
      bitmap = BitmapFactory.decodeByteArray(photoBytes, 0, photoBytes.length);
      if (null != bitmap && bitmap.getWidth() > 0) {
        int minHeight = bitmap.getWidth() * 17 / 9;
        int maxHeight = bitmap.getHeight();
      }

      fileName = PrefsUtil.getString("mattingSaveFileName", "");

      iv_photo.setImageBitmap(bitmap);

      if (null != bitmap) {
        ConstraintLayout.LayoutParams cl = (ConstraintLayout.LayoutParams) iv_photo.getLayoutParams();
        if (null != bitmap && bitmap.getWidth() > 0 && bitmap.getHeight() > 0) {
          cl.dimensionRatio = bitmap.getWidth() + ":" + bitmap.getHeight();
        }
        iv_photo.setLayoutParams(cl);
      }
    }


    if (noWatermark) {
      cl_save_photo.setVisibility(View.GONE);
    } else {
      cl_save_photo.setVisibility(View.GONE);

    }
  }

  @Override
  public void onBackPressed() {
    closePage();
  }

  public final void closePage() {
    //关闭界面

    finish();
  }

  /**
   * startCameraPage sets this to 102 when intoAgeIsOld is true and 101 otherwise, and AdGate keys
   * its play record on it.
   */
  public int cameraRequestCode = 101;
  /**
   * Set when the camera opens through the ad-gate branch, so a second tap before finish takes
   * effect does not start AgeCameraActivity again.
   */
  public boolean lanuch = false;

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Clears the flag that each share case sets before handing off to another app.
    PrefsUtil.putBoolean("banAd", false);
    //等待自己销毁时再销毁广告
    TTFullScreenVideoAdUtil.Destroy();

  }

  @Override
  public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // The result is matched by permission name rather than by request code; an empty permissions
    // array, as when the request is interrupted, does nothing.
    if (permissions.length != 0) {
      if (permissions[0].equals(Manifest.permission.CAMERA)) {
        if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
          startCameraPage();

        } else {
          AppUtil.showToast(this, "需要相机权限");
        }
      }
    }
  }

  public final void startCameraPage() {
    boolean intoAgeIsOld = PrefsUtil.getBoolean("intoAgeIsOld", false);
    cameraRequestCode = intoAgeIsOld ? 102 : 101;
    Log.e("32141341", "startCameraActivity: 1");
    // If either AdGate check passes, the camera opens at once; otherwise the reward dialog must
    // succeed first, using request code 1101 or 1102 for camera codes 101 or 102.
    if (AdGate.canShowAd() || AdGate.isPlayValid(cameraRequestCode)) {
      Log.e("32141342", "startCameraActivity: 2");
      if (lanuch) {
        return;
      }
      Log.e("32141342", "startCameraActivity: 3");
      lanuch = true;
      Intent intent = new Intent(SaveTwoActivity.this, AgeCameraActivity.class);
      // setResult before finish returns 1181 to the activity that started this one while the
      // camera page opens.
      setResult(1181, intent);
      startActivity(intent);
      finish();
    } else {
      // The reward request code is offset from the camera request code
      IdentifyDialogs.showFreeUse(this, AppUtil.getAdConfig(), new RewardCallback() {
        @Override
        public void onRewardSuccessShow() {
          // A reward reported after the page has started finishing does not launch the camera.
          if (isFinishing()) {
            return;
          }
          AppUtil.logEvent(SaveTwoActivity.this, "037-2.0.2-function11", "type", intoAgeIsOld ? "一起变老" : "回到小时候");
          // Recording the time under the same request code lets isPlayValid pass on the next
          // attempt.
          AdGate.savePlayTime(cameraRequestCode, System.currentTimeMillis());

          Intent intent = new Intent(SaveTwoActivity.this, AgeCameraActivity.class);
          setResult(1181, intent);
          startActivity(intent);
          finish();
        }

        @Override
        public void onCancel() {

        }
      }, cameraRequestCode + 1000);
    }
  }

  @OnClick({R.id.iv_image_future, R.id.iv_image_before, R.id.iv_image_background, R.id.iv_back, R.id.iv_save, R.id.tv_weixin_share, R.id.tv_weixin_friend_share, R.id.tv_more_share, R.id.cl_cancel_water, R.id.iv_ad_close})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.iv_ad_close:
        // Hides both the close icon and the ad container, and stores false under newShowNativeAd2.
        iv_ad_close.setVisibility(View.GONE);
        flt_native.setVisibility(View.GONE);
        PrefsUtil.putBoolean("newShowNativeAd2", false);
        break;
      case R.id.iv_back:
        //回退
        closePage();
        break;
      case R.id.iv_image_before:
        // Both age buttons set the same three flags and differ only in intoAgeIsOld, which
        // startCameraPage reads to choose the request code and the logged type.
        PrefsUtil.putBoolean("isAgeChange", true);
        PrefsUtil.putBoolean("isMFFace", false);
        PrefsUtil.putBoolean("intoAgeIsOld", false);
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
          // Without camera permission the page asks for it, and onRequestPermissionsResult
          // continues to startCameraPage if it is granted.
          ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 102);
        } else {
          startCameraPage();
        }

        break;
      case R.id.iv_image_future:
        PrefsUtil.putBoolean("isAgeChange", true);
        PrefsUtil.putBoolean("isMFFace", false);
        PrefsUtil.putBoolean("intoAgeIsOld", true);
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
          ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 102);
        } else {
          startCameraPage();
        }
        break;
      case R.id.iv_image_background:
        // iv_image_background and iv_save behave the same way: post event 6, return result 1181
        // and close.
        postEventBus(6);
        setResult(1181, new Intent());
        finish();
        break;
      case R.id.tv_weixin_share://微信分享
        // banAd is set even when fileName is empty, and it stays set until onDestroy clears it.
        PrefsUtil.putBoolean("banAd", true);
        if (!fileName.equals("")) {
          // With mode 3 the path is fileName itself; with mode 0 and name a.png it is the save
          // directory followed by /shard/a.png.
          String filepath = saveMode == 3 ? fileName : AppUtil.getSaveDir() + "/shard/" + fileName;
          List<String> listFile = new ArrayList<>();
          listFile.add(filepath);
          AppUtil.shareToWechat(this, listFile);
        }
        break;
      case R.id.tv_weixin_friend_share://微信朋友圈分享
        PrefsUtil.putBoolean("banAd", true);

        if (!fileName.equals("")) {
          String filepath = saveMode == 3 ? fileName : AppUtil.getSaveDir() + "/shard/" + fileName;
          AppUtil.shareToMoments(this, filepath);
        }
        break;
      case R.id.tv_more_share://更多分享
        PrefsUtil.putBoolean("banAd", true);
        Log.e("afsasf", "asff =" + fileName);
        if (!fileName.equals("")) {
          File file = saveMode == 3 ? new File(fileName) : new File(AppUtil.getSaveDir() + "/shard/" + fileName);
          // The file is resolved the same way as for the other shares but must exist, and it is
          // exposed through the package's .fileprovider authority so that the receiving app can
          // read it.
          if (file.exists()) {
            Uri uriForFile = FileProvider.getUriForFile(this, this.getPackageName() + ".fileprovider", file);
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.putExtra(Intent.EXTRA_STREAM, uriForFile);
            shareIntent.setType("image/*");
            startActivity(Intent.createChooser(shareIntent, "分享到"));
          }
        }

        break;
      case R.id.iv_save:
        postEventBus(6);
        setResult(1181, new Intent());
        finish();
        break;
      case R.id.cl_cancel_water:
        // The watermark-free save runs only after the reward ad reports success.
        AdGate.showRewardAd(this, AppUtil.getAdConfig(), true, new RewardListener() {
          @Override
          public void onRewardSuccessShow() {
            // iv_photo is null once the binding has been cleared, so a reward reported after the
            // page is gone is ignored.
            if (iv_photo == null) {
              return;
            }
            if (null != sv_save) {
              // Scrolling stays off while the save runs and is turned back on by the success path
              // and by each failure path.
              sv_save.setScroll(false);
            }
            savePhoto();
          }
        }, 1181);
        break;
    }
  }

  /**
   * Decodes waterPhotoBytes, switches the page to its saved state and writes the bitmap through
   * AlbumSaver; missing or undecodable bytes return without changing anything.
   */
  public final void savePhoto() {
    byte[] bytes = waterPhotoBytes;
    if (bytes == null) {
      return;
    }
    Bitmap bitmap = ImageUtils.getBitmap(bytes, 0);
    if (bitmap == null) {
      return;
    }
    if (noWatermark) {
      iv_photo.setVisibility(View.INVISIBLE);
      iv_gif.setVisibility(View.GONE);
      tv_save.setText("无水印超清版已保存至手机");
    } else {
      iv_photo.setImageBitmap(bitmap);
    }
    tv_save.setVisibility(View.VISIBLE);
    cl_cancel_water.setVisibility(View.INVISIBLE);
    // This progress dialog is closed by whichever callback ends the save.
    IdentifyDialogs.showIdProduction(this, "正在存入相册");
    try {
      new AlbumSaver(this).saveToAlbum(bitmap, new SaveCallback() {
        @Override
        public void onSaved() {
          // onSaved is called on AlbumSaver's worker thread, so UI work is posted back to the main
          // thread.
          runOnUiThread(new Runnable() {
            @Override
            public void run() {
              // A null iv_screen means the views were unbound while the save ran.
              if (iv_screen == null) {
                return;
              }
              IdentifyDialogs.dismissCurrent();
              AppUtil.showToast(SaveTwoActivity.this, "去水印图片已保存到相册");
              sv_save.setScroll(true);
            }
          });
        }
      });
    } catch (Exception e) {
      // Only exceptions raised while starting the save land here; write errors on the worker
      // thread are handled inside AlbumSaver.
      e.printStackTrace();
      runOnUiThread(new Runnable() {
        @Override
        public void run() {
          IdentifyDialogs.dismissCurrent();
          AppUtil.showToast(SaveTwoActivity.this, "存入相册失败");
          if (null != sv_save) {
            sv_save.setScroll(true);
          }
        }
      });
    }
  }


  /**
   * Writes a bitmap on a new thread and records the written name for sharing; the constructor does
   * not keep its context.
   */
  public class AlbumSaver {
    public AlbumSaver(Context context) {

    }

    public void saveToAlbum(Bitmap bitmap, SaveCallback callback) throws ParseException {

      // The name comes from the bitmap's toString, so each new Bitmap object gets a different
      // name; it is stored after the write so sharing can find it later.
      String fileName = bitmap.toString() + ".png";
      // The name is stored in the preference and in the activity field only after saveBitmap
      // returns, so a failed write leaves the previous name in place.
      new Thread(() -> {
        try {
          AppUtil.saveBitmap(bitmap, fileName, SaveTwoActivity.this);
          PrefsUtil.putString("mattingSaveFileName", fileName);
          SaveTwoActivity.this.fileName = fileName;
          callback.onSaved();
        } catch (IOException e) {
          e.printStackTrace();
          // On an IOException the dialog is closed and scrolling restored on the main thread, the
          // same as savePhoto's failure path.
          runOnUiThread(() -> {
            IdentifyDialogs.dismissCurrent();
            AppUtil.showToast(SaveTwoActivity.this, "存入相册失败");
            if (null != sv_save) {
              sv_save.setScroll(true);
            }
          });
        }
      }).start();
    }
  }


}
