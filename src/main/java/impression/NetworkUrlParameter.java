/*
 * Holds one key-value pair for a network URL, with value-based equals, hashCode and toString. The
 * key must be non-null and the value may be null.
 */
package impression;


import kotlin.jvm.internal.Intrinsics;

public final class NetworkUrlParameter {
    public final String key;
    public final String value;

    /**
     * checkNotNullParameter throws when key is null; str is stored without a check.
     */
    public NetworkUrlParameter(String key, String str) {
        Intrinsics.checkNotNullParameter(key, "key");
        this.key = key;
        this.value = str;
    }

    @Override
    public boolean equals(Object other) {
        String str;
        String str2;
        String str3;
        String str4;
        boolean retval;
        if (((Object) this) == other) {
            retval = true;

        }
        else {
            if (!(other instanceof NetworkUrlParameter)) {
                retval = false;

            }
            else {
                str = this.key;
                NetworkUrlParameter obj = (NetworkUrlParameter) other;
                str2 = obj.key;
                if (!Intrinsics.areEqual(str, str2)) {
                    retval = false;

                }
                else {
                    str4 = this.value;
                    str3 = obj.value;
                    // Intrinsics.areEqual is null-safe, so two parameters with the same key and
                    // null values are equal.
                    retval = Intrinsics.areEqual(str4, str3);
                }
            }
        }
        return retval;
    }

    @Override
    public int hashCode() {
        // Combines both fields as key.hashCode() * 31 plus value.hashCode(), matching equals on
        // both fields.
        return (this.key.hashCode() * 31) + this.value.hashCode();
    }

    @Override
    public String toString() {
        // For key a and value b this gives VelocirabbitNetworkURLParameter(key=a, value=b).
        return new StringBuilder("VelocirabbitNetworkURLParameter(key=").append(this.key)
                .append(", value=").append(this.value).append(')').toString();
    }
}
