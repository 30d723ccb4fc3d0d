package app.browse;

import app.core.RGKit;

/**
 * Launches a task for the key in the kit's coroutine scope, if there is one.
 */
public final class SessionScopeLauncher extends de.h_2 implements ce.l_2 {
    public final String key;

    public SessionScopeLauncher(String key) {
        super(1);
        this.key = key;
    }

    @Override
    public Object invoke(Object it) {
        pe.f_2.h(it, "it");
        sg.w_2 scope = RGKit.scope;
        // With no RGKit scope, no KeyTask is created and the call ends without error.
        if (scope != null) {
            a3.b_2.D(scope, null, 0, new KeyTask(key, null), 3, null);
        }
        return rd.n_2.a;
    }
}
