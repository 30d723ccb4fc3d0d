/*
 * Maps each Unit event to an Optional wrapping a field of the captured NavigationItem: its title
 * for kind 0, and its active child for any other kind. The item is read on every call, so each
 * emission reflects its values at that moment, and a null field yields an Optional wrapping null.
 */
package app.dispatch;

import kotlin.Unit;
import app.binding.Optional;
import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;


public final class TopFilterMapper implements Function {
    public final int kind;
    public final NavigationItem top;

    public TopFilterMapper(NavigationItem navigationItem, int i) {
        this.kind = i;
        this.top = navigationItem;
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.kind) {
            case 0: {
                NavigationItem top = this.top;
                Unit it = (Unit) obj;
                Intrinsics.checkNotNullParameter(top, "$top");
                Intrinsics.checkNotNullParameter(it, "it");
                return new Optional(top.title);
            }
            default: {
                NavigationItem top2 = this.top;
                Unit it2 = (Unit) obj;
                Intrinsics.checkNotNullParameter(top2, "$top");
                Intrinsics.checkNotNullParameter(it2, "it");
                return new Optional(top2.activeChild);
            }
        }
    }
}
