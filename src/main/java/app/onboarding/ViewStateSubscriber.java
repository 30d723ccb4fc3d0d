package app.onboarding;

import app.binding.AppUtils;
import app.binding.Dispatcher;
import app.binding.WeakObservables;
import app.details.SwipeViewModel;
import app.onboarding.share.FinishOnboardingWithViewModel;
import app.onboarding.share.OnboardingFiltersView;

import ce.p_2;

import de.h_2;

import ed.a_2$a;

import rd.n_2;

import java.util.concurrent.TimeUnit;

/**
 * Called with the view and a session view model. Each call builds a new container of subscriptions
 * and stores it on the view.
 */
public final class ViewStateSubscriber extends h_2 implements p_2 {

	public static final ViewStateSubscriber v = new ViewStateSubscriber();

	public ViewStateSubscriber() {
		super(2);
	}

	@Override
	public Object g(Object o, Object o1) {

		OnboardingFiltersView subscribeWeak = (OnboardingFiltersView) o;
		SwipeViewModel vm = (SwipeViewModel) o1;

		mc.a_2 compositeDisposable = new mc.a_2();

		compositeDisposable.a(AppUtils.subscribeTo(
				vm.onboarding.observeFilters()
					.E(lc.a_2.a()),
				subscribeWeak.filtersSubject
			));

		// Waits for the first combined emission of the submit events, validity and view state
		compositeDisposable.a(WeakObservables.consumeWeak(
				jc.g_2.l(
						new qc.a_2.b_2<>(a_2$a.a),
						jc.b_2.v,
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
		mc.a_2 bindCompositeDisposable = subscribeWeak.getBindCompositeDisposable();
		if(bindCompositeDisposable != null) {
			bindCompositeDisposable.e();
		}

		subscribeWeak.setBindCompositeDisposable(compositeDisposable);

		return n_2.a;
	}

}
