package app.casting;

import java.util.ArrayList;

/**
 * Applies AppIdCollector to the "app" nodes under the given node, filling the shared id list.
 */
public final class AppIdFinder extends de.h_2 implements ce.l_2 {
    public final ArrayList<String> $ids;

    public AppIdFinder(ArrayList<String> arrayList) {
        super(1);
        this.$ids = arrayList;
    }

    @Override
    public Object invoke(Object obj) {
        n3.c_2 childOrNull = (n3.c_2) obj;
        n3.g_2.a(childOrNull, new n3.h_2.c_2("app"), new AppIdCollector(this.$ids));
        return rd.n_2.a;
    }
}
