/*
 * A value type for a payload encoding name; equality, hash and string form all come from the name
 * alone.
 */
package transport;

/**
 * The name of an event payload's encoding ("proto", "json", ...).
 */
public final class PayloadEncoding {
    public final String name;

    public PayloadEncoding(String name) {
        // Refusing null here lets equals and hashCode use name directly.
        if (name == null) {
            throw new NullPointerException("name is null");
        }
        this.name = name;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof PayloadEncoding && this.name.equals(((PayloadEncoding) other).name);
    }

    @Override
    public int hashCode() {
        return this.name.hashCode();
    }

    @Override
    public String toString() {
        return "Encoding{name=\"" + this.name + "\"}";
    }
}
