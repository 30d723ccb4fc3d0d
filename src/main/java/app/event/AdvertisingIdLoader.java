package app.event;

import android.content.Context;

import java.io.IOException;
import java.util.concurrent.Callable;

public final class AdvertisingIdLoader implements Callable {

    public final Context context;

    /**
     * Callers of call() must handle both IOException and k4.g_2, which are declared here.
     */
    @Override
    public final Object call() throws IOException, com.google.android.gms.common.GooglePlayServicesNotAvailableException {
        return com.google.android.gms.ads.identifier.AdvertisingIdClient.getAdvertisingIdInfo(this.context).zzq;
    }

    public AdvertisingIdLoader(Context context) {
        this.context = context;
    }
}
