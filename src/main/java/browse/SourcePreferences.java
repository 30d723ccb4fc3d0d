package browse;

import java.util.ArrayList;

/**
 * The user's source settings as the content comparators read them: the shared
 * app.browse.collection.SourceSettings.
 */
public final class SourcePreferences {
    public static final SourcePreferences instance = new SourcePreferences();

    private SourcePreferences() {
    }

    /** The region's sources that are new to the user. */
    public ArrayList<String> getNewSources() {
        return app.browse.collection.SourceSettings.instance.getNewSources();
    }
}
