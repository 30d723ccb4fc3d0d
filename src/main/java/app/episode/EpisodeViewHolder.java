/*
 * Episode row for the expanded layout. bindSubscriptions derives a top title with titleOf and a
 * bottom line with IMAGE_CATEGORY from the episode stream, suppresses consecutive repeats, and
 * binds each string into its text view through weak subscriptions whose errors go to
 * ErrorReporter. Both disposables are added to the caller's CompositeDisposable.
 */
package app.episode;

import android.view.View;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import app.binding.WeakObservables;
import app.content.Episode;
import app.details.SelectedIndexViewModel;
import app.drawable.DispatchFunction;
import app.drawable.ItemMapper;
import app.model.ContentSection;
import io.reactivex.internal.operators.observable.ObservableMap;

public final class EpisodeViewHolder extends EpisodeItemViewHolder {
    public static final int UNSET;

    /**
     * Root view that EpisodeTopTitleBinder and EpisodeBottomTitleBinder search with findViewById.
     */
    public View itemView4;

    public EpisodeViewHolder(final View view, final ContentSection contentSection, final SelectedIndexViewModel selectedIndexViewModel) {
        super(view, contentSection, selectedIndexViewModel);
        // These null checks run only after super has already received the arguments.
        Intrinsics.checkNotNullParameter(contentSection, "displayContext");
        Intrinsics.checkNotNullParameter(selectedIndexViewModel, "vm");
        this.itemView4 = view;
    }

    @Override
    public final void bindSubscriptions(final io.reactivex.Observable<Episode> observable, final io.reactivex.disposables.CompositeDisposable compositeDisposable) {
        final DispatchFunction titleOf = DispatchFunction.titleOf;
        // Each episode is mapped with titleOf, and distinctUntilChanged skips identical
        // consecutive titles.
        final io.reactivex.Observable s = new ObservableMap<>(observable, titleOf).distinctUntilChanged();
        final EpisodeTopTitleBinder instance = EpisodeTopTitleBinder.INSTANCE;
        final EpisodeErrorHandler instance2 = EpisodeErrorHandler.INSTANCE;
        compositeDisposable.add(WeakObservables.consumeWeakWithError(s, this, (Function2)instance, (Function2)instance2));
        final ItemMapper imageCategory = ItemMapper.IMAGE_CATEGORY;
        // The bottom line comes from ItemMapper.IMAGE_CATEGORY, with consecutive repeats dropped
        // in the same way.
        final io.reactivex.Observable s2 = new ObservableMap<>(observable, imageCategory).distinctUntilChanged();
        final EpisodeBottomTitleBinder instance3 = EpisodeBottomTitleBinder.INSTANCE;
        final EpisodeBottomErrorHandler instance4 = EpisodeBottomErrorHandler.INSTANCE;
        // Both subscriptions share compositeDisposable, so disposing it stops both title updates
        // at once.
        compositeDisposable.add(WeakObservables.consumeWeakWithError(s2, this, (Function2)instance3, (Function2)instance4));
    }

    static {
        UNSET = 0;
    }
}
