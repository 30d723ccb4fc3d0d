/*
 * Turns a view's tree observer callbacks into an Rx Observable, and separately tests seasons
 * against a presenter's selection. subscribe resolves the weak view and registers listeners only
 * while its ViewTreeObserver is alive. It then hands the emitter a cancellable that unregisters
 * those listeners when the subscription is disposed. The listeners sit in ObjectRef holders that
 * the cancellable can clear. test reads the selected season number from the presenter's
 * BehaviorRelay.
 */
package app.drawable;

import android.view.View;
import android.view.ViewTreeObserver;

import app.content.Season;
import app.details.SeasonViewModel;
import app.home2.MediaDetailsPresenter;

import impression.GlobalListenersDisposable;
import impression.WeakViewLayoutListener;
import impression.WeakViewScrollListener;

import kotlin.jvm.internal.Ref.ObjectRef;

import java.lang.ref.WeakReference;

/**
 * As an emitter source, mode 0 emits on global layout changes of the view in weakSelf,
 * any other mode also on its scroll changes.
 * As a predicate, it matches the season selected in the presenter held by weakSelf.
 */
public final class GlobalLayoutEmitter implements io.reactivex.ObservableOnSubscribe, io.reactivex.functions.Predicate {

	/**
	 * 0 registers a global layout listener only, and any other value adds a scroll listener as
	 * well. test ignores it.
	 */
	public final int mode;

	public final WeakReference weakSelf;

	public GlobalLayoutEmitter(WeakReference weakSelf, int mode) {
		this.mode = mode; 
		this.weakSelf = weakSelf; 
	} 

	/**
	 * Adds the listeners to the view's tree observer while it is alive;
	 * they are removed again when the emitter is cancelled.
	 */ 
	@Override
	public void subscribe(io.reactivex.ObservableEmitter emitter) {
		switch (mode) {
			case 0: {
				WeakReference weakSelf = this.weakSelf;
				View base = (View)weakSelf.get();
				ViewTreeObserver viewTreeObserver = null;
				if (base != null) {
					viewTreeObserver = base.getViewTreeObserver();
				}
				// If the view has been collected or its observer is no longer alive, no listener
				// is added, and the emitter never emits or completes.
				if (viewTreeObserver != null && viewTreeObserver.isAlive()) {
					// Held in an ObjectRef so ListenerDisposable can set it to null on cancel and
					// drop its reference to the emitter.
					ObjectRef holder1 = new ObjectRef<>();
					LayoutCallbackListener listener = new LayoutCallbackListener(weakSelf, emitter);
					holder1.element = listener;
					viewTreeObserver.addOnGlobalLayoutListener(listener);
					emitter.setCancellable(new ListenerDisposable(weakSelf, holder1));
				}
				return;
			}
			default: {
				WeakReference weakSelf = this.weakSelf;
				View base = (View)weakSelf.get();
				ViewTreeObserver viewTreeObserver = null;
				if (base != null) {
					viewTreeObserver = base.getViewTreeObserver();
				}
				if (viewTreeObserver != null && viewTreeObserver.isAlive()) {
					ObjectRef holder1 = new ObjectRef<>();
					holder1.element = new WeakViewLayoutListener(weakSelf, emitter);
					ObjectRef holder2 = new ObjectRef<>();
					holder2.element = new WeakViewScrollListener(weakSelf, emitter);
					viewTreeObserver.addOnGlobalLayoutListener((ViewTreeObserver.OnGlobalLayoutListener) holder1.element);
					viewTreeObserver.addOnScrollChangedListener((ViewTreeObserver.OnScrollChangedListener) holder2.element);
					// GlobalListenersDisposable gets both holders, so one cancel handles the
					// layout and scroll listeners together.
					emitter.setCancellable(new GlobalListenersDisposable(weakSelf, holder1, holder2));
				}
				return;
			}
		}
	}

	@Override
	public boolean test(Object o) {
		WeakReference weakSelf = this.weakSelf;
		Season season = (Season) o;
		MediaDetailsPresenter presenter = (MediaDetailsPresenter) weakSelf.get();
		boolean matches = false;
		if (presenter != null) {
			int number = season.getSequenceNumber();
			SeasonViewModel seasonViewModel = presenter.seasonViewModel;
			Integer selected = null;
			if (seasonViewModel != null) {
				com.jakewharton.rxrelay2.BehaviorRelay<Integer> selectedSeason = seasonViewModel.selectedSeason;
				if (selectedSeason != null) {
					selected = selectedSeason.getValue();
				}
			}
			// A collected presenter, no season view model or no selected value all give false. For
			// example, a selected value of 2 matches only the season with sequence number 2.
			if (selected != null && number == selected.intValue()) {
				matches = true;
			}
		}
		return matches;
	}
}
