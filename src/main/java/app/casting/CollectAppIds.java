/*
 * Handles one child element during an XML walk: for an element named app it parses the id
 * attribute as an int and appends it to the shared list, then consumes the element's text so the
 * reader can move past it.
 */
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

    public final Object invoke(Object obj) {
        com.gitlab.mvysny.konsumexml.Konsumer node = (com.gitlab.mvysny.konsumexml.Konsumer) obj;
        Intrinsics.checkNotNullParameter(node, "$this$allChildrenAutoIgnore");
        if (Intrinsics.areEqual(node.getLocalName(), "app")) {
            String idValue = node.getAttributes().getValueOrNull("id", "");
            if (!(idValue == null || idValue == null)) {
                // toIntOrNull turns "12" into 12 but gives null for "abc" or "", so such entries
                // are skipped without an error.
                Number intOrNull = kotlin.text.StringsKt.toIntOrNull(idValue);
                if (intOrNull != null) {
                    this.appIds.add(Integer.valueOf(intOrNull.intValue()));
                }
            }
            node.text(com.gitlab.mvysny.konsumexml.Whitespace.Companion.getCollapse(), true);
        }
        return Unit.INSTANCE;
    }
}
