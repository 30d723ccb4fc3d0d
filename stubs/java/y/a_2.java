// Stand-in: Play-services-measurement's script-engine scope (the internal zzg, where arguments are evaluated), for
// the merged library code in app.view2.TextSizer (reduceArray resolves its arguments through q).
package y;

import e5.p_2;

public final class a_2 {
    public a_2() {
    }

    /**
     * Evaluates an argument in this scope. The engine's statement evaluator is not copied here: the values handed to
     * the copied array operations are already evaluated, and a value evaluates to itself.
     */
    public p_2 q(p_2 expression) {
        return expression;
    }
}
