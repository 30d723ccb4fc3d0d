/*
 * An immutable value pair holding a stream's current and previous element, with equality, hashing
 * and text built from both fields.
 */
package app.binding;

public final class CurrentAndPrevious<T> {

    public final T current;

    public final T previous;

    public CurrentAndPrevious(T current, T previous) {
        this.current = current;
        this.previous = previous;
    }

    public final T getCurrent() {
        return this.current;
    }

    public final T getPrevious() {
        return this.previous;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CurrentAndPrevious)) {
            return false;
        }
        CurrentAndPrevious that = (CurrentAndPrevious) other;
        // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals, so pairs
        // holding nulls still compare by value.
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.current, that.current)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.previous, that.previous)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        T t = this.current;
        int result = 0;
        // The hash is 31 * hash(current) + hash(previous), with null counting as 0. For example, a
        // null current and a previous hashing to 7 give 7.
        int result2 = (t != null ? t.hashCode() : 0) * 31;
        T t2 = this.previous;
        if (t2 != null) {
            result = t2.hashCode();
        }
        return result2 + result;
    }

    @Override
    public String toString() {
        // The printed label is not the class name, so log searches must use this text.
        return "ObservableCurrentAndPrevious(current=" + this.current + ", previous=" + this.previous + ")";
    }
}
