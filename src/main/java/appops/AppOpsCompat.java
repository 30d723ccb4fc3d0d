package appops;

import android.app.AppOpsManager;
import android.content.Context;

import androidx.core.app.AppOpsManagerCompat;

/** The app-op checks of androidx's AppOpsManagerCompat under the names app.compat.AppUtils calls. */
public final class AppOpsCompat {
    private AppOpsCompat() {
    }

    /** Notes the op for the package on behalf of this app; the mode, 0 when allowed. */
    public static int checkOp(Context context, String op, String packageName) {
        return AppOpsManagerCompat.noteProxyOpNoThrow(context, op, packageName);
    }

    /** The API 29 checks. */
    public static final class AppOpsHelper {
        private AppOpsHelper() {
        }

        public static AppOpsManager getAppOpsManager(Context context) {
            return context.getSystemService(AppOpsManager.class);
        }

        public static int checkOp(AppOpsManager appOpsManager, String op, int uid, String packageName) {
            return appOpsManager == null ? AppOpsManager.MODE_IGNORED : appOpsManager.checkOpNoThrow(op, uid, packageName);
        }

        public static String getOpPackageName(Context context) {
            return context.getOpPackageName();
        }
    }
}
