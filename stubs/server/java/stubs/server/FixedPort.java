package stubs.server;

import java.io.IOException;
import java.net.BindException;

/** A TV's fixed port, shared by the TV stand-ins: another run on this machine may hold it for a while. */
final class FixedPort {

    private FixedPort() {
    }

    /** What binds the port and starts the TV on it. */
    interface Binding<T> {
        T bind() throws IOException;
    }

    /** Binds the port, trying again each second for up to two minutes while it is busy. */
    static <T> T bindWhenFree(int port, Binding<T> binding) {
        for (int attempt = 0; ; attempt++) {
            try {
                return binding.bind();
            } catch (BindException busy) {
                if (attempt >= 120) throw new IllegalStateException("port " + port + " stays busy", busy);
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    throw new IllegalStateException(e);
                }
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
