package text

import android.graphics.Typeface
import android.view.View
import androidx.core.content.res.ResourcesCompat
import app.drawable.DagoFont
import com.brisavo.reelgood.R

/**
 * The app's text styles: Proxima Nova at a size in sp, for a view's context.
 */
object AppUtils {
    /** Bold, or the platform bold face when the bundled font can't be loaded. */
    @JvmStatic
    fun createBoldTextStyleForView(view: View, size: Float): DagoFont =
        DagoFont(size, ResourcesCompat.getFont(view.context, R.font.proxima_nova_bold) ?: Typeface.DEFAULT_BOLD)

    /** Medium, or the platform default face when the bundled font can't be loaded. */
    @JvmStatic
    fun createMediumTextStyleForView(view: View, size: Float): DagoFont =
        DagoFont(size, ResourcesCompat.getFont(view.context, R.font.proxima_nova_medium) ?: Typeface.DEFAULT)
}
