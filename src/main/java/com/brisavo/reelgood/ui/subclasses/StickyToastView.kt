package com.brisavo.reelgood.ui.subclasses

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * A message bar that stays in place of the Done button of the service selection screen while it
 * is pushed on the first tab; the screen only shows or hides it.
 */
class StickyToastView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr)
