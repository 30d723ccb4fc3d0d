package concurrency;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Crashlytics' shared executors (not served here) under the package the merged Crashlytics code
 * names: executor runs task continuations on one background thread, started on first use.
 */
public final class ThreadPools {
    public static final ExecutorService executor = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "Crashlytics task continuation");
        thread.setDaemon(true);
        return thread;
    });

    private ThreadPools() {
    }
}
