/*
 * Supplies the CompositeDisposable that DialDiscoveryClient creates lazily on the first access to
 * its disposables; a single shared instance of this factory is used.
 */
package app.cast2;

/* compiled from: RGCastDeviceDIALDiscoveryClient.kt */
public final class DisposablesFactory extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public static final DisposablesFactory INSTANCE = new DisposablesFactory();

    public DisposablesFactory() {
        super(0);
    }

    @Override
    public Object invoke() {
        return new io.reactivex.disposables.CompositeDisposable();
    }
}
