/*
 * A view model whose constructor reads the current search query and locale values from the shared
 * SourceSettings instance and wraps each one in a MutableLiveData.
 */
package app.details;

import androidx.lifecycle.ViewModel;

import app.browse.collection.SourceSettings;

public final class SettingsViewModel2 extends ViewModel {

    public SettingsViewModel2() {
        SourceSettings settings = SourceSettings.instance;
        Object searchQuery = settings.searchQuery.getValue();
        new androidx.lifecycle.MutableLiveData<>(searchQuery);
        Object locale = settings.locale.getValue();
        new androidx.lifecycle.MutableLiveData<>(locale);
    }
}
