package app.pool;

import l2.o;

/**
 * Simple (non-synchronized) pool of objects. Depending on the mode given to the constructor,
 * the storage may instead hold an int or a byte array.
 */
public class SimplePool {

    /**
     * The pooled instances.
     */
    public Object storage;

    /**
     * The number of instances in the pool.
     */
    public int count;

    /**
     * Creates a new instance.
     *
     * @param size The storage size. In pool mode this is the max pool size and must be > 0.
     * @param mode 1 for an int array, 3 for a byte array, any other value for an object pool.
     * @param marker Not used.
     * @throws IllegalArgumentException If the max pool size is not greater than zero.
     */
    public SimplePool(int size, int mode, android.support.v4.media.a_2 marker) {
        // Only the object-pool branch rejects a size of zero or less. The int and byte branches
        // accept zero, and a negative size fails when the array is allocated.
        if (mode != 1) {
            if (mode != 3) {
                if (size <= 0) {
                    throw new IllegalArgumentException("The max pool size must be > 0");
                }
                storage = new Object[size];
                return;
            }
            // acquire, release and isInPool cast storage to Object[], so they work only in
            // object-pool mode.
            storage = new byte[size];
            count = 0;
            return;
        }
        storage = new int[size];
    }

    /**
     * count stays 0, so acquire returns null without reading storage.
     */
    public SimplePool() {
        storage = o.SUCCESS;
    }

    /**
     * @return An instance from the pool if such, null otherwise.
     */
    public Object acquire() {
        // Acquire takes from the end, so the last instance released is the first one returned.
        if (count > 0) {
            final int lastPooledIndex = count - 1;
            final Object instance = ((Object[]) storage)[lastPooledIndex];
            ((Object[]) storage)[lastPooledIndex] = null;
            // The emptied slot is set to null first, so the pool does not keep a reference to an
            // instance it has handed out.
            count--;
            return instance;
        }
        return null;
    }

    /**
     * Release an instance to the pool.
     *
     * @param instance The instance to release.
     * @return Whether the instance was put in the pool.
     * @throws IllegalStateException If the instance is already in the pool.
     */
    public boolean release(Object instance) {
        // This check scans every pooled entry, so each release costs time in proportion to count.
        if (isInPool(instance)) {
            throw new IllegalStateException("Already in the pool!");
        }
        // When the pool is full the instance is not stored and false is returned; the caller still
        // owns it.
        if (count < ((Object[]) storage).length) {
            ((Object[]) storage)[count] = instance;
            count++;
            return true;
        }
        return false;
    }

    /**
     * Compares by identity (==). Equal but distinct objects are not treated as duplicates.
     */
    private boolean isInPool(Object instance) {
        for (int i = 0; i < count; i++) {
            if (((Object[]) storage)[i] == instance) {
                return true;
            }
        }
        return false;
    }

    /**
     * Stores a flag as 1 or 0 in the byte storage.
     */
    public void setFlag(int index, boolean value) {
        ((byte[]) storage)[index] = (byte) (value ? 1 : 0);
    }
}
