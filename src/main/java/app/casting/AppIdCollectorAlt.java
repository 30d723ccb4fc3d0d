/*
 * Works the same way as AppIdCollector but is created by AppIdFinderAlt. For each "app" child it
 * appends the id attribute, when present, to the captured list, then reads the element's
 * whitespace-collapsed text so its content is consumed.
 */
package app.casting;

import java.util.ArrayList;

public final class AppIdCollectorAlt extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final ArrayList<String> $ids;

    public AppIdCollectorAlt(ArrayList<String> arrayList) {
        super(1);
        this.$ids = arrayList;
    }

    @Override
    public Object invoke(Object obj) {
        com.gitlab.mvysny.konsumexml.Konsumer allChildrenAutoIgnore = (com.gitlab.mvysny.konsumexml.Konsumer) obj;
        if ("app".equals(allChildrenAutoIgnore.getLocalName())) {
            String attribute$default = allChildrenAutoIgnore.getAttributes().getValueOrNull("id", "");
            if (attribute$default != null) {
                this.$ids.add(attribute$default);
            }
            allChildrenAutoIgnore.text(com.gitlab.mvysny.konsumexml.Whitespace.Companion.getCollapse(), true);
        }
        return kotlin.Unit.INSTANCE;
    }
}
