package cast

/**
 * Either a value, or a signal that pairing is needed first.
 */
sealed class Outcome<out Result>
{
    data class Success<out Result>(val result:Result):Outcome<Result>() {
        /** The result, as Java callers read it. */
        @JvmField val value: Result = result
    }
    data class PairingRequired<out Result>(val foo : Boolean = false):Outcome<Result>() {
        /** The constructor with the bit mask of the Kotlin default (1: foo is false), as Java callers write it. */
        constructor(foo: Boolean, mask: Int) : this(if (mask and 1 != 0) false else foo)
    }
}
