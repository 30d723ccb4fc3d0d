package app.browse2;

import java.lang.ref.WeakReference;

/**
 * Stores a slider option's changes in the filters popup under the option's key (see
 * FilterStateWriter), until the popup's Set button commits them.
 */
public final class SliderStateUpdater extends FilterStateWriter {
    public SliderStateUpdater(WeakReference<PopupOptionsView> reference, String key) {
        super(reference, key);
    }
}
