/*
 * Two progress states: started, or failed with an error message, printed as failed(error=...).
 */
package cast

sealed class Progress
{
    object started : Progress()
    
    data class failed(val error : String) : Progress()
    { override fun
        toString(): String
    {
        return "failed(error=$error)"
    }}
}
