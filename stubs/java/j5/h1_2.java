// Stand-in: Play-services-measurement's flag list, for the merged library code in app.view2.TextSizer (a() names
// h1_2.b, the long flag whose value db_2 holds).
package j5;

import e5.db_2;

public final class h1_2 {
    /** The long flag read from db_2. */
    public static final g1_2<Long> b = new g1_2<>(0L, () -> db_2.w.a().a());

    private h1_2() {
    }
}
