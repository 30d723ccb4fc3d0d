/*
 * Error callback for browse collection fetches: whatever the Throwable, it sets the collection's
 * loading flag back to FALSE, so fetchListing's loading guard lets the next fetch through.
 */
package app.browse;

import app.browse.collection.BrowseMediaCollection;

public final class ListingErrorHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {

    public final BrowseMediaCollection collection;

    public ListingErrorHandler(BrowseMediaCollection browseMediaCollection) {
        super(1);
        this.collection = browseMediaCollection;
    }

    @Override
    public Object invoke(Object error) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter((Throwable) error, "error");
        collection.loading.accept(Boolean.FALSE);
        return kotlin.Unit.INSTANCE;
    }
}
