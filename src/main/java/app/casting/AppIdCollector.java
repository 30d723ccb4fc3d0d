/*
 * Runs once for each child element met while walking XML. When the child's local name is "app", it
 * appends that element's id attribute, if it has one, to the shared list that AppIdFinder passes
 * in. It then reads the element's text, which consumes the element's content.
 */
package app.casting;

import java.util.ArrayList;

public final class AppIdCollector extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final ArrayList<String> $ids;

    public AppIdCollector(ArrayList<String> arrayList) {
        super(1);
        this.$ids = arrayList;
    }

    @Override
    public Object invoke(Object obj) {
        com.gitlab.mvysny.konsumexml.Konsumer allChildrenAutoIgnore = (com.gitlab.mvysny.konsumexml.Konsumer) obj;
        if ("app".equals(allChildrenAutoIgnore.getLocalName())) {
            String attribute$default = allChildrenAutoIgnore.getAttributes().getValueOrNull("id", "");
            // An element without an id adds nothing. Repeated ids are all kept, so the list can
            // hold duplicates.
            if (attribute$default != null) {
                this.$ids.add(attribute$default);
            }
            allChildrenAutoIgnore.text(com.gitlab.mvysny.konsumexml.Whitespace.Companion.getCollapse(), true);
        }
        return kotlin.Unit.INSTANCE;
    }
}
