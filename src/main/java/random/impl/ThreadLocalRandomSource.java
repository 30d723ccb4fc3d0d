/*
 * A RandomSource that draws every value from the calling thread's ThreadLocalRandom, so this
 * object holds no generator state.
 */
package random.impl;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

import kotlin.jvm.internal.Intrinsics;
import random.RandomSource;

public final class ThreadLocalRandomSource extends RandomSource {
    public Random getJavaRandom() {
        ThreadLocalRandom current = ThreadLocalRandom.current();
        Intrinsics.checkNotNullExpressionValue(current, "ThreadLocalRandom.current()");
        return current;
    }

    @Override
    public int nextInt() {
        return getJavaRandom().nextInt();
    }

    @Override
    public int nextIntBelow(int until) {
        // until must be positive, or nextInt throws IllegalArgumentException.
        return getJavaRandom().nextInt(until);
    }

    /** The upper bitCount bits of one draw, moved down; 0 bits gives 0. */
    @Override
    public int nextBits(int bitCount) {
        // For bitCount 4 the draw shifts right by 28 and -4 >> 31 is -1, so the mask keeps all
        // four bits, giving 0 to 15.
        return (getJavaRandom().nextInt() >>> (32 - bitCount)) & (-bitCount >> 31);
    }

    @Override
    public int nextIntInRange(int i, int i2) {
        // i is inclusive and i2 exclusive; i must be below i2, otherwise IllegalArgumentException.
        return ThreadLocalRandom.current().nextInt(i, i2);
    }
}
