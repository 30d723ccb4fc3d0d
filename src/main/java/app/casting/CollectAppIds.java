package app.casting;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CollectAppIds extends Lambda implements Function1 {
    public final ArrayList<Integer> appIds;

    public CollectAppIds(ArrayList<Integer> appIds) {
        super(1);
        this.appIds = appIds;
    }

    /**
     * Only nodes named "app" are handled. Their "id" attribute is kept when it parses as a number,
     * so missing or non-numeric ids are skipped and duplicates are added again.
     */
    public final Object invoke(Object obj) {
        n3.c_2 node = (n3.c_2) obj;
        Intrinsics.checkNotNullParameter(node, "$this$allChildrenAutoIgnore");
        if (Intrinsics.areEqual(node.l(), "app")) {
            String idValue = n3.a_2.a_3.b(node.h(), "id", null, 2, null);
            if (!(idValue == null || idValue == null)) {
                Number intOrNull = rg.j_2.u(idValue);
                if (intOrNull != null) {
                    this.appIds.add(Integer.valueOf(intOrNull.intValue()));
                }
            }
            n3.c_2.t(node, null, false, 3);
        }
        return Unit.INSTANCE;
    }
}
