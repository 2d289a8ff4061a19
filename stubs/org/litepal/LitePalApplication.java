// Stands in for LitePal's org.litepal.LitePalApplication (LitePal is not served by any registry): keeps the context LitePal opens its database with.
package org.litepal;

import android.app.Application;
import android.content.Context;

public class LitePalApplication extends Application {

    private static Context sContext;

    public LitePalApplication() {
        sContext = this;
    }

    public static Context getContext() {
        return sContext;
    }
}
