package app.binding;

/**
 * The error consumer of the details screen's season bindings: it logs the failure.
 */
public final class BindingErrors {
    public static final io.reactivex.functions.Consumer<Throwable> ON_ERROR = ResultConsumers.logDetailError;

    private BindingErrors() {
    }
}
