package app.core;

/** The kit under the name the sign-in buttons use to schedule work on the main thread. */
public final class DelayedExecutor {
    public static final RGKit instance = RGKit.instance;

    private DelayedExecutor() {
    }
}
