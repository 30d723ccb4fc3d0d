package com.brisavo.reelgood

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.viewpager.widget.ViewPager

/**
 * NOTES:
 * - allows you to swipe vertially through your pages
 */
class VerticalViewPager(
        context: Context,
        attrs: AttributeSet?
) : ViewPager(context, attrs) {

    init {
        setPageTransformer(true, SlideFadeTransformer())

        // Disable the overscroll effect
        overScrollMode = View.OVER_SCROLL_NEVER
    }

    /**
     * Cancels the pager's horizontal slide and moves the page vertically instead. On a 1080x1920
     * page at position 0.5, translationX is -540 and translationY is 960.
     */
    private class SlideFadeTransformer : ViewPager.PageTransformer {
        override fun transformPage(view: View, position: Float) {
            val pageWidth = view.width
            val pageHeight = view.height

            if (position < -1 || position > 1) {
                // This page is way off-screen to the left or right.
                view.alpha = 0f
            } else {
                // This page is either off-center to the left or to the right,
                // so make it visible.
                view.alpha = 1f

                // Counteract the default slide transition
                view.translationX = pageWidth.times(-position)

                // Set Y position to swipe in from bottom
                view.translationY = pageHeight.times(position)
            }
        }
    }

    override fun canScrollHorizontally(direction: Int): Boolean {
        return false
    }

    override fun canScrollVertically(direction: Int): Boolean {
        // The pager's own paging is horizontal, so vertical scrolling is answered by the
        // horizontal check.
        return super.canScrollHorizontally(direction)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        val swap = this.swapAxes(ev)
        val intercept = super.onInterceptTouchEvent(swap)
        swapAxes(swap) // return touch coordinates to original reference frame for any child views
        return intercept
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        val swap = swapAxes(ev)
        val result = super.onTouchEvent(swap)
        swapAxes(swap) // return touch coordinates to original reference frame for any child views
        return result
    }

    /**
     * Rescales y onto x and x onto y in place and returns the same event. Applying it twice
     * restores the original point. On 1080x1920, (100, 480) becomes (270, about 177.8).
     */
    private fun swapAxes(event: MotionEvent): MotionEvent {
        val width = width.toFloat()
        val height = height.toFloat()

        val newX = event.y / height * width
        val newY = event.x / width * height

        event.setLocation(newX, newY)
        return event
    }
}
