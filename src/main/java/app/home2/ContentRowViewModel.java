/*
 * Keeps a list adapter filled with content cards. The constructor registers the card holder
 * factory, then subscribes to the content-item stream, so every distinct row list is turned into
 * list items on the main thread and handed back to this adapter.
 */
package app.home2;

import app.view2.ViewUtils;
import io.reactivex.schedulers.Schedulers;
import app.binding.InstanceDisposableBinder;
import binding.StreamBindings;
import io.reactivex.disposables.CompositeDisposable;
import app.list.ItemAdapter;
import scheduling.MainThreadSchedulers;
import app.browse.ApiService;
import rowholders.CardHolderSettings;
import selectors.DataSelectors;
import transforms.ItemTransforms;

public final class ContentRowViewModel extends ItemAdapter implements InstanceDisposableBinder {

    public final CompositeDisposable compositeDisposable = new CompositeDisposable();

    public ContentRowViewModel() {
        addViewFactory(CardHolderSettings.FACTORY);
        // The adapter is reached only through a weak-reference callback. The subscription is held
        // in compositeDisposable, the container that getInstanceCompositeDisposable exposes to the
        // binder's default onCleared.
        compositeDisposable.add(StreamBindings.subscribeAll(ApiService.contentItems.map(DataSelectors.CONTENT_ROWS).distinctUntilChanged().subscribeOn(Schedulers.io()).observeOn(MainThreadSchedulers.main()).map(ItemTransforms.CONTENT_ITEMS), ViewUtils.toWeakReferenceCallback(ViewUtils.wrap(this))));
    }

    @Override
    public CompositeDisposable getInstanceCompositeDisposable() {
        return this.compositeDisposable;
    }

    @Override
    public void onCleared() {
        InstanceDisposableBinder.DefaultImpls.onCleared(this);
    }
}
