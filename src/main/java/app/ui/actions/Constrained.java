/*
 * Wraps one view so it can be passed around and compared as a value. The two getters return that
 * same view under the names Kotlin callers use. Equality, hashing and toString all derive from the
 * wrapped view alone.
 */
package app.ui.actions;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class Constrained<Base extends View> {
    public final Base base;

    public Constrained(Base base) {
        this.base = base;
    }

    /** The base view, as Kotlin callers read it (asView). */
    public Base getAsView() {
        return base;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Constrained)) {
            return false;
        }
        Constrained constrained = (Constrained) obj;
        // Intrinsics.areEqual handles a null base on either side, so two wrappers of null compare
        // equal.
        return Intrinsics.areEqual(this.base, constrained.base);
    }

    public int hashCode() {
        Base base = this.base;
        // A null base hashes to 0, which keeps hashCode consistent with equals for null wrappers.
        if (base == null) {
            return 0;
        }
        return base.hashCode();
    }

    public String toString() {
        StringBuilder builder = new StringBuilder("Constrained(base=");
        builder.append(this.base);
        builder.append(')');
        return builder.toString();
    }

    /** The wrapped view, as Kotlin callers read it. */
    public Base getView() {
        return base;
    }
}
