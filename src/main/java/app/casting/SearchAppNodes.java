/*
 * Runs on the parent element found by a childOrNull lookup and walks its children named app,
 * letting CollectAppIds add each numeric id to the list it shares with the caller; other children
 * are ignored automatically.
 */
package app.casting;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SearchAppNodes extends Lambda implements Function1 {
    public final ArrayList<Integer> appIds;

    public SearchAppNodes(ArrayList<Integer> appIds) {
        super(1);
        this.appIds = appIds;
    }

    public final Object invoke(Object obj) {
        com.gitlab.mvysny.konsumexml.Konsumer node = (com.gitlab.mvysny.konsumexml.Konsumer) obj;
        Intrinsics.checkNotNullParameter(node, "$this$childOrNull");
        com.gitlab.mvysny.konsumexml.KonsumerUtilsKt.allChildrenAutoIgnore(node, com.gitlab.mvysny.konsumexml.Names.Companion.of("app"), new CollectAppIds(this.appIds));
        return Unit.INSTANCE;
    }
}
