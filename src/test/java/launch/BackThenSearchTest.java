package launch;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A screen pushed on the Discover tab and closed with Back leaves Discover's Search, and Search's results, working. */
@RunWith(RobolectricTestRunner.class)
public class BackThenSearchTest extends BackendTest {

    @Test
    public void searchOpensAfterBack() throws Exception {
        Activity activity = Launcher.launch(null);
        StartTest.throughFirstStart(activity);
        StartTest.click(activity, "View all");
        activity.onBackPressed();
        Screen.settle();
        StartTest.click(activity, "Search");
        assertTrue(Screen.texts(activity).toString(), Screen.texts(activity).containsAll(java.util.List.of("TV & Movies", "Cast & Crew")));
        // A screen pushed from Search and closed with Back leaves Search's results list working.
        StartTest.click(activity, "Streamly Roulette");
        activity.onBackPressed();
        Screen.settle();
        StartTest.find(activity.getWindow().getDecorView(), android.widget.EditText.class).setText("Meridian");
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600));
        Screen.settle();
        assertTrue(Screen.texts(activity).toString(), Screen.texts(activity).contains("Iron Meridian"));
    }
}
