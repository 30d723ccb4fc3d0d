// Stand-in: Play-services-measurement's script-engine number (the internal zzah), for the merged library code in
// app.view2.TextSizer (reduceArray, filterArray pass an element's index as one).
package e5;

public final class h_2 implements p_2 {
    private final Double value;

    public h_2(Double value) {
        this.value = value == null ? Double.valueOf(Double.NaN) : value;
    }

    public Double value() {
        return value;
    }

    /** False for 0 and NaN, true otherwise. */
    @Override
    public Boolean h() {
        return !(value.isNaN() || value.doubleValue() == 0.0);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof h_2 && value.equals(((h_2) o).value);
    }

    @Override
    public int hashCode() {
        return value.hashCode();
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
