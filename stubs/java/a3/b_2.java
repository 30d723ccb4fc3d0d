// Stand-in: the Facebook SDK's com.facebook.internal.security.CertificateUtil (the app's signing certificate hash),
// for the merged library code in app.view2.TextSizer (logActivateApp calls r(context), getCertificateHash).
package a3;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.util.Base64;

import java.security.MessageDigest;

public final class b_2 {
    private static final String DELIMITER = ":";

    private b_2() {
    }

    /**
     * getCertificateHash(context): the Base64 of the SHA-1 of each of the package's signatures, joined by ":";
     * "" when they can't be read.
     */
    public static String r(Context context) {
        try {
            Signature[] signatures = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES).signatures;
            if (signatures == null) {
                return "";
            }
            StringBuilder sb = new StringBuilder();
            MessageDigest md = MessageDigest.getInstance("SHA1");
            for (Signature signature : signatures) {
                md.update(signature.toByteArray());
                sb.append(Base64.encodeToString(md.digest(), Base64.DEFAULT));
                sb.append(DELIMITER);
            }
            if (sb.length() > 0) {
                sb.setLength(sb.length() - 1);
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
