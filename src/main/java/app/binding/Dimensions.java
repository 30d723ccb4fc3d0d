package app.binding;

/** The dp conversion of app.binding.AppUtils under the name the row builders use. */
public final class Dimensions {
    private Dimensions() {
    }

    /** dp in whole pixels for the system display density, truncated. */
    public static int dpToPixels(int dp) {
        return AppUtils.dpToPixels(dp);
    }

    /** A length in dp, as the mappers write it before toPx. */
    public static int dp(int value) {
        return value;
    }

    /** A dp length in whole pixels for the system display density. */
    public static int toPx(int dp) {
        return AppUtils.dpToPixels(dp);
    }
}
