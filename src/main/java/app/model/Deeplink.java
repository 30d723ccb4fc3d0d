/*
 * Immutable value describing a deep link: its DeeplinkType, an rgId, an optional second id, the
 * URL it came from and extra properties. equals, hashCode and toString each work field by field
 * over all five, so two links built from equal parts compare equal and hash equally.
 */
package app.model;

import java.util.Map;

public final class Deeplink {
    public final Map<String, Object> additionalProps;
    public final String optionalId;
    public final String originalUrl;
    public final String rgId;
    public final DeeplinkType type;

    public Deeplink(DeeplinkType navigationType, String rgId, String optionalId, String originalUrl, Map<String, Object> additionalProps) {
        this.type = navigationType;
        this.rgId = rgId;
        this.optionalId = optionalId;
        this.originalUrl = originalUrl;
        this.additionalProps = additionalProps;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Deeplink)) {
            return false;
        }
        Deeplink deeplink = (Deeplink) obj;
        // type is compared by reference with !=, and the four other fields go through null-safe
        // equals.
        if (this.type != deeplink.type) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.rgId, deeplink.rgId)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.optionalId, deeplink.optionalId)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.originalUrl, deeplink.originalUrl)) {
            return false;
        }
        // Maps compare by content through Map.equals, so two links whose additionalProps hold
        // equal entries match even when the map instances differ.
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.additionalProps, deeplink.additionalProps)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // type is the only field hashed without a null check, so hashCode needs a non-null type,
        // while the other four may be null and then add 0.
        int hashCode = this.type.hashCode() * 31;
        String str = this.rgId;
        int hashCode2 = (hashCode + (str == null ? 0 : str.hashCode())) * 31;
        String str2 = this.optionalId;
        int hashCode3 = (hashCode2 + (str2 == null ? 0 : str2.hashCode())) * 31;
        String str3 = this.originalUrl;
        int hashCode4 = (hashCode3 + (str3 == null ? 0 : str3.hashCode())) * 31;
        Map<String, Object> map = this.additionalProps;
        return hashCode4 + (map != null ? map.hashCode() : 0);
    }

    @Override
    public String toString() {
        StringBuilder a = new StringBuilder("RGDeeplink(type=");
        a.append((Object) this.type);
        a.append(", rgId=");
        a.append(this.rgId);
        a.append(", optionalId=");
        a.append(this.optionalId);
        a.append(", originalURL=");
        a.append(this.originalUrl);
        a.append(", additionalProps=");
        a.append((Object) this.additionalProps);
        a.append(')');
        return a.toString();
    }
}
