package app.handlers;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import f7.g_2;
import com.google.firebase.crashlytics.internal.common.CrashlyticsController;
import f7.q_2;
import f7.r_2;
import com.google.firebase.crashlytics.internal.common.CrashlyticsCore;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class CrashlyticsTree extends timber.log.Timber.Tree {
    @Override
    public void log(int priority, String tag, String message, Throwable throwable) {
        Intrinsics.checkNotNullParameter(message, "message");
        // Verbose and debug messages are not sent to Crashlytics
        if (priority != 2 && priority != 3) {
            FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
            String line = "[" + tag + "] " + message;
            CrashlyticsCore core = crashlytics.a;
            Objects.requireNonNull(core);
            long elapsed = System.currentTimeMillis() - core.c;
            CrashlyticsController controller = core.f;
            controller.d.b(new q_2(controller, elapsed, line));
            if (throwable != null) {
                CrashlyticsController exceptionController = FirebaseCrashlytics.getInstance().a.f;
                Thread thread = Thread.currentThread();
                Objects.requireNonNull(exceptionController);
                long currentTimeMillis = System.currentTimeMillis();
                com.google.firebase.crashlytics.internal.common.CrashlyticsBackgroundWorker worker = exceptionController.d;
                r_2 task = new r_2(exceptionController, currentTimeMillis, throwable, thread);
                Objects.requireNonNull(worker);
                worker.b(new g_2(worker, task));
            }
        }
    }
}
