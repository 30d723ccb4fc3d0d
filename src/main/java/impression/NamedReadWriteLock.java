/*
 * ReentrantReadWriteLock with helpers that run a block under its read or write lock, releasing it
 * in finally even when the block throws. A read holder cannot upgrade, so never call withWriteLock
 * inside withReadLock.
 */
package impression;

import kotlin.jvm.functions.Function0;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantReadWriteLock;
import kotlin.Unit;

public final class NamedReadWriteLock extends ReentrantReadWriteLock {

    /** The name only describes the lock and is not stored */
    public NamedReadWriteLock(String name) {}

    public final void withReadLock(Function0<Unit> block) {
        Lock lock = readLock();
        lock.lock();
        try {
            block.invoke();
        } finally {
            lock.unlock();
        }
    }

    public final void withWriteLock(Function0<Unit> block) {
        Lock lock = writeLock();
        lock.lock();
        try {
            block.invoke();
        } finally {
            lock.unlock();
        }
    }
}
