package app.ui

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.emptystate.EmptyStateViewHolder
import app.onboarding.OnboardingFiltersViewHolder
import app.onboarding.ShareOnboardingViewHolder
import app.onboarding.SwipeCardHolder
import app.onboarding.SwipeTabsViewHolder
import java.lang.ref.WeakReference

/**
 * Makes onboarding, swipe, tabs and empty-state rows span the full width, while other rows fill
 * one column.
 */
class GridSpanSizeLookup(val recyclerView: WeakReference<RecyclerView?>,
val spanCount: Int): GridLayoutManager.SpanSizeLookup() {
    /**
     * Returns the number of span occupied by the item at `position`.
     *
     * @param position The adapter position of the item
     * @return The number of spans occupied by the item at the provided position
     */
    override fun getSpanSize(position: Int): Int = recyclerView.get()?.adapter?.let { adapter ->
            with(adapter) {

                // View types are name hash codes. With 3 columns, these types span 3 and any other
                // type spans 1. A missing recycler or adapter also gives 1.
                when(getItemViewType(position)) {
                    SwipeCardHolder.tagName().hashCode(),
                    OnboardingFiltersViewHolder.className().hashCode(),
                    SwipeTabsViewHolder.tagName().hashCode(),
                    ShareOnboardingViewHolder.tagName().hashCode(),
                    EmptyStateViewHolder.Factory.tagName().hashCode() -> spanCount
                    else -> 1
                }
            }
        } ?: 1
}
