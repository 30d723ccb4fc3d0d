package cast

/**
 * Only failed carries data, an error message; the other states are shared singletons.
 */
sealed class LoadState
{
    data class Failed(val error : String) :
        LoadState(){override fun toString(): String
    {
        return "failed(error=$error)"
    }}
    
    object Idle :
        LoadState()
    
    object Searching :
        LoadState()
    object Stopped :
        LoadState()

    companion object {
        /**
         * Maps the answer to "is the provider's app installed on the TV" (deviceKey, appId) as the
         * title casts do: pairing needed gives stopped, installed gives idle, missing gives
         * searching.
         */
        @JvmStatic
        fun fromStatus(status: Outcome<Boolean>, deviceKey: String, appId: String): LoadState = when (status) {
            is Outcome.PairingRequired -> Stopped
            is Outcome.Success -> if (status.result) Idle else Searching
        }
    }
}
