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

    /** A title's card. */
    public static final class Movie extends RankingEntry {
        public final MediaDetailsView details;

        public Movie(MediaDetailsView details) {
            this.details = details;
        }
    }
}
