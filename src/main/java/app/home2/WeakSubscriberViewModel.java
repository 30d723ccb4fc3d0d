/*
 * Follows the services selected in a service-selection model. Each new selection is handled on the
 * main thread by a consumer that reaches this view model only through a weak reference, and the
 * subscription lives in compositeDisposable. The same model is handed to the rows that ask for it.
 */
package app.home2;

import java.lang.ref.WeakReference;
import java.util.Map;

import io.reactivex.internal.functions.Functions;
import kotlin.Pair;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import scheduling.MainThreadSchedulers;
import app.home.rows.RowType;
import app.drawable.BindingConsumer;
import app.details.ServiceSelectionHolder;

public final class WeakSubscriberViewModel extends MediaDetailsBase {

    public final ServiceSelectionHolder viewModel;

    public WeakSubscriberViewModel(ServiceSelectionHolder viewModel) {
        this.viewModel = viewModel;
        // Because the reference is weak, the subscription alone does not keep this view model
        // reachable.
        WeakReference reference = new WeakReference<>(this);
        Disposable disposable = viewModel.getSelectedServices().observeOn(MainThreadSchedulers.main()).subscribe(new BindingConsumer(reference, 8), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer());
        CompositeDisposable compositeDisposable = this.compositeDisposable;
        compositeDisposable.add(disposable);
    }

    @Override
    public Map<String, Object> getExtras(RowType rowType) {
        ServiceSelectionHolder serviceSelectionHolder;
        int ordinal = rowType.ordinal();
        // Ordinals 25 and 26 both get the model under the key vm; every other row type gets null.
        if (ordinal == 25) {
            serviceSelectionHolder = this.viewModel;
        } else if (ordinal != 26) {
            return null;
        } else {
            serviceSelectionHolder = this.viewModel;
        }
        return kotlin.collections.MapsKt.mapOf(new Pair<>("vm", serviceSelectionHolder));
    }
}
