/*
 * Client-side binder proxy for the two advertising-ID calls. Transaction code 1 reads back the ID
 * string, and code 2 sends an int and reports whether the reply int is nonzero.
 */
package ads.identifier;

import android.os.IBinder;
import android.os.Parcel;

public final class AdvertisingIdServiceProxy extends RemoteProxy implements AdvertisingIdService {
    @Override
    public final boolean isLimitAdTrackingEnabled(boolean z) {
        Parcel data = obtainParcel();
        data.writeInt(1);
        Parcel reply = transactWithReply(2, data);
        boolean z2 = reply.readInt() != 0;
        // transactWithReply hands the reply parcel to the caller, so it is recycled here once the
        // value has been read.
        reply.recycle();
        return z2;
    }

    public AdvertisingIdServiceProxy(IBinder iBinder) {
        super(iBinder);
    }

    @Override
    public final String getId() {
        Parcel reply = transactWithReply(1, obtainParcel());
        String readString = reply.readString();
        reply.recycle();
        return readString;
    }
}
