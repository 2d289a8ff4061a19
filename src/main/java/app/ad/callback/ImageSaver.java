/*
 * Writes a bitmap as a PNG into the shard subfolder of the app save directory, and only while
 * external storage is mounted.
 */
package app.ad.callback;

import android.graphics.Bitmap;
import android.os.Environment;

import app.common.AppUtil;

import java.io.File;
import java.io.FileOutputStream;

public class ImageSaver {
    public static  void saveBitmap(Bitmap bitmap, String filename) {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File file = new File(AppUtil.getSaveDir()+ "/shard");
            File mediaFile = new File(file, filename);
            try {
                FileOutputStream out = new FileOutputStream(mediaFile);
                // PNG is lossless, so the quality value of 100 does not change the output.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                out.close();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }
}
