package app.onboarding;

import app.binding.AppUtils;
import app.binding.Dispatcher;
import app.binding.WeakObservables;
import app.details.SwipeViewModel;
import app.onboarding.share.FinishOnboardingWithViewModel;
import app.onboarding.share.OnboardingFiltersView;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;

import ed.a_2$a;

import kotlin.Unit;

import java.util.concurrent.TimeUnit;

/**
 * Called with the view and a session view model. Each call builds a new container of subscriptions
 * and stores it on the view.
 */
public final class ViewStateSubscriber extends Lambda implements Function2 {

	public static final ViewStateSubscriber v = new ViewStateSubscriber();

	public ViewStateSubscriber() {
		super(2);
	}

	@Override
	public Object invoke(Object o, Object o1) {

		OnboardingFiltersView subscribeWeak = (OnboardingFiltersView) o;
		SwipeViewModel vm = (SwipeViewModel) o1;

		io.reactivex.disposables.CompositeDisposable compositeDisposable = new io.reactivex.disposables.CompositeDisposable();

		compositeDisposable.a(AppUtils.subscribeTo(
				vm.onboarding.observeFilters()
					.E(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()),
				subscribeWeak.filtersSubject
			));

		// Waits for the first combined emission of the submit events, validity and view state
		compositeDisposable.a(WeakObservables.consumeWeak(
				io.reactivex.Observable.combineLatest(
						new io.reactivex.internal.functions.Functions.Array3Func<>(a_2$a.a),
						io.reactivex.Flowable.BUFFER_SIZE,
						vm.onboarding.filtersSubmitted(),
						vm.onboarding.filtersValid(),
						subscribeWeak.getViewState()
					)
					.w(Dispatcher.SELECTOR_16)
					.O(1L)
					.p(250L, TimeUnit.MILLISECONDS),
				subscribeWeak,
				FinishOnboardingWithViewModel.INSTANCE
			));

		// Null on the first bind. Otherwise the earlier container gets e() before the new one
		// replaces it.
		io.reactivex.disposables.CompositeDisposable bindCompositeDisposable = subscribeWeak.getBindCompositeDisposable();
		if(bindCompositeDisposable != null) {
			bindCompositeDisposable.dispose();
		}

		subscribeWeak.setBindCompositeDisposable(compositeDisposable);

		return Unit.INSTANCE;
	}

}
