package launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.brisavo.reelgood.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import stubs.server.DialStandIn;

/**
 * DIAL: the app searches for DIAL TVs once its Roku search stops (when the app leaves the screen during a
 * scan), finds the TV with the app's receiver installed, and a title's "Play on TV" launches the receiver with it.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(qualifiers = "h1500dp")
public class DialLaunchTest extends BackendTest {

    private static DialStandIn tv;

    @BeforeClass
    public static void startTv() throws Exception {
        tv = DialStandIn.start("Kitchen TV", "dial-kitchen-0001").answerSearches();
    }

    @AfterClass
    public static void stopTv() {
        tv.stop();
    }

    @Test
    public void playOnTvLaunchesTheReceiverWithTheTitle() throws Exception {
        Screen.onWifi();
        Activity activity = Launcher.launch(null);
        String receiver = activity.getString(R.string.app_name);
        tv.install(receiver);
        StartTest.throughFirstStart(activity);
        ShadowLooper.idleMainLooper(11, TimeUnit.SECONDS); // the start's scan ends
        // Robolectric doesn't run the process lifecycle's initializer: the test moves it as Android does when the
        // user comes back to the app (a scan starts), leaves it during the scan (the searches stop) and comes back.
        LifecycleRegistry process = (LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle();
        process.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        process.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        for (int i = 0; i < 10 && !tv.received().contains("GET /apps/" + receiver); i++) Screen.settle();
        assertTrue(tv.received().toString(), tv.received().contains("M-SEARCH urn:dial-multiscreen-org:service:dial:1"));
        process.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
        Screen.settle();
        // A title's Play on TV: the TV, then the service to play it with.
        StartTest.click(activity, "Double Espresso");
        for (int i = 0; i < 3; i++) Screen.settle();
        for (String row : new String[] {"Play on TV", "Kitchen TV", "Streamly"}) {
            StartTest.tap(activity, row);
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            Screen.settle();
        }
        for (int i = 0; i < 10 && tv.running(receiver) == null; i++) Screen.settle();
        assertEquals("type=movie&id=movie-m12&serviceId=streamly", tv.running(receiver));
        assertEquals("Casting Double Espresso to Kitchen TV", ShadowToast.getTextOfLatestToast());
        // A show's Play on TV: the service picked for the show plays its next episode there.
        new android.app.Instrumentation().callActivityOnNewIntent(activity,
                new android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse("reelgood://show/s03")));
        for (int i = 0; i < 3; i++) Screen.settle();
        for (String row : new String[] {"Play on TV", "Kitchen TV", "CineVault"}) {
            StartTest.tap(activity, row);
            Screen.settle();
        }
        for (int i = 0; i < 10 && !tv.running(receiver).startsWith("type=episode"); i++) Screen.settle();
        assertEquals("type=episode&id=episode-s03s01e01&showId=s03&serviceId=cinevault", tv.running(receiver));
    }
}
