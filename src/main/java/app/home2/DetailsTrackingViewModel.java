package app.home2;

import java.util.Map;
import java.util.ArrayList;

import app.binding.UiConsumer;
import app.binding.ResultConsumers;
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
import app.home.rows.Row;
import app.model.ContentSection;
import transforms.ItemTransforms;
import app.details.SelectedIndexViewModel;

public final class DetailsTrackingViewModel extends MediaDetailsBase {

    public final Show screen;

    public final SelectedIndexViewModel trackingViewModel;

    public final ContentSection trackingContext;

    /** The show under the name the row builder (UiConsumer case 10) reads. */
    public final Show media;

    /** The tracking rows: the next episode's row, or the track-it row, or none. */
    public ArrayList<Row> rows = new ArrayList<>();

    /** Told after rows is replaced. */
    public interface Listener {
        void onRowsChanged();
    }

    /** By default the rows become this adapter's items and the list is redrawn. */
    public Listener listener = () -> {
        items = rows;
        notifyDataSetChanged();
    };

    public DetailsTrackingViewModel(Show screen) {
        this.screen = screen;
        this.media = screen;
        this.trackingViewModel = new SelectedIndexViewModel();
        this.trackingContext = ContentSection.detailsTracking;
        // Back-to-back repeated tracking updates are dropped, and the rest are handled on the main thread. The
        // owner consumer gets this view model.
        Disposable subscription = new FlowableMap<>(screen.observeData(), ItemTransforms.TRACKING_UPDATES).distinctUntilChanged().observeOn(MainThreadSchedulers.main()).subscribe(new UiConsumer(this, 10), ResultConsumers.ON_ERROR, Functions.EMPTY_ACTION, RequestMax.INSTANCE);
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
