package app.browse.collection;

import java.util.List;

/**
 * The user's selected services as the content model reads them: selectedSources.snapshot() is the
 * current value of SourceSettings.sources (an empty list when unset).
 */
public final class SourceSelection {
    public static final SelectedSources selectedSources = new SelectedSources();

    private SourceSelection() {
    }

    public static final class SelectedSources {
        public List<String> snapshot() {
            return SourceSettings.instance.getSelectedSources();
        }
    }
}
