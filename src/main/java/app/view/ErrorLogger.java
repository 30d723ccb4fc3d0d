/*
 * Gathers static helpers used across screens: a Realm write queue, a login check, screen-size
 * metrics, and a few Rx and bitmap helpers. Writes enter through queuedWrite or one of its many
 * aliases. Each alias forwards provider, callback and block unchanged, and each mask form drops
 * the callback when bit 1 is set. The write itself is a QueuedWriteCoroutine launched in
 * WRITE_SCOPE on WRITE_DISPATCHER, so every queued write shares one single-thread executor. The
 * login aliases all read AccountManager.loggedInState through isLoggedIn. The layout metrics come
 * from the system Resources: isTablet feeds isWideLayout and spanCount, and spanCount in turn
 * feeds gridColumnCount and getThreshold.
 */
package app.view;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.widget.TextView;
import app.browse.AccountManager;
import io.reactivex.Observable;
import io.reactivex.exceptions.Exceptions;
import io.realm.Realm;
import java.util.concurrent.Executors;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.SupervisorKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.ExecutorsKt;
import realmaccess.QueuedWriteCoroutine;
import realmaccess.RealmProvider;

/**
 * The app's Realm write queue (RGRealm.queuedWrite under the names its callers use), the
 * logged-in check, the screen-size metrics of the grids and a few Rx helpers.
 */
public final class ErrorLogger {
    /**
     * Every member is static; the class is never instantiated.
     */
    private ErrorLogger() {
    }

    /** Writes run one after another on this thread, in the order they were queued. */
    public static final CoroutineDispatcher WRITE_DISPATCHER =
            ExecutorsKt.from(Executors.newSingleThreadExecutor());

    /** The queue's own scope: a failed write does not cancel the ones queued after it. */
    public static final CoroutineScope WRITE_SCOPE =
            CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null).plus(WRITE_DISPATCHER));

    /**
     * Queues block as a write transaction on the Realm of the write thread; once it has been
     * committed, callback (when given) runs on the main dispatcher.
     */
    public static void queuedWrite(RealmProvider provider, Function0<Unit> callback, Function1<? super Realm, Unit> block) {
        // Returns at once, without waiting for the write. The Job that launch returns is dropped,
        // so callers can neither await nor cancel a queued write. CoroutineStart.DEFAULT
        // dispatches the body onto the single executor thread straight away. Naming
        // WRITE_DISPATCHER again in the context keeps the same dispatcher the scope already
        // carries.
        BuildersKt.launch(WRITE_SCOPE, WRITE_DISPATCHER, CoroutineStart.DEFAULT,
                new QueuedWriteCoroutine(callback, block, WRITE_SCOPE, null));
    }

    /** queuedWrite with Kotlin's default mask: bit 1 leaves the callback out. */
    public static void queuedWrite(RealmProvider provider, Function0<Unit> callback, Function1<? super Realm, Unit> block, int mask) {
        // Only bit 1 is read. For example, mask 1 or 3 queues block with a null callback, while
        // mask 0 or 2 keeps the given callback.
        queuedWrite(provider, (mask & 1) != 0 ? null : callback, block);
    }

    // queuedWrite under the names its callers use.

    public static void executeWithCallbacks(RealmProvider provider, Function0<Unit> callback, Function1<? super Realm, Unit> block) {
        // Forwards its arguments unchanged. Like every alias below, it returns before the write
        // runs and learns of the commit only through callback.
        queuedWrite(provider, callback, block);
    }

    public static void executeWithCallbacks(RealmProvider provider, Function0<Unit> callback, Function1<? super Realm, Unit> block, int mask) {
        // The mask forms here and below pass mask through untouched, so the callback rule is the
        // one in the four-argument queuedWrite.
        queuedWrite(provider, callback, block, mask);
    }

    public static void execute(RealmProvider provider, Function0<Unit> callback, Function1<? super Realm, Unit> block) {
        // Three-argument forms always keep the callback, even when it is null.
        queuedWrite(provider, callback, block);
    }

    public static void execute(RealmProvider provider, Function0<Unit> callback, Function1<? super Realm, Unit> block, int mask) {
        queuedWrite(provider, callback, block, mask);
    }

    public static void writeTransaction(RealmProvider provider, Function0<Unit> callback, Function1<? super Realm, Unit> block) {
        queuedWrite(provider, callback, block);
    }

    public static void writeTransaction(RealmProvider provider, Function0<Unit> callback, Function1<? super Realm, Unit> block, int mask) {
        queuedWrite(provider, callback, block, mask);
    }

    public static void write(RealmProvider provider, Function0<Unit> callback, Function1<? super Realm, Unit> block) {
        queuedWrite(provider, callback, block);
    }

    public static void write(RealmProvider provider, Function0<Unit> callback, Function1<? super Realm, Unit> block, int mask) {
        queuedWrite(provider, callback, block, mask);
    }

    public static void runWithRealm(RealmProvider provider, Function0<Unit> callback, Function1<? super Realm, Unit> block) {
        queuedWrite(provider, callback, block);
    }

    public static void runWithRealm(RealmProvider provider, Function0<Unit> callback, Function1<? super Realm, Unit> block, int mask) {
        queuedWrite(provider, callback, block, mask);
    }

    public static void launch(RealmProvider provider, Function0<Unit> callback, Function1<? super Realm, Unit> block) {
        // Same queue as every other alias: a write sent through launch waits behind writes sent
        // under any other name.
        queuedWrite(provider, callback, block);
    }

    public static void launch(RealmProvider provider, Function0<Unit> callback, Function1<? super Realm, Unit> block, int mask) {
        queuedWrite(provider, callback, block, mask);
    }

    public static void executeTransaction(RealmProvider provider, Function0<Unit> callback, Function1<? super Realm, Unit> block) {
        queuedWrite(provider, callback, block);
    }

    public static void executeTransaction(RealmProvider provider, Function0<Unit> callback, Function1<? super Realm, Unit> block, int mask) {
        queuedWrite(provider, callback, block, mask);
    }

    public static void writeWithRetries(RealmProvider provider, Function0<Unit> callback, Function1<? super Realm, Unit> block) {
        // Forwards once to queuedWrite with the same block.
        queuedWrite(provider, callback, block);
    }

    public static void writeWithRetries(RealmProvider provider, Function0<Unit> callback, Function1<? super Realm, Unit> block, int mask) {
        queuedWrite(provider, callback, block, mask);
    }

    public static void writeTransactionRetry(RealmProvider provider, Function0<Unit> callback, Function1<? super Realm, Unit> block) {
        queuedWrite(provider, callback, block);
    }

    public static void writeTransactionRetry(RealmProvider provider, Function0<Unit> callback, Function1<? super Realm, Unit> block, int mask) {
        queuedWrite(provider, callback, block, mask);
    }

    public static void writeDefault(RealmProvider provider, Function0<Unit> callback, Function1<? super Realm, Unit> block) {
        queuedWrite(provider, callback, block);
    }

    public static void writeDefault(RealmProvider provider, Function0<Unit> callback, Function1<? super Realm, Unit> block, int mask) {
        queuedWrite(provider, callback, block, mask);
    }

    public static void withRealm(RealmProvider provider, Function0<Unit> callback, Function1<? super Realm, Unit> block) {
        queuedWrite(provider, callback, block);
    }

    public static void withRealm(RealmProvider provider, Function0<Unit> callback, Function1<? super Realm, Unit> block, int mask) {
        // Forwards provider, callback, block and mask exactly as received.
        queuedWrite(provider, callback, block, mask);
    }

    public static void transact(RealmProvider provider, Function0<Unit> callback, Function1<? super Realm, Unit> block) {
        queuedWrite(provider, callback, block);
    }

    public static void transact(RealmProvider provider, Function0<Unit> callback, Function1<? super Realm, Unit> block, int mask) {
        queuedWrite(provider, callback, block, mask);
    }

    public static void executeInRealm(RealmProvider provider, Function0<Unit> callback, Function1<? super Realm, Unit> block) {
        queuedWrite(provider, callback, block);
    }

    public static void executeInRealm(RealmProvider provider, Function0<Unit> callback, Function1<? super Realm, Unit> block, int mask) {
        queuedWrite(provider, callback, block, mask);
    }

    public static void executeAsync(RealmProvider provider, Function0<Unit> callback, Function1<? super Realm, Unit> block) {
        queuedWrite(provider, callback, block);
    }

    public static void executeAsync(RealmProvider provider, Function0<Unit> callback, Function1<? super Realm, Unit> block, int mask) {
        queuedWrite(provider, callback, block, mask);
    }

    public static void writeOrElse(RealmProvider provider, Function0<Unit> callback, Function1<? super Realm, Unit> block) {
        queuedWrite(provider, callback, block);
    }

    public static void writeOrElse(RealmProvider provider, Function0<Unit> callback, Function1<? super Realm, Unit> block, int mask) {
        queuedWrite(provider, callback, block, mask);
    }

    public static void transactDefault(RealmProvider provider, Function0<Unit> callback, Function1<? super Realm, Unit> block) {
        queuedWrite(provider, callback, block);
    }

    public static void transactDefault(RealmProvider provider, Function0<Unit> callback, Function1<? super Realm, Unit> block, int mask) {
        queuedWrite(provider, callback, block, mask);
    }

    public static void subscribeToRealm(RealmProvider provider, Function0<Unit> callback, Function1<? super Realm, Unit> block) {
        // Queues one write like the rest; it returns nothing to subscribe to.
        queuedWrite(provider, callback, block);
    }

    public static void subscribeToRealm(RealmProvider provider, Function0<Unit> callback, Function1<? super Realm, Unit> block, int mask) {
        queuedWrite(provider, callback, block, mask);
    }

    public static void runRealmTransaction(RealmProvider provider, Function0<Unit> callback, Function1<? super Realm, Unit> block) {
        queuedWrite(provider, callback, block);
    }

    public static void runRealmTransaction(RealmProvider provider, Function0<Unit> callback, Function1<? super Realm, Unit> block, int mask) {
        queuedWrite(provider, callback, block, mask);
    }

    public static void runInRealm(RealmProvider provider, Function0<Unit> callback, Function1<? super Realm, Unit> block) {
        queuedWrite(provider, callback, block);
    }

    public static void runInRealm(RealmProvider provider, Function0<Unit> callback, Function1<? super Realm, Unit> block, int mask) {
        queuedWrite(provider, callback, block, mask);
    }

    public static void executeWithRealm(RealmProvider provider, Function0<Unit> callback, Function1<? super Realm, Unit> block) {
        queuedWrite(provider, callback, block);
    }

    public static void executeWithRealm(RealmProvider provider, Function0<Unit> callback, Function1<? super Realm, Unit> block, int mask) {
        queuedWrite(provider, callback, block, mask);
    }

    public static void executeInRealmWithDefaults(RealmProvider provider, Function0<Unit> callback, Function1<? super Realm, Unit> block) {
        queuedWrite(provider, callback, block);
    }

    public static void executeInRealmWithDefaults(RealmProvider provider, Function0<Unit> callback, Function1<? super Realm, Unit> block, int mask) {
        queuedWrite(provider, callback, block, mask);
    }

    public static void log(RealmProvider provider, Function0<Unit> callback, Function1<? super Realm, Unit> block) {
        // Queues block as a Realm write, the same as queuedWrite.
        queuedWrite(provider, callback, block);
    }

    public static void log(RealmProvider provider, Function0<Unit> callback, Function1<? super Realm, Unit> block, int mask) {
        queuedWrite(provider, callback, block, mask);
    }

    public static void runInRealm$default(RealmProvider provider, Function0<Unit> callback, Function1<? super Realm, Unit> block, int mask) {
        // The dollar-named pairs from here to the end behave like their plain-named twins. Three
        // arguments keep the callback, and four arguments clear it when mask bit 1 is set.
        queuedWrite(provider, callback, block, mask);
    }

    public static void runInRealm$default(RealmProvider provider, Function0<Unit> callback, Function1<? super Realm, Unit> block) {
        queuedWrite(provider, callback, block);
    }

    public static void executeTransaction$default(RealmProvider provider, Function0<Unit> callback, Function1<? super Realm, Unit> block, int mask) {
        queuedWrite(provider, callback, block, mask);
    }

    public static void executeTransaction$default(RealmProvider provider, Function0<Unit> callback, Function1<? super Realm, Unit> block) {
        queuedWrite(provider, callback, block);
    }

    public static void writeWithRetries$default(RealmProvider provider, Function0<Unit> callback, Function1<? super Realm, Unit> block, int mask) {
        queuedWrite(provider, callback, block, mask);
    }

    public static void writeWithRetries$default(RealmProvider provider, Function0<Unit> callback, Function1<? super Realm, Unit> block) {
        queuedWrite(provider, callback, block);
    }

    public static void executeAsync$default(RealmProvider provider, Function0<Unit> callback, Function1<? super Realm, Unit> block, int mask) {
        queuedWrite(provider, callback, block, mask);
    }

    public static void executeAsync$default(RealmProvider provider, Function0<Unit> callback, Function1<? super Realm, Unit> block) {
        queuedWrite(provider, callback, block);
    }

    public static void launch$default(RealmProvider provider, Function0<Unit> callback, Function1<? super Realm, Unit> block, int mask) {
        queuedWrite(provider, callback, block, mask);
    }

    public static void launch$default(RealmProvider provider, Function0<Unit> callback, Function1<? super Realm, Unit> block) {
        // Last alias; it reaches the same single-thread queue as queuedWrite.
        queuedWrite(provider, callback, block);
    }

    /** True while the account's logged-in state holds Boolean.TRUE. */
    public static boolean isLoggedIn() {
        // Comparing from Boolean.TRUE makes a missing value count as logged out. A null value
        // gives false, FALSE gives false, and only TRUE gives true.
        return Boolean.TRUE.equals(AccountManager.loggedInState.getValue());
    }

    // isLoggedIn under the names its callers use.

    public static boolean isEnabled() {
        // Same result as isLoggedIn; the other login aliases below read that one state too.
        return isLoggedIn();
    }

    public static boolean isUserSignedIn() {
        return isLoggedIn();
    }

    public static boolean isUserLoggedIn() {
        return isLoggedIn();
    }

    public static boolean isConnected() {
        return isLoggedIn();
    }

    public static boolean isPremium() {
        // Returns the logged-in state read through isLoggedIn.
        return isLoggedIn();
    }

    public static boolean isFlagEnabled() {
        return isLoggedIn();
    }

    public static boolean isLoginHidden() {
        // True when logged in, false otherwise or when the state holds no value.
        return isLoggedIn();
    }


    private static Configuration configuration() {
        // System resources need no Context, so these metrics work before any screen exists. They
        // reflect the system configuration rather than any configuration an activity overrides.
        return Resources.getSystem().getConfiguration();
    }

    /** A screen at least 600 dp wide on its shortest side. */
    public static boolean isTablet() {
        // The smallest width does not change with rotation. A value of 600 counts as a tablet in
        // either orientation, and 599 does not.
        return configuration().smallestScreenWidthDp >= 600;
    }

    /** Pages lay their parts side by side on a tablet. */
    public static boolean isWideLayout() {
        // Same answer as isTablet.
        return isTablet();
    }

    /** A screen less than 640 dp high. */
    public static boolean isCompact() {
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        // Integer pixels divided by float density gives dp as a float. For example, 1920 px at
        // density 3.0 is 640 dp and not compact, while 1200 px at density 2.0 is 600 dp and
        // compact. heightPixels follows the current orientation, so a phone turned to landscape
        // can become compact.
        return metrics.heightPixels / metrics.density < 640f;
    }

    /** Columns of the staggered content grids: two on a tablet, one on a phone. */
    public static int spanCount() {
        // Derived only from isTablet, so gridColumnCount and getThreshold change together with it.
        return isTablet() ? 2 : 1;
    }

    /** Columns of the episode grids. */
    public static int gridColumnCount() {
        return spanCount();
    }

    /** Grid position from which the listing's first item takes the focus (less four). */
    public static float getThreshold() {
        // The span count widened to float: 2.0 on a tablet, 1.0 on a phone.
        return spanCount();
    }

    /** Service logos shown in a row before the rest are counted in a badge. */
    public static int getMaxVisibleServices() {
        // A fixed value, the same on phones and tablets.
        return 5;
    }

    public static int getMaxVisibleItems() {
        // Always 5, the value of getMaxVisibleServices.
        return getMaxVisibleServices();
    }

    /** Rethrows the errors that must never be swallowed (RxJava's Exceptions.throwIfFatal). */
    public static void throwIfFatal(Throwable throwable) {
        // For any throwable RxJava does not treat as fatal, this returns normally and the caller
        // goes on handling it.
        Exceptions.throwIfFatal(throwable);
    }

    /** The view's text now and after every change. */
    public static Observable<CharSequence> textChanges(final TextView view) {
        // Each subscriber gets its own watcher, so two subscribers add two listeners to the view.
        return Observable.create(emitter -> {
            final TextWatcher watcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // After disposal no further values are sent, even if the listener has not yet
                    // been removed.
                    if (!emitter.isDisposed()) {
                        emitter.onNext(s);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            };
            // The watcher is attached before the current text is sent, so an edit made right after
            // subscribing is still reported.
            view.addTextChangedListener(watcher);
            // Disposing the subscription removes the watcher, which keeps the view from holding on
            // to a dead emitter.
            emitter.setCancellable(() -> view.removeTextChangedListener(watcher));
            // The first value is the text at subscription time, even if the view is empty, so a
            // subscriber never waits for an edit to learn the start state.
            emitter.onNext(view.getText());
        });
    }

    /**
     * The reflection under a poster: the bitmap turned upside down (a new bitmap; the source is
     * left as it is).
     */
    public static Bitmap processBitmap(Bitmap bitmap) {
        android.graphics.Matrix matrix = new android.graphics.Matrix();
        // Scaling y by -1 mirrors top to bottom, so the first row of pixels becomes the last.
        matrix.preScale(1.0F, -1.0F);
        // The output has the source's size. A 300 by 450 poster gives a 300 by 450 reflection, and
        // passing true filters the pixels while the matrix is applied.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
