/*
 * A shared, stateless two-argument function that, given a MediaPosterView and a Unit signal, logs
 * an impression on the view's view model for its collection, with a CellPosition whose parts are
 * both null. When the view has no view model, nothing is logged and Unit is still returned.
 */
package app.media.cards;

import adplacement.MediaCellView;
import grid2.CellPosition;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class ViewModelReloader extends Lambda<Unit> implements Function2<MediaPosterView, Unit, Unit> {
    public static final ViewModelReloader INSTANCE = new ViewModelReloader();

    public ViewModelReloader() {
        super(2);
    }

    @Override // ce.Function2
    public final Unit invoke(MediaPosterView mediaPosterView, Unit unit) {
        MediaCellView viewModel;
        MediaPosterView $this$subscribeWeak = mediaPosterView;
        Unit it = unit;
        Intrinsics.checkNotNullParameter($this$subscribeWeak, "$this$subscribeWeak");
        Intrinsics.checkNotNullParameter(it, "it");
        viewModel = $this$subscribeWeak.getViewModel();
        if (viewModel != null) {
            viewModel.logImpression($this$subscribeWeak.getCollection(), new CellPosition(null, null));
        }
        return Unit.INSTANCE;
    }
}
