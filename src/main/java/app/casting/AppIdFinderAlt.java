/*
 * Does the same as AppIdFinder, but pairs with AppIdCollectorAlt. It walks only the "app" children
 * of the given element and has each child's id added to the shared list it was built with.
 */
package app.casting;

import java.util.ArrayList;

public final class AppIdFinderAlt extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final ArrayList<String> $ids;

    public AppIdFinderAlt(ArrayList<String> arrayList) {
        super(1);
        this.$ids = arrayList;
    }

    @Override
    public Object invoke(Object obj) {
        com.gitlab.mvysny.konsumexml.Konsumer childOrNull = (com.gitlab.mvysny.konsumexml.Konsumer) obj;
        com.gitlab.mvysny.konsumexml.KonsumerUtilsKt.allChildrenAutoIgnore(childOrNull, com.gitlab.mvysny.konsumexml.Names.Companion.of("app"), new AppIdCollectorAlt(this.$ids));
        return kotlin.Unit.INSTANCE;
    }
}
