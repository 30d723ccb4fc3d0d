package disposables;

/**
 * The app-wide registry of subscriptions that outlive any screen: RGKit's.
 */
public final class DisposableRegistry {
    public static final io.reactivex.disposables.CompositeDisposable disposables = app.core.RGKit.disposables;

    private DisposableRegistry() {
    }
}
