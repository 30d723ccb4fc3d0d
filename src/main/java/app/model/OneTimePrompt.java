/*
 * Tracks whether each one-time prompt has been shown, keeping one boolean per prompt in the app's
 * SharedPreferences under a fixed key. Every method switches on ordinal(), and the int passed to
 * each constant is discarded, so declaration order decides keys and positions. region is
 * special-cased: it is never stored and always reads as not presented, though it still has a key.
 */
package app.model;

import android.content.SharedPreferences;

import app.binding.AppUtils;
import app.core.PreferenceStore;

public enum OneTimePrompt {
    region(1),
    addServices(2),
    account(3),
    remote(0),
    notifications(4),
    notificationsReminder(5),
    watchlistMedia(6),
    swipeWithFriends(7);

    OneTimePrompt(int index) {
    }

    public final boolean wasPresented() {
        // Missing preferences read as not presented, the same as a key that was never written.
        boolean presented = false;
        switch (ordinal()) {
            // Ordinal 0 is region: reading skips preferences entirely and returns false.
            case 0:
                break;
            default:
                SharedPreferences preferences = PreferenceStore.instance.getPreferences();
                if (preferences != null) {
                    presented = preferences.getBoolean(getPreferenceKey(), false);
                }
                break;
        }
        return presented;
    }

    public final String getPreferenceKey() {
        String preferenceKey;
        // Ordinals run region, addServices, account, remote, notifications, notificationsReminder,
        // watchlistMedia, swipeWithFriends, so account gets the main login popup key and remote
        // the remote device key.
        switch (ordinal()) {
            case 0:
                preferenceKey = "RG_SHOULD_PRESENT_REGION_CHANGED_TOOLTIP";
                break;
            case 1:
                preferenceKey = "RG_DID_PRESENT_DISCOVER_CHANGE_SERVICES_TOOLTIP";
                break;
            case 2:
                preferenceKey = "RG_DID_PRESENT_MAIN_LOGIN_POPUP";
                break;
            case 3:
                preferenceKey = "RG_DID_PRESENT_REMOTE_DEVICE_DISCOVERED";
                break;
            case 4:
                preferenceKey = "RG_DID_PRESENT_MAIN_NOTIFICATIONS_POPUP";
                break;
            case 5:
                preferenceKey = "RG_DID_PRESENT_MAIN_NOTIFICATIONS_REMINDER_POPUP";
                break;
            case 6:
                preferenceKey = "RG_DID_PRESENT_WATCHLIST_MEDIA_NOT_ON_SERVICES";
                break;
            case 7:
                preferenceKey = "RG_DID_PRESENT_SWIPE_WITH_FRIENDS_BANNER";
                break;
            default:
                throw new kotlin.NoWhenBranchMatchedException();
        }
        return preferenceKey;
    }

    public final int getPosition() {
        int position;
        // Identity except for the middle pair: account (ordinal 2) gives 3 and remote (ordinal 3)
        // gives 2, and every other prompt returns its own ordinal.
        switch (ordinal()) {
            case 0:
                position = 0;
                break;
            case 1:
                position = 1;
                break;
            case 2:
                position = 3;
                break;
            case 3:
                position = 2;
                break;
            case 4:
                position = 4;
                break;
            case 5:
                position = 5;
                break;
            case 6:
                position = 6;
                break;
            case 7:
                position = 7;
                break;
            default:
                throw new kotlin.NoWhenBranchMatchedException();
        }
        return position;
    }

    public final void setPresented(boolean aBoolean) {
        switch (ordinal()) {
            // region is never written, so setPresented(true) on it has no effect and wasPresented
            // stays false.
            case 0:
                break;
            default:
                // With no preferences available the call is dropped silently; otherwise the value
                // and key go to AppUtils.putPreference.
                SharedPreferences preferences = PreferenceStore.instance.getPreferences();
                if (preferences != null) {
                    AppUtils.putPreference(preferences, aBoolean, getPreferenceKey());
                }
                break;
        }
    }

    /** setPresented under the name the remote overlay calls it by. */
    public final void wasPresented(boolean presented) {
        setPresented(presented);
    }

    /** wasPresented under the name the details screen calls it by. */
    public final boolean wasShown() {
        return wasPresented();
    }
}
