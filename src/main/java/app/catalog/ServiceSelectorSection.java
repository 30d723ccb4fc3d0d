/*
 * Describes one section of a service selector: an id, a title, a description, its list of source
 * keys and an optional free bundle. It is a plain value object whose equality, hash and text form
 * cover all five fields.
 */
package app.catalog;

import cardstack.view.CardStackUtils;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class ServiceSelectorSection {
    public final String description;
    public final ServiceSelectorSectionFreeBundle freeBundle;
    public final String id;
    public final List<String> sources;
    public final String title;

    public ServiceSelectorSection(String str, String str2, String str3, List<String> list, ServiceSelectorSectionFreeBundle serviceSelectorSectionFreeBundle) {
        // Only sources is null-checked; the strings and freeBundle are stored as given.
        Intrinsics.checkNotNullParameter(list, "sources");
        this.id = str;
        this.title = str2;
        this.description = str3;
        this.sources = list;
        this.freeBundle = serviceSelectorSectionFreeBundle;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ServiceSelectorSection)) {
            return false;
        }
        ServiceSelectorSection serviceSelectorSection = (ServiceSelectorSection) obj;
        if (!Intrinsics.areEqual(this.id, serviceSelectorSection.id)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.title, serviceSelectorSection.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.description, serviceSelectorSection.description)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.sources, serviceSelectorSection.sources)) {
            return false;
        }
        // areEqual treats two null bundles as equal, so sections without a bundle still compare by
        // their other fields.
        return Intrinsics.areEqual(this.freeBundle, serviceSelectorSection.freeBundle);
    }

    @Override
    public int hashCode() {
        // Folds id, title, description and sources in that order with multiplier 31; calling
        // id.hashCode() means id must be non-null.
        int combineHash = CardStackUtils.combineHash(this.sources, CardStackUtils.combineHash(this.description, CardStackUtils.combineHash(this.title, this.id.hashCode() * 31, 31), 31), 31);
        ServiceSelectorSectionFreeBundle serviceSelectorSectionFreeBundle = this.freeBundle;
        // A missing free bundle adds 0, so a section without one hashes to the fold of its first
        // four fields.
        return combineHash + (serviceSelectorSectionFreeBundle == null ? 0 : serviceSelectorSectionFreeBundle.hashCode());
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("RGServiceSelectorSection(id=");
        sb.append(this.id);
        sb.append(", title=");
        sb.append(this.title);
        sb.append(", description=");
        sb.append(this.description);
        sb.append(", sources=");
        sb.append(this.sources);
        sb.append(", freeBundle=");
        sb.append(this.freeBundle);
        sb.append(')');
        return sb.toString();
    }
}
