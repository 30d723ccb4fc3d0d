/*
 * A no-argument action that browses by the stored name through the router, tagged with a null
 * first coordinate and the holder's adapter position read when invoked.
 */
package app.ui.holders;

import deeplink.Router;
import deeplink.RouterActions;
import grid2.CellPosition;

public final class TrackAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final CardRowHolder host;
    public final String name;

    public TrackAction(String name, CardRowHolder host) {
        super(0);
        this.name = name;
        this.host = host;
    }

    @Override
    public Object invoke() {
        RouterActions.browseById(Router.INSTANCE, this.name, new CellPosition((Integer) null, this.host.getAdapterPosition()));
        return kotlin.Unit.INSTANCE;
    }
}
