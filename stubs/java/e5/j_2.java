// Stand-in: Play-services-measurement's script-engine argument checks (the internal zzh), for the merged library
// code in app.view2.TextSizer (reduceArray: reduce takes one or two arguments).
package e5;

import java.util.List;

public final class j_2 {
    private j_2() {
    }

    /** Throws unless the operation has at least count arguments. */
    public static void G(String operation, int count, List<?> args) {
        if (args.size() < count) {
            throw new IllegalArgumentException(String.format("%s operation requires at least %s parameters found %s",
                    operation, count, args.size()));
        }
    }

    /** Throws unless the operation has at most count arguments. */
    public static void H(String operation, int count, List<?> args) {
        if (args.size() > count) {
            throw new IllegalArgumentException(String.format("%s operation requires at most %s parameters found %s",
                    operation, count, args.size()));
        }
    }
}
