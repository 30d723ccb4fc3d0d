package cast;

/**
 * The value string prefixes device keys built by CastDeviceUtils.uniqueKey.
 */
public enum Platform {
    googleCast("googleCast"),
    dial("dial"),
    fireTV("fireTV"),
    roku("roku"),
    webos("webos");

    Platform(String _value) {
        value = _value;
    }

    public final String value;

    /** The platform as the analytics events name it (its constant name, the same as value). */
    public final String label = name();
}
