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

import ed.a_2$a;

import app.avatar.CaseMapper;

import app.compat.GridViewUtils;

/**
 * Holder for the continue-watching section. Its subscriptions live in disposables, which is
 * returned as the instance composite disposable.
 */
public final class ContinueWatchingViewHolder extends RecyclerView.ViewHolder implements InstanceDisposableBinder {
    public static final int DEFAULT_TYPE = 0;
    public final mc.a_2 disposables = new mc.a_2();
    public View view;
    public LinearLayoutManager layoutManager;
    public DetailsTrackingViewModel viewModel;

    public ContinueWatchingViewHolder(View view, MediaItemViewModel itemViewModel) {
        super(view);
        this.view = view;
        layoutManager = new LinearLayoutManager(view.getContext());
        ((RecyclerView) this.view.findViewById(R.id.mediaDetailsShowContinueWatchingRecyclerView))
                .setLayoutManager(layoutManager);

        LinearLayout layout = view.findViewById(R.id.mediaDetailsShowContinueWatchingLinearLayout);
        // Sets the starting visibility. The section shows only for a show that has a continue or
        // next episode. A null flag value counts as false because of Boolean.TRUE.equals.
        Boolean isVisible = Boolean.TRUE.equals(itemViewModel.hasShow.U()) &&
                (Boolean.TRUE.equals(itemViewModel.hasContinueEpisode.U()) ||
                        Boolean.TRUE.equals(itemViewModel.hasNextEpisode.U()));
        layout.setVisibility(isVisible ? View.VISIBLE : View.GONE);

        // Keep the section's visibility in sync whenever any of the three flags changes.
        jc.g_2 observable = jc.g_2.l(new qc.a_2.b_2<>(a_2$a.a), jc.b_2.v,
                itemViewModel.hasShow,
                itemViewModel.hasContinueEpisode,
                itemViewModel.hasNextEpisode
        );
        // The three combined flags pass through CHECK_THREE_FLAGS before they drive the layout's
        // visibility.
        vc.x mapped = new vc.x<>(observable, CaseMapper.CHECK_THREE_FLAGS);
        // The binding is added to disposables, so its lifetime follows the holder's composite
        // disposable.
        disposables.a(AppUtils.bind(mapped, GridViewUtils.visibility(GridViewUtils.of(
                (LinearLayout) this.view.findViewById(R.id.mediaDetailsShowContinueWatchingLinearLayout)))));
    }

    @Override
    public mc.a_2 getInstanceCompositeDisposable() {
        return disposables;
    }

    @Override
    public void onCleared() {
        InstanceDisposableBinder.DefaultImpls.onCleared(this);
    }
}
