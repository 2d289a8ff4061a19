// Stands in for the maker's helper com.bafenyi.zh.bafenyilib.BFYMethod (private library): links, update check, rating, sharing;
// URLs and switches come from the BFYConfig data file. Review state off, ads on (keys reviewState / showAdState).
package com.bafenyi.zh.bafenyilib;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bafenyi.zh.bafenyilib.util.Enum;

public class BFYMethod {

    public interface UpdateTypeCallback {
        void onResult(Enum.ShowUpdateType type);
    }

    public static void openUrl(Activity activity, Enum.UrlType type) {
        String url = BFYConfig.getOtherParamsForKey(type == Enum.UrlType.UrlTypePrivacy ? "PrivacyPolicy" : type.name(), "");
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public static boolean isShowAdState() {
        return Boolean.parseBoolean(BFYConfig.getOtherParamsForKey("showAdState", "true"));
    }

    public static boolean isReviewState() {
        return Boolean.parseBoolean(BFYConfig.getOtherParamsForKey("reviewState", "false"));
    }

    public static String getRelyVersion(String key) {
        return BFYConfig.getOtherParamsForKey(key, "");
    }

    public static void getUpdateType(boolean showDialog, boolean manual, UpdateTypeCallback callback) {
        boolean newer = Integer.parseInt(BFYConfig.getUpdateVersion()) > Integer.parseInt(BFYConfig.getAppVersionCode());
        callback.onResult(newer ? Enum.ShowUpdateType.ShowUpdateTypeUpdate : Enum.ShowUpdateType.ShowUpdateTypeNone);
    }

    public static void updateApk(Activity activity) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(BFYConfig.getOtherParamsForKey("updateApkUrl", ""))));
    }

    public static void score(Activity activity) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
    }

    public static void share(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, BFYConfig.getOtherParamsForKey("shareText", ""));
        activity.startActivity(Intent.createChooser(intent, null));
    }

    public static void setShowMoreApp(View view) {
        view.setVisibility(Boolean.parseBoolean(BFYConfig.getOtherParamsForKey("showMoreApp", "false")) ? View.VISIBLE : View.GONE);
    }
}
