package app.ui.actions;

import pe.f_2;

/**
 * Wrapper whose equality and hash follow base. A null base hashes to 0.
 */
public final class Constrained<Base> {
    public final Base base;

    public Constrained(Base base) {
        this.base = base;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Generics are erased at runtime, so any Constrained is compared by its base, whatever its
        // type parameter.
        if (!(obj instanceof Constrained)) {
            return false;
        }
        Constrained constrained = (Constrained) obj;
        return f_2.c(this.base, constrained.base);
    }

    public int hashCode() {
        Base base = this.base;
        if (base == null) {
            return 0;
        }
        return base.hashCode();
    }

    public String toString() {
        StringBuilder builder = android.support.v4.media.c_2.a("Constrained(base=");
        builder.append(this.base);
        builder.append(')');
        return builder.toString();
    }
}
