// Stand-in: Play-services-measurement's flag value source (a callable that reads a flag's current value), for the
// merged library code in app.view2.TextSizer (imported there; h1_2's flag reads through one).
package j5;

public interface f1_2 {
    /** The flag's current value. */
    Object a();
}
