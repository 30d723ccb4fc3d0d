/*
 * Holds source names grouped for a service selector and decides which grouping to present. Both
 * getters check SourceRepository.loadingSubject: when it holds TRUE and sections is non-empty, the
 * sections are used. Otherwise fixed free, subscription and TV Everywhere groupings built from the
 * stored lists are used. The no-argument constructor passes mask 15, which sets all four lists to
 * empty.
 */
package app.catalog;

import app.browse.SourceRepository;

import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class SourcesDisplayMap {
    public List<ServiceSelectorSection> sections;
    public List<String> subscription;
    public List<String> tvEverywhere;
    public List<String> directTVNow;

    // Only the defaults selected by the mask are applied; the list arguments are not used.
    public SourcesDisplayMap(List sections, List subscription, List tvEverywhere, List directTVNow, int defaults) {
        EmptyList directTVNowDefault = null;
        // Each mask bit selects an empty list for one field: 1 for sections, 2 for subscription, 4
        // for tvEverywhere and 8 for directTVNow; a clear bit leaves the field null. Mask 15 sets
        // all four, while mask 5 leaves subscription and directTVNow null.
        EmptyList sectionsDefault = (defaults & 1) != 0 ? EmptyList.INSTANCE : null;
        EmptyList subscriptionDefault = (defaults & 2) != 0 ? EmptyList.INSTANCE : null;
        EmptyList tvEverywhereDefault = (defaults & 4) != 0 ? EmptyList.INSTANCE : null;
        if ((defaults & 8) != 0) {
            directTVNowDefault = EmptyList.INSTANCE;
        }
        this.sections = sectionsDefault;
        this.subscription = subscriptionDefault;
        this.tvEverywhere = tvEverywhereDefault;
        this.directTVNow = directTVNowDefault;
    }

    public final List<String> getSectionNames() {
        Iterable names;
        // The flat path lists "free" followed by the subscription, tvEverywhere and directTVNow
        // names, keeps duplicates, and needs all three lists non-null. For example, subscription
        // [a, b], tvEverywhere [b] and directTVNow [] give [free, a, b, b].
        if (!Intrinsics.areEqual(SourceRepository.loadingSubject.getValue(), Boolean.TRUE) || this.sections.isEmpty()) {
            names = kotlin.collections.CollectionsKt.plus(kotlin.collections.CollectionsKt.plus(kotlin.collections.CollectionsKt.plus(kotlin.collections.CollectionsKt.listOf("free"), this.subscription), this.tvEverywhere), this.directTVNow);
        } else {
            Iterable<ServiceSelectorSection> iterable = this.sections;
            Collection collected = new ArrayList();
            for (ServiceSelectorSection serviceSelectorSection : iterable) {
                // A section contributes "free" only when it has a free bundle, followed by its
                // sources. distinct then keeps first occurrences, so sections [bundle, x] and [no
                // bundle, x, y] give [free, x, y].
                List freeNames = serviceSelectorSection.freeBundle == null ? null : kotlin.collections.CollectionsKt.listOf("free");
                if (freeNames == null) {
                    freeNames = EmptyList.INSTANCE;
                }
                kotlin.collections.CollectionsKt.addAll(collected, kotlin.collections.CollectionsKt.plus(freeNames, serviceSelectorSection.sources));
            }
            names = kotlin.collections.CollectionsKt.distinct(collected);
        }
        return (List) names;
    }

    public final List<ServiceSelectorSection> getSources() {
        // Uses the same condition as getSectionNames, so both getters pick the same path for a
        // given loadingSubject value.
        if (Intrinsics.areEqual(SourceRepository.loadingSubject.getValue(), Boolean.TRUE) && !this.sections.isEmpty()) {
            return this.sections;
        }
        // The fallback sections are fixed: a free_services section with no sources but an empty
        // free bundle, then Subscription and TV Everywhere sections built from the stored lists.
        // directTVNow appears in none of them.
        ServiceSelectorSection[] serviceSelectorSectionArr = new ServiceSelectorSection[3];
        serviceSelectorSectionArr[0] = new ServiceSelectorSection("free_services", "", "", EmptyList.INSTANCE, new ServiceSelectorSectionFreeBundle("", ""));
        List<String> list = this.subscription;
        serviceSelectorSectionArr[1] = new ServiceSelectorSection("subscription", "Subscription", "", list, null);
        list = this.tvEverywhere;
        serviceSelectorSectionArr[2] = new ServiceSelectorSection("tv_everywhere", "TV Everywhere", "", list, null);
        return kotlin.collections.CollectionsKt.listOf(serviceSelectorSectionArr);
    }

    public SourcesDisplayMap() {
        this(null, null, null, null, 15);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SourcesDisplayMap)) {
            return false;
        }
        SourcesDisplayMap other = (SourcesDisplayMap) obj;
        if (!Intrinsics.areEqual(this.sections, other.sections)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.subscription, other.subscription)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.tvEverywhere, other.tvEverywhere)) {
            return false;
        }
        return Intrinsics.areEqual(this.directTVNow, other.directTVNow);
    }

    @Override
    public int hashCode() {
        // Combines the four lists in field order with a factor of 31, calling hashCode on each
        // list, so all four must be non-null.
        return this.directTVNow.hashCode() + ((this.tvEverywhere.hashCode() + ((this.subscription.hashCode() + (this.sections.hashCode() * 31)) * 31)) * 31);
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("RGSourcesDisplayMap(sections=");
        stringBuilder.append(this.sections);
        stringBuilder.append(", subscription=");
        stringBuilder.append(this.subscription);
        stringBuilder.append(", tvEverywhere=");
        stringBuilder.append(this.tvEverywhere);
        stringBuilder.append(", directTVNow=");
        stringBuilder.append(this.directTVNow);
        stringBuilder.append(')');
        return stringBuilder.toString();
    }
}
