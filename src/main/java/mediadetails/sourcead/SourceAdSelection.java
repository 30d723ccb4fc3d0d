package mediadetails.sourcead;

/**
 * Holds the on/off state that the media mappers hand to the header's toggles (watchlist,
 * tracking), wrapped in an Optional.
 */
public final class SourceAdSelection {

    public enum Selection {
        selected,
        unselected
    }

    private SourceAdSelection() {
    }
}
