package app.descriptor;

/**
 * The name of a field that an ObjectEncoder writes.
 */
public final class FieldDescriptor {
    /** The fields a Map.Entry is written as. */
    public static final FieldDescriptor KEY = of("key");
    public static final FieldDescriptor VALUE = of("value");

    public final String name;

    private FieldDescriptor(String name) {
        this.name = name;
    }

    public static FieldDescriptor of(String name) {
        return new FieldDescriptor(name);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof FieldDescriptor && name.equals(((FieldDescriptor) o).name);
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }
}
