/*
 * Kotlin callback, open to subclassing, that stores each Option.Changes in a PopupOptionsView's
 * selections under a fixed key through a WeakReference.
 */
package app.browse2;

import app.filter2.Option;

import java.lang.ref.WeakReference;

public class FilterStateWriter extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final WeakReference<PopupOptionsView> reference;
    public final String key;

    @Override
    public Object invoke(Object obj) {
        Option.Changes changes = (Option.Changes)obj;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(changes, "changes");
        PopupOptionsView popupViewRef = reference.get();
        if (popupViewRef != null) {
            // Overwrites the key's earlier entry, so the latest change wins; after the view is
            // collected, nothing is stored and Unit is still returned.
            popupViewRef.selections.put(key, changes);
        }

        return kotlin.Unit.INSTANCE;
    }

    public FilterStateWriter(WeakReference<PopupOptionsView> reference, String itemKey) {
        super(1);
        this.reference = reference;
        this.key = itemKey;
    }
}
