package app.base;

import app.dispatch.ViewControllerFragment;
import io.reactivex.disposables.CompositeDisposable;

/**
 * A screen's subscriptions, disposed with it (BaseFragment hands this set out as its instance
 * set). Screens name it disposables or compositeDisposable; a screen that declares its own set
 * under either name uses that one instead.
 */
public abstract class DisposableFragment extends ViewControllerFragment {
    public final CompositeDisposable disposables = new CompositeDisposable();
    public final CompositeDisposable compositeDisposable = disposables;

    public DisposableFragment() {
        super();
    }

    public DisposableFragment(int contentLayoutId) {
        super(contentLayoutId);
    }
}
