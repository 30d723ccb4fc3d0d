package cast

/**
 * Either a value, or a signal that pairing is needed first.
 */
sealed class Outcome<out Result>
{
    data class success<out Result>(val result:Result):Outcome<Result>()
    data class pairingRequired<out Result>(val foo : Boolean = false):Outcome<Result>()
}
