/*
 * Decodes image files into memory-bounded, upright bitmaps. decodeSampledBitmap first reads only
 * the bounds and lets calculateInSampleSize pick a power-of-two downsampling factor. It then
 * decodes at that factor and applies the EXIF rotation from readExifRotation through rotateBitmap.
 * The scale helpers resize an existing bitmap and can rotate it in the same pass.
 */
package app.common;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.IOException;

public class BitmapUtils {

    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int height = options.outHeight;
        int width = options.outWidth;
        int inSampleSize = 1;

        // Example: a 4000x3000 image with a 1000x750 request halves to 2000x1500. The loop doubles
        // 1 to 2 to 4 and stops once 2000/4 falls below 1000, so the image decodes at 1000x750.
        // Images already within the request keep a factor of 1.
        if (height > reqHeight || width > reqWidth) {

            int halfHeight = height / 2;
            int halfWidth = width / 2;

            // Calculate the largest inSampleSize value that is a power of 2 and keeps both
            // height and width larger than the requested height and width.
            while ((halfHeight / inSampleSize) >= reqHeight
                    && (halfWidth / inSampleSize) >= reqWidth) {
                inSampleSize *= 2;
            }
        }

        return inSampleSize;
    }

    public static int readExifRotation(String path) {
        int rotation = 0;
        try {
            ExifInterface exifInterface = new ExifInterface(path);
            int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            // Only the three pure rotations are mapped. Normal, missing, flipped or transposed
            // orientations and unreadable files all give 0.
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    // 顺时针旋转90度
                    rotation = 90;
                    break;

                case ExifInterface.ORIENTATION_ROTATE_180:
                    // 顺时针旋转180度
                    rotation = 180;
                    break;

                case ExifInterface.ORIENTATION_ROTATE_270:
                    // 顺时针旋转270度
                    rotation = 270;
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        System.out.println("degree = " + rotation);
        return rotation;
    }

    public static Bitmap rotateBitmap(int rotation, Bitmap bitmap) {
        Matrix m = new Matrix();
        m.postRotate(rotation);
        Bitmap bmp2;
        bmp2 = null;
        try {
            // On OutOfMemoryError the input comes back unrotated. When a new bitmap is made the
            // input is recycled, so callers must stop using it; the identity check keeps it alive
            // when createBitmap returns the same object.
            bmp2 = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
        } catch (OutOfMemoryError ignore) {

        }

        if (bmp2 == null) {
            bmp2 = bitmap;
        }

        if (bitmap != bmp2) {
            bitmap.recycle();
        }
        return bmp2;
    }

    public static Bitmap scaleBitmap(Bitmap bitmap, int width, int height) throws OutOfMemoryError {
        return scaleBitmapWithRotation(bitmap, width, height, 0);
    }

    public static Bitmap scaleBitmapWithRotation(Bitmap bitmap, int width, int height, int rotation) throws OutOfMemoryError {
        Bitmap resizedBitmap;
        int mDstWidth = width;
        int mDstHeight = height;
        int mSrcWidth = bitmap.getWidth();
        int mSrcHeight = bitmap.getHeight();

        // For quarter turns the target sides are swapped before scaling so the rotated result ends
        // up width by height. For example, a 400x300 source with width 100, height 200 and
        // rotation 90 scales to 200x100 and then rotates to 100x200.
        if (rotation == 90 || rotation == 270) {
            mDstWidth = height;
            mDstHeight = width;
        }

        if (rotation == 0) {
            // Neither branch recycles the source, and an OutOfMemoryError propagates to the
            // caller.
            resizedBitmap = Bitmap.createScaledBitmap(bitmap, mDstWidth, mDstHeight, true);
        } else {
            Matrix matrix = new Matrix();
            // RESIZE THE BIT MAP
            matrix.postScale(((float) mDstWidth) / mSrcWidth, ((float) mDstHeight) / mSrcHeight);
            // RECREATE THE NEW BITMAP
            matrix.postRotate(rotation);
            resizedBitmap = Bitmap.createBitmap(bitmap, 0, 0, mSrcWidth, mSrcHeight, matrix, true);
        }


        return resizedBitmap;
    }

    public static Bitmap decodeSampledBitmap(String path, int reqWidth, int reqHeight) {

        final BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass fills only outWidth and outHeight without allocating pixels, and
        // calculateInSampleSize needs those values.
        options.inJustDecodeBounds = true;

        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        BitmapFactory.decodeFile(path, options);

        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);

        int degree = readExifRotation(path);
        if (degree > 0) {
            bitmap = rotateBitmap(degree, bitmap);
        }

        return bitmap;
    }
}
