/*
 * Fills a list with show cards from the media cache and takes part in a chain of impression
 * contexts. Each distinct show list is mapped to list items and handed back to this adapter
 * through a weak callback; the subscription lives in compositeDisposable for onCleared. Bound
 * holders that are themselves context providers get this adapter as their parent, while this
 * adapter's own parent is set from outside through the setter.
 */
package app.home2;

import androidx.recyclerview.widget.RecyclerView;

import java.lang.ref.WeakReference;
import java.util.Map;

import app.view2.ViewUtils;
import io.reactivex.schedulers.Schedulers;
import app.binding.InstanceDisposableBinder;
import binding.StreamBindings;
import app.ui.holders.CardHolder;
import io.reactivex.disposables.CompositeDisposable;
import impression.ImpressionContextProvider;
import impression.ImpressionEvent;
import impression.JsonSerializable;
import app.list.ItemAdapter;
import scheduling.MainThreadSchedulers;
import app.browse.ApiService;
import transforms.ItemTransforms;
import transforms.RowTransforms;

public final class ImpressionAdapter extends ItemAdapter implements InstanceDisposableBinder, ImpressionContextProvider {

    /**
     * Null until setParentImpressionContextProvider is called. It is held weakly, so it does not
     * keep the parent from being collected.
     */
    public WeakReference<ImpressionContextProvider> parentImpressionContextProvider;

    public final CompositeDisposable compositeDisposable = new CompositeDisposable();

    public ImpressionAdapter() {
        addViewFactory(CardHolder.FACTORY);
        // The list mapping and distinctUntilChanged run on the background scheduler; only the final mapping to
        // list items runs on the main thread. The adapter is handed over through a weak-reference
        // callback.
        compositeDisposable.add(StreamBindings.subscribeAll(ApiService.mediaCache.map(ItemTransforms.SHOW_LIST).distinctUntilChanged().subscribeOn(Schedulers.io()).observeOn(MainThreadSchedulers.main()).map(RowTransforms.LIST_ITEMS), ViewUtils.toWeakReferenceCallback(ViewUtils.wrap(this))));
    }

    @Override
    public <T extends JsonSerializable> Map<String, Object> getContextProperties(ImpressionEvent state, Class<T> eventType) {
        // Delegates to the interface's default implementation, passing this adapter as the
        // provider.
        return ImpressionContextProvider.DefaultImpls.getContextProperties(this, state, eventType);
    }

    @Override
    public CompositeDisposable getInstanceCompositeDisposable() {
        return this.compositeDisposable;
    }

    @Override
    public WeakReference<ImpressionContextProvider> getParentImpressionContextProvider() {
        return this.parentImpressionContextProvider;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The base class binds the item before the parent link is set. The link is a weak
        // reference, so holders do not keep this adapter alive, and a recycled holder is relinked
        // on each bind.
        super.onBindViewHolder(holder, position);
        // Holders that report impressions get this adapter as their parent context.
        if (holder instanceof ImpressionContextProvider) {
            ((ImpressionContextProvider) holder).setParentImpressionContextProvider(new WeakReference<>(this));
        }
    }

    @Override
    public void onCleared() {
        InstanceDisposableBinder.DefaultImpls.onCleared(this);
    }

    @Override
    public <T extends JsonSerializable> Map<String, Object> getOwnContextProperties(ImpressionEvent state, Class<T> event) {
        // This level adds no properties of its own: the result is an empty map for every event.
        return kotlin.collections.MapsKt.emptyMap();
    }

    @Override
    public void setParentImpressionContextProvider(WeakReference<ImpressionContextProvider> weakReference) {
        this.parentImpressionContextProvider = weakReference;
    }
}
