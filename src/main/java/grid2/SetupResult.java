/*
 * Value wrapper around a list of setup options; two results are equal when their lists are equal
 * element by element.
 */
package grid2;


import app.model.lists.SetupOption;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public class SetupResult {
    public final List<SetupOption> options;

    public SetupResult(final List<? extends SetupOption> options) {
        super();
        // Casting away the wildcard lets the field use the plain element type; the caller's list
        // reference is kept, so later changes to it show up in equals, hashCode and toString.
        this.options = (List<SetupOption>) options;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof SetupResult)) {
            return false;
        } else {
            return Intrinsics.areEqual(this.options, ((SetupResult) other).options);
        }
    }

    public int hashCode() {
        return this.options.hashCode();
    }

    public String toString() {
        StringBuilder builder = new StringBuilder("RGKitSetupResult(options=");
        builder.append(this.options);
        builder.append(')');
        return builder.toString();
    }
}
