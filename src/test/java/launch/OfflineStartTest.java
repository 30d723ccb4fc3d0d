/*
 * Marks onboarding and service selection as done, as a returning user's preferences would, and
 * launches with the server set offline. It waits for the offline notice and checks that it shows
 * instead of the Discover tab. It then asserts that the Instagram button starts an activity for
 * the account's page and that the status button loads the status page in an in-app web view.
 */
package launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A returning user's start while the service is offline: the settings call answers 503, and the offline notice
 * takes the main tabs' place, with its status page and Instagram links.
 */
@RunWith(RobolectricTestRunner.class)
public class OfflineStartTest extends BackendTest {

    @BeforeClass
    public static void goOffline() {
        server.setOffline(true); // down before the app starts its settings call
    }

    @Test
    public void offlineServiceShowsTheNoticeInsteadOfTheTabs() throws Exception {
        // commit writes synchronously, unlike apply, so both flags are stored before the launch
        // below.
        RuntimeEnvironment.getApplication().getSharedPreferences("com.brisavo.reelgood", 0).edit()
                .putBoolean("RG_DID_COMPLETE_ONBOARDING", true).putBoolean("RG_DID_COMPLETE_SOURCE_SELECTION", true).commit();
        Activity activity = Launcher.launch(null);
        // Allows up to thirty settles, roughly ninety seconds, since the notice shows only once
        // the failed settings call has been handled.
        for (int i = 0; i < 30 && !Screen.texts(activity).contains("Check Status Page"); i++) Screen.settle();
        assertTrue(Screen.texts(activity).toString(), Screen.texts(activity).contains("Exampleflix is currently offline for a database upgrade.\nWe'll be back shortly!"));
        assertTrue(Screen.texts(activity).toString(), !Screen.texts(activity).contains("Discover"));
        assertTrue(server.requests().toString(), server.requests().stream().anyMatch(r -> r.startsWith("GET /v3.0/settings")));

        StartTest.click(activity, "Visit Exampleflix on Instagram");
        // Under Robolectric the click starts no real activity; the shadow application records the
        // started intent, and that intent is read here.
        android.content.Intent intent = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("https://www.instagram.com/exampleapp", intent.getDataString());
        StartTest.click(activity, "Check Status Page");
        android.webkit.WebView web = StartTest.find(activity.getWindow().getDecorView(), android.webkit.WebView.class);
        assertEquals("https://status.example", org.robolectric.Shadows.shadowOf(web).getLastLoadedUrl());
    }
}
