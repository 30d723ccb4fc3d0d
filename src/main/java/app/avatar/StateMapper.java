/*
 * Rx mapping function that ignores the incoming item's value and returns a state flag of the
 * stored collection. Kind 0 returns isLoading, and any other kind returns hasLoaded. The
 * collection is cast to MediaTitle, so it must be one at runtime or apply throws
 * ClassCastException.
 */
package app.avatar;

import app.content.MediaTitle;

import app.filter.PagedCollection;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

public final class StateMapper implements Function {

    public final PagedCollection target;
    public final int kind;

    @Override
    public final Object apply(Object it) {
        switch (this.kind) {
            case 0: {
                PagedCollection collection = this.target;
                Intrinsics.checkNotNullParameter(collection, "$this__isLoading");
                // The item only has to be a non-null MediaTitle; its contents are never read.
                Intrinsics.checkNotNullParameter((MediaTitle) it, "it");
                return ((MediaTitle) collection).isLoading();
            }
            default: {
                PagedCollection collection = this.target;
                Intrinsics.checkNotNullParameter(collection, "$this__hasLoaded");
                Intrinsics.checkNotNullParameter((MediaTitle) it, "it");
                return ((MediaTitle) collection).hasLoaded();
            }
        }
    }

    public StateMapper(PagedCollection target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
