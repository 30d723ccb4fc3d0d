package launch;

import org.junit.AfterClass;
import org.junit.BeforeClass;

import stubs.server.BackendStandIn;

/** A test class run against the backend stand-in: started on a free port with the app pointed at it, stopped after. */
public abstract class BackendTest {

    static BackendStandIn server;

    @BeforeClass
    public static void startServer() {
        server = BackendStandIn.start(0);
        Screen.pointAppAt(server);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }
}
