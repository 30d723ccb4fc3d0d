package app.binding;

/**
 * DataTransport's logging under the name the merged transport code in RunnableTask calls: hands on to
 * AppUtils, which logs under "TransportRuntime." plus the name.
 */
public final class LogUtils {
    private LogUtils() {
    }

    public static void logDebug(String name, String format, Object arg) {
        AppUtils.logDebug(name, format, arg);
    }

    public static void logInfo(String name, String message) {
        AppUtils.logInfo(name, message);
    }

    public static void logError(String name, String message, Throwable error) {
        AppUtils.logError(name, message, error);
    }
}
