package app.common;

import android.app.Activity;

import com.bafenyi.zh.bafenyilib.BFYMethod;

/**
 * Whether the settings page shows its specification bar: like the download screens' specification
 * block, only while the app is in review or shows no ads.
 */
public class SpecificationUtil {
    public static boolean isShowSpecification(Activity activity) {
        return !BFYMethod.isShowAdState() || BFYMethod.isReviewState();
    }
}
