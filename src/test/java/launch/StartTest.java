package launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.BackendStandIn;

/**
 * The start: the manifest's launcher activity boots the app and, on a first run, shows the onboarding;
 * its pages with Next, then "Let's go" goes on to the choice of services, whose Done opens the main tabs.
 * The Discover tab shows the rows of the stand-in's homepage configuration, filled from its listings.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private static BackendStandIn server;

    @BeforeClass
    public static void startServer() {
        server = BackendStandIn.start(0);
        Screen.pointAppAt(server);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void firstRunOnboardingThenServicesThenTheMainTabs() throws Exception {
        Activity activity = Launcher.launch(null);
        assertEquals("com.brisavo.reelgood.ui.MainActivity", activity.getClass().getName());
        // The first screen comes once the app's start work has run in the background; a first boot is slow.
        for (int i = 0; i < 10 && !Screen.texts(activity).contains("Next"); i++) Screen.settle();
        assertTrue(Screen.texts(activity).toString(), Screen.texts(activity).contains("Everything you can stream, in one place"));
        for (int page = 1; page < 4; page++) click(activity, "Next");
        List<String> texts = Screen.texts(activity);
        assertTrue(texts.toString(), texts.contains("Play it on your TV"));
        assertTrue(texts.toString(), texts.contains("I already have an account"));

        click(activity, "Let's go");
        texts = Screen.texts(activity);
        assertTrue(texts.toString(), texts.contains("Selected Services"));
        assertTrue(texts.toString(), texts.contains("Streamly"));
        assertTrue(activity.getSharedPreferences("com.brisavo.reelgood", 0).getBoolean("RG_DID_COMPLETE_ONBOARDING", false));

        // A service chosen, Done saves the choice and opens the main tabs.
        click(activity, "Streamly");
        click(activity, "Done");
        texts = Screen.texts(activity);
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("Discover", "Watch Next", "Settings")));
        // The selected tab's screen shows above the bar: Discover, with its search.
        assertTrue(texts.toString(), texts.contains("Search"));

        // Discover's rows, as the stand-in's homepage configuration names them, each filled from its listing.
        for (int i = 0; i < 10 && !Screen.texts(activity).contains("Byte Club"); i++) Screen.settle();
        texts = Screen.texts(activity);
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("Popular Right Now", "What everyone is watching", "Streamly Spotlight")));
        List<String> popular = texts.subList(texts.indexOf("Popular Right Now"), texts.indexOf("Streamly Spotlight"));
        assertTrue(popular.toString(), popular.containsAll(java.util.Arrays.asList("Byte Club", "The Quiet Harbor")));
        assertTrue(server.requests().toString(), server.requests().stream().anyMatch(r -> r.startsWith("GET /v3.0/content/browse/generated/popular?skip=0&take=25&")));
        assertTrue(server.requests().toString(), server.requests().stream().anyMatch(r -> r.startsWith("GET /v3.0/content/browse/curated/streamly-spotlight?skip=0&take=25&")));

        // Watch Next, logged out with nothing tracked: the Up Next list's own empty state.
        click(activity, "Watch Next");
        texts = Screen.texts(activity);
        assertTrue(texts.toString(), texts.contains("Track shows you haven't seen every episode of and your episodes to see will show up here!"));

        // A deep link handed to the running activity: a genre's browse grid, filled from the stand-in.
        new android.app.Instrumentation().callActivityOnNewIntent(activity,
                new android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse("reelgood://genre/comedy")));
        Screen.settle();
        texts = Screen.texts(activity);
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("All Comedy Movies and TV", "Grandma's Getaway")));
        assertTrue(server.requests().toString(), server.requests().stream().anyMatch(r -> r.startsWith("GET /v3.0/content/browse/genre/4?")));

        // Settings → Country: the stand-in's regions; choosing one loads that region's settings and services.
        click(activity, "Settings");
        click(activity, "Country");
        texts = Screen.texts(activity);
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("Select Country", "Canada", "United States")));
        click(activity, "Canada");
        click(activity, "Done");
        assertTrue(server.requests().toString(), server.requests().stream().anyMatch(r -> r.startsWith("GET /v3.0/settings/region/ca?")));
        assertTrue(Screen.texts(activity).toString(), Screen.texts(activity).contains("Your services"));
        assertTrue(activity.getSharedPreferences("com.brisavo.reelgood", 0).getBoolean("RG_DID_COMPLETE_SOURCE_SELECTION", false));
        assertEquals("ca", activity.getSharedPreferences("com.brisavo.reelgood", 0).getString("RG_SET_REGION", null));

        // A push message for a movie: a notification in the movies channel that opens its notification:// link.
        android.os.Bundle push = new android.os.Bundle();
        push.putString("type", "movie");
        push.putString("id", "byte-club");
        push.putString("message", "Now on Streamly");
        org.robolectric.Robolectric.setupService(com.brisavo.reelgood.services.RGFirebaseMessagingService.class)
                .onMessageReceived(new com.google.firebase.messaging.RemoteMessage(push));
        android.app.NotificationManager notifications = activity.getSystemService(android.app.NotificationManager.class);
        android.app.Notification notification = org.robolectric.Shadows.shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("com.brisavo.reelgood.movies", notification.getChannelId());
        assertEquals("Now on Streamly", notification.extras.getCharSequence(android.app.Notification.EXTRA_TEXT).toString());
        assertTrue(org.robolectric.Shadows.shadowOf(notification.contentIntent).getSavedIntent().getDataString()
                .startsWith("notification://movie/byte-club?"));

        // Analytics: pausing flushes the events that the app tracked through Mixpanel to the stand-in,
        // the country chosen above among them, with its properties.
        ((com.brisavo.reelgood.ui.MainActivity) activity).disposeAll();
        java.util.function.Supplier<java.util.Optional<java.util.Map<String, Object>>> selectRegion = () -> server.mixpanelReceived("track")
                .stream().filter(e -> "SelectRegion".equals(e.get("event"))).findFirst();
        for (int i = 0; i < 10 && !selectRegion.get().isPresent(); i++) Screen.settle();
        assertTrue(server.mixpanelReceived("track").toString(), selectRegion.get().isPresent());
        assertEquals("ca", ((java.util.Map<?, ?>) selectRegion.get().get().get("properties")).get("region"));
    }

    /** Clicks the clickable view that holds the visible text, then lets the app run. */
    private static void click(Activity activity, String text) throws InterruptedException {
        View view = find(activity.getWindow().getDecorView(), text);
        assertTrue(text + " not on " + Screen.texts(activity), view != null);
        while (!view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
        view.performClick();
        Screen.settle();
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
