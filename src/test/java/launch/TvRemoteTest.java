/*
 * Shares one RokuStandIn across the class and finds it through a Settings rescan, then opens its
 * remote from the remote button's list of TVs. Two volume keys are held for 1000 ms and 300 ms,
 * and the test counts the exact keypress request lines the RokuStandIn received. It then opens
 * Rename, empties the nickname field and checks that the Set button is disabled. hold() sends raw
 * down and up touch events with a sleep between them, so wall-clock time passes during the press.
 */
package launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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

import java.util.Collections;
import java.util.List;

import stubs.server.RokuStandIn;

/** The Roku remote: a volume key held down repeats its key on the TV; an empty nickname can't be saved. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(qualifiers = "h1500dp")
public class TvRemoteTest extends BackendTest {

    private static RokuStandIn roku;

    @BeforeClass
    public static void startTv() throws Exception {
        roku = RokuStandIn.start("Living Room TV", "X00400ABCDEF").answerSearches();
    }

    @AfterClass
    public static void stopTv() {
        roku.stop();
    }

    @Test
    public void aHeldVolumeKeyRepeats() throws Exception {
        Screen.onWifi();
        Activity activity = Launcher.launch(null);
        StartTest.throughFirstStart(activity);
        StartTest.click(activity, "Settings");
        StartTest.click(activity, "Rescan");
        // Same bounded wait as the discovery test: at most five rounds of 3 seconds, ending early
        // once the TV's name is shown.
        for (int i = 0; i < 5 && !Screen.texts(activity).contains("Living Room TV"); i++) {
            ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS);
            Screen.settle();
        }
        activity.findViewById(R.id.remoteFab).performClick();
        Screen.settle();
        // The search is limited to the overlay container because the Settings list behind it also
        // shows "Living Room TV".
        View row = StartTest.find(activity.findViewById(R.id.remote_overlay_container), "Living Room TV");
        assertTrue(Screen.texts(activity).toString(), row != null);
        while (!row.isClickable() && row.getParent() instanceof View) row = (View) row.getParent();
        row.performClick();
        Screen.settle();
        // Held for 1000 ms, volume up must send at least two requests. Held for 300 ms, volume
        // down must send exactly one, so that hold has to end before the first repeat.
        hold(activity.findViewById(R.id.rokuRemoteVolUpConstraintLayout), 1000);
        hold(activity.findViewById(R.id.rokuRemoteVolDownConstraintLayout), 300);
        List<String> received = roku.received();
        assertTrue(received.toString(), Collections.frequency(received, "POST /keypress/VolumeUp") >= 2);
        assertEquals(received.toString(), 1, Collections.frequency(received, "POST /keypress/VolumeDown"));
        // An empty nickname can't be saved: the Set button is off while the field is empty.
        StartTest.click(activity, "Rename");
        ((android.widget.EditText) activity.findViewById(R.id.renameCastDeviceNicknameEditText)).setText("");
        Screen.settle();
        assertFalse(activity.findViewById(R.id.renameCastDeviceSetButton).isEnabled());
    }

    /** Touches the key and lifts the finger after the time; the remote's repeats run on RxJava's clock, in real time. */
    private static void hold(View key, long millis) throws InterruptedException {
        // Both events carry the same down time; the gesture lasts only as long as the sleep
        // between them.
        long now = SystemClock.uptimeMillis();
        key.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        Thread.sleep(millis);
        key.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
        Screen.settle();
    }
}
