/*
 * Forwards fragment attach, pause and resume callbacks from a FragmentManager into an RxJava
 * emitter as bare Unit signals. A subscriber learns only that some fragment changed state, not
 * which fragment or which change. Each override first checks that its arguments are non-null and
 * then emits.
 */
package impression;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class FragmentLifecycleCallbacks extends FragmentManager.FragmentLifecycleCallbacks {
    /**
     * This class only calls onNext on the emitter and never completes it or signals an error.
     */
    public final io.reactivex.ObservableEmitter<Unit> callback;

    public FragmentLifecycleCallbacks(io.reactivex.ObservableEmitter<Unit> callback){
        super();
        this.callback = callback;
    }

    @Override
    public void onFragmentAttached(FragmentManager fm, Fragment f, Context context) {
        Intrinsics.checkNotNullParameter(fm, "fm");
        Intrinsics.checkNotNullParameter(f, "f");
        Intrinsics.checkNotNullParameter(context, "context");
        callback.onNext(Unit.INSTANCE);
    }

    @Override
    public void onFragmentPaused(FragmentManager fm, Fragment f) {
        Intrinsics.checkNotNullParameter(fm, "fm");
        Intrinsics.checkNotNullParameter(f, "f");
        callback.onNext(Unit.INSTANCE);
    }

    @Override
    public void onFragmentResumed(FragmentManager fm, Fragment f) {
        Intrinsics.checkNotNullParameter(fm, "fm");
        Intrinsics.checkNotNullParameter(f, "f");
        callback.onNext(Unit.INSTANCE);
    }
}
