/*
 * Holds one possibly-null value, and the no-argument form holds null. Equality and hash follow the
 * value, so Optional() equals Optional(null).
 */
package impression;

import kotlin.jvm.internal.Intrinsics;

public final class Optional<T> {
    public final T value;

    public Optional() {
        this.value = null;
    }

    public Optional(T nullable) {
        this.value = nullable;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof Optional)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.value, ((Optional) object).value)) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        // An empty holder hashes to 0, the same as one whose value hashes to 0.
        int result = this.value == null ? 0 : this.value.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "Optional(value=" + this.value + ')';
    }

}
