package cast;

/**
 * Subset of Platform, with the same value strings for roku and webos.
 */
public enum WebOsPlatform {
    roku("roku"),
    webos("webos");

    WebOsPlatform(String _value) {
        value = _value;
    }

    public final String value;
}
