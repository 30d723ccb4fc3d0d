package app.home2;


import app.avatar.StateMapper2;
import app.binding.InstanceDisposableBinder;
import app.browse.ApiService;
import app.ui.cards.PersonItemViewHolder;
import app.view2.ViewUtils;
import binding.StreamBindings;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import app.list.ItemAdapter;
import scheduling.MainThreadSchedulers;

/**
 * Lists the people the last search found (ApiService.listCache), one person cell each.
 */
public final class PersonAdapter extends ItemAdapter implements InstanceDisposableBinder {

    public final CompositeDisposable compositeDisposable = new CompositeDisposable();

    public PersonAdapter() {
        addViewFactory(PersonItemViewHolder.Companion);
        // The people are mapped to list items on the main thread; the adapter is handed over
        // through a weak-reference callback.
        compositeDisposable.add(StreamBindings.subscribeAll(ApiService.listCache.subscribeOn(Schedulers.io()).observeOn(MainThreadSchedulers.main()).map(StateMapper2.PERSON_ITEMS), ViewUtils.toWeakReferenceCallback(ViewUtils.wrap(this))));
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
