// Stand-in: a Play-services-measurement flag holder (Phenotype flags read through a memoized supplier), for the
// merged library code in app.view2.TextSizer (a() reads db_2.w.a().a()). No Phenotype service runs here, so a
// flag keeps the value it is defined with.
package e5;

public final class db_2 {
    /** The holder (the supplier's single instance). */
    public static final db_2 w = new db_2(new Values(0L));

    private final Values values;

    private db_2(Values values) {
        this.values = values;
    }

    /** The flag values. */
    public Values a() {
        return values;
    }

    public static final class Values {
        private final long value;

        public Values(long value) {
            this.value = value;
        }

        /** The flag's value. */
        public long a() {
            return value;
        }
    }
}
