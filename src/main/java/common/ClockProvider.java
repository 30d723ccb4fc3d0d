package common;

/** The clock the measurement flags read: ClockProvider.instance.get().now() is the time in ms. */
public final class ClockProvider {
    public static final ClockProvider instance = new ClockProvider();

    private ClockProvider() {
    }

    public ClockProvider get() {
        return this;
    }

    public long now() {
        return System.currentTimeMillis();
    }
}
