// Stand-in: the Facebook SDK's com.facebook.appevents.internal.HashUtils (the package checksum), for the merged
// library code in app.view2.TextSizer (getPackageChecksum calls b(context, null), then a(apkPath)).
package app.view2;

import android.content.Context;
import android.content.pm.ApkChecksum;
import android.content.pm.Checksum;
import android.content.pm.PackageManager;
import android.os.Build;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public final class i_2 {
    /** How long b waits for the package manager when no timeout is given (ns), as the SDK waits. */
    private static final long DEFAULT_NANO_TIMEOUT = 800000000L;

    private i_2() {
    }

    /** computeChecksum(path): the MD5 of the file, in hex without leading zeros (as the SDK writes it). */
    public static String a(String path) throws Exception {
        MessageDigest md = MessageDigest.getInstance("MD5");
        try (InputStream in = new BufferedInputStream(new FileInputStream(new File(path)), 1024)) {
            byte[] buffer = new byte[1024];
            int read;
            while ((read = in.read(buffer)) != -1) {
                md.update(buffer, 0, read);
            }
        }
        return new BigInteger(1, md.digest()).toString(16);
    }

    /**
     * computeChecksumWithPackageManager(context, nanoTimeout): the package's whole-APK MD5 as the package manager
     * gives it (Android 12 and later), waiting at most nanoTimeout (null: 0.8 s); null when it gives none.
     */
    public static String b(Context context, Long nanoTimeout) {
        if (Build.VERSION.SDK_INT < 31) {
            return null;
        }
        long timeout = nanoTimeout != null ? nanoTimeout : DEFAULT_NANO_TIMEOUT;
        String[] result = new String[1];
        CountDownLatch ready = new CountDownLatch(1);
        try {
            context.getPackageManager().requestChecksums(context.getPackageName(), false, Checksum.TYPE_WHOLE_MD5,
                    PackageManager.TRUST_ALL, (List<ApkChecksum> checksums) -> {
                        for (ApkChecksum checksum : checksums) {
                            if (checksum.getType() == Checksum.TYPE_WHOLE_MD5) {
                                result[0] = new BigInteger(1, checksum.getValue()).toString(16);
                                break;
                            }
                        }
                        ready.countDown();
                    });
            ready.await(timeout, TimeUnit.NANOSECONDS);
        } catch (Throwable e) {
            return null;
        }
        return result[0];
    }
}
