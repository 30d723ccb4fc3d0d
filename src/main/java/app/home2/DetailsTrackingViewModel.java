package app.home2;

import java.util.Map;

import binding.OwnerConsumer;
import binding.TrackingErrorHandlers;
import io.reactivex.internal.functions.Functions;
import kotlin.collections.MapsKt;
import kotlin.Pair;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.operators.flowable.FlowableMap;
import io.reactivex.internal.operators.flowable.FlowableInternalHelper.RequestMax;
import scheduling.MainThreadSchedulers;
import app.content.Show;
import app.home.rows.RowType;
import tracking.TrackingContext;
import transforms.ItemTransforms;
import app.details.SelectedIndexViewModel;

public final class DetailsTrackingViewModel extends MediaDetailsBase {

    public final Show screen;

    public final SelectedIndexViewModel trackingViewModel;

    public final TrackingContext trackingContext;

    public DetailsTrackingViewModel(Show screen) {
        this.screen = screen;
        this.trackingViewModel = new SelectedIndexViewModel();
        this.trackingContext = TrackingContext.detailsTracking;
        // Repeated tracking updates are dropped, and the rest are handled on the main thread. The
        // owner consumer gets this view model.
        Disposable subscription = new FlowableMap<>(screen.observeData(), ItemTransforms.TRACKING_UPDATES).distinct().observeOn(MainThreadSchedulers.main()).subscribe(new OwnerConsumer(this, 10), TrackingErrorHandlers.LOG, Functions.EMPTY_ACTION, RequestMax.INSTANCE);
        CompositeDisposable compositeDisposable = this.compositeDisposable;
        compositeDisposable.add(subscription);
    }

    @Override
    public Map<String, Object> getExtras(RowType rowType) {
        // Ordinals 3 and 4 get the same view model and tracking context; other rows get null. A
        // new map is built on every call.
        int ordinal = rowType.ordinal();
        if (ordinal == 3) {
            return MapsKt.mapOf(new Pair<>("vm", this.trackingViewModel), new Pair<>("context", this.trackingContext));
        }
        if (ordinal == 4) {
            return MapsKt.mapOf(new Pair<>("vm", this.trackingViewModel), new Pair<>("context", this.trackingContext));
        }
        return null;
    }
}
