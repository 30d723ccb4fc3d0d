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

    /** The RGCollectionContentKind at the same position (both, movie, show), as the filter summaries read it. */
    public com.brisavo.rgkit.sdk.reelgood.resources.RGCollectionContentKind getContentKind() {
        return com.brisavo.rgkit.sdk.reelgood.resources.RGCollectionContentKind.values()[ordinal()];
    }

    public String trackingValue() {
        return slug;
    }
}
