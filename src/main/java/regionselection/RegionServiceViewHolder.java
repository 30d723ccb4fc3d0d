/*
 * A recycler row for one service in region selection. bind shows the service's resolved name and
 * flag. It also subscribes to the presenter's region stream, mapped through FilterFunction with
 * the row's key, and passes the results to UiActionConsumer. A click logs a service-selected event
 * for the presenter's section and pushes the key into presenter.region, the stream that bind
 * subscribes to.
 */
package regionselection;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.ResultConsumers;
import app.browse.SourceRepository;
import app.details.FilterFunction;
import app.details.RegionSettingsViewModel;
import app.event.ModalSource;
import app.event.UiEvent;
import app.ui.actions.UiActionConsumer;
import app.util2.Analytics;

import com.brisavo.reelgood.R;
import com.brisavo.reelgood.extensions.ImageViewKt;

import core.disposables.CompositeDisposable;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.operators.observable.ObservableMap;

public final class RegionServiceViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public static final int ITEM_TYPE;
    public final RegionSettingsViewModel presenter;
    /**
     * Null until the first bind, and onClick ignores clicks while it is null.
     */
    public String serviceKey;
    /**
     * Holds the current binding's subscription, which is replaced on each bind.
     */
    public CompositeDisposable subscription;
    public View view;

    /**
     * The new CompositeDisposable is filled first, and the previous one is disposed only
     * afterwards. That way a recycled row stops reacting to the old key's region updates once it
     * is rebound. Each view is looked up on every bind and skipped if it is missing.
     */
    public final void bind(String key) {
        Intrinsics.checkNotNullParameter(key, "key");
        CompositeDisposable subscription = new CompositeDisposable();
        this.serviceKey = key;
        // Errors go to the shared feed-error logger, and completion does nothing.
        subscription.add(new ObservableMap<>(this.presenter.region, new FilterFunction(key, 1)).subscribe(new UiActionConsumer(this, 13), ResultConsumers.logFeedError, Functions.EMPTY_ACTION, Functions.emptyConsumer()));
        TextView textView = (TextView) this.view.findViewById(R.id.regionSelectionItemServiceTextView);
        if (textView != null) {
            textView.setText(SourceRepository.INSTANCE.resolveAlias(key));
        }
        ImageView imageView = (ImageView) this.view.findViewById(R.id.regionSelectionItemServiceImageView);
        if (imageView != null) {
            ImageViewKt.loadFlag(imageView, key, 2);
        }
        CompositeDisposable previous = this.subscription;
        if (previous != null) {
            previous.dispose();
        }
        this.subscription = subscription;
    }

    @Override
    public void onClick(View view) {
        Intrinsics.checkNotNullParameter(view, "v");
        String key = this.serviceKey;
        if (key != null) {
            RegionSettingsViewModel presenter = this.presenter;
            ModalSource section = presenter.section;
            Intrinsics.checkNotNullParameter(section, "section");
            Analytics.trackMixpanelEvent(new UiEvent.ServiceSelected(section, key));
            // Pushes the chosen key into the same region stream that each bound row observes.
            presenter.region.accept(key);
        }
    }

    static {
        ITEM_TYPE = 0;
    }

    /**
     * Registers this holder as the click listener for the whole row view.
     */
    public RegionServiceViewHolder(View view, RegionSettingsViewModel presenter) {
        super(view);
        this.presenter = presenter;
        this.view = view;
        view.setOnClickListener(this);
    }
}
