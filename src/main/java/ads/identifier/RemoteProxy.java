/*
 * Base helper for binder client proxies: it holds a remote binder and an interface descriptor,
 * builds request parcels stamped with that descriptor, and sends synchronous transactions. The
 * one-argument constructor fixes the descriptor to the advertising-ID service and sets variant 0,
 * and the two-argument one accepts any descriptor and sets variant 1, though both variants run
 * identical code. Callers get a parcel from obtainParcel, fill it, and pass it to
 * transactWithReply or transactNoReply, and both of these recycle the request parcel.
 */
package ads.identifier;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public class RemoteProxy implements IInterface {
    public final IBinder remote;
    public final String descriptor;
    public final int variant;

    public RemoteProxy(IBinder iBinder) {
        variant = 0;
        this.remote = iBinder;
        this.descriptor = "com.google.android.gms.ads.identifier.internal.IAdvertisingIdService";
    }

    /**
     * Sends the request with flags 0, so the call blocks. readException rethrows any exception the
     * remote side wrote into the reply, and otherwise the reply is returned positioned past that
     * header, and the caller owns it and must recycle it. On failure the reply is recycled here,
     * and the error is rethrown unchanged through sneakyThrow, including a checked RemoteException
     * from transact.
     */
    public final Parcel transactWithReply(int i, Parcel parcel) {
        try {
            switch (variant) {
                case 0:
                    Parcel obtain = Parcel.obtain();
                    try {
                        this.remote.transact(i, parcel, obtain, 0);
                        obtain.readException();
                        return obtain;
                    } catch (RuntimeException e) {
                        obtain.recycle();
                        throw e;
                    } finally {
                        parcel.recycle();
                    }
                default:
                    Parcel obtain2 = Parcel.obtain();
                    try {
                        this.remote.transact(i, parcel, obtain2, 0);
                        obtain2.readException();
                        return obtain2;
                    } catch (RuntimeException e2) {
                        obtain2.recycle();
                        throw e2;
                    } finally {
                        parcel.recycle();
                    }
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    @Override
    public final IBinder asBinder() {
        switch (variant) {
            case 0:
                return this.remote;
            default:
                return this.remote;
        }
    }

    public final Parcel obtainParcel() {
        switch (variant) {
            case 0:
                Parcel obtain = Parcel.obtain();
                obtain.writeInterfaceToken(this.descriptor);
                return obtain;
            default:
                Parcel obtain2 = Parcel.obtain();
                obtain2.writeInterfaceToken(this.descriptor);
                return obtain2;
        }
    }

    public RemoteProxy(IBinder iBinder, String str) {
        variant = 1;
        this.remote = iBinder;
        this.descriptor = str;
    }

    /**
     * Works like transactWithReply but discards the reply, and it recycles both parcels whether or
     * not the call throws.
     */
    public void transactNoReply(int i, Parcel parcel) {
        try {
            Parcel obtain = Parcel.obtain();
            try {
                this.remote.transact(i, parcel, obtain, 0);
                obtain.readException();
            } finally {
                parcel.recycle();
                obtain.recycle();
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    // Rethrows checked exceptions such as RemoteException without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
