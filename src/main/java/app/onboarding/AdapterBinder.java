/*
 * Binds a swipe view model to a card stack, as a shared two-argument Kotlin function. It makes the
 * model the stack's callbacks and gives the stack a new FeedAdapter over the model, which holds
 * the stack weakly. Then it disposes the stack's previous binding container and installs a fresh,
 * empty one.
 */
package app.onboarding;

import app.onboarding.share.CardStackView;

import app.details.SwipeViewModel;

import app.home2.FeedAdapter;

import java.lang.ref.WeakReference;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/** Attaches a swipe view model to a card stack and replaces its previous bindings. */
public final class AdapterBinder extends Lambda implements Function2 {
    public static final AdapterBinder INSTANCE = new AdapterBinder();

    @Override
    public Object invoke(Object p1, Object p2) {
        // Both casts throw ClassCastException unless p1 is a CardStackView and p2 a
        // SwipeViewModel.
        CardStackView cardStackView = (CardStackView) p1;
        SwipeViewModel swipeViewModel = (SwipeViewModel) p2;
        io.reactivex.disposables.CompositeDisposable compositeDisposable = new io.reactivex.disposables.CompositeDisposable();
        cardStackView.callbacks = swipeViewModel;
        cardStackView.setAdapter(new FeedAdapter(swipeViewModel, new WeakReference<>(cardStackView)));

        // A stack bound for the first time has no container yet, hence the null check; a rebound
        // stack's earlier container is disposed before the new one replaces it.
        io.reactivex.disposables.CompositeDisposable bindCompositeDisposable = cardStackView.getBindCompositeDisposable();
        if (bindCompositeDisposable != null) {
            bindCompositeDisposable.dispose();
        }

        cardStackView.setBindCompositeDisposable(compositeDisposable);
        return Unit.INSTANCE;
    }

    public AdapterBinder() {
        super(2);
    }
}
