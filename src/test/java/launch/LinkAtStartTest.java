/*
 * Launches the app with a movie deep link and checks that the title stays hidden while the
 * onboarding shows. It then goes through the first start and waits for the details, asserting the
 * slug lookup request and the title, year and Seen It button.
 */
package launch;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


/** A deep link given to the start waits while the first start's screens show, and opens once the main tabs do. */
@RunWith(RobolectricTestRunner.class)
public class LinkAtStartTest extends BackendTest {

    @Test
    public void theLinkOpensAfterTheFirstStartsScreens() throws Exception {
        Activity activity = Launcher.launch("reelgood://movie/paper-lanterns-2016");
        for (int i = 0; i < 30 && !Screen.texts(activity).contains("Next"); i++) Screen.settle();
        // Checked once Next is up: had the link opened straight away, the title would already be
        // among the texts here.
        assertTrue(Screen.texts(activity).toString(), !Screen.texts(activity).contains("Paper Lanterns"));
        StartTest.throughFirstStart(activity);
        for (int i = 0; i < 10 && !Screen.texts(activity).contains("Paper Lanterns"); i++) Screen.settle();
        assertTrue(server.requests().toString(), server.requests().stream().anyMatch(r -> r.startsWith("GET /v3.0/content/slug-lookup/movie/paper-lanterns-2016?")));
        assertTrue(Screen.texts(activity).toString(), Screen.texts(activity).containsAll(java.util.Arrays.asList("Paper Lanterns", "2016", "Seen It")));
    }
}
