package app.filter;

/**
 * The content kind of a FilterValue.ContentKindFilter. Mapped to RGCollectionContentKind by
 * ordinal, so the order stays.
 */
public enum ContentKind {
    both("both"),
    movie("movie"),
    show("show");

    private final String slug;

    ContentKind(String slug) {
        this.slug = slug;
    }

    public String getSlug() {
        return slug;
    }

    public String getValue() {
        return slug;
    }

    public String trackingValue() {
        return slug;
    }
}
