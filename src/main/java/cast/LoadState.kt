package cast

/**
 * Only failed carries data, an error message; the other states are shared singletons.
 */
sealed class LoadState
{
    data class failed(val error : String) :
        LoadState(){override fun toString(): String
    {
        return "failed(error=$error)"
    }}
    
    object idle :
        LoadState()
    
    object searching :
        LoadState()
    object stopped :
        LoadState()
}
