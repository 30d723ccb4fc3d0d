package app.binding;

import app.ui.RegionSelectionFragment;

/**
 * The kind picks the handler. Kind 5 (and any other value) receives the answer of a region change
 * made on the region-selection screen: the region is saved, so the screen closes.
 */
public final class ResultConsumer implements io.reactivex.functions.Consumer {
    public final int kind;
    public final Object target;

    public ResultConsumer(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            default: {
                // Presented on top, the screen is dismissed; otherwise its dismiss goes home.
                RegionSelectionFragment fragment = (RegionSelectionFragment) this.target;
                fragment.dismiss(null);
                return;
            }
        }
    }
}
