@file:JvmName("Fonts")

package fonts

import android.content.Context
import app.drawable.DagoFont

/** Medium Proxima Nova at size (sp) for context: app.util.AppUtils.mediumTextStyle. */
fun mediumTextStyle(context: Context, size: Float): DagoFont = app.util.AppUtils.mediumTextStyle(context, size)

/** Bold Proxima Nova at size (sp) for context: app.util.AppUtils.boldTextStyle. */
fun boldTextStyle(context: Context, size: Float): DagoFont = app.util.AppUtils.boldTextStyle(context, size)
