package lib.app.core.base;

/**
 * Keys the app passes to the BFY library.
 */
public class AppConstants {
    /** Key under which BFYMethod.getRelyVersion reports the library version shown on the about page. */
    public static final String relyVersionKey = "relyVersion";
}
