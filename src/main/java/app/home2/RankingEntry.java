package app.home2;

import app.details.MediaDetailsView;

/**
 * An entry of the Search Party card stack: a placeholder card, or a title's card with the view
 * model its card binds.
 */
public abstract class RankingEntry {

    private RankingEntry() {
    }

    /** The card shown in place of a title (the stack's back card). */
    public static final class Placeholder extends RankingEntry {
        public static final Placeholder INSTANCE = new Placeholder();

        private Placeholder() {
        }
    }

    /** A card for a title; two such cards are the same item when their titles' keys match. */
    public static class Item extends RankingEntry {
        public final MediaDetailsView entry;

        Item(MediaDetailsView entry) {
            this.entry = entry;
        }
    }

    /** A title's card, with the view model that its card binds. */
    public static final class Movie extends Item {
        public final MediaDetailsView details;

        public Movie(MediaDetailsView details) {
            super(details);
            this.details = details;
        }
    }
}
