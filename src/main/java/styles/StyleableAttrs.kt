package styles

import com.brisavo.reelgood.R

/**
 * The styleable attribute sets that fragments read from their XML tag in onInflate.
 */
object StyleableAttrs {
    /** SearchEmptyStateViewFragment's attributes: index 0 is emptyStateContext (an EmptyStateType key). */
    @JvmField
    val emptyStateAttrs: IntArray = R.styleable.SearchEmptyStateViewFragment
}
