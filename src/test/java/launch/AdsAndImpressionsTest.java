package launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;


/**
 * Ads and impressions: Discover's quad ad opens its creative's app link, a title's source ad its landing
 * page, and what was seen on Discover (its carousels and posters) and clicked goes out in the impression tracker's
 * timed batch to the stand-in's /city.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(qualifiers = "h1500dp")
public class AdsAndImpressionsTest extends BackendTest {

    @Test
    public void discoverAdOpensItsLinkAndImpressionsAreFlushed() throws Exception {
        Activity activity = Launcher.launch(null);
        StartTest.throughFirstStart(activity);
        // The app built its reachability before the permission was granted; the network callback would
        // hand it a fresh state, as here.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_NETWORK_STATE);
        Object controller = impression.ImpressionTrackerManager.Companion.getInstance().tracker.controller;
        java.lang.reflect.Field sender = controller.getClass().getDeclaredField("apiClient");
        sender.setAccessible(true);
        impression.NetworkReachability reachability = ((com.brisavo.reelgood.impressions.ReelgoodImpressionTrackerAPIConnectionInternal) sender.get(controller)).getReachability();
        reachability.reachability.accept(reachability.currentReachability());

        // The quad ad (the stand-in's creative 9002: Neon Drift on CineVault) opens the creative's app link.
        for (int i = 0; i < 8 && StartTest.find(activity.getWindow().getDecorView(), "Play On CineVault") == null; i++) {
            StartTest.scrollDown(activity.getWindow().getDecorView());
            Screen.settle();
        }
        StartTest.tap(activity, "Play On CineVault");
        Screen.settle();
        android.content.Intent intent = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("cinevault://watch/cinevault-m02", intent.getDataString());

        // A title's details page shows the source ad for a service that carries it and that the user has not chosen
        // (the stand-in's FlickBox offer); its button opens the offer's landing page.
        new android.app.Instrumentation().callActivityOnNewIntent(activity,
                new android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse("reelgood://movie/m15")));
        for (int i = 0; i < 10 && !Screen.texts(activity).contains("Start free trial"); i++) Screen.settle();
        assertTrue(Screen.texts(activity).toString(), Screen.texts(activity).containsAll(java.util.Arrays.asList("Glass Canyon", "Watch it on FlickBox: 7 days free")));
        StartTest.click(activity, "Start free trial");
        intent = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("https://flickbox.example/trial", intent.getDataString());

        // The flush timer sends the queue to /city: the Discover carousels and posters seen, and the ad's click.
        Predicate<Map<String, Object>> carouselSeen = e -> "MEDIA_CAROUSEL_IMPRESSION".equals(e.get("imp_event"))
                && "entered".equals(e.get("imp_type")) && "home".equals(e.get("imp_place"));
        Predicate<Map<String, Object>> adClicked = e -> "MEDIA_AVAILABILITY_IMPRESSION".equals(e.get("imp_event"))
                && "clicked".equals(e.get("imp_type")) && "cinevault".equals(e.get("source_id"));
        for (int i = 0; i < 50 && !(server.impressionsReceived().stream().anyMatch(adClicked)
                && server.impressionsReceived().stream().anyMatch(carouselSeen)); i++) Screen.settle(); // a Timer: 60 s of real time
        List<Map<String, Object>> received = server.impressionsReceived();
        assertTrue(server.requests().toString(), server.requests().contains("POST /city?platform=android_mobile"));
        assertTrue(received.toString(), received.stream().anyMatch(adClicked));
        assertTrue(received.toString(), received.stream().anyMatch(carouselSeen));
        assertTrue(received.toString(), received.stream().anyMatch(e -> "MEDIA_POSTER_IMPRESSION".equals(e.get("imp_event"))
                && "home".equals(e.get("imp_place")) && e.get("content_listing") != null));
    }
}
