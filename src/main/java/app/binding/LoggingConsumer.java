/*
 * Bundles many small RxJava consumers into one class. The integer tag set at construction picks a
 * branch of accept, and the CASE_ constants hold one shared instance per tag. Most tags report a
 * Throwable to ErrorReporter. Tag 0 prints it, tag 10 also shows a retry message, and some tags
 * ignore their value. The rest route one-time prompts, navigate back, track a screen view with
 * rating, or record and apply the episodes-on-services setting. The named aliases refer to the
 * same objects as their CASE_ constants.
 */
package app.binding;

import app.event.LoginProvider;
import app.event.MenuSource;
import app.event.UiEvent;

import app.core.RGKit;

import extensions.CommonExtensions;

import logging.ErrorReporter;

import app.browse.PushNotifications;

import kotlin.jvm.internal.Intrinsics;

import app.model.OneTimePrompt;

import reporting.Analytics;

import app.deeplink.RGRouter;
import routing.RouterExtensions;
import app.deeplink.TooltipRoutingAction;

import app.browse.collection.SourceSettings;

import app.analytics.tracking.AnalyticsTracker;

public final class LoggingConsumer implements io.reactivex.functions.Consumer {

    /**
     * Tags run from 0 to 29; CASE_29 reaches the default branch, which reports its value as a
     * Throwable.
     */
    public static final LoggingConsumer CASE_0 = new LoggingConsumer(0);

    public static final LoggingConsumer CASE_1 = new LoggingConsumer(1);

    public static final LoggingConsumer CASE_2 = new LoggingConsumer(2);

    public static final LoggingConsumer CASE_3 = new LoggingConsumer(3);

    public static final LoggingConsumer CASE_4 = new LoggingConsumer(4);

    public static final LoggingConsumer CASE_5 = new LoggingConsumer(5);

    public static final LoggingConsumer CASE_6 = new LoggingConsumer(6);

    public static final LoggingConsumer CASE_7 = new LoggingConsumer(7);

    public static final LoggingConsumer CASE_8 = new LoggingConsumer(8);

    public static final LoggingConsumer CASE_9 = new LoggingConsumer(9);

    public static final LoggingConsumer CASE_10 = new LoggingConsumer(10);

    public static final LoggingConsumer CASE_11 = new LoggingConsumer(11);

    public static final LoggingConsumer CASE_12 = new LoggingConsumer(12);

    public static final LoggingConsumer CASE_13 = new LoggingConsumer(13);

    public static final LoggingConsumer CASE_14 = new LoggingConsumer(14);

    public static final LoggingConsumer CASE_15 = new LoggingConsumer(15);

    public static final LoggingConsumer CASE_16 = new LoggingConsumer(16);

    public static final LoggingConsumer CASE_17 = new LoggingConsumer(17);

    public static final LoggingConsumer CASE_18 = new LoggingConsumer(18);

    public static final LoggingConsumer CASE_19 = new LoggingConsumer(19);

    public static final LoggingConsumer CASE_20 = new LoggingConsumer(20);

    public static final LoggingConsumer CASE_21 = new LoggingConsumer(21);

    public static final LoggingConsumer CASE_22 = new LoggingConsumer(22);

    public static final LoggingConsumer CASE_23 = new LoggingConsumer(23);

    public static final LoggingConsumer CASE_24 = new LoggingConsumer(24);

    public static final LoggingConsumer CASE_25 = new LoggingConsumer(25);

    public static final LoggingConsumer CASE_26 = new LoggingConsumer(26);

    public static final LoggingConsumer CASE_27 = new LoggingConsumer(27);

    public static final LoggingConsumer CASE_28 = new LoggingConsumer(28);

    public static final LoggingConsumer CASE_29 = new LoggingConsumer(29);

    /** An error reporter (tag 2) under the name the details holders pass it by. */
    public static final LoggingConsumer LOGGER = CASE_2;

    /** The same error reporter under the other name the holders use. */
    public static final LoggingConsumer LOG_ERROR = CASE_2;
    // Error handlers under the names the details row binder (app.home2.MediaDetailsBase) uses; each
    // reports the throwable through ErrorReporter.
    public static final LoggingConsumer showStateError = CASE_15;
    public static final LoggingConsumer watchNextError = CASE_16;
    public static final LoggingConsumer headerTrackingError = CASE_17;
    public static final LoggingConsumer promptError = CASE_18;
    // The rating popup's prompt-state subscription reports its errors the same way.
    public static final LoggingConsumer errorLogger = CASE_2;

    /** Takes a value and does nothing with it (tag 1). */
    public static final LoggingConsumer INSTANCE = CASE_1;

    /**
     * accept switches on this value; each branch casts the received value to the type it expects,
     * and a mismatch throws ClassCastException.
     */
    public final int tag;

    public LoggingConsumer(final int tag) {
        this.tag = tag;
    }

    @Override
    public final void accept(final Object obj) {
        switch (this.tag) {
            // Prints the throwable to standard output instead of sending it to ErrorReporter.
            case 0: {
                Throwable it = (Throwable)obj;
                System.out.println(it);
                return;
            }
            // Tags 1, 5, 11 and 13 ignore their value. Tag 12 casts its value to Throwable and
            // then drops it, so a non-Throwable throws there.
            case 1: {
                return;
            }
            // This branch and the other Throwable branches that call ErrorReporter report the
            // error without rethrowing it.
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
                final OneTimePrompt oneTimePrompt = (OneTimePrompt)obj;
                final int mapping;
                // A null prompt maps to -1, takes the default branch and does nothing.
                if (oneTimePrompt == null) {
                    mapping = -1;
                } else {
                    // The switch map turns the prompt's ordinal into 1, 2 or 3 for the handled
                    // prompts. Any other result does nothing.
                    mapping = RouterExtensions.SwitchMaps.$SwitchMap$prompts$OneTimePrompt[oneTimePrompt.ordinal()];
                }
                switch (mapping) {
                    case 1: {
                        // Routing to the tooltip is not done at once; it is handed to
                        // delayedExecutionOnMain with 1000L.
                        RGKit.instance.delayedExecutionOnMain(1000L, new TooltipRoutingAction(oneTimePrompt, null));
                        return;
                    }
                    case 2: {
                        final RGRouter instance = RGRouter.instance;
                        // After the popup request under its key, this prompt is removed from the
                        // router's menu items.
                        RouterExtensions.presentPopupOnce(instance, "RG_DID_PRESENT_MAIN_NOTIFICATIONS_POPUP", null);
                        Intrinsics.checkNotNullExpressionValue(oneTimePrompt, "tooltip");
                        RouterExtensions.removeMenuItems(instance, kotlin.collections.CollectionsKt.listOf(oneTimePrompt));
                        return;
                    }
                    case 3: {
                        RGRouter instance3;
                        // Without a known refusal the reminder is only marked as presented
                        if (!Intrinsics.areEqual(PushNotifications.notificationsEnabled.getValue(), Boolean.FALSE)) {
                            final OneTimePrompt notificationsReminder = OneTimePrompt.notificationsReminder;
                            notificationsReminder.setPresented(true);
                            instance3 = RGRouter.instance;
                        }
                        else {
                            instance3 = RGRouter.instance;
                            RouterExtensions.presentPopupOnce(instance3, "RG_DID_PRESENT_MAIN_NOTIFICATIONS_REMINDER_POPUP", null);
                        }
                        Intrinsics.checkNotNullExpressionValue(oneTimePrompt, "tooltip");
                        // Both paths then remove the handled prompt from the router's menu items.
                        RouterExtensions.removeMenuItems(instance3, kotlin.collections.CollectionsKt.listOf(oneTimePrompt));
                        return;
                    }
                    default: {
                        return;
                    }
                }

            }
            case 5: {
                return;
            }
            case 6: {
                // Ignores the value and navigates the router back.
                RouterExtensions.navigateBack(RGRouter.instance);
                return;
            }
            case 7: {
                Throwable it2 = (Throwable)obj;
                ErrorReporter.instance.error(it2);
                return;
            }
            case 8: {
                Throwable it3 = (Throwable)obj;
                ErrorReporter.instance.error(it3);
                return;
            }
            case 9: {
                Throwable it = (Throwable)obj;
                ErrorReporter.instance.error(it);
                return;
            }
            case 10: {
                Throwable it4 = (Throwable)obj;
                ErrorReporter.instance.error(it4);
                // Reports the error and also shows a generic retry message to the user.
                RouterExtensions.showErrorMessage(RGRouter.instance, "Something went wrong. Please try again");
                return;
            }
            case 11: {
                return;
            }
            case 12: {
                Throwable it = (Throwable)obj;
                return;
            }
            case 13: {
                return;
            }
            case 14: {
                // Ignores the value and tracks a screen view with rating, passing
                // LoginProvider.email as it stands at this moment.
                AnalyticsTracker.INSTANCE.trackScreenViewWithRating(LoginProvider.email);
                return;
            }
            case 15: {
                Throwable it5 = (Throwable)obj;
                ErrorReporter.instance.error(it5);
                return;
            }
            case 16: {
                Throwable it6 = (Throwable)obj;
                ErrorReporter.instance.error(it6);
                return;
            }
            case 17: {
                Throwable it7 = (Throwable)obj;
                ErrorReporter.instance.error(it7);
                return;
            }
            case 18: {
                Throwable it8 = (Throwable)obj;
                ErrorReporter.instance.error(it8);
                return;
            }
            case 19: {
                Throwable it9 = (Throwable)obj;
                ErrorReporter.instance.error(it9);
                return;
            }
            case 20: {
                Throwable it10 = (Throwable)obj;
                ErrorReporter.instance.error(it10);
                return;
            }
            case 21: {
                Throwable it11 = (Throwable)obj;
                ErrorReporter.instance.error(it11);
                return;
            }
            case 22: {
                Throwable it12 = (Throwable)obj;
                ErrorReporter.instance.error(it12);
                return;
            }
            case 23: {
                Throwable it13 = (Throwable)obj;
                ErrorReporter.instance.error(it13);
                return;
            }
            case 24: {
                Throwable it14 = (Throwable)obj;
                ErrorReporter.instance.error(it14);
                return;
            }
            case 25: {
                Throwable it15 = (Throwable)obj;
                ErrorReporter.instance.error(it15);
                return;
            }
            case 26: {
                final Boolean it16 = (Boolean)obj;
                // A null Boolean throws here, before anything is tracked.
                Intrinsics.checkNotNullExpressionValue(it16, "it");
                final boolean booleanValue = it16;
                // The flag is tracked with MenuSource.settings and then pushed unchanged to the
                // episodeOnSources relay.
                Analytics.trackMixpanelEvent(new UiEvent.EpisodesOnServicesOnlyOption(booleanValue, MenuSource.settings));
                final boolean episodesOnSources = it16;
                SourceSettings.instance.episodeOnSources.accept(episodesOnSources);
                return;
            }
            case 27: {
                Throwable it17 = (Throwable)obj;
                ErrorReporter.instance.error(it17);
                return;
            }
            case 28: {
                Throwable it18 = (Throwable)obj;
                ErrorReporter.instance.error(it18);
                return;
            }
            default: {
                // Tag 29 and any other unlisted tag report the value as a Throwable.
                Throwable it19 = (Throwable)obj;
                ErrorReporter.instance.error(it19);
                return;
            }
        }

    }
}
