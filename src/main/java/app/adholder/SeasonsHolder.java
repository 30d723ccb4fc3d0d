/*
 * Wires a season row from an inflated layout, a horizontal season list plus a mark-seen button, to
 * a shared SeasonViewModel. The constructor subscribes to the view model's selected season. It
 * drops consecutive repeats and values that DispatchTask.NON_NEGATIVE_INT filters out, and hands
 * the rest to a BindingConsumer; the button gets an ActionClickListener2. Both receive only a weak
 * reference to the holder. unbind runs the interface default and then disposes
 * transientDisposables when it is set.
 */
package app.adholder;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brisavo.reelgood.R;

import java.lang.ref.WeakReference;

import app.binding.DispatchTask;
import app.binding.DisposableBinder;
import app.binding.InstanceDisposableBinder;
import app.binding.LoggingConsumer;
import app.content.Show;
import app.details.SeasonViewModel;
import app.drawable.BindingConsumer;
import app.home2.SeasonSelectorAdapter;
import app.ui.ActionClickListener2;

public final class SeasonsHolder extends RecyclerView.ViewHolder implements InstanceDisposableBinder, DisposableBinder {
    public io.reactivex.disposables.CompositeDisposable transientDisposables;
    public View view;
    public final io.reactivex.disposables.CompositeDisposable instanceCompositeDisposable;
    public LinearLayoutManager seasonsLayoutManager;
    public final SeasonViewModel viewModel;
    public Show seasonsData;
    /** The show whose seasons the row shows, as the row binder sets it. */
    public Show show;
    public SeasonSelectorAdapter seasonsAdapter;
    public io.reactivex.disposables.CompositeDisposable bindCompositeDisposable;
    public static final int DEFAULT_VIEW_TYPE = 0;
    public static final int DEFAULT_VALUE = 0;
    
    public SeasonsHolder(View view, SeasonViewModel viewModel) {
        super(view);
        this.viewModel = viewModel;
        this.instanceCompositeDisposable = new io.reactivex.disposables.CompositeDisposable();
        this.view = view;
        // 0 is RecyclerView.HORIZONTAL, and false keeps the normal item order.
        this.seasonsLayoutManager = new LinearLayoutManager(view.getContext(), 0, false);
        View findViewById = this.view.findViewById(R.id.mediaDetailsShowSeasonsRecyclerView);
        // checkNotNullExpressionValue throws if the layout lacks this id, so the inflated view
        // must contain the season list.
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById(R.id.mediaDetailsShowSeasonsRecyclerView)");
        ((RecyclerView) findViewById).setLayoutManager(this.seasonsLayoutManager);
        WeakReference<SeasonsHolder> weakThis = new WeakReference<>(this);
        // distinctUntilChanged passes a value only when it differs from the one before, so 2, 2, 3
        // arrives as 2, 3.
        io.reactivex.Observable selectedSeason = viewModel.selectedSeason.distinctUntilChanged();
        DispatchTask filter = DispatchTask.NON_NEGATIVE_INT;
        // Errors go to LOG_ERROR rather than crashing the stream's caller; the subscription is
        // kept in instanceCompositeDisposable.
        this.instanceCompositeDisposable.add(new io.reactivex.internal.operators.observable.ObservableFilter<>(selectedSeason, filter).subscribe(new BindingConsumer(weakThis, 12), LoggingConsumer.LOG_ERROR, io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer()));
        SeasonsHolder holder = weakThis.get();
        if (holder != null) {
            holder.getMarkSeenButton().setOnClickListener(new ActionClickListener2(weakThis, 6));
        }
    }

    @Override
    public void onDestroy() {
        unbind();
    }

    @Override
    public void unbind() {
        DisposableBinder.DefaultImpls.unbind(this);
        // Disposed after the interface's own unbind; the field is null until something sets it,
        // and the check skips it then.
        io.reactivex.disposables.CompositeDisposable disposables = this.transientDisposables;
        if (disposables != null) {
            disposables.dispose();
        }
    }
    
    /** The season list, which the row binder hides when the show has no seasons. */
    public final RecyclerView getSeasonSelector() {
        // Looks the list up on every call instead of caching it.
        return (RecyclerView) this.view.findViewById(R.id.mediaDetailsShowSeasonsRecyclerView);
    }

    public final Button getMarkSeenButton() {
        View findViewById = this.view.findViewById(R.id.mediaDetailsShowSeasonMarkSeenButton);
        // Throws if the layout lacks the mark-seen button id; the constructor calls this, so a
        // missing button fails when the holder is built.
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById(R.id.mediaDetailsShowSeasonMarkSeenButton)");
        return (Button) findViewById;
    }

    @Override
    public io.reactivex.disposables.CompositeDisposable getBindCompositeDisposable() {
        return this.bindCompositeDisposable;
    }

    @Override
    public io.reactivex.disposables.CompositeDisposable getInstanceCompositeDisposable() {
        return this.instanceCompositeDisposable;
    }

    @Override
    public void disposeInstance() {
        InstanceDisposableBinder.DefaultImpls.disposeInstance(this);
    }

    @Override
    public void onCleared() {
        InstanceDisposableBinder.DefaultImpls.onCleared(this);
    }
}
