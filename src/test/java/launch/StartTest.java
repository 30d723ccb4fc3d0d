package launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.BackendStandIn;

/** The start: the manifest's launcher activity boots the app and, on a first run, shows the onboarding. */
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
    public void firstRunShowsTheOnboarding() throws Exception {
        Activity activity = Launcher.launch(null);
        assertEquals("com.brisavo.reelgood.ui.MainActivity", activity.getClass().getName());
        // The first screen comes once the app's start work has run in the background; a first boot is slow.
        List<String> texts = Screen.texts(activity);
        for (int i = 0; i < 10 && !texts.contains("Next"); i++) {
            Screen.settle();
            texts = Screen.texts(activity);
        }
        assertTrue(texts.toString(), texts.contains("Everything you can stream, in one place"));
        assertTrue(texts.toString(), texts.contains("Next"));
    }
}
