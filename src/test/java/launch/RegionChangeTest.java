package launch;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Settings → Country and Settings → Edit services (issue 42): a new region's services, then one more service, chosen
 * and saved, Discover's rows load again for them (the old "Best Of" rows and requests give way to the new ones).
 */
@RunWith(RobolectricTestRunner.class)
public class RegionChangeTest extends BackendTest {

    @Test
    public void anotherRegionOrServiceReloadsDiscover() throws Exception {
        Activity activity = Launcher.launch(null);
        StartTest.throughFirstStart(activity, "CineVault");
        assertTrue(Screen.texts(activity).toString(), bestOf(activity).contains("Best Of CineVault"));
        StartTest.click(activity, "Settings");
        StartTest.click(activity, "Country");
        StartTest.click(activity, "United Kingdom");
        StartTest.click(activity, "Done");
        for (int i = 0; i < 20 && !Screen.texts(activity).contains("Popcorn+"); i++) Screen.settle();
        StartTest.click(activity, "Popcorn+");
        StartTest.click(activity, "Done");
        StartTest.click(activity, "Discover");
        List<String> texts = bestOf(activity);
        assertTrue(texts.toString(), texts.contains("Best Of Popcorn+") && !texts.contains("Best Of CineVault"));
        assertTrue(server.requests().toString(), server.requests().stream().anyMatch(r -> r.startsWith("GET /v3.0/content/browse/generated/popular?")
                && r.contains("&region=gb&") && r.contains("&sources=popcornplus&")));
        // Edit services: one more service saved, Discover's rows follow it too.
        StartTest.click(activity, "Settings");
        StartTest.click(activity, "Edit services");
        StartTest.click(activity, "FlickBox");
        StartTest.click(activity, "Done");
        StartTest.click(activity, "Discover");
        texts = bestOf(activity);
        assertTrue(texts.toString(), texts.contains("Best Of FlickBox") && texts.contains("Best Of Popcorn+"));
    }

    /** Discover scrolled down to its services' "Best Of" rows. */
    private static List<String> bestOf(Activity activity) throws InterruptedException {
        for (int i = 0; i < 10 && !Screen.texts(activity).contains("Browse by Service"); i++) {
            StartTest.scrollDown(activity.getWindow().getDecorView());
            Screen.settle();
        }
        return Screen.texts(activity);
    }
}
