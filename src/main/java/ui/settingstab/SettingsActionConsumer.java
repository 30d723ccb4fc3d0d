/*
 * Holds one Rx Consumer type whose instances each run one fixed action, chosen by the integer
 * passed to the constructor, so one class serves many settings subscriptions. Most indexes log the
 * received Throwable through ErrorReporter. Indexes 5 and 6 drop it, 7 and 15 write a Boolean into
 * the app's shared preferences, 8 starts cast device discovery, and 10 stores a String as the
 * tracker's device name. Any other index invalidates the collections cache. The public static
 * fields are the ready-made instances, and several names share one instance.
 */
package ui.settingstab;

import android.content.SharedPreferences;

import binding.BindingUtils;

import io.reactivex.functions.Consumer;

import app.cast.CastService;

import ui.collapsible.CollapsibleViewHolder;

import app.browse.collection.CollectionsCache;
import app.browse.collection.ListingTracker;
import app.browse.collection.SourceSettings;

import core.AppCore;

import kotlin.jvm.internal.Intrinsics;

import logging.ErrorReporter;


import app.event.MixpanelTracker;

public final class SettingsActionConsumer<T> implements Consumer<T> {
    /**
     * Index 8: accept ignores the received String and starts cast device discovery.
     */
    public static final SettingsActionConsumer<String> ClearNetworkCache = new SettingsActionConsumer<>(8);
    /**
     * Indexes 5 and 6 return without using the error, so subscribers given these instances let
     * failures pass silently.
     */
    public static final SettingsActionConsumer<Throwable> IgnoreErrorB = new SettingsActionConsumer<>(5);
    public static final SettingsActionConsumer<Throwable> IgnoreErrorC = new SettingsActionConsumer<>(6);
    /**
     * Index 4 rejects a null error with a Kotlin null check before logging it.
     */
    public static final SettingsActionConsumer<Throwable> LogCheckedError = new SettingsActionConsumer<>(4);
    public static final SettingsActionConsumer<Throwable> LogErrorF = new SettingsActionConsumer<>(9);
    /** The source settings' save errors, logged as LogErrorF logs them. */
    public static final SettingsActionConsumer<Throwable> LogSourcesError = LogErrorF;
    /**
     * Shares the LogErrorF instance, so it logs exactly as LogErrorF does and is the same object
     * by identity; LOG_ERROR below is the same object again.
     */
    public static final SettingsActionConsumer<Throwable> LogEpisodeOnSourcesError = LogErrorF;
    /** The source repository's location errors, logged as LogErrorF logs them. */
    public static final SettingsActionConsumer<Throwable> LogError = LogErrorF;
    /** LogErrorF under the names the listing and cache subscriptions use. */
    public static final SettingsActionConsumer<Throwable> logError = LogErrorF;
    public static final SettingsActionConsumer<Throwable> LOG_ERROR = LogErrorF;
    public static final SettingsActionConsumer<Throwable> LogErrorH = new SettingsActionConsumer<>(11);
    public static final SettingsActionConsumer<Throwable> LogErrorI = new SettingsActionConsumer<>(12);
    public static final SettingsActionConsumer<Throwable> LogErrorJ = new SettingsActionConsumer<>(13);
    public static final SettingsActionConsumer<Throwable> LogErrorK = new SettingsActionConsumer<>(14);
    public static final SettingsActionConsumer<Throwable> LogErrorM = new SettingsActionConsumer<>(16);
    public static final SettingsActionConsumer<Throwable> LogErrorN = new SettingsActionConsumer<>(17);
    public static final SettingsActionConsumer<Throwable> LogErrorO = new SettingsActionConsumer<>(18);
    /**
     * These five are left unassigned here and are set in the static initializer below.
     */
    public static final SettingsActionConsumer<Throwable> LogFoundDevicesError;
    public static final SettingsActionConsumer<Throwable> LogNetworkError;
    public static final SettingsActionConsumer<Throwable> LogSettingsError;
    public static final SettingsActionConsumer<Throwable> LogUserDetailsError;
    public static final SettingsActionConsumer<Boolean> SaveRemoteEnabledSetting;
    /**
     * Index 15 writes the received Boolean to shared preferences under the tracking-media key;
     * SaveRemoteEnabledSetting (index 7) does the same under the remote key.
     */
    public static final SettingsActionConsumer<Boolean> SaveTrackingMediaSetting = new SettingsActionConsumer<>(15);
    /**
     * Index 10 assigns the received String to the tracker's static deviceName field with no check,
     * so a null is stored as it is.
     */
    public static final SettingsActionConsumer<String> SetDeviceNameValue = new SettingsActionConsumer<>(10);
    /**
     * Index 19 has no case of its own and takes the default branch, which ignores the value and
     * invalidates the collections cache.
     */
    public static final SettingsActionConsumer<Object> StopBackgroundService = new SettingsActionConsumer<>(19);
    /**
     * Selects the action in accept; it is set once and never range-checked, so any value outside 0
     * to 18 runs the default branch.
     */
    public final int index;

    // Each instance runs the action selected by the index it was created with.
    @Override
    public final void accept(T t) {
        // Each branch casts t to the type its action needs; generics are erased, so that cast is
        // the only type check, and a value of the wrong type throws ClassCastException here.
        switch (this.index) {
            case 0: {
                Throwable e = (Throwable) t;
                int holderIndex = SettingsTabUserDetailsHolder.INDEX;
                ErrorReporter.instance.log(e);
                return;
            }
            case 1: {
                Throwable e = (Throwable) t;
                int holderIndex = CollapsibleViewHolder.INDEX;
                ErrorReporter.instance.log(e);
                return;
            }
            case 2:
                ErrorReporter.instance.log((Throwable) t);
                return;
            case 3:
                ErrorReporter.instance.log((Throwable) t);
                return;
            case 4: {
                Throwable e = (Throwable) t;
                AppCore core = AppCore.instance;
                // Throws NullPointerException for a null error before anything is logged; the
                // other logging branches pass a null on unchecked.
                Intrinsics.checkNotNullParameter(e, "e");
                ErrorReporter.instance.log(e);
                return;
            }
            case 5:
                return;
            case 6:
                return;
            case 7: {
                Boolean bool = (Boolean) t;
                CastService castService = CastService.INSTANCE;
                SharedPreferences preferences = AppCore.instance.getPreferences();
                // Without a preferences object the setting is not saved and no error is raised.
                if (preferences != null) {
                    // Throws if the emitted Boolean is null, so a null never reaches the
                    // preference store.
                    Intrinsics.checkNotNullExpressionValue(bool, "new");
                    BindingUtils.putPreference(preferences, bool, "RG_REMOTE_REMOTE_SETTING");
                }
                return;
            }
            case 8:
                // The received String plays no part; only the discovery call matters.
                CastService.startDiscovery(CastService.INSTANCE, null, 1);
                return;
            case 9:
                ErrorReporter.instance.log((Throwable) t);
                return;
            case 10:
                MixpanelTracker.deviceName = (String) t;
                return;
            case 11:
                ErrorReporter.instance.log((Throwable) t);
                return;
            case 12: {
                Throwable e = (Throwable) t;
                ListingTracker tracker = ListingTracker.empty;
                ErrorReporter.instance.log(e);
                return;
            }
            case 13:
                ErrorReporter.instance.log((Throwable) t);
                return;
            case 14:
                ErrorReporter.instance.log((Throwable) t);
                return;
            case 15: {
                Boolean bool = (Boolean) t;
                SourceSettings.Companion companion = SourceSettings.Companion;
                SharedPreferences preferences = AppCore.instance.getPreferences();
                if (preferences != null) {
                    Intrinsics.checkNotNullExpressionValue(bool, "it");
                    BindingUtils.putPreference(preferences, bool, "RG_SHOW_TRACKING_MEDIA_SETTING");
                }
                return;
            }
            case 16: {
                Throwable e = (Throwable) t;
                SourceSettings.Companion companion = SourceSettings.Companion;
                ErrorReporter.instance.log(e);
                return;
            }
            case 17: {
                Throwable e = (Throwable) t;
                SourceSettings.Companion companion = SourceSettings.Companion;
                ErrorReporter.instance.log(e);
                return;
            }
            case 18: {
                Throwable e = (Throwable) t;
                ErrorReporter.instance.log(e);
                return;
            }
            default: {
                CollectionsCache cache = CollectionsCache.INSTANCE;
                // Invalidates cached collections through the cache's shared invalidator; the value
                // passed in is ignored.
                CollectionsCache.invalidator.invalidate();
                return;
            }
        }
    }

    static {
        // Java runs static field initializers and static blocks in source order, so
        // logSettingsError and logNetworkError, declared after this block, receive these
        // instances; moved above it, they would copy null.
        LogUserDetailsError = new SettingsActionConsumer<>(0);
        LogFoundDevicesError = new SettingsActionConsumer<>(1);
        LogNetworkError = new SettingsActionConsumer<>(2);
        LogSettingsError = new SettingsActionConsumer<>(3);
        SaveRemoteEnabledSetting = new SettingsActionConsumer<>(7);
    }

    /** LogSettingsError and LogNetworkError under the names the settings view model uses. */
    public static final SettingsActionConsumer<Throwable> logSettingsError = LogSettingsError;
    public static final SettingsActionConsumer<Throwable> logNetworkError = LogNetworkError;

    /**
     * Stores the index without validation; a new instance with the same index behaves like the
     * static one but is a distinct object.
     */
    public SettingsActionConsumer(int i) {
        this.index = i;
    }
}
