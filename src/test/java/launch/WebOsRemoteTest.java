package launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.brisavo.reelgood.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import stubs.server.WebOsStandIn;

/**
 * The LG webOS remote: the start's SSDP search finds the TV; its remote's first key waits while the TV
 * prompts for pairing (the app says so), then goes through once the prompt is accepted; paired, its keys, volume and
 * channel buttons reach the TV, and its Settings key launches the TV's settings app.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(qualifiers = "h1500dp")
public class WebOsRemoteTest extends BackendTest {

    private static WebOsStandIn tv;

    @BeforeClass
    public static void startTv() throws Exception {
        tv = WebOsStandIn.start("Bedroom TV", "webos-bedroom-0001").answerSearches();
    }

    @AfterClass
    public static void stopTv() throws Exception {
        tv.stop();
    }

    @Test
    public void theRemotePairsThenDrivesTheTv() throws Exception {
        Screen.onWifi();
        Activity activity = Launcher.launch(null);
        StartTest.throughFirstStart(activity);
        StartTest.click(activity, "Settings");
        for (int i = 0; i < 5 && !Screen.texts(activity).contains("Bedroom TV"); i++) {
            ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS);
            Screen.settle();
        }
        // The remote button's list of TVs opens the TV's remote.
        activity.findViewById(R.id.remoteFab).performClick();
        Screen.settle();
        View row = StartTest.find(activity.findViewById(R.id.remote_overlay_container), "Bedroom TV");
        assertTrue(Screen.texts(activity).toString(), row != null);
        while (!row.isClickable() && row.getParent() instanceof View) row = (View) row.getParent();
        row.performClick();
        Screen.settle();
        // Not paired yet: Home waits while the TV prompts, and the app asks the viewer to accept on the TV.
        activity.findViewById(R.id.webOSRemoteHomeConstraintLayout).performClick();
        for (int i = 0; i < 10 && !tv.received().contains("register"); i++) Screen.settle();
        assertTrue(Screen.texts(activity).toString(), Screen.texts(activity).contains("TV Permission Required"));
        assertTrue(tv.received().toString(), !tv.received().contains("button HOME"));
        StartTest.click(activity, "Done");
        tv.acceptPairing();
        for (int i = 0; i < 10 && !tv.received().contains("button HOME"); i++) Screen.settle();
        assertEquals("com.webos.app.home", tv.foregroundApp());
        // Paired: the keys go to the TV without a prompt.
        activity.findViewById(R.id.webOSRemoteDPadEnterConstraintLayout).performClick();
        press(activity.findViewById(R.id.webOSRemoteVolumeUpButton));
        press(activity.findViewById(R.id.webOSRemoteVolumeUpButton));
        press(activity.findViewById(R.id.webOSRemoteVolumeDownButton));
        activity.findViewById(R.id.webOSRemoteChannelUpButton).performClick();
        activity.findViewById(R.id.webOSRemoteSettingsConstraintLayout).performClick();
        for (int i = 0; i < 10 && !"com.palm.app.settings".equals(tv.foregroundApp()); i++) Screen.settle();
        assertTrue(tv.received().toString(), tv.received().containsAll(java.util.Arrays.asList("button ENTER", "button CHANNELUP",
                "request ssap://system.launcher/launch {\"id\":\"com.palm.app.settings\"}")));
        assertEquals(11, tv.volume());
        assertEquals(8, tv.channel());
        assertEquals("com.palm.app.settings", tv.foregroundApp());
        assertTrue(Screen.texts(activity).toString(), !Screen.texts(activity).contains("TV Permission Required"));
    }

    /** Presses and releases a volume button (the remote repeats its key while held). */
    private static void press(View button) throws InterruptedException {
        long now = SystemClock.uptimeMillis();
        button.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        button.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
        Screen.settle();
    }
}
