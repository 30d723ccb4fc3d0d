/*
 * Bundles many small RxJava consumers into one class. The integer tag fixed at construction picks
 * a branch of accept, and the CASE_ constants keep one shared instance per tag. Most tags report a
 * received Throwable to ErrorReporter. Others ignore their value, persist preferences, present the
 * onboarding service selection, show router messages, track analytics events, update settings
 * relays, or mark app setup as finished after an error. The named aliases are the same objects as
 * their CASE_ constants, so identity comparisons treat them as one.
 */
package app.binding;

import android.content.SharedPreferences;
import android.os.Bundle;

import app.event.ServicesSection;
import app.event.UiEvent;

import app.cast.CastService;

import app.core.RGKit;

import app.ui.ServiceSelectionFragment;

import java.util.Map;

import logging.ErrorReporter;

import app.browse.SourceRepository;

import app.fragments.FragmentRouter;

import kotlin.jvm.internal.Intrinsics;

import reporting.Analytics;

import app.deeplink.RGRouter;
import routing.RouterExtensions;

import grid2.SetupResult;

import app.browse.collection.ListingTracker;
import app.browse.collection.SourceSettings;

import app.base.NavigationBarFragment;

import app.details.ServiceSelection;

public final class EventConsumer implements io.reactivex.functions.Consumer {

    /**
     * Tags run from 0 to 29, and tag 29 falls to the default branch, which ignores its value. Each
     * instance carries only its tag, so one instance can be shared across subscriptions.
     */
    public static final EventConsumer CASE_0 = new EventConsumer(0);

    public static final EventConsumer CASE_1 = new EventConsumer(1);

    public static final EventConsumer CASE_2 = new EventConsumer(2);

    public static final EventConsumer CASE_3 = new EventConsumer(3);

    public static final EventConsumer CASE_4 = new EventConsumer(4);

    public static final EventConsumer CASE_5 = new EventConsumer(5);

    public static final EventConsumer CASE_6 = new EventConsumer(6);

    public static final EventConsumer CASE_7 = new EventConsumer(7);

    public static final EventConsumer CASE_8 = new EventConsumer(8);

    public static final EventConsumer CASE_9 = new EventConsumer(9);

    public static final EventConsumer CASE_10 = new EventConsumer(10);

    public static final EventConsumer CASE_11 = new EventConsumer(11);

    public static final EventConsumer CASE_12 = new EventConsumer(12);

    public static final EventConsumer CASE_13 = new EventConsumer(13);

    public static final EventConsumer CASE_14 = new EventConsumer(14);

    public static final EventConsumer CASE_15 = new EventConsumer(15);

    public static final EventConsumer CASE_16 = new EventConsumer(16);

    public static final EventConsumer CASE_17 = new EventConsumer(17);

    public static final EventConsumer CASE_18 = new EventConsumer(18);

    public static final EventConsumer CASE_19 = new EventConsumer(19);

    public static final EventConsumer CASE_20 = new EventConsumer(20);

    public static final EventConsumer CASE_21 = new EventConsumer(21);

    public static final EventConsumer CASE_22 = new EventConsumer(22);

    public static final EventConsumer CASE_23 = new EventConsumer(23);

    public static final EventConsumer CASE_24 = new EventConsumer(24);

    public static final EventConsumer CASE_25 = new EventConsumer(25);

    public static final EventConsumer CASE_26 = new EventConsumer(26);

    public static final EventConsumer CASE_27 = new EventConsumer(27);

    public static final EventConsumer CASE_28 = new EventConsumer(28);

    public static final EventConsumer CASE_29 = new EventConsumer(29);

    /** An error reporter (tag 1) under the name the details holders pass it by. */
    public static final EventConsumer LOG_ERROR = CASE_1;

    /** Reports the Throwable it receives (tag 1), as a stream's error consumer. */
    public static final EventConsumer logError = CASE_1;

    /**
     * accept switches on this value. A value of the wrong type for the chosen branch throws
     * ClassCastException on the cast.
     */
    public final int tag;

    public EventConsumer(final int tag) {
        this.tag = tag;
    }

    @Override
    public final void accept(final Object obj) {
        switch (this.tag) {
            // Tags 0, 11, 23 and any unlisted tag ignore the value they receive.
            case 0: {
                return;
            }
            // This branch and the other Throwable branches that call ErrorReporter report the
            // error and do not rethrow it.
            case 1: {
                Throwable it = (Throwable)obj;
                ErrorReporter.instance.error(it);
                return;
            }
            case 2: {
                Throwable it = (Throwable)obj;
                ErrorReporter.instance.error(it);
                return;
            }
            case 3: {
                Throwable it = (Throwable)obj;
                ErrorReporter.instance.error(it);
                return;
            }
            case 4: {
                // The finished-region flag is written only when preferences exist; the steps below
                // run either way, and the received value is not used.
                SharedPreferences it6 = RGKit.instance.getPreferences();
                if (it6 != null) {
                    AppUtils.putPreference(it6, true, "RG_DID_COMPLETE_REGION_SELECTION");
                }
                final NavigationBarFragment navigationBarFragment = new NavigationBarFragment();
                // A missing preferred region falls back to "us", so a null value still yields
                // ServiceSelection(onboarding, "us").
                final String preferredRegion = SourceRepository.preferredRegion.getValue();
                final ServiceSelection x = new ServiceSelection(
                    ServicesSection.onboarding, preferredRegion == null ? "us" : preferredRegion);
                final Bundle bundle = new Bundle();
                // The selection reaches the fragment as a Parcelable under the "viewModel" key.
                bundle.putParcelable("viewModel", x);
                final ServiceSelectionFragment serviceSelectionFragment = new ServiceSelectionFragment();
                serviceSelectionFragment.setArguments(bundle);
                navigationBarFragment.setRootFragment(serviceSelectionFragment);
                final FragmentRouter instance = FragmentRouter.instance;
                // Without a FragmentRouter the fragment is built but not presented, even though
                // the preference above has already been written.
                if (instance != null) {
                    instance.host.present(navigationBarFragment, null);
                    navigationBarFragment.attachRouter(instance);
                }
                return;
            }
            case 5: {
                // Ignores the value and shows a fixed confirmation message through the router.
                RouterExtensions.showMessage(RGRouter.instance, "New session created!");
                return;
            }
            case 6: {
                Throwable it = (Throwable)obj;
                ErrorReporter.instance.error(it);
                return;
            }
            case 7: {
                Throwable it2 = (Throwable)obj;
                ErrorReporter.instance.error(it2);
                return;
            }
            case 8: {
                Optional x3 = (Optional)obj;
                // An empty Optional skips tracking. A present Pair needs a non-null query and a
                // non-null Boolean: ("drama", true) becomes Searched("drama", true), while a null
                // second element throws on unboxing.
                kotlin.Pair pair = (kotlin.Pair)x3.value;
                if (pair != null) {
                    final String first = (String)pair.getFirst();
                    final boolean b = (Boolean)pair.getSecond();
                    Intrinsics.checkNotNullParameter(first, "query");
                    Analytics.trackMixpanelEvent(new UiEvent.Searched(first, b));
                }
                return;
            }
            case 9: {
                Throwable it = (Throwable)obj;
                // The error is shown to the user as a message but is not sent to ErrorReporter.
                RouterExtensions.showMessage(RGRouter.instance, "Failed to join session. Please make sure the url is correct.");
                return;
            }
            case 10: {
                Throwable it7 = (Throwable)obj;
                ErrorReporter.instance.error(it7);
                return;
            }
            case 11: {
                return;
            }
            case 12: {
                Throwable it8 = (Throwable)obj;
                ErrorReporter.instance.error(it8);
                return;
            }
            case 13: {
                Throwable it9 = (Throwable)obj;
                ErrorReporter.instance.error(it9);
                return;
            }
            case 14: {
                Throwable it10 = (Throwable)obj;
                ErrorReporter.instance.error(it10);
                return;
            }
            case 15: {
                Throwable it11 = (Throwable)obj;
                ErrorReporter.instance.error(it11);
                return;
            }
            case 16: {
                Throwable it12 = (Throwable)obj;
                ErrorReporter.instance.error(it12);
                return;
            }
            case 17: {
                Throwable it13 = (Throwable)obj;
                ErrorReporter.instance.error(it13);
                return;
            }
            case 18: {
                Optional x4 = (Optional)obj;
                // The Optional only gates the refresh; the value sent is the current watchNext
                // value, not the Optional's contents.
                if (x4 != null && x4.value != null) {
                    Analytics.refreshListValue(ListingTracker.instance.watchNext.value);
                }
                return;
            }
            case 19: {
                Throwable it14 = (Throwable)obj;
                ErrorReporter.instance.error(it14);
                return;
            }
            case 20: {
                final Boolean it15 = (Boolean)obj;
                // A null Boolean throws here, before anything is tracked.
                Intrinsics.checkNotNullExpressionValue(it15, "it");
                final boolean booleanValue = it15;
                Analytics.trackMixpanelEvent(new UiEvent.TrackedToSeeVisibility(booleanValue));
                final boolean trackingEnabled = it15;
                // The same flag is tracked and then pushed to the trackingMedia relay, so true
                // logs TrackedToSeeVisibility(true) and then accepts true.
                SourceSettings.instance.trackingMedia.accept(trackingEnabled);
                return;
            }
            case 21: {
                Throwable it16 = (Throwable)obj;
                ErrorReporter.instance.error(it16);
                return;
            }
            case 22: {
                final Boolean it17 = (Boolean)obj;
                Intrinsics.checkNotNullExpressionValue(it17, "it");
                final boolean booleanValue2 = it17;
                Analytics.trackMixpanelEvent(new UiEvent.ClickRemoteControlSettings(booleanValue2));
                // The relay receives the opposite of the tracked value: a click carrying true
                // stores false in remoteSetting, and false stores true.
                CastService.remoteSetting.accept(!booleanValue2);
                return;
            }
            case 23: {
                return;
            }
            case 24: {
                Throwable it18 = (Throwable)obj;
                ErrorReporter.instance.error(it18);
                return;
            }
            case 25: {
                Throwable it19 = (Throwable)obj;
                // The throwable is not reported. Instead, setup is marked as initialized,
                // stateFlow is cleared, and state becomes a SetupResult with an empty list, so
                // readers see an empty result rather than no state.
                RGKit.initialized = true;
                RGKit.stateFlow = null;
                RGKit.state = new SetupResult(kotlin.collections.EmptyList.INSTANCE);
                return;
            }
            case 26: {
                Throwable it20 = (Throwable)obj;
                ErrorReporter.instance.error(it20);
                return;
            }
            case 27: {
                Throwable it21 = (Throwable)obj;
                ErrorReporter.instance.error(it21);
                return;
            }
            case 28: {
                final Map map = (Map)obj;
                final SharedPreferences preferences = RGKit.instance.getPreferences();
                if (preferences != null) {
                    // The null check on the map runs only when preferences exist; without
                    // preferences the map is ignored, null or not.
                    Intrinsics.checkNotNullExpressionValue(map, "new");
                    AppUtils.putJsonMap(preferences, map, "RG_MANUAL_CAST_DEVICES");
                }
                return;
            }
            default: {
                return;
            }
        }
    }

    /** Saves the manually entered cast device addresses (case 28), as the cast service names it. */
    public static final EventConsumer SaveManualCastDevices = CASE_28;

    /** Refreshes the watch-next list when a show's watch-next episode is present (case 18). */
    public static final EventConsumer watchNextUpdate = CASE_18;
}
