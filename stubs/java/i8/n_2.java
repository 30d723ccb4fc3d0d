// Stand-in: a Play-services-measurement internal type that the merged constructor TextSizer(i8.n_2) in
// app.view2.TextSizer takes and ignores; nothing reads it.
package i8;

public final class n_2 {
    public n_2() {
    }
}
