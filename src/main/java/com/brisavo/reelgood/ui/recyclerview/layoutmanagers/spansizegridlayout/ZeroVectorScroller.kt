package com.brisavo.reelgood.ui.recyclerview.layoutmanagers.spansizegridlayout

import android.content.Context
import android.graphics.PointF
import androidx.recyclerview.widget.LinearSmoothScroller

/**
 * A [LinearSmoothScroller] implementation which is used by
 * [com.brisavo.reelgood.ui.recyclerview.layoutmanagers.spansizegridlayout.RGSpanSizeGridLayout]
 */
class ZeroVectorScroller(context: Context) : LinearSmoothScroller(context) {

    /**
     * Always returns a zero vector.
     */
    override fun computeScrollVectorForPosition(targetPosition: Int): PointF {
        // With no direction given, LinearSmoothScroller jumps to a target that is not attached.
        return PointF(0f, 0f)
    }
}
