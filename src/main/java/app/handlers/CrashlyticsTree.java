package app.handlers;

import analytics.e_2;

import f7.g_2;
import f7.p_2;
import f7.q_2;
import f7.r_2;
import f7.x;

import java.util.Objects;

import pe.f_2;

public final class CrashlyticsTree extends nh.a_2.b_2 {
    @Override
    public void f(int priority, String tag, String message, Throwable throwable) {
        f_2.h(message, "message");
        // Verbose and debug messages are not sent to Crashlytics
        if (priority != 2 && priority != 3) {
            e_2 crashlytics = e_2.a();
            String line = "[" + tag + "] " + message;
            x core = crashlytics.a;
            Objects.requireNonNull(core);
            long elapsed = System.currentTimeMillis() - core.c;
            p_2 controller = core.f;
            controller.d.b(new q_2(controller, elapsed, line));
            if (throwable != null) {
                p_2 exceptionController = e_2.a().a.f;
                Thread thread = Thread.currentThread();
                Objects.requireNonNull(exceptionController);
                long currentTimeMillis = System.currentTimeMillis();
                f7.f_2 worker = exceptionController.d;
                r_2 task = new r_2(exceptionController, currentTimeMillis, throwable, thread);
                Objects.requireNonNull(worker);
                worker.b(new g_2(worker, task));
            }
        }
    }
}
