/*
 * A Callable that, when enabled, hands a v_2 task built from the core and settings to the core's
 * executor, wrapped in m0_2 together with a fresh TaskCompletionSource, and always returns null.
 */
package analytics;

import f7.m0_2;
import com.google.firebase.crashlytics.internal.common.Utils;
import f7.v_2;
import com.google.firebase.crashlytics.internal.common.CrashlyticsCore;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

import com.google.android.gms.tasks.TaskCompletionSource;

public class ReportSendTask implements Callable {
    /**
     * Fixed at construction; it alone decides whether call submits anything.
     */
    public final boolean enabled;
    public final CrashlyticsCore reportManager;
    public final com.google.firebase.crashlytics.internal.settings.SettingsProvider settings;

    public ReportSendTask(boolean enabled, CrashlyticsCore reportManager, com.google.firebase.crashlytics.internal.settings.SettingsProvider settings) {
        this.enabled = enabled;
        this.reportManager = reportManager;
        this.settings = settings;
    }

    @Override
    public Object call() {
        // When disabled, call has no effect beyond returning null.
        if (this.enabled) {
            CrashlyticsCore manager = this.reportManager;
            com.google.firebase.crashlytics.internal.settings.SettingsProvider currentSettings = this.settings;
            Executor executor = manager.k;
            v_2 task = new v_2(manager, currentSettings);
            ExecutorService sharedExecutor = Utils.a;
            TaskCompletionSource completion = new TaskCompletionSource<>();
            // execute returns without waiting, and the completion source is passed to m0_2 but
            // never returned, so the caller of call cannot observe when the work finishes.
            executor.execute(new m0_2(task, completion));
        }

        return null;
    }
}
