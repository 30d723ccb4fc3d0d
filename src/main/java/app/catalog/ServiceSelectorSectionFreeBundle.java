/*
 * A title and description pair attached to a service selector section, compared and hashed field
 * by field.
 */
package app.catalog;

import kotlin.jvm.internal.Intrinsics;

public final class ServiceSelectorSectionFreeBundle {
    public final String description;
    public final String title;

    public ServiceSelectorSectionFreeBundle(String str, String str2) {
        // Neither string is null-checked here.
        this.title = str;
        this.description = str2;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ServiceSelectorSectionFreeBundle)) {
            return false;
        }
        ServiceSelectorSectionFreeBundle serviceSelectorSectionFreeBundle = (ServiceSelectorSectionFreeBundle) obj;
        if (!Intrinsics.areEqual(this.title, serviceSelectorSectionFreeBundle.title)) {
            return false;
        }
        return Intrinsics.areEqual(this.description, serviceSelectorSectionFreeBundle.description);
    }

    @Override
    public int hashCode() {
        // Calls hashCode on both strings, so a null title or description throws here even though
        // equals accepts nulls.
        return this.description.hashCode() + (this.title.hashCode() * 31);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("RGServiceSelectorSectionFreeBundle(title=");
        sb.append(this.title);
        sb.append(", description=");
        return sb.append(this.description).append(')').toString();
    }
}
