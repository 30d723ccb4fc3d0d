package app.ui;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.cast.CastService;
import app.core.RGKit;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RemoteButtonsTest {

    // While a remote is shown it counts as active (the floating remote button hides); its exit gives that back.
    @Test
    public void aShownRemoteCountsAsActive() {
        RGKit.context = RuntimeEnvironment.getApplication();
        Integer before = CastService.activeCount.getValue();
        RokuRemoteFragment roku = new RokuRemoteFragment();
        roku.onShown();
        assertEquals(before + 1, (int) CastService.activeCount.getValue());
        roku.onPrepareExit();
        RemoteNavigationFragment webOs = new RemoteNavigationFragment();
        webOs.onShown();
        assertEquals(before + 1, (int) CastService.activeCount.getValue());
        webOs.onPrepareExit();
        assertEquals(before, CastService.activeCount.getValue());
    }
}
