// Stand-in for Realm Java's io.realm.BaseRealm (the real library needs native code and a build plugin that
// don't run here): transactions over the process-wide in-memory store (RealmStore). A transaction holds one
// write lock for the process; cancelling it restores the stored objects as they were when it began, and
// committing it notifies the flowables of the classes it changed.
package io.realm;

import java.io.Closeable;

public abstract class BaseRealm implements Closeable {
    public final RealmConfiguration configuration;
    int refCount;
    boolean closed;
    private RealmStore.Snapshot snapshot;

    BaseRealm(RealmConfiguration configuration) {
        this.configuration = configuration;
    }

    public RealmConfiguration getConfiguration() {
        return configuration;
    }

    public boolean isFrozen() {
        return false;
    }

    public boolean isClosed() {
        return closed;
    }

    public boolean isInTransaction() {
        return snapshot != null;
    }

    public void beginTransaction() {
        checkIfValid();
        if (isInTransaction()) {
            throw new IllegalStateException("The Realm is already in a write transaction.");
        }
        RealmStore.WRITE.lock();
        snapshot = RealmStore.snapshot();
    }

    public void commitTransaction() {
        checkIfValid();
        checkInTransaction();
        java.util.Set<Class<?>> changed;
        try {
            changed = RealmStore.commit(snapshot);
        } finally {
            snapshot = null;
            RealmStore.WRITE.unlock();
        }
        RealmStore.notifyChanged(changed);
    }

    public void cancelTransaction() {
        checkIfValid();
        checkInTransaction();
        try {
            RealmStore.restore(snapshot);
        } finally {
            snapshot = null;
            RealmStore.WRITE.unlock();
        }
    }

    /** The store is shared by all instances, so every instance always sees the latest data. */
    public void refresh() {
        checkIfValid();
        if (isInTransaction()) {
            throw new IllegalStateException("Cannot refresh a Realm instance inside a transaction.");
        }
    }

    /** Public here: the tree calls it where it inlined Realm.where(). */
    public void checkIfValid() {
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        }
    }

    void checkInTransaction() {
        if (!isInTransaction()) {
            throw new IllegalStateException("Cannot modify managed objects outside of a write transaction.");
        }
    }

    @Override
    public void close() {
        if (closed || --refCount > 0) {
            return;
        }
        if (isInTransaction()) {
            cancelTransaction();
        }
        closed = true;
        onClose();
    }

    void onClose() {
    }
}
