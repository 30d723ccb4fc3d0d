/*
 * Holds one request parameter as a string key and a value of any type, with value equality so
 * parameters can be compared or kept in sets and maps.
 */
package app.network.body;

import kotlin.jvm.internal.Intrinsics;

public final class ServiceParameter {
    public final String key;
    public final Object value;

    /**
     * The key must be non-null; the value may be null and is stored as given.
     */
    public ServiceParameter(String str, Object obj) {
        Intrinsics.checkNotNullParameter(str, "key");
        this.key = str;
        this.value = obj;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ServiceParameter)) {
            return false;
        }
        ServiceParameter serviceParameter = (ServiceParameter) obj;
        // Equality rests on the value's own equals, so two parameters with equal keys but
        // different array instances as values are unequal.
        if (Intrinsics.areEqual(key, serviceParameter.key) && Intrinsics.areEqual(value, serviceParameter.value)) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        int hashCode2;
        int hashCode = this.key.hashCode() * 31;
        Object obj = this.value;
        // A null value contributes 0, matching equals, which treats two null values as equal.
        if (obj == null) {
            hashCode2 = 0;
        } else {
            hashCode2 = obj.hashCode();
        }
        return hashCode + hashCode2;
    }

    public String toString() {
        StringBuilder a = new StringBuilder("RGServiceParameter(key=");
        a.append(this.key);
        a.append(", value=");
        a.append(this.value);
        a.append(')');
        return a.toString();
    }
}
