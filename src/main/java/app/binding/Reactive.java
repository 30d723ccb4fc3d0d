/*
 * Holds one base object, exposed under both base and target. Equality, hash and text are derived
 * from base only.
 */
package app.binding;

public final class Reactive<Base> {
    public final Base base;

    /** The base under the name some callers read. */
    public final Base target;

    public Reactive(Base base) {
        this.base = base;
        this.target = base;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("Reactive(base=");
        builder.append(this.base);
        builder.append(')');
        return builder.toString();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Reactive)) {
            return false;
        }
        // Target is not compared because the constructor gives it the same reference as base.
        return kotlin.jvm.internal.Intrinsics.areEqual(this.base, ((Reactive) obj).base);
    }

    @Override
    public int hashCode() {
        Base base2 = this.base;
        if (base2 == null) {
            return 0;
        }
        return base2.hashCode();
    }
}
