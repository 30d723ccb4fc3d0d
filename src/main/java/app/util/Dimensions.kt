package app.util

import androidx.fragment.app.Fragment
import app.drawable.DagoFont

/** Text sizes of the code-built screens. */
object Dimensions {
    /** The app's medium text style at size sp, for the fragment's context. */
    @JvmStatic
    fun sp(fragment: Fragment, size: Float): DagoFont = AppUtils.mediumTextStyleForFragment(fragment, size)
}
