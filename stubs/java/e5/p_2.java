// Stand-in: Play-services-measurement's script-engine value (the internal zzap), for the merged library code in
// app.view2.TextSizer (reduceArray, filterArray).
package e5;

public interface p_2 {
    /** The value as a boolean, by the engine's truthiness. */
    Boolean h();
}
