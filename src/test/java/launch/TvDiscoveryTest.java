/*
 * Starts one RokuStandIn for the whole class, then drives the app on Wi-Fi through first start,
 * Settings and Rescan, and checks both the request the RokuStandIn received and the texts shown.
 */
package launch;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;


/** Finding TVs: on Wi-Fi, the app's SSDP search finds the Roku on the network, whose description names it in Settings. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(qualifiers = "h1500dp")
public class TvDiscoveryTest extends BackendTest {

    private static stubs.server.RokuStandIn roku;

    @BeforeClass
    public static void startTv() throws Exception {
        // Static and set up once in @BeforeClass so every test shares one instance;
        // answerSearches() is chained before any test runs so the rescan's search gets a reply.
        roku = stubs.server.RokuStandIn.start("Living Room TV", "X00400ABCDEF").answerSearches();
    }

    @AfterClass
    public static void stopTv() {
        roku.stop();
    }

    @Test
    public void theSearchFindsTheRokuOnTheNetwork() throws Exception {
        Screen.onWifi();
        Activity activity = Launcher.launch(null);
        StartTest.throughFirstStart(activity);
        StartTest.click(activity, "Settings");
        StartTest.click(activity, "Rescan");
        // Polls at most five rounds of 3 seconds of main-looper time (15 seconds at most),
        // stopping early once the name is on screen; if it never shows, the asserts below fail
        // with the lists in their messages.
        for (int i = 0; i < 5 && !Screen.texts(activity).contains("Living Room TV"); i++) {
            ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS);
            Screen.settle();
        }
        assertTrue(roku.received().toString(), roku.received().contains("M-SEARCH roku:ecp"));
        assertTrue(Screen.texts(activity).toString(), Screen.texts(activity).containsAll(java.util.Arrays.asList("Devices on your network", "Living Room TV")));
    }
}
