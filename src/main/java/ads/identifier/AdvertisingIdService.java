/*
 * Binder interface that returns an advertising ID string and a limit-ad-tracking flag.
 */
package ads.identifier;

import android.os.IInterface;

public interface AdvertisingIdService extends IInterface {
    boolean isLimitAdTrackingEnabled(boolean z);

    String getId();
}
