package app.event;

import android.content.Context;

import java.io.IOException;
import java.util.concurrent.Callable;

public final class AdvertisingIdLoader implements Callable {

    public final Context context;

    /**
     * Callers of call() must handle IOException and the two Play services exceptions declared here.
     */
    @Override
    public final Object call() throws IOException, com.google.android.gms.common.GooglePlayServicesNotAvailableException, com.google.android.gms.common.GooglePlayServicesRepairableException {
        return com.google.android.gms.ads.identifier.AdvertisingIdClient.getAdvertisingIdInfo(this.context).getId();
    }

    public AdvertisingIdLoader(Context context) {
        this.context = context;
    }
}
