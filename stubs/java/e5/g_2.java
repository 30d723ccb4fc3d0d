// Stand-in: Play-services-measurement's script-engine control signal (break, continue, return: a statement's
// outcome, not a datum), for the merged library code in app.view2.TextSizer (reduceArray rejects it as a value).
package e5;

public final class g_2 implements p_2 {
    /** "break", "continue" or "return". */
    public final String kind;
    /** The value returned, for "return"; else null. */
    public final p_2 value;

    public g_2(String kind, p_2 value) {
        this.kind = kind;
        this.value = value;
    }

    /** A control signal is no datum and has no truth value. */
    @Override
    public Boolean h() {
        throw new IllegalStateException("Control value " + kind + " has no boolean value");
    }

    @Override
    public String toString() {
        return kind;
    }
}
