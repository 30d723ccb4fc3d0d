/*
 * Packs several unrelated callbacks behind one constructor. Each interface method casts target to
 * the single type it expects, so an adapter works only for the method that matches the object it
 * was built with; a mismatch fails with ClassCastException. The uses range from feeding cursor
 * rows to a CursorSync and marking syncer items synced, to streaming fragment lifecycle events
 * with a cancellable, testing typed search text, and ending button loading states or showing a
 * Watch Next message. Only run() reads mode.
 */
package app.dispatch;

import android.database.Cursor;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.drawable.ListenerDisposable;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.brisavo.reelgood.R;
import com.brisavo.reelgood.ui.subclasses.RGButton;

import app.content.Show;

import app.deeplink.RGRouter;
import app.deeplink.RGRouter2;

import app.details.SwipeFlowViewModel;
import app.details.SwipeUrlPattern;

import events.RetryPolicy;

import eventstore.CursorSync;

import guard.Callbacks;

import impression.FragmentLifecycleCallbacks;

import java.lang.ref.WeakReference;
import java.util.Objects;

import kotlin.jvm.internal.Ref.ObjectRef;


import app.auth.login.ChangePasswordFragment;
import app.auth.login.ForgotPasswordFragment;

import reactive.DisposableObserver;
import reactive.MaybeSource;

import app.popup.Item;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.functions.Action;
import io.reactivex.functions.Predicate;

import app.ui.FeedbackFragment;
import app.ui.SearchPartyFragment2;

import upload.Syncer;

public final class TaskAdapter implements Callbacks.Listener, CursorSync.CursorFunction,
        Action, Predicate, MaybeSource {
    /**
     * Picks the branch in run(); the other methods ignore it.
     */
    public final int mode;
    /**
     * Captured object whose required type depends on the method called.
     */
    public final Object target;

    public TaskAdapter(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public Object onCursor(Object input) {
        CursorSync cursorSync = (CursorSync) this.target;
        Cursor cursor = (Cursor) input;
        Objects.requireNonNull(cursorSync);
        // Walks every remaining row, reading an int from column 0 and a string from column 1, and
        // passes each to update with MAX_RETRIES_REACHED. The cursor is not closed here.
        while (cursor.moveToNext()) {
            int number = cursor.getInt(0);
            String text = cursor.getString(1);
            cursorSync.update(number, RetryPolicy.Reason.MAX_RETRIES_REACHED, text);
        }
        // Returns null as the function's result; the effect is the updates themselves.
        return null;
    }

    @Override
    public Object call() {
        Syncer syncer = (Syncer) this.target;
        // Marks each item listed by the syncer's source as synced in its store, passing 1.
        for (Item item : syncer.source.getItems()) {
            syncer.store.markSynced(item, 1);
        }
        return null;
    }

    @Override
    public void subscribe(DisposableObserver emitter) {
        WeakReference weakBase = (WeakReference) this.target;
        Intrinsics.checkNotNullParameter(weakBase, "$weakBase");
        Intrinsics.checkNotNullParameter(emitter, "emitter");
        // The callbacks are kept in an ObjectRef so the cancellable can reach them through the
        // holder.
        ObjectRef holder = new ObjectRef<>();
        FragmentLifecycleCallbacks callbacks = new FragmentLifecycleCallbacks(emitter);
        holder.element = callbacks;
        FragmentManager fragmentManager = (FragmentManager) weakBase.get();
        if (fragmentManager != null) {
            // With recursive set to false, only fragments directly managed by this manager are
            // reported. If the manager has been collected, nothing is registered, but the
            // cancellable is still set.
            fragmentManager.registerFragmentLifecycleCallbacks(callbacks, false);
        }
        // The cancellable gets the holder and the same weak reference, and runs when the emitter
        // is disposed.
        emitter.setCancellable(new ListenerDisposable(holder, weakBase));
    }

    @Override
    public boolean test(Object input) {
        SearchPartyFragment2 searchPartyFragment2 = (SearchPartyFragment2) this.target;
        CharSequence text = (CharSequence) input;
        int defaultValue = SearchPartyFragment2.DEFAULT_VALUE;
        Intrinsics.checkNotNullParameter(searchPartyFragment2, "this$0");
        Intrinsics.checkNotNullParameter(text, "it");
        SwipeFlowViewModel viewModel = searchPartyFragment2.getViewModel();
        String submittedText = text.toString();
        // The view model is only null-checked; the result depends on the pattern alone.
        Objects.requireNonNull(viewModel);
        Intrinsics.checkNotNullParameter(submittedText, "submittedText");
        return SwipeUrlPattern.PATTERN.matches(submittedText);
    }

    @Override
    public void run() {
        switch (this.mode) {
            // Shows how many unavailable episodes the show has. An rgid that finds no show gives
            // 0, as in "0 episodes added to Watch Next".
            case 4: {
                String rgid = (String) this.target;
                Intrinsics.checkNotNullParameter(rgid, "$rgid");
                RGRouter router = RGRouter.instance;
                StringBuilder builder = new StringBuilder();
                Show show = Show.Companion.find(rgid, null, null);
                RGRouter2.showMessage(router,
                        builder.append(show != null ? show.countUnavailableEpisodes() : 0).append(" episodes added to Watch Next").toString());
                return;
            }
            // Modes 6 and 7, and every other mode, each end the loading state of the submit button
            // on their own fragment's view.
            case 6: {
                Fragment fragment = (FeedbackFragment) this.target;
                int defaultValue = FeedbackFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                View rootView = fragment.getView();
                ((RGButton) (rootView != null ? rootView.findViewById(R.id.textFeedbackSubmitButton) : null))
                        .setLoading(false);
                return;
            }
            case 7: {
                Fragment fragment = (ChangePasswordFragment) this.target;
                int defaultValue = ChangePasswordFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                View rootView = fragment.getView();
                ((RGButton) (rootView != null ? rootView.findViewById(R.id.changePasswordChangeButton) : null))
                        .setLoading(false);
                return;
            }
            default: {
                Fragment fragment = (ForgotPasswordFragment) this.target;
                int defaultValue = ForgotPasswordFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                View rootView = fragment.getView();
                ((RGButton) (rootView != null ? rootView.findViewById(R.id.forgotPasswordResetButton) : null))
                        .setLoading(false);
                return;
            }
        }
    }
}
