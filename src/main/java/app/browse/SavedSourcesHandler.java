/*
 * Pushes a list response into ListingTracker.instance.savedSources through onNext. Any other
 * response is dropped, and Unit is returned either way.
 */
package app.browse;

import app.browse.collection.ListingTracker;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

import java.util.List;

public final class SavedSourcesHandler extends Lambda implements Function1 {
    public static final SavedSourcesHandler INSTANCE = new SavedSourcesHandler();

    @Override
    public final Object invoke(Object response) {
        Intrinsics.checkNotNullParameter(response, "response");
        List<String> sources = response instanceof List ? (List<String>) response : null;
        if (sources != null) {
            ListingTracker.instance.savedSources.onNext(sources);
        }
        return Unit.INSTANCE;
    }

    public SavedSourcesHandler() {
        super(1);
    }
}
