package extensions

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat

/** A color resource of this context's theme. */
fun Context.getColorCompat(id: Int): Int = ContextCompat.getColor(this, id)

/** A drawable resource of this context's theme, or null. */
fun Context.getDrawableCompat(id: Int): Drawable? = ContextCompat.getDrawable(this, id)
