/*
 * Callback that replaces SourceSettings.sources with its items, with duplicates removed in
 * first-seen order; for example, [a, b, a] becomes [a, b]. It then re-registers the tracker's
 * super properties and ignores its argument.
 */
package app.browse;

import app.browse.collection.SourceSettings;
import app.event.MixpanelTracker;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.List;

public final class SaveSourcesHandler extends Lambda implements Function1 {
    public final List<String> items;

    public SaveSourcesHandler(List<String> items) {
        super(1);
        this.items = items;
    }

    @Override
    public Object invoke(Object arg) {
        SourceSettings.instance.sources.accept(new ArrayList<>(kotlin.collections.CollectionsKt.toSet(this.items)));
        MixpanelTracker.registerSuperProperties();
        return Unit.INSTANCE;
    }
}
