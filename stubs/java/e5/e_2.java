// Stand-in: Play-services-measurement's script-engine array (the internal zzae, a sparse array of values), for the
// merged library code in app.view2.TextSizer (reduceArray, filterArray).
package e5;

import java.util.Iterator;
import java.util.SortedMap;
import java.util.TreeMap;

public final class e_2 implements p_2 {
    private final SortedMap<Integer, p_2> elements = new TreeMap<>();

    public e_2() {
    }

    /** The length: one past the highest index that holds a value, 0 when none does. */
    public int q() {
        return elements.isEmpty() ? 0 : elements.lastKey() + 1;
    }

    /** The value at the index, or null for a hole. */
    public p_2 r(int index) {
        return elements.get(index);
    }

    /** The indices that hold a value, ascending. */
    public Iterator<Integer> t() {
        return elements.keySet().iterator();
    }

    /** Sets the value at the index (null makes it a hole). */
    public void x(int index, p_2 value) {
        if (index < 0) {
            throw new IllegalArgumentException("Out of bounds index: " + index);
        }
        if (value == null) {
            elements.remove(index);
        } else {
            elements.put(index, value);
        }
    }

    /** Whether the index holds a value. */
    public boolean y(int index) {
        return elements.containsKey(index);
    }

    /** An array is an object, so it is true. */
    @Override
    public Boolean h() {
        return Boolean.TRUE;
    }
}
