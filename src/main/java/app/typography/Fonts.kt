@file:JvmName("Fonts")

package app.typography

import android.content.Context
import app.drawable.DagoFont

/** The app's regular text face (Proxima Nova medium, its lightest bundled weight) at size. */
fun regular(context: Context, size: Float): DagoFont = app.util.AppUtils.mediumTextStyle(context, size)

/** Bold Proxima Nova at size. */
fun bold(context: Context, size: Float): DagoFont = app.util.AppUtils.boldTextStyle(context, size)
