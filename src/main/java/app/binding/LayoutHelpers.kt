package app.binding

import android.content.Context
import android.view.ViewGroup
import android.widget.FrameLayout

/** FrameLayout params, filling the parent unless a size is given (AppUtils.frameLayoutParams). */
fun frameLayoutParams(
    width: Int = ViewGroup.LayoutParams.MATCH_PARENT,
    height: Int = ViewGroup.LayoutParams.MATCH_PARENT
): FrameLayout.LayoutParams = AppUtils.frameLayoutParams(width, height)

/** The id of a resource of the Android framework, or 0 when it has none of that name and type. */
fun resourceIdentifier(context: Context, name: String, type: String): Int =
    context.resources.getIdentifier(name, type, "android")
