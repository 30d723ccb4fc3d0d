package cast;

/**
 * How a deeplink's content parameters merge into its payload: the parameter's value wins.
 */
public final class DeeplinkParamTransform {
    public static final ReplaceValueFunction INSTANCE = ReplaceValueFunction.INSTANCE;

    private DeeplinkParamTransform() {
    }
}
