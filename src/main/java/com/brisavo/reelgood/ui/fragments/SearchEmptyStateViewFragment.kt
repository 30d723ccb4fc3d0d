/*
 * Shows an empty-state message chosen from EmptyStateType. The type comes from the XML attribute
 * at inflation and is overridden by the emptyStateContext argument. The fragment also appends a
 * vertical stack with a search-party banner and a roulette card after the root's existing
 * children. A key that matches no type leaves the earlier choice in place, so the default none
 * survives both lookups.
 */
package com.brisavo.reelgood.ui.fragments

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.brisavo.reelgood.R
import app.home.RouletteCardView
import app.model.EmptyStateType
import app.onboarding.share.SearchPartyBanner
import app.ui.actions.ViewCallback
import app.ui.actions.matchParentWidth
import app.ui.actions.wrapHeight
import app.ui.actions.wrapLayout
import styles.StyleableAttrs
import app.drawable.Orientation
import ui.stack.StackView
import views.ViewUtils

class SearchEmptyStateViewFragment : Fragment(R.layout.fragment_empty_state_view) {

    var emptyState = EmptyStateType.none

    @SuppressLint("Recycle")
    override fun onInflate(context: Context, attrs: AttributeSet, savedInstanceState: Bundle?) {
        super.onInflate(context, attrs, savedInstanceState)

        // Reads index 0 of the styleable set as the type key. Nothing is read when no activity is
        // attached, and the TypedArray is recycled after use.
        activity?.obtainStyledAttributes(attrs, StyleableAttrs.emptyStateAttrs)?.apply {
            emptyState = getText(0)?.toString()?.let { type ->
                EmptyStateType.values().find { it.key == type }
            } ?: emptyState

            recycle()
        }
    }

    /**
     * Needs the view to exist, so it can only run from onViewCreated onward.
     */
    fun updateText() {
        requireView().findViewById<TextView>(R.id.emptyStateViewTextView).text = emptyState.message
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.run {
            getString("emptyStateContext")?.run {
                // An unknown key returns from onCreate and keeps the current type; super.onCreate
                // has already run by then.
                emptyState = EmptyStateType.values().find { it.key == this } ?: return
            }
        }
    }

    /**
     * The stack is added only when the root is a ViewGroup; the text is updated either way.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (view is ViewGroup) {
            val stackView = StackView(view.context)
            ViewUtils.prepareChild(stackView, view, null)
            if (view is ViewCallback) view.addChild(stackView) else view.addView(stackView)

            // Width matches the parent and height wraps, and a spacing of 32 separates the banner
            // from the roulette card.
            stackView.wrapLayout().matchParentWidth()
            stackView.wrapLayout().wrapHeight()

            stackView.axis = Orientation.vertical
            stackView.spacing = 32.0

            val banner = SearchPartyBanner(stackView.context)
            ViewUtils.prepareChild(banner, stackView, null)
            stackView.addChild(banner)

            val rouletteCard = RouletteCardView(stackView.context)
            ViewUtils.prepareChild(rouletteCard, stackView, null)
            stackView.addChild(rouletteCard)
        }

        updateText()
    }

}
