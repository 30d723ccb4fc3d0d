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

    /**
     * Runs CollectAppIds over the node's "app" children, so ids accumulate in the list passed in.
     */
    public final Object invoke(Object obj) {
        n3.c_2 node = (n3.c_2) obj;
        Intrinsics.checkNotNullParameter(node, "$this$childOrNull");
        n3.g_2.a(node, new n3.h_2.c_2("app"), new CollectAppIds(this.appIds));
        return Unit.INSTANCE;
    }
}
