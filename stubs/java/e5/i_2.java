// Stand-in: Play-services-measurement's script-engine function (the internal zzai), for the merged library code in
// app.view2.TextSizer (reduceArray, filterArray call their callback through a).
package e5;

import java.util.List;

public abstract class i_2 implements p_2 {
    /** The function's name. */
    public final String name;

    protected i_2(String name) {
        this.name = name;
    }

    /** Calls the function in the scope with the arguments (already evaluated). */
    public abstract p_2 a(y.a_2 scope, List<p_2> args);

    /** A function is an object, so it is true. */
    @Override
    public Boolean h() {
        return Boolean.TRUE;
    }

    @Override
    public String toString() {
        return "function " + name + "() { [native code] }";
    }
}
