/*
 * A one-argument callback that hands a chosen source string to
 * MediaCastViewModel.onSessionChanged. showAllOptions uses it for shows, so that a picked source
 * leads to the unavailable-episode dialog.
 */
package app.details;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class KeyActionHandler extends Lambda implements Function1 {
    public final MediaCastViewModel viewModel;

    @Override
    public Object invoke(Object object) {
        String source = (String) object;
        this.viewModel.onSessionChanged(source);
        return Unit.INSTANCE;
    }

    public KeyActionHandler(MediaCastViewModel viewModel) {
        super(1);
        this.viewModel = viewModel;
    }
}
