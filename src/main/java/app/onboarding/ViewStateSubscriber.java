/*
 * Binds an OnboardingFiltersView to one SwipeViewModel. Filters flow from the model into the
 * view's filters subject on the main thread. The model's filter events, enabled flag and the
 * view's state are combined into triples and filtered. The first match is delayed 250 ms and
 * passed to FinishOnboardingWithViewModel. The new subscriptions replace the view's previous bind
 * disposable, so only the latest model stays bound.
 */
package app.onboarding;

import app.binding.AppUtils;
import app.binding.Dispatcher;
import app.binding.WeakObservables;
import app.details.SwipeViewModel;
import app.onboarding.share.FinishOnboardingWithViewModel;
import app.onboarding.share.OnboardingFiltersView;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;

import combining.Combiners;

import kotlin.Unit;

import java.util.concurrent.TimeUnit;

public final class ViewStateSubscriber extends Lambda implements Function2 {

	public static final ViewStateSubscriber v = new ViewStateSubscriber();

	public ViewStateSubscriber() {
		super(2);
	}

	@Override
	public Object invoke(Object o, Object o1) {

		OnboardingFiltersView subscribeWeak = (OnboardingFiltersView) o;
		SwipeViewModel vm = (SwipeViewModel) o1;

		// A fresh container per call, so a later model's bindings can be disposed independently of
		// this one's.
		io.reactivex.disposables.CompositeDisposable compositeDisposable = new io.reactivex.disposables.CompositeDisposable();

		compositeDisposable.add(AppUtils.subscribeTo(
				vm.filterSource.getFilters()
					.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()),
				subscribeWeak.filtersSubject
			));

		// Waits for the first combined emission of the submit events, validity and view state
		compositeDisposable.add(WeakObservables.consumeWeak(
				io.reactivex.Observable.combineLatest(
						io.reactivex.internal.functions.Functions.toFunction(Combiners.ToTriple),
						io.reactivex.Observable.bufferSize(),
						vm.filterSource.getEvents(),
						vm.filterSource.isEnabled(),
						subscribeWeak.getViewState()
					)
					.filter(Dispatcher.SELECTOR_16)
					.take(1L)
					.delay(250L, TimeUnit.MILLISECONDS),
				subscribeWeak,
				FinishOnboardingWithViewModel.INSTANCE
			));

		io.reactivex.disposables.CompositeDisposable bindCompositeDisposable = subscribeWeak.getBindCompositeDisposable();
		// The previous model's bindings are disposed only after the new ones are built; on the
		// first bind there is nothing to dispose.
		if(bindCompositeDisposable != null) {
			bindCompositeDisposable.dispose();
		}

		subscribeWeak.setBindCompositeDisposable(compositeDisposable);

		return Unit.INSTANCE;
	}

}
