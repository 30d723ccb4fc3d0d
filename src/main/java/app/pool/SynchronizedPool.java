/*
 * Adds locking to the object-array mode of SimplePool, so acquire and release from several threads
 * run one at a time on a single shared lock.
 */
package app.pool;

public class SynchronizedPool<T> extends SimplePool {

    public final Object lock = new Object();

    public SynchronizedPool(int maxPoolSize) {
        super(maxPoolSize, 0, null);
    }

    @Override
    public T acquire() {
        synchronized (lock) {
            return (T) super.acquire();
        }
    }

    @Override
    public boolean release(Object instance) {
        synchronized (lock) {
            return super.release(instance);
        }
    }
}
