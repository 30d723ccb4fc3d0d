package analytics;

import f7.m0_2;
import f7.n0_2;
import f7.v_2;
import f7.x;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

import n5.j_2;

public class ReportSendTask implements Callable {
    public final boolean enabled;
    public final x reportManager;
    public final m7.b_2 settings;

    public ReportSendTask(boolean enabled, x reportManager, m7.b_2 settings) {
        this.enabled = enabled;
        this.reportManager = reportManager;
        this.settings = settings;
    }

    @Override
    public Object call() {
        // Always returns null. When enabled, v_2 is queued on the manager's executor k, and call
        // returns without waiting for completion.
        if (this.enabled) {
            x manager = this.reportManager;
            m7.b_2 currentSettings = this.settings;
            Executor executor = manager.k;
            v_2 task = new v_2(manager, currentSettings);
            ExecutorService sharedExecutor = n0_2.a;
            j_2 completion = new j_2<>();
            executor.execute(new m0_2(task, completion));
        }

        return null;
    }
}
