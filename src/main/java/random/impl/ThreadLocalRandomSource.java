package random.impl;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

import kotlin.jvm.internal.Intrinsics;
import random.RandomSource;

public final class ThreadLocalRandomSource extends RandomSource {
    @Override
    public Random getJavaRandom() {
        // Each thread gets its own instance. Don't pass the result to another thread.
        ThreadLocalRandom current = ThreadLocalRandom.current();
        Intrinsics.checkNotNullExpressionValue(current, "ThreadLocalRandom.current()");
        return current;
    }

    @Override
    public int nextInt2(int i, int i2) {
        // i is inclusive and i2 exclusive. Throws IllegalArgumentException unless i < i2.
        return ThreadLocalRandom.current().nextInt(i, i2);
    }
}
