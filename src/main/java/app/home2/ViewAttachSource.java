/*
 * Does two jobs with one weak reference. As an ObservableOnSubscribe it puts an
 * AttachStateListener on the referenced View and removes it through a cancellable. As a Predicate
 * it checks the referenced MediaDetailsPresenter. Each job casts the referent to its own type, so
 * an instance works for a job only when its referent has that type.
 */
package app.home2;

import android.view.View;

import impression.AttachStateListener;
import impression.ViewListenerDisposable;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.ObjectRef;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Predicate;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public final class ViewAttachSource implements Predicate, ObservableOnSubscribe {

    public final WeakReference viewRef;

    public ViewAttachSource(WeakReference weakBase) {
        this.viewRef = weakBase;
    }

    @Override
    public final void subscribe(ObservableEmitter emitter) {
        WeakReference weakBase = this.viewRef;
        Intrinsics.checkNotNullParameter(weakBase, "$weakBase");
        Intrinsics.checkNotNullParameter(emitter, "emitter");
        // The ObjectRef gives the cancellable below access to the same listener object.
        ObjectRef aStateListener = new ObjectRef();
        aStateListener.element = new AttachStateListener(emitter, weakBase);
        View view = (View) weakBase.get();
        // If the view has already been collected, no listener is added, but the cancellable is
        // still set.
        if (view != null) {
            view.addOnAttachStateChangeListener((View.OnAttachStateChangeListener) aStateListener.element);
        }
        emitter.setCancellable(new ViewListenerDisposable(aStateListener, weakBase));
    }

    @Override
    public final boolean test(Object result) {
        WeakReference weakSelf = this.viewRef;
        ArrayList wrappedRows = (ArrayList) result;
        Intrinsics.checkNotNullParameter(weakSelf, "$weakSelf");
        Intrinsics.checkNotNullParameter(wrappedRows, "it");
        MediaDetailsPresenter sheetItem = (MediaDetailsPresenter) weakSelf.get();
        // Passes only when the presenter is still reachable and infoSelected is exactly FALSE;
        // true or null fails. The list argument is only null-checked.
        return sheetItem == null ? false : Intrinsics.areEqual(sheetItem.mediaDetailsVM.infoSelected.getValue(), Boolean.FALSE);
    }
}
