package cast

sealed class Target
{
    // Both getters match every sealed subtype, so a new subtype must be added to each.
    val numericId: Int? get() = when(this)
    {
        is youtube -> 837
        is vimeo -> 1980
    }
    
    val providerName get() = when(this)
    {
        is youtube -> "youtube"
        is vimeo -> "vimeo"
    }
    
    data class youtube(val id : String) :
        Target(){override fun toString(): String
    {
        return "youtube(id=$id)"
    }}
    
    data class vimeo(val id : String) :
        Target(){override fun toString(): String
    {
        return "vimeo(id=$id)"
    }}
}
