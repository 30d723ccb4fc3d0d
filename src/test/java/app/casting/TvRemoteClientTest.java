/*
 * Drives a TvRemoteClient against a WebOsStandIn TV on the local host, then checks in the TV's
 * record of received messages that a pointer-socket key asks for the socket only once.
 */
package app.casting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import cast.DeviceKind;
import stubs.server.WebOsStandIn;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TvRemoteClientTest {

    // A key for the pointer socket asks the TV for the socket's path once, then waits for it to open.
    @Test
    public void aPointerKeyAsksForThePointerSocketOnce() throws Exception {
        WebOsStandIn tv = WebOsStandIn.start("Bedroom TV", "webos-bedroom-0001");
        try {
            TvRemoteClient client = new TvRemoteClient("127.0.0.1", WebOsStandIn.PORT, null);
            // The HOME key is sent before any pairing, and it must still reach the TV once pairing
            // is accepted.
            client.sendMessage("type:button\nname:HOME\n\n", DeviceKind.pointer);
            waitFor(tv, "register");
            // Pairing is accepted only after the register request has been seen, so the client has
            // to hold the key until then.
            tv.acceptPairing();
            waitFor(tv, "button HOME");
            List<String> received = tv.received();
            // The received list is the failure message, so every entry shows if the count is not
            // one.
            assertEquals(received.toString(), 1, Collections.frequency(received, "request ssap://com.webos.service.networkinput/getPointerInputSocket"));
        } finally {
            // The TV is stopped even when an assertion fails.
            tv.stop();
        }
    }

    private static void waitFor(WebOsStandIn tv, String entry) throws InterruptedException {
        // Polls at most 100 times, 50 ms apart (about 5 seconds), and stops as soon as the entry
        // appears.
        for (int i = 0; i < 100 && !tv.received().contains(entry); i++) Thread.sleep(50);
        // Fails with the received list if the entry never came.
        assertTrue(tv.received().toString(), tv.received().contains(entry));
    }
}
