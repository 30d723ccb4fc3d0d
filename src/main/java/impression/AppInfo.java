package impression;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.DisplayMetrics;

/**
 * The app's build number, version name and display metrics, read from the application context.
 * One instance is shared (shared, created under lock by ClientContext).
 */
public final class AppInfo {
    public static final Object lock = new Object();
    public static AppInfo shared;

    public final Context context;
    public final int buildNumber;
    public final String versionString;

    public AppInfo(Context context, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        this.context = context;
        PackageInfo info = null;
        try {
            info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            logging.ErrorReporter.report(e);
        }
        this.buildNumber = info != null ? info.versionCode : 0;
        this.versionString = info != null && info.versionName != null ? info.versionName : "";
    }

    public DisplayMetrics displayMetrics() {
        return context.getResources().getDisplayMetrics();
    }
}
