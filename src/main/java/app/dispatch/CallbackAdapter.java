/*
 * Bundles several unrelated callbacks behind one constructor. Each interface method casts target
 * to the type it expects, so an instance only works for the method that matches the object it was
 * built with, and a mismatch fails with ClassCastException. The uses range from filtering optional
 * prompts and forwarding lifecycle events to relaying task outcomes, reloading listings on
 * pull-to-refresh, completing an emitter, and storing a crash-reporting native component. Only
 * call() reads mode.
 */
package app.dispatch;

import android.util.Log;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import analytics.AnalyticsHandler;

import app.binding.LoggingConsumer;
import app.binding.Optional;
import app.binding.ResultConsumers;
import app.binding.RunnableTask;

import app.browse.collection.ListingTracker;

import kotlin.collections.CollectionsKt;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import concurrency.ThreadPools;

import crashlytics.NativeComponent;
import crashlytics.NativeComponentHolder;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import eventstore.ItemHolder;
import eventstore.ItemSupplier;

import guard.Callbacks;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.ExecutorService;

import lifecycle.ActiveState;
import lifecycle.LifecycleEvent;
import lifecycle.LifecycleListener;

import listeners.Provider;
import listeners.Subscribable;

import app.model.OneTimePrompt;

import reactive.DisposableObserver;
import io.reactivex.Emitter;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.functions.Action;
import io.reactivex.functions.Predicate;

import io.reactivex.internal.functions.Functions;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import app.ui.WatchNextFragment;

public final class CallbackAdapter implements Callbacks.Listener, LifecycleListener,
        Subscribable.Subscriber, Continuation, Predicate, SwipeRefreshLayout.OnRefreshListener, Action {
    /**
     * Picks the branch in call(); every other method ignores it.
     */
    public final int mode;
    /**
     * Captured object whose expected type depends on which method is invoked.
     */
    public final Object target;

    public CallbackAdapter(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public boolean test(Object input) {
        // Here target is the list of prompts that pass the filter.
        List options = (List) target;
        Optional optional = (Optional) input;
        Intrinsics.checkNotNullParameter(options, "$options");
        Intrinsics.checkNotNullParameter(optional, "it");
        Object prompt = (OneTimePrompt) optional.value;
        // Passes when the optional's prompt is in the list. An empty optional is looked up as
        // Boolean.FALSE rather than as null.
        return CollectionsKt.contains(options, prompt == null ? Boolean.FALSE : prompt);
    }

    @Override
    public void onAttach(LifecycleEvent lifecycleEvent) {
        AnalyticsHandler analyticsHandler = (AnalyticsHandler) target;
        // Locking on the handler keeps the connector check and the dispatch together with respect
        // to other code that synchronizes on the same handler.
        synchronized (analyticsHandler) {
            // The event is added to the handler's listeners only while the connector is an
            // ActiveState; it is dispatched to the connector in every case.
            if (analyticsHandler.analyticsConnector instanceof ActiveState) {
                analyticsHandler.listeners.add(lifecycleEvent);
            }
            analyticsHandler.analyticsConnector.dispatch(lifecycleEvent);
            return;
        }
    }

    @Override
    public Object then(Task task) {
        TaskCompletionSource result = (TaskCompletionSource) target;
        ExecutorService executor = ThreadPools.executor;
        // Copies the task's outcome into the completion source. The trySet calls leave a source
        // that is already complete unchanged instead of throwing.
        if (task.isSuccessful()) {
            result.trySetResult(task.getResult());
        } else {
            Exception exception = task.getException();
            // A failed task must carry an exception; a null one throws NullPointerException here
            // and nothing is set on the source.
            Objects.requireNonNull(exception);
            result.trySetException(exception);
        }
        // null is the continuation's own result; callers read the outcome through the completion
        // source.
        return null;
    }

    @Override
    public void onRefresh() {
        WatchNextFragment watchNextFragment = (WatchNextFragment) target;
        int initialIndex = WatchNextFragment.initialIndex;
        Intrinsics.checkNotNullParameter(watchNextFragment, "this$0");
        // Both the episode and the movie selections are cleared before all listings are observed
        // again.
        watchNextFragment.getEpisodeSource().clearSelection();
        watchNextFragment.getMovieSource().clearSelection();
        ListingTracker listingTracker = ListingTracker.instance;
        // On completion a RunnableTask with mode 5 runs for this fragment. Errors go to the
        // consumer that ignores notification errors, and emitted values go to the logging
        // consumer.
        Disposable disposable = ListingTracker.Companion.observeAllListings().subscribe(LoggingConsumer.CASE_11,
                ResultConsumers.ignoreNotificationError, new RunnableTask(watchNextFragment, 5), Functions.emptyConsumer());
        CompositeDisposable compositeDisposable = watchNextFragment.getCompositeDisposable();
        Intrinsics.checkNotNullExpressionValue(compositeDisposable, "compositeDisposable");
        // Adding the subscription to the fragment's composite ties its disposal to that composite.
        compositeDisposable.add(disposable);
    }

    @Override
    public void run() {
        Emitter emitter = (DisposableObserver) target;
        // Signals completion to the captured emitter and nothing else.
        Intrinsics.checkNotNullParameter(emitter, "$emitter");
        emitter.onComplete();
    }

    @Override
    public void subscribe(Provider provider) {
        NativeComponentHolder holder = (NativeComponentHolder) target;
        Objects.requireNonNull(holder);
        // The debug line is written only when the log level for the "FirebaseCrashlytics" tag
        // allows it.
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Crashlytics native component now available.", null);
        }
        // Stores the component from the provider into the holder once the provider delivers it.
        holder.component.set((NativeComponent) provider.get());
    }

    @Override
    public Object call() {
        // Mode 1 reads from an ItemHolder; every other mode treats target as an ItemSupplier.
        switch (mode) {
            case 1:
                return ((ItemHolder) target).getItem();
            default:
                return ((ItemSupplier) target).get();
        }
    }
}
