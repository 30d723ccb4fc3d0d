/*
 * Identifies a video to cast, either YouTube or Vimeo, each with its video id, a fixed numeric id
 * and a lowercase provider name.
 */
package cast

sealed class Target
{
    val numericId: Int? get() = when(this)
    {
        is YouTube -> 837
        is Vimeo -> 1980
    }
    
    val providerName get() = when(this)
    {
        is YouTube -> "youtube"
        is Vimeo -> "vimeo"
    }
    
    data class YouTube(val videoId : String) :
        Target(){override fun toString(): String
    {
        return "youtube(id=$videoId)"
    }}
    
    data class Vimeo(val videoId : String) :
        Target(){override fun toString(): String
    {
        return "vimeo(id=$videoId)"
    }}
}
