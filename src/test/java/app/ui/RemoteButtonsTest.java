/*
 * Drives the remote fragments' buttons with touch events against a Tv fake that counts the keys it
 * receives. webOsVolumeSends binds a volume button on RemoteNavigationFragment, holds it for 50 ms
 * of main-looper time, ends the touch with the given action, and then idles the looper a further
 * second so any repeat would show in the count. The last test checks that showing either remote
 * fragment raises CastService.activeCount by one and that onPrepareExit gives that back.
 */
package app.ui;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import app.cast.CastService;
import app.core.RGKit;
import cast.CastDeviceList;
import cast.PairingStatus;
import cast.RemoteKey;
import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RemoteButtonsTest {

    /** Counts the keys that reach the TV. */
    private static final class Tv implements CastDeviceList {
        /**
         * Raised on every sendKey and read only after the looper has been idled.
         */
        int sent;

        @Override
        public PairingStatus sendKey(RemoteKey key) {
            sent++;
            // Every key reports success, so no failure path is taken.
            return PairingStatus.success;
        }

        @Override
        public String getName() {
            return "TV";
        }

        @Override
        public List<RemoteKey> getSupportedKeys() {
            return Collections.emptyList();
        }

        @Override
        public Observable<List<RemoteKey>> getActions() {
            // Observable.never emits nothing and never completes, so no actions arrive while the
            // button is bound.
            return Observable.never();
        }

        @Override
        public boolean isPaired() {
            return true;
        }
    }

    private static void touch(View button, int action) {
        long now = SystemClock.uptimeMillis();
        button.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 1, 1, 0));
    }

    private static int webOsVolumeSends(int endAction) {
        Tv tv = new Tv();
        RemoteNavigationFragment remote = new RemoteNavigationFragment();
        remote.setConnectedDevice(tv);
        View button = new View(RuntimeEnvironment.getApplication());
        remote.bindVolumeButton(button, RemoteKey.VolumeUpKey.INSTANCE, new CompositeDisposable());
        touch(button, MotionEvent.ACTION_DOWN);
        // 50 ms of main-looper time between press and release makes this a short tap.
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        touch(button, endAction);
        // A full second after the release gives any repeat that did not stop time to send more
        // keys, which would push the count above one.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return tv.sent;
    }

    // A 50 ms tap on the webOS remote's volume key changes the volume once.
    @Test
    public void aTapSendsOneVolumeKey() {
        assertEquals(1, webOsVolumeSends(MotionEvent.ACTION_UP));
    }

    // A parent (the scroll view) cancelling the touch ends the repeat as a release does.
    @Test
    public void aCancelledTouchStopsTheRepeat() throws Exception {
        // This reuses the helper with a cancel in place of a release, and the same count of one
        // shows that a cancel ends the repeat.
        assertEquals(1, webOsVolumeSends(MotionEvent.ACTION_CANCEL));
        Tv tv = new Tv();
        RokuRemoteFragment roku = new RokuRemoteFragment();
        roku.rokuDevice = tv;
        View button = new View(RuntimeEnvironment.getApplication());
        // The other fragment's repeating button is bound with the test's Tv assigned directly to
        // rokuDevice.
        roku.bindRepeatingButton(button, RemoteKey.VolumeUpKey.INSTANCE, new CompositeDisposable());
        touch(button, MotionEvent.ACTION_DOWN);
        // No main-looper time passes between press and cancel, and zero keys are expected
        // afterwards.
        touch(button, MotionEvent.ACTION_CANCEL);
        // Sleeping one real second and then idling covers repeats timed on another thread as well
        // as those posted to the main looper.
        Thread.sleep(1000);
        ShadowLooper.idleMainLooper();
        assertEquals(0, tv.sent);
    }

    // While a remote is shown it counts as active (the floating remote button hides); its exit gives that back.
    @Test
    public void aShownRemoteCountsAsActive() {
        RGKit.context = RuntimeEnvironment.getApplication();
        // The count is read and not assumed to be zero, because it is held on the class and other
        // tests in the process may leave it changed.
        Integer before = CastService.activeCount.getValue();
        RokuRemoteFragment roku = new RokuRemoteFragment();
        roku.onShown();
        assertEquals(before + 1, (int) CastService.activeCount.getValue());
        roku.onPrepareExit();
        // The first remote exits before the second is shown, so the before + 1 below holds only if
        // that exit gave its count back.
        RemoteNavigationFragment webOs = new RemoteNavigationFragment();
        webOs.onShown();
        assertEquals(before + 1, (int) CastService.activeCount.getValue());
        webOs.onPrepareExit();
        // The count is back at its starting value after both exits, so each show is matched by one
        // release.
        assertEquals(before, CastService.activeCount.getValue());
    }
}
