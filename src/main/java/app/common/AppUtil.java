/*
 * Static helpers shared by the screens: toasts, event logging that does nothing, paid-user and ad
 * flags, prices read from the remote parameters, date formatting, bitmap and Base64 conversion,
 * and saving and sharing pictures. Every save goes through writeFile, which writes the bytes into
 * the folder from getSaveDir() and then hands the file to the media scanner. The share methods
 * turn saved paths into content URIs from the app's fileprovider authority and send them to one
 * target app through a chooser.
 */
package app.common;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.util.Base64;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.blankj.utilcode.util.ImageUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class AppUtil {

    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    // There is no analytics SDK in the app; events are dropped.
    public static void logEvent(Context context, String event) {
    }

    public static void logEvent(Context context, String event, String key, String value) {
    }

    /**
     * The ad configuration, also the key every reward ad is shown with.
     */
    public static String getAdConfig() {
        return BFYConfig.getOtherParamsForKey("adJson", "");
    }

    public static boolean isVip() {
        return PrefsUtil.getBoolean2("isPro", false);
    }

    /**
     * Watermarks and markers show unless the user is ad-free (see AdGate.canShowAd).
     */
    public static boolean shouldShowMarkers() {
        return !AdGate.canShowAd();
    }

    /**
     * A reward unlock lasts 4 minutes, as the template adapters count it.
     */
    public static boolean isWithinTime(long time) {
        // Example: a time 3 minutes ago gives 180000 ms, which is within 240000, so this returns
        // true; 5 minutes ago gives 300000, false. A time in the future gives a negative
        // difference and also counts as within.
        return System.currentTimeMillis() - time <= 1000 * 60 * 4;
    }

    public static String getGoodsId() {
        return "证件照App会员";
    }

    public static String getGoodsPrice() {
        return BFYConfig.getOtherParamsForKey("money", "18");
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // A missing package gives "" rather than a version name.
            return "";
        }
    }

    public static int getScreenWidth(Activity activity) {
        return activity.getResources().getDisplayMetrics().widthPixels;
    }

    public static String formatDate(long millis) {
        // Uses the device's default locale and time zone; for example, 0 formatted in UTC gives
        // 1970-01-01.
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(millis));
    }

    public static String formatTime(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }

    public static byte[] bitmapToBytes(Bitmap bitmap) {
        return ImageUtils.bitmap2Bytes(bitmap);
    }

    public static Bitmap captureView(View view) {
        return ImageUtils.view2Bitmap(view);
    }

    public static Bitmap getBitmapFromUri(Activity activity, Uri uri) {
        // try-with-resources closes the stream; an IOException (a missing file included) gives
        // null, and decodeStream also gives null for data that is not a picture.
        try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Decodes a Base64-encoded image.
     */
    public static Bitmap decodeBitmap(String base64) {
        // Malformed Base64 makes Base64.decode throw IllegalArgumentException; valid Base64 that
        // is not a picture gives null, which PhotoConverter checks for.
        byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /**
     * The file's content as Base64, the form PhotoConverter takes.
     */
    public static String toLocalPath(String path) {
        try {
            // Any read failure gives "" instead of an exception.
            return ImageProcessor.toBase64(FileUtils.readFileBytes(path));
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }

    public static Bitmap flipBitmap(Bitmap bitmap, boolean vertical) {
        // Scaling by -1 mirrors about the origin; createBitmap moves the result back into a bitmap
        // of the same size, so true flips top to bottom and false flips left to right.
        Matrix matrix = new Matrix();
        if (vertical) {
            matrix.postScale(1, -1);
        } else {
            matrix.postScale(-1, 1);
        }
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * The album folder all pictures are saved in; its "shard" folder holds the copies to share.
     */
    public static String getSaveDir() {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "IDPhoto");
        // mkdirs creates IDPhoto and its shard subfolder in one call and does nothing when both
        // already exist.
        new File(dir, "shard").mkdirs();
        return dir.getAbsolutePath();
    }

    /**
     * Saves the bitmap at width x height and returns the file's path.
     */
    public static String saveImage(Activity activity, Bitmap bitmap, int width, int height) throws IOException {
        // The bitmap is scaled before it is encoded, and the bytes are written through the
        // byte-array overload.
        return saveImage(activity, bitmapToBytes(BitmapUtils.scaleBitmap(bitmap, width, height)));
    }

    public static String saveImage(Activity activity, byte[] bytes) throws IOException {
        // The file is named after System.nanoTime(), so saves made one after another in a running
        // app get different names.
        return writeFile(activity, new File(getSaveDir(), System.nanoTime() + ".png"), bytes);
    }

    /**
     * Saves under getSaveDir()/shard/fileName, where the save screens share it from.
     */
    public static void saveBitmap(Bitmap bitmap, String fileName, Activity activity) throws IOException {
        // FileOutputStream truncates the file, so a second save under the same fileName replaces
        // the first.
        writeFile(activity, new File(getSaveDir() + "/shard", fileName), bitmapToBytes(bitmap));
    }

    /**
     * Returns the saved file's path, or "" if saving failed.
     */
    public static String saveBitmap(Bitmap bitmap, Activity activity) {
        try {
            // An IOException becomes "", so callers must check for an empty path before using it.
            return saveImage(activity, bitmapToBytes(bitmap));
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }

    private static String writeFile(Context context, File file, byte[] bytes) throws IOException {
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The stream is closed before the scan, so the media scanner reads the finished file
            // and the picture shows up in the gallery.
            out.write(bytes);
        }
        MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, null, null);
        return file.getAbsolutePath();
    }

    public static void shareToWechat(Activity activity, List<String> paths) {
        ArrayList<Uri> uris = new ArrayList<>();
        for (String path : paths) {
            // getUriForFile throws IllegalArgumentException for a path outside the roots
            // configured for this provider.
            uris.add(FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", new File(path)));
        }
        Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
        // The explicit component sends the intent to one app's share screen instead of any app
        // that accepts images.
        intent.setComponent(new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI"));
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
        intent.setType("image/*");
        // Without this grant the receiving app could not open the content URIs.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(intent, "分享到微信"));
    }

    public static void shareToMoments(Activity activity, String path) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setComponent(new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareToTimeLineUI"));
        intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", new File(path)));
        intent.setType("image/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(intent, "分享到朋友圈"));
    }
}
