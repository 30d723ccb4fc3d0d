/*
 * Builds a list cell that shows a media poster inside a rounded, transparent card. Subclasses can
 * override createTopView and createBottomView to add views above and below the card. The
 * constructor places those optional views, then pins the card between them or to the parent's
 * edges, then puts the poster inside the card. The holder keeps two disposable containers for the
 * interfaces it implements and reports its adapter position as impression context. Item and the
 * companion factory both use the key taken from the class name, which links list entries to this
 * holder.
 */
package app.ui.holders

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.plusAssign
import androidx.recyclerview.widget.RecyclerView
import app.binding.DisposableBinder
import app.binding.InstanceDisposableBinder
import app.list.ListItem
import app.list.ViewHolderFactory
import app.ui.actions.VerticalAnchor
import app.ui.actions.constrainBottomTo
import app.ui.actions.constrainTopTo
import app.ui.actions.matchParentSize
import app.ui.actions.matchParentWidth
import app.ui.actions.setMargins
import app.ui.actions.wrapLayout
import app.ui.actions.wrapView
import app.util.DimensionUtils
import adplacement.MediaCellView
import adplacement.MediaCollectionItem
import app.media.cards.MediaPosterView
import io.reactivex.disposables.CompositeDisposable
import impression.ImpressionContextProvider
import impression.ImpressionEvent
import impression.JsonSerializable
import java.lang.ref.WeakReference

open class CardHolder(layout: ConstraintLayout) : RecyclerView.ViewHolder(layout),
    ImpressionContextProvider, InstanceDisposableBinder, DisposableBinder {

    /**
     * Assigned at the end of init. Subclass init blocks run after that, so they can already use
     * it.
     */
    lateinit var contentView: MediaPosterView

    // the Java interface declares getInstanceCompositeDisposable(): a Kotlin property can't override it
    override fun getInstanceCompositeDisposable() = instanceCompositeDisposable
    /**
     * Created once per holder. It is meant for subscriptions that last as long as the holder, not
     * for a single bind.
     */
    @get:JvmName("instanceCompositeDisposableProperty") val instanceCompositeDisposable = CompositeDisposable()
    // the Java interface declares getBindCompositeDisposable(): a Kotlin property can't override it
    override fun getBindCompositeDisposable() = bindCompositeDisposable
    @get:JvmName("bindCompositeDisposableProperty") var bindCompositeDisposable: CompositeDisposable? = null

    /**
     * Both calls forward to the interfaces' default bodies through DefaultImpls, because
     * implementing a Kotlin interface from here does not bring those bodies in automatically.
     */
    override fun onCleared() = InstanceDisposableBinder.DefaultImpls.onCleared(this)
    override fun onDestroy() = DisposableBinder.DefaultImpls.onDestroy(this)

    // the Java interface declares getParentImpressionContextProvider(): a Kotlin property can't override it
    override fun getParentImpressionContextProvider() = parentImpressionContextProvider
    override fun setParentImpressionContextProvider(provider: java.lang.ref.WeakReference<impression.ImpressionContextProvider>?) { parentImpressionContextProvider = provider }
    /**
     * Held as a WeakReference so that this holder does not keep its parent provider from being
     * garbage collected.
     */
    @get:JvmName("parentImpressionContextProviderProperty") @set:JvmName("setParentImpressionContextProviderProperty") var parentImpressionContextProvider: WeakReference<ImpressionContextProvider>? = null

    init {
        val margin = 0
        // Optional views above and below the card keep the height they were created with.
        val topView = createTopView()?.also {
            val height = it.layoutParams.height
            layout += it
            it.wrapView().setMargins(left = margin, right = margin, bottom = margin)
            it.layoutParams.height = height
        }
        val bottomView = createBottomView()?.also {
            val height = it.layoutParams.height
            layout += it
            it.wrapView().setMargins(top = margin, right = margin, bottom = margin)
            it.layoutParams.height = height
        }
        val cardView = layout.cardView {
            radius = DimensionUtils.dpToPixels(8)
            elevation = 0f
            setCardBackgroundColor(Color.TRANSPARENT)
        }
        cardView.wrapView()
            .also { it.matchParentWidth() }
            .run {
                // If a top view exists, the card's top sits 6 below that view's bottom; otherwise
                // it is pinned to the parent. The bottom edge works the same way. For example,
                // PromotedCardHolder supplies only a bottom label, so its card starts at the
                // parent top and ends 6 above the label.
                if (topView != null) constrainTopTo(topView, anchor = VerticalAnchor.bottom, margin = 6) else constrainTopTo(layout)
                if (bottomView != null) constrainBottomTo(bottomView, anchor = VerticalAnchor.top, margin = 6) else constrainBottomTo(layout)
            }
        this.contentView = cardView.mediaPosterView().apply {
            cornerRadius(6f)
            // This points the poster view back at this holder through a weak reference, so the
            // poster can reach this holder's context properties without keeping it alive.
            parentImpressionContextProvider = WeakReference(this@CardHolder)
            wrapLayout().matchParentSize()
        }
    }

    fun bind(vm: MediaCellView, collection: MediaCollectionItem?) {
        this.contentView.bind(vm, collection)
    }

    open fun createTopView(): View? = null
    open fun createBottomView(): View? = null

    /**
     * The position is read when the method is called. For a holder that is unbound or waiting for
     * a layout pass, RecyclerView reports NO_POSITION, which is -1.
     */
    override fun <T : JsonSerializable> getOwnContextProperties(
        state: ImpressionEvent,
        event: Class<T>
    ): Map<String, Any?> {
        return mapOf(
            "content_position" to this.adapterPosition
        )
    }


    data class Item(val viewModel: MediaCellView, val collection: MediaCollectionItem? = null) :
        ListItem() {

        override val key: String
            get() = CardHolder.key

        override fun bind(holder: RecyclerView.ViewHolder) {
            if (holder is CardHolder) {
                holder.bind(viewModel, collection)
            }
        }

        /**
         * Identity is decided by viewModel alone. The data-class equals also compares collection,
         * so a change to collection alone shows up as changed content rather than as a new item.
         */
        override fun isSameAs(to: ListItem): Boolean =
            to is Item && viewModel == to.viewModel
    }

    companion object : ViewHolderFactory {
        override val key: String
            get() = CardHolder::class.java.name

        /** The companion under the name the Java adapters register it by. */
        @JvmField
        val FACTORY: Companion = this

        /**
         * The new ConstraintLayout only borrows the parent's context. It is not attached to the
         * parent here.
         */
        override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
            CardHolder(ConstraintLayout(parent.context))
    }
}
