package random

import java.io.Serializable
import kotlin.internal.PlatformImplementationsKt

/**
 * A class that generates uniformly distributed random values.
 */
public abstract class RandomSource {
    /**
     * Returns the next pseudorandom [Int] value in the current [RandomSource] sequence.
     */
    public abstract fun nextInt(): Int

    /**
     * Returns a pseudorandom [Int] value from a uniform distribution of values between 0 (inclusive)
     * and the specified [until] bound.
     */
    public abstract fun nextIntBelow(until: Int): Int

    /**
     * Returns a pseudorandom [Int] value from a uniform distribution of values between the specified [from] (inclusive)
     * and [until] (exclusive).
     *
     * @throws IllegalArgumentException if [from] is not less than the bound [until].
     */
    public open fun nextIntInRange(from: Int, until: Int): Int {
        // The span is handled as an unsigned value, so an overflowing span takes the fallback loop below
        require(until > from) { "Random range is empty: [$from, $until)." }

        // The span may overflow Int; the sign of n tells whether it still fits in 31 bits.
        val n: Int = until - from

        // A negative n other than Int.MIN_VALUE means the span wrapped, e.g. from = -2, until =
        // Int.MAX_VALUE gives 2^31 + 1 values.
        if (n > 0 || n == Int.MIN_VALUE) {
            // n and -n keeps only the lowest set bit, so it equals n only for powers of two: 8 and
            // -8 is 8, but 12 and -12 is 4.
            return if ((n and -n) == n) {  // n is a power of 2
                // For n = 8 this is 31 - 28 = 3, and nextBits(3) yields 0..7.
                val nBits = 31 - Integer.numberOfLeadingZeros(n)
                from + nextBits(nBits)
            } else {
                var bits: Int
                var value: Int
                // Rejects draws from the incomplete last bucket of size n, where the overflow
                // check goes negative, so low remainders are not favoured.
                do {
                    // Drops the sign bit so bits is in [0, 2^31).
                    bits = nextInt().ushr(1)
                    value = bits % n
                } while (bits - value + (n - 1) < 0)
                from + value
            }
        } else {
            // The span covers more than half of all Int values, so each draw is accepted with
            // probability above one half.
            while (true) {
                val rnd: Int = nextInt()
                if (rnd in from until until) return rnd
            }
        }
    }

    /**
     * Returns an [Int] number with the specified number of right-most (low-order) bits not equal to zero.
     * The remaining left-most (high-order) bits of the returned value are set to zero.
     *
     * @param bitCount the number of bits to generate.
     * @return An [Int] whose at most [bitCount] right-most bits can be set to one, and the remaining high-order bits are zero.
     */
    public abstract fun nextBits(bitCount: Int): Int

    /**
     * The default random number generator.
     *
     * The companion object implements [RandomSource] by delegating to the platform's default random number generator.
     */
    public companion object Default : RandomSource(), Serializable {

        private val platformRandom: RandomSource = PlatformImplementationsKt.instance.defaultRandom()

        override fun nextBits(bitCount: Int): Int = platformRandom.nextBits(bitCount)
        override fun nextInt(): Int = platformRandom.nextInt()
        override fun nextIntBelow(until: Int): Int = platformRandom.nextIntBelow(until)
        override fun nextIntInRange(from: Int, until: Int): Int = platformRandom.nextIntInRange(from, until)
        /**
         * Serializes as a marker whose readResolve returns this same singleton, so deserializing
         * never creates a second Default.
         */
        private fun writeReplace(): Any = DefaultRandomSerialized

        private object DefaultRandomSerialized : Serializable {
            private fun readResolve(): Any = RandomSource
        }
    }
}
