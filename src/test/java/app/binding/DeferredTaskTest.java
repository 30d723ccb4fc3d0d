/*
 * Checks that DeferredTask with kind 3, used as an Observable source, fails with the matching
 * DeeplinkHandler error when a web destination's link can't be used.
 */
package app.binding;

import android.app.Application;

import app.catalog.DeeplinkHandler;
import io.reactivex.Observable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Robolectric runs with a plain Application, so the Android classes load without the app's own
 * startup.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DeferredTaskTest {

    @Test
    public void aWebDestinationIsParsedFromItsLink() {
        // A link that is not http(s) has no handler; a missing link is not a valid URI.
        Observable.create(new DeferredTask(new DeeplinkHandler.Destination.WebDestination("ftp://host/file"), DeeplinkHandler.INSTANCE, 3))
                .test().assertError(DeeplinkHandler.DeeplinkException.NoHandlerError.INSTANCE);
        // A null link fails with InvalidUriError, not NoHandlerError, so null is handled apart
        // from a scheme with no handler.
        Observable.create(new DeferredTask(new DeeplinkHandler.Destination.WebDestination(null), DeeplinkHandler.INSTANCE, 3))
                .test().assertError(DeeplinkHandler.DeeplinkException.InvalidUriError.INSTANCE);
    }
}
