package app.casting;

import java.util.ArrayList;

/**
 * Same as AppIdCollector: nodes whose l() is "app" add their "id" to the list given to it, keeping
 * duplicates.
 */
public final class AppIdCollectorAlt extends de.h_2 implements ce.l_2 {
    public final ArrayList<String> $ids;

    public AppIdCollectorAlt(ArrayList<String> arrayList) {
        super(1);
        this.$ids = arrayList;
    }

    @Override
    public Object invoke(Object obj) {
        n3.c_2 allChildrenAutoIgnore = (n3.c_2) obj;
        if ("app".equals(allChildrenAutoIgnore.l())) {
            String attribute$default = n3.a_2.a_3.b(allChildrenAutoIgnore.h(), "id", null, 2, null);
            if (attribute$default != null) {
                this.$ids.add(attribute$default);
            }
            n3.c_2.t(allChildrenAutoIgnore, null, false, 3);
        }
        return rd.n_2.a;
    }
}
