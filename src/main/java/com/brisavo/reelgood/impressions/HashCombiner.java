package com.brisavo.reelgood.impressions;

/**
 * One step of a data class hashCode: the hash so far plus the value's hash, times the multiplier.
 */
public final class HashCombiner {
    private HashCombiner() {
    }

    public static int combine(Object value, int hash, int multiplier) {
        return (hash + value.hashCode()) * multiplier;
    }
}
