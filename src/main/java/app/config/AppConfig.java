package app.config;

import app.browse.BrowseFeed;
import app.browse.BrowseFilter;

/**
 * The app-wide browse listings that filter links are applied to: all movies and all TV shows
 * (the shared instances in BrowseFeed).
 */
public final class AppConfig {

    public static final BrowseFilter movieFilter = BrowseFeed.allMovies;

    public static final BrowseFilter showFilter = BrowseFeed.allTV;

    private AppConfig() {
    }
}
