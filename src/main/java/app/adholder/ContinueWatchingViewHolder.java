/*
 * Holds the media-details row for a show's continue-watching section and gives its inner list a
 * vertical linear layout. The section's LinearLayout is shown only when the item view model
 * reports a show and also a continue episode or a next episode. That rule is applied once from the
 * flags' current values at construction, then again on every combined update of the three flags.
 * The update subscription is kept in the holder's composite disposable, which the binder interface
 * reads through getInstanceCompositeDisposable.
 */
package app.adholder;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brisavo.reelgood.R;

import app.details.MediaItemViewModel;
import app.home2.DetailsTrackingViewModel;

import common.AppUtils;
import app.binding.InstanceDisposableBinder;

import app.avatar.CaseMapper;

import app.compat.GridViewUtils;

public final class ContinueWatchingViewHolder extends RecyclerView.ViewHolder implements InstanceDisposableBinder {
    public static final int DEFAULT_TYPE = 0;
    public final io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();
    public View view;
    /** The row's view under the name the row binder uses. */
    public final View root;
    public LinearLayoutManager layoutManager;
    public DetailsTrackingViewModel viewModel;
    /** The row's episode list (the show's next episode), replaced on every bind. */
    public RecyclerView.Adapter episodeAdapter;

    public ContinueWatchingViewHolder(View view, MediaItemViewModel itemViewModel) {
        super(view);
        this.view = view;
        this.root = view;
        // The single-argument constructor gives a vertical list.
        layoutManager = new LinearLayoutManager(view.getContext());
        ((RecyclerView) this.view.findViewById(R.id.mediaDetailsShowContinueWatchingRecyclerView))
                .setLayoutManager(layoutManager);

        LinearLayout layout = view.findViewById(R.id.mediaDetailsShowContinueWatchingLinearLayout);
        // Boolean.TRUE.equals counts a null value as false, so unset flags hide the section. For
        // example, hasShow true, hasContinueEpisode null and hasNextEpisode true gives VISIBLE.
        Boolean isVisible = Boolean.TRUE.equals(itemViewModel.hasShow.getValue()) &&
                (Boolean.TRUE.equals(itemViewModel.hasContinueEpisode.getValue()) ||
                        Boolean.TRUE.equals(itemViewModel.hasNextEpisode.getValue()));
        layout.setVisibility(isVisible ? View.VISIBLE : View.GONE);

        // Keep the section's visibility in sync whenever any of the three flags changes.
        io.reactivex.Observable observable = io.reactivex.Observable.combineLatest(
                itemViewModel.hasShow,
                itemViewModel.hasContinueEpisode,
                itemViewModel.hasNextEpisode,
                combining.Combiners.ToTriple
        );
        io.reactivex.internal.operators.observable.ObservableMap mapped = new io.reactivex.internal.operators.observable.ObservableMap<>(observable, CaseMapper.CHECK_THREE_FLAGS);
        // The subscription goes into disposables so it can be disposed along with the holder's
        // other bindings.
        disposables.add(app.binding.AppUtils.subscribeAll(mapped, GridViewUtils.visibility(GridViewUtils.of(
                (LinearLayout) this.view.findViewById(R.id.mediaDetailsShowContinueWatchingLinearLayout)))));
    }

    @Override
    public io.reactivex.disposables.CompositeDisposable getInstanceCompositeDisposable() {
        return disposables;
    }

    @Override
    public void onCleared() {
        // Clearing is handed to the interface's default implementation, which can reach this
        // holder's disposables through the getter above.
        InstanceDisposableBinder.DefaultImpls.onCleared(this);
    }
}
