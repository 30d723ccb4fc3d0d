package common;

/**
 * dp to pixels for the views the holders build in code (app.binding.AppUtils.dpToPixels).
 */
public final class DisplayUtils {
    private DisplayUtils() {
    }

    public static int dpToPixels(int dp) {
        return app.binding.AppUtils.dpToPixels(dp);
    }
}
