package app.filter;

/**
 * The availability of a FilterValue.AvailabilityFilter. Mapped to SourceMatch by ordinal, so the
 * order stays.
 */
public enum Availability {
    onServices("onsources", "onSources"),
    notOnServices("notonsources", "notOnSources"),
    allServices("all", "onAnySource");

    private final String slug;
    private final String apiValue;

    Availability(String slug, String apiValue) {
        this.slug = slug;
        this.apiValue = apiValue;
    }

    public String getSlug() {
        return slug;
    }

    public String getApiValue() {
        return apiValue;
    }

    public String trackingName() {
        return slug;
    }
}
