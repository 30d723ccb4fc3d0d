package launch;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import java.util.List;
import java.util.function.Predicate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Settings → Country and Settings → Edit services: a new region's services, then one more of that
 * region's, chosen and saved, Discover's rows load again for them (the old "Best Of" rows and requests give way to the new
 * ones), and the country stays.
 */
@RunWith(RobolectricTestRunner.class)
public class RegionChangeTest extends BackendTest {

    @Test
    public void anotherRegionOrServiceReloadsDiscover() throws Exception {
        Activity activity = Launcher.launch(null);
        StartTest.throughFirstStart(activity, "CineVault");
        bestOf(activity, texts -> texts.contains("Best Of CineVault"));
        StartTest.click(activity, "Settings");
        StartTest.click(activity, "Country");
        StartTest.click(activity, "United Kingdom");
        StartTest.click(activity, "Done", server); // held as in StartTest's Country step, which says why
        for (int i = 0; i < 20 && !Screen.texts(activity).contains("Popcorn+"); i++) StartTest.tick();
        StartTest.click(activity, "Popcorn+");
        StartTest.click(activity, "Done");
        StartTest.click(activity, "Discover");
        bestOf(activity, texts -> texts.contains("Best Of Popcorn+") && !texts.contains("Best Of CineVault"));
        assertTrue(server.requests().toString(), server.requests().stream().anyMatch(r -> r.startsWith("GET /v3.0/content/browse/generated/popular?")
                && r.contains("&region=gb&") && r.contains("&sources=popcornplus&")));
        // Edit services: the new country's services (CineVault is offered in the United States, not in the United Kingdom);
        // one more saved, Discover's rows follow it too, and the country stays.
        StartTest.click(activity, "Settings");
        StartTest.click(activity, "Edit services");
        assertTrue(Screen.texts(activity).toString(), !Screen.texts(activity).contains("CineVault"));
        StartTest.click(activity, "FlickBox");
        StartTest.click(activity, "Done");
        org.junit.Assert.assertEquals("gb", app.browse.collection.SourceSettings.instance.region.getValue());
        StartTest.click(activity, "Discover");
        bestOf(activity, texts -> texts.contains("Best Of FlickBox") && texts.contains("Best Of Popcorn+"));
    }

    /** Discover scrolled down to its services' "Best Of" rows, with the clock running until they pass the check. */
    private static void bestOf(Activity activity, Predicate<List<String>> check) throws InterruptedException {
        for (int i = 0; i < 20 && !check.test(Screen.texts(activity)); i++) {
            StartTest.scrollDown(activity.getWindow().getDecorView());
            StartTest.tick();
        }
        assertTrue(Screen.texts(activity).toString(), check.test(Screen.texts(activity)));
    }
}
