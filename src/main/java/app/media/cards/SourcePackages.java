package app.media.cards;

import adplacement.MediaCellView;

import app.event.PromoSurface;

import grid2.CellPosition;

/**
 * A poster's menu button click: opens the title's action sheet through the cell's view model, as
 * the poster click does (ClickDispatcher case 0), with the action-sheet surface. Without a view
 * model the click does nothing.
 */
public final class SourcePackages extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    /** No state of its own, so one instance serves every poster. */
    public static final SourcePackages INSTANCE = new SourcePackages();

    public SourcePackages() {
        super(2);
    }

    @Override
    public Object invoke(Object target, Object click) {
        MediaPosterView mediaPosterView = (MediaPosterView) target;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(mediaPosterView, "$this$consumeWeak");
        MediaCellView viewModel = mediaPosterView.getViewModel();
        if (viewModel != null) {
            // No grid row or column is known here, so the position is sent empty.
            viewModel.logEvent(mediaPosterView.getCollection(), PromoSurface.actionSheet, new CellPosition(null, null));
        }
        return kotlin.Unit.INSTANCE;
    }
}
