/*
 * Holds a text size together with the typeface to draw that text in.
 */
package app.drawable

import android.graphics.Typeface

data class DagoFont(val size: Float, val typeface: Typeface) {
    companion object
}
