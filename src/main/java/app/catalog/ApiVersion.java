package app.catalog;

/**
 * The API version under the name the tracking listings use; the version itself is SingleVariant.
 */
public final class ApiVersion {
    public static final SingleVariant v3 = SingleVariant.v3;
}
