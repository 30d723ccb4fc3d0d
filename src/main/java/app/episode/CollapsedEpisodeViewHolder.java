/*
 * Episode row for the collapsed layout. bindSubscriptions maps the episode stream to two strings,
 * drops consecutive repeats, and binds them into the top and bottom title views through weak
 * subscriptions whose errors are reported. The subscriptions are added to the caller's
 * CompositeDisposable, while onDestroy disposes only the holder's own subscriptions field.
 */
package app.episode;

import android.view.View;

import kotlin.jvm.functions.Function2;

import app.binding.WeakObservables;
import app.content.Episode;
import app.details.SelectedIndexViewModel;
import app.drawable.DispatchFunction;
import app.avatar.CaseMapper;
import app.model.ContentSection;
import io.reactivex.internal.operators.observable.ObservableMap;

public final class CollapsedEpisodeViewHolder extends EpisodeItemViewHolder {
    public static final int UNSET;

    /**
     * Null unless assigned elsewhere, which is why onDestroy null-checks it before disposing.
     */
    public io.reactivex.disposables.CompositeDisposable subscriptions;
    /**
     * Root view that the collapsed title binders search with findViewById.
     */
    public View itemView5;

    public CollapsedEpisodeViewHolder(final View view, final ContentSection contentSection, final SelectedIndexViewModel selectedIndexViewModel) {
        super(view, contentSection, selectedIndexViewModel);
        this.itemView5 = view;
    }

    @Override
    public final void bindSubscriptions(final io.reactivex.Observable<Episode> observable, final io.reactivex.disposables.CompositeDisposable compositeDisposable) {
        final CaseMapper descriptionText = CaseMapper.DESCRIPTION_TEXT;
        // The top title is CaseMapper.DESCRIPTION_TEXT applied to each episode;
        // distinctUntilChanged skips a rebind when a new episode maps to the same text.
        final io.reactivex.Observable s = new ObservableMap<>(observable, descriptionText).distinctUntilChanged();
        final CollapsedTopTitleBinder instance = CollapsedTopTitleBinder.INSTANCE;
        final CollapsedTopErrorHandler instance2 = CollapsedTopErrorHandler.INSTANCE;
        // This holder is passed as the receiver that the binder and error handler receive as their
        // first argument, and both cast it to CollapsedEpisodeViewHolder.
        compositeDisposable.add(WeakObservables.consumeWeakWithError(s, this, (Function2)instance, (Function2)instance2));
        final DispatchFunction titleWithYear = DispatchFunction.titleWithYear;
        final io.reactivex.Observable s2 = new ObservableMap<>(observable, titleWithYear).distinctUntilChanged();
        final CollapsedBottomTitleBinder instance3 = CollapsedBottomTitleBinder.INSTANCE;
        final CollapsedBottomErrorHandler instance4 = CollapsedBottomErrorHandler.INSTANCE;
        compositeDisposable.add(WeakObservables.consumeWeakWithError(s2, this, (Function2)instance3, (Function2)instance4));
    }

    @Override
    public final void onDestroy() {
        // Runs the superclass teardown before disposing this holder's own subscriptions.
        super.onDestroy();
        final io.reactivex.disposables.CompositeDisposable subscriptions = this.subscriptions;
        if (subscriptions != null) {
            subscriptions.dispose();
        }
    }

    static {
        UNSET = 0;
    }
}
