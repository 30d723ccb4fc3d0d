package cast

/**
 * Either a value, or a signal that pairing is needed first.
 */
sealed class Outcome<out Result>
{
    data class Success<out Result>(val result:Result):Outcome<Result>()
    data class PairingRequired<out Result>(val foo : Boolean = false):Outcome<Result>()
}
