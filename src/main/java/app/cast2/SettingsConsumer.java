/*
 * RxJava Consumer whose behavior is fixed by the integer variant given at construction, and shared
 * through static instances. Variants 0, 6 and 9, and any unlisted number, log the value as a
 * Throwable. Variants 3, 5 and 7 write the value to RGKit preferences, and 4 writes a list as JSON
 * text. Variants 1, 2 and 8 ignore the value and start repository or tracker work. Each case casts
 * obj to the type it expects, so a value of another type throws ClassCastException.
 */
package app.cast2;

import android.content.SharedPreferences;

import binding.AppUtils;
import app.browse.ContentRepository;
import app.browse.SourceRepository;
import persistence.AppCallbacks;
import app.browse.collection.CollectionsCache;
import app.browse.collection.ListingTracker;
import app.browse.collection.SourceSettings;
import app.core.RGKit;
import disposables.DisposableRegistry;
import json.JsonUtils;

import java.util.ArrayList;

import io.reactivex.functions.Consumer;

import org.json.JSONArray;

/**
 * One consumer class for several callbacks; {@link #variant} selects what a value does.
 */
public final class SettingsConsumer implements Consumer {
    public static final SettingsConsumer ERROR_REPORTER = new SettingsConsumer(0);
    public static final SettingsConsumer REGION_SETTER = new SettingsConsumer(1);
    public static final SettingsConsumer CAST_LOGGER = new SettingsConsumer(2);
    public static final SettingsConsumer SAVE_REGION = new SettingsConsumer(3);
    public static final SettingsConsumer SAVE_SOURCES = new SettingsConsumer(4);
    public static final SettingsConsumer SAVE_EPISODE_ON_SOURCES = new SettingsConsumer(5);
    public static final SettingsConsumer ERROR_LOGGER = new SettingsConsumer(6);
    public static final SettingsConsumer SAVE_IP_REGION = new SettingsConsumer(7);
    public static final SettingsConsumer CLEAR_LISTINGS = new SettingsConsumer(8);
    public static final SettingsConsumer DEFAULT_ERROR_REPORTER = new SettingsConsumer(9);

    // The names other callers give some of the cases above.
    public static final SettingsConsumer ON_ERROR = ERROR_REPORTER;
    public static final SettingsConsumer onRegionChanged = SAVE_REGION;
    public static final SettingsConsumer onSourcesChanged = SAVE_SOURCES;
    public static final SettingsConsumer onEpisodeOnSourcesChanged = SAVE_EPISODE_ON_SOURCES;
    public static final SettingsConsumer IP_LOCATION_CHANGED = SAVE_IP_REGION;
    /** After a show is fetched again its episode lists are observed again. */
    public static final SettingsConsumer SHOW_REFRESHED = CLEAR_LISTINGS;
    /**
     * This is read on every accept, and any value other than 0 to 8 takes the default logging
     * branch.
     */
    public final int variant;

    public SettingsConsumer(int variant) {
        this.variant = variant;
    }

    @Override
    public final void accept(final Object obj) {
        // Only case 4 assigns this, and only when the JSON conversion yields a JSONArray.
        JSONArray jsonArray = null;
        switch (this.variant) {
            case 0: {
                timber.log.Timber.Forest.e((Throwable) obj);
                return;
            }
            case 1: {
                // The incoming value is ignored. observeSources is subscribed with an empty
                // onNext, and INSTALLER_NAME_READER runs on completion. The disposable goes into
                // DisposableRegistry.disposables, which is the only place this subscription is
                // kept.
                final io.reactivex.Observable sources = SourceRepository.observeSources(SourceRepository.instance, null, 1);
                final AppCallbacks onComplete = AppCallbacks.INSTALLER_NAME_READER;
                final Consumer<Object> emptyConsumer = io.reactivex.internal.functions.Functions.emptyConsumer();
                final io.reactivex.disposables.Disposable disposable = sources.doOnNext(emptyConsumer).doOnComplete(onComplete).subscribe();
                DisposableRegistry.disposables.add(disposable);
                return;
            }
            case 2: {
                final CollectionsCache instance = CollectionsCache.instance;
                // Ignores the value and only calls fetchRoulette.
                ContentRepository.instance.fetchRoulette();
                return;
            }
            case 3: {
                final String region = (String) obj;
                final SourceSettings.Companion companion = SourceSettings.Companion;
                final SharedPreferences preferences = RGKit.instance.getPreferences();
                // When getPreferences returns null the value is dropped without error. Otherwise
                // the region string is stored under RG_SET_REGION.
                if (preferences != null) {
                    AppUtils.putPreference(preferences, region, "RG_SET_REGION");
                }
                return;
            }
            case 4: {
                final ArrayList list = (ArrayList) obj;
                final SourceSettings.Companion companion = SourceSettings.Companion;
                final SharedPreferences preferences = RGKit.instance.getPreferences();
                if (preferences != null) {
                    // The list is copied before conversion. If toJsonValue returns anything other
                    // than a JSONArray, nothing is stored.
                    final Object jsonValue = JsonUtils.toJsonValue(new ArrayList<>(list));
                    if (jsonValue instanceof JSONArray) {
                        jsonArray = (JSONArray) jsonValue;
                    }
                    if (jsonArray != null) {
                        final String string = jsonArray.toString();
                        AppUtils.putPreference(preferences, string, "RG_SET_SOURCES");
                    }
                }
                return;
            }
            case 5: {
                // A null value passes this cast and still reaches putPreference.
                final Boolean enabled = (Boolean) obj;
                final SourceSettings.Companion companion = SourceSettings.Companion;
                final SharedPreferences preferences = RGKit.instance.getPreferences();
                if (preferences != null) {
                    AppUtils.putPreference(preferences, enabled, "RG_EPISODE_ON_SOURCES_SETTING");
                }
                return;
            }
            case 6: {
                timber.log.Timber.Forest.e((Throwable) obj);
                return;
            }
            case 7: {
                final String newRegion = (String) obj;
                final SourceRepository repository = SourceRepository.instance;
                final SharedPreferences preferences = RGKit.instance.getPreferences();
                // The value is stored under RG_IP_ADDRESS_LOCATION, a separate key from the region
                // set by case 3.
                if (preferences != null) {
                    AppUtils.putPreference(preferences, newRegion, "RG_IP_ADDRESS_LOCATION");
                }
                return;
            }
            case 8: {
                final ListingTracker instance = ListingTracker.instance;
                // Ignores the value and calls observeEpisodeLists on the tracker's listings.
                ListingTracker.listings.observeEpisodeLists();
                return;
            }
            // Reached by variant 9 and by any number above 8 or below 0.
            default: {
                timber.log.Timber.Forest.e((Throwable) obj);
                return;
            }
        }
    }
}
