package hashing;

/**
 * The step of a generated hashCode: the value's hash is added to the running result, which is then
 * multiplied for the next field.
 */
public final class HashHelpers {
    private HashHelpers() {
    }

    public static int combine(Object value, int result, int multiplier) {
        return (result + value.hashCode()) * multiplier;
    }
}
