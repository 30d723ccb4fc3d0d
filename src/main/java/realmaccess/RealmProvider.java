package realmaccess;

import android.os.Looper;

import app.util.AppUtils;

import io.realm.Realm;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.LazyKt;

/**
 * Hands out Realm instances: the main looper thread shares one cached instance, and every other
 * thread gets a new default instance.
 */
public final class RealmProvider {
    public static final RealmProvider INSTANCE = new RealmProvider();
    public static final RealmProvider instance = INSTANCE;
    public static final RealmProvider Companion = INSTANCE;
    /** The same provider under the other name callers use. */
    public static final RealmProvider DEFAULT = INSTANCE;

    /**
     * Built by MainRealmFactory on first access, then reused; getMainRealm reads it.
     */
    public static final Lazy mainRealmLazy = LazyKt.lazy(MainRealmFactory.INSTANCE);

    /**
     * Runs block on a Realm and returns its result. The shared main-thread instance stays open;
     * off the main thread a new instance is opened for this call and closed after block returns.
     */
    public final <T> T executeOnRealm(Function1<? super Realm, ? extends T> block) {
        final T result;
        if (Intrinsics.areEqual(Looper.getMainLooper().getThread(), Thread.currentThread())) {
            result = block.invoke(getMainRealm());
        } else {
            final Realm realm = Realm.getDefaultInstance();
            Intrinsics.checkNotNullExpressionValue(realm, "getDefaultInstance()");
            try {
                result = block.invoke(realm);
            } finally {
                // Close the Realm instance when the executing thread is not the main looper thread.
                if (!Intrinsics.areEqual(Looper.getMainLooper().getThread(), Thread.currentThread())) {
                    realm.close();
                }
            }
        }
        return result;
    }

    /**
     * Returns the main {@link Realm} instance for the main looper thread.
     */
    public final Realm getMainRealm() {
        Object value = mainRealmLazy.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "<get-mainRealmInstance>(...)");
        return (Realm) value;
    }

    /**
     * Off the main thread each call returns a new instance, which the caller is responsible for
     * closing. On the main thread it is the shared instance, counted once more (as
     * Realm.getDefaultInstance counts), so a caller that closes it after use (AppUtils.useRealm, as
     * the queued writes do) leaves it open for the others.
     */
    public final Realm getRealm() {
        final Realm realm;
        if (Intrinsics.areEqual(Looper.getMainLooper().getThread(), Thread.currentThread())) {
            // The shared instance is opened first and keeps its own count, so it never falls to 0.
            getMainRealm();
            realm = Realm.getDefaultInstance();
        } else {
            realm = Realm.getDefaultInstance();
            Intrinsics.checkNotNullExpressionValue(realm, "{\n            Realm.getDefaultInstance()\n        }");
        }
        return realm;
    }

    /**
     * On the main thread block runs on the shared instance, which stays open; elsewhere the new
     * instance goes to AppUtils.useRealm.
     */
    public final void write(Function1<? super Realm, Unit> block) {
        if (Intrinsics.areEqual(Looper.getMainLooper().getThread(), Thread.currentThread())) {
            block.invoke(getMainRealm());
        } else {
            final Realm realm = Realm.getDefaultInstance();
            Intrinsics.checkNotNullExpressionValue(realm, "getDefaultInstance()");
            AppUtils.useRealm(realm, block);
        }
    }

    /**
     * The Realm for the calling thread, as getRealm gives it.
     */
    public static Realm defaultRealm() {
        return INSTANCE.getRealm();
    }

    /**
     * Runs block in a write transaction on the calling thread's Realm, then onDone (when given).
     */
    public static void transaction(final Function0<Unit> onDone, final Function1<? super Realm, Unit> block) {
        INSTANCE.executeOnRealm(new Function1<Realm, Unit>() {
            @Override
            public Unit invoke(Realm realm) {
                AppUtils.runInTransaction(realm, new WriteAction(block, realm));
                return Unit.INSTANCE;
            }
        });
        if (onDone != null) {
            onDone.invoke();
        }
    }

    /**
     * Runs block in a write transaction on the calling thread's Realm (transaction without onDone).
     */
    public static void runTransaction(final Function1<? super Realm, Unit> block) {
        transaction(null, block);
    }

    public static final class MainRealmFactory extends Lambda implements Function0 {
        public static final MainRealmFactory INSTANCE = new MainRealmFactory();

        public MainRealmFactory() {
            super(0);
        }

        /**
         * Creates the Realm instance backing {@link RealmProvider#getMainRealm()}.
         */
        public final Realm invoke() {
            return Realm.getDefaultInstance();
        }
    }
}
