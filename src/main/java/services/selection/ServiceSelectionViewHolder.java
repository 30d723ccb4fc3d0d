/*
 * Shows one service in the selection list, selects that service when tapped and reports
 * impressions for it. The constructor registers the row with the global impression tracker and
 * keeps that registration in instanceDisposables, which onCleared disposes. Bind-time
 * subscriptions sit in subscriptions, which onDestroy disposes. item is assigned from outside and
 * supplies the service_id for clicks and impression context.
 */
package services.selection;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.brisavo.reelgood.impressions.ServiceSelectionImpression;

import impression.JsonSerializable;
import impression.ImpressionTrackerSessionOptions;
import impression.ImpressionEvent;
import tracking.ImpressionReporter;
import impression.ImpressionContextProvider;
import impression.ImpressionTracker2;
import impression.ImpressionTrackerManager;

import app.binding.InstanceDisposableBinder;
import app.binding.DisposableBinder;

import java.lang.ref.WeakReference;
import java.util.Map;

import kotlin.Pair;

import app.details.SourceSelectionSection;
import app.details.ServiceSelectionHolder;

public final class ServiceSelectionViewHolder extends RecyclerView.ViewHolder implements InstanceDisposableBinder, DisposableBinder, View.OnClickListener, ImpressionContextProvider {
    /** The holder's root view (the layout container that the view lookups read). */
    public final View containerView = super.itemView;
    public final ServiceSelectionHolder provider;
    /** provider, under the name the details rows bind the service row by. */
    public final ServiceSelectionHolder viewModel;
    /** The holder's root view, under the name the details rows look its views up by. */
    public final View root = super.itemView;
    /**
     * Lives as long as the holder and holds the impression registration made in the constructor.
     */
    public final io.reactivex.disposables.CompositeDisposable instanceDisposables;
    /**
     * Starts null; getBindCompositeDisposable returns non-null only after something outside
     * assigns it.
     */
    public io.reactivex.disposables.CompositeDisposable subscriptions;
    /**
     * Null until bound; while null, a tap selects nothing and the context's service_id is null.
     */
    public SourceSelectionSection.SelectionItem item;

    public View itemView;

    public static final int DEFAULT_POSITION = 0;

    public ServiceSelectionViewHolder(View v, ServiceSelectionHolder provider) {
        super(v);
        this.provider = provider;
        this.viewModel = provider;
        this.instanceDisposables = new io.reactivex.disposables.CompositeDisposable();

        itemView = v;
        itemView.setOnClickListener(this);

        ImpressionTracker2 impressionTracker = ImpressionTrackerManager.Companion.getInstance().tracker;
            // Creating a row fails when the tracker singleton is not yet set up, so the tracker
            // must be ready first; sneakyThrow lets the checked Exception escape undeclared.
            if (impressionTracker == null) {
                throw sneakyThrow(new Exception("ImpressionTracker has not been setup"));
            }
            instanceDisposables.add(impressionTracker.getImpression(itemView, ServiceSelectionImpression.FACTORY, this, new ImpressionTrackerSessionOptions(true)
        ));
    }

    @Override
    public  <T extends JsonSerializable> Map<String,Object> getOwnContextProperties(ImpressionEvent state, Class<T> factory) {
        SourceSelectionSection.SelectionItem service = this.item;
        String serviceId = null;

        if (service != null) {
            serviceId = service.key();
        }
        // For example, item key "abc" gives {service_id=abc}; with no item bound, the map holds a
        // null value.
        return kotlin.collections.MapsKt.mapOf(new Pair<>("service_id", serviceId));
    }

    
    @Override
    
    public void onClick(View v) {
        SourceSelectionSection.SelectionItem item = this.item;
        if (item != null) {
            this.provider.selectService(item);
        }
        // The click impression is reported after the selection call, and also when item is null.
        ImpressionReporter.INSTANCE.track(this.itemView, ImpressionEvent.clicked, ServiceSelectionImpression.FACTORY, this);
    }

    /**
     * Disposes only bind-time subscriptions; the impression registration stays until onCleared.
     */
    @Override
    public void onDestroy() {
        DisposableBinder.DisposeHelper.dispose(this);
    }

    @Override
    public <T extends JsonSerializable> Map<String, Object> getContextProperties(ImpressionEvent state, Class<T> factory) {
        return ImpressionContextProvider.ImpressionContextProviderKt.mergeContextProperties(this, state, factory);
    }

    @Override
    public io.reactivex.disposables.CompositeDisposable getBindCompositeDisposable() {
        return this.subscriptions;
    }

    @Override
    public io.reactivex.disposables.CompositeDisposable getInstanceCompositeDisposable() {
        return this.instanceDisposables;
    }

    @Override
    public WeakReference<ImpressionContextProvider> getParentImpressionContextProvider() {
        ImpressionContextProvider.ImpressionContextProviderKt.getDefaultParentImpressionContextProvider(this);
        return null;
    }

    @Override
    public void onCleared() {
        InstanceDisposableBinder.InstanceDisposeHelper.disposeInstance(this);
    }

    @Override
    public void setParentImpressionContextProvider(WeakReference<ImpressionContextProvider> parentImpressionContextProvider) {
        ImpressionContextProvider.ImpressionContextProviderKt.setDefaultParentImpressionContextProvider(this);
    }

    // Throws a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased, so the cast does nothing at runtime and the original throwable propagates
        // unchanged; the RuntimeException return type lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
