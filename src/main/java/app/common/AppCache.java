package app.common;

/**
 * Images handed from one screen to the next, too large for intent extras.
 */
public class AppCache {

    // picked or captured photo for CropActivity / PostCropActivity
    public static byte[] originalPhoto;
    // the working photo: input of the effect and edit screens, watermarked output for the save screens
    public static byte[] photoBytes;
    // the same output without watermark, shown once the watermark is removed
    public static byte[] waterPhotoBytes;
    public static byte[] mergedBytes;
    public static byte[] resultImageBytes;
    public static byte[] foregroundBytes;

    // print sheets: the chosen colour and the three standard colours
    public static byte[] changeSizeBytes;
    public static byte[] whitePrintBytes;
    public static byte[] redPrintBytes;
    public static byte[] bluePrintBytes;

    public static int photoCount;
    public static int mode;
    public static int downloadFlag;
    public static int selectedTab;
    public static boolean sizeWarnShown;
}
