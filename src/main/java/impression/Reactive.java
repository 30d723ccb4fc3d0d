/*
 * Wraps one base object, possibly null, and takes equality, hash and string form from that object
 * alone, so wrappers of equal objects are equal.
 */
package impression;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlin.jvm.internal.Intrinsics;

public final class Reactive<Base> {
    public Reactive(Base obj) {
        this.base = obj;
    }
    @NonNull()
    @Override
    public int hashCode() {
        // A null base hashes to 0.
        int result = this.base == null ? 0 : this.base.hashCode();
        return result;
    }

    @NonNull()
    @Override
    public boolean equals(@Nullable() Object object) {
        if (this == object) {
            return true;
        } else if (!(object instanceof Reactive)) {
            return false;
        } else {
            // Null-safe comparison, so two wrappers of null are equal.
            if (!Intrinsics.areEqual(this.base, ((Reactive) object).base)) {
                return false;
            } else {
                return true;
            }
        }
    }

    @NonNull()
    @Override
    public String toString() {
        return "Reactive(base=" + this.base + ')';
    }


    public final Base base;

}
