/*
 * Immutable pair of a current and a previous value of one type, either possibly null. Equality,
 * hash and string form cover the two values in that order.
 */
package impression;

import kotlin.jvm.internal.Intrinsics;

public final class ObservableCurrentAndPrevious<T> {

    public final T current;
    public final T previous;
    public ObservableCurrentAndPrevious(T current, T previous) {
        this.current = current;
        this.previous = previous;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof ObservableCurrentAndPrevious)) {
            return false;
        }
        // Both fields use null-safe equality, so two pairs of nulls are equal.
        if (!Intrinsics.areEqual(this.current, ((ObservableCurrentAndPrevious) object).current)) {

            return false;
        } else if (!Intrinsics.areEqual(this.previous, ((ObservableCurrentAndPrevious) object).previous)) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        // Null fields contribute 0: a current value with hash 1 and a null previous gives 1*31+0 =
        // 31.
        int result = this.current == null ? 0 : this.current.hashCode();
        result = result * 31 + (this.previous == null ? 0 : this.previous.hashCode());
        return result;
    }


    @Override
    public String toString() {
        return "ObservableCurrentAndPrevious(current=" + this.current + ", previous=" + this.previous
          + ')';
    }



}
