/*
 * Builds a recycler row in code and binds it from a BestOfItem. The row is a transparent card
 * holding a padded, tinted vertical stack: the top row is a thumbnail beside a one-line title, and
 * below it is a horizontal details strip. The init block reads the lazy cardView, and that builds
 * the whole view tree at construction. Item.bind fills the holder. It keeps a weak reference to
 * the item, sets the title and image, picks the tap action by kind, and subscribes to the item's
 * items stream. It then disposes the previous bind's subscriptions and stores the new set.
 */
package app.ui.holders

import android.graphics.Color
import android.os.Build
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.RecyclerView
import app.binding.DisposableBinder
import app.binding.dp
import app.binding.weakConnect
import app.browse.collection.BestOfItem
import app.catalog.SourceCategory
import app.list.ListItem
import app.list.ViewHolderFactory
import com.brisavo.reelgood.R
import com.brisavo.reelgood.extensions.loadSourceImage
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import java.lang.ref.WeakReference
import kotlin.random.Random

class CardRowHolder(layout: FrameLayout): RecyclerView.ViewHolder(layout), DisposableBinder {
    @JvmField val context = layout.context
    /**
     * Holds the subscriptions of the latest bind and is null until the first bind. Item.bind
     * disposes the old set when it stores a new one, so a recycled holder drops the earlier item's
     * stream.
     */
    private var compositeDisposable: CompositeDisposable? = null
    /**
     * Set by Item.bind from the item's kind. The click listener reads it when tapped, so a rebind
     * changes what a tap does without registering a new listener. Before the first bind it is null
     * and a tap does nothing.
     */
    @JvmField var bindAction: (() -> Any?)? = null
    /**
     * A weak reference does not keep the item alive, so get() on listingRef can return null once
     * the item is collected.
     */
    private var itemRef: WeakReference<BestOfItem>? = null

    /** The bound item, read by the card's options click. */
    val listingRef: WeakReference<BestOfItem>?
        get() = itemRef

    /**
     * Built on first access, which happens in init. Reading thumbnailView, titleView and
     * detailsLayout inside the block creates those lazies too.
     */
    private val cardView by lazy {
        CardView(context, null).also { cardView ->
            cardView.layoutParams = FrameLayout.LayoutParams(-1, -2)
            cardView.radius = dp(4).toFloat()
            cardView.useCompatPadding = true
            cardView.preventCornerOverlap = false
            // Zero elevation and a transparent card colour leave only the inner stack's tint
            // visible.
            cardView.elevation = 0f
            cardView.setCardBackgroundColor(Color.TRANSPARENT)
            val linearLayout = LinearLayout(context)
            linearLayout.layoutParams = ViewGroup.LayoutParams(-1, -2)
            linearLayout.orientation = LinearLayout.VERTICAL
            // SHOW_DIVIDER_MIDDLE draws dividers only between children, so the title row and the
            // details strip are spaced apart with nothing above or below them.
            linearLayout.showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
            linearLayout.dividerDrawable = context.resources.getDrawable(R.drawable.rg_divider_horizontal_16dp, null)
            val resources = context.resources
            // The colour lookup that takes a theme exists from API 23. Older versions use the
            // one-argument form.
            linearLayout.setBackgroundColor(if (Build.VERSION.SDK_INT >= 23) resources.getColor(R.color.whiteAlpha16, null) else resources.getColor(R.color.whiteAlpha16))
            linearLayout.setPadding(dp(16),dp(16),dp(16),dp(16))
            val rowLayout = LinearLayout(context)
            rowLayout.orientation = LinearLayout.HORIZONTAL
            rowLayout.showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
            rowLayout.dividerDrawable = context.resources.getDrawable(R.drawable.rg_divider_vertical_16dp, null)
            rowLayout.gravity = Gravity.CENTER_VERTICAL
            val layout = ConstraintLayout(context)
            // The container is 48dp wide. The 2:1 width-to-height ratio below gives a thumbnail
            // about 48dp by 24dp.
            layout.layoutParams = LinearLayout.LayoutParams(dp(48), -2)
            // ConstraintSet.connect refers to views by id, so both the container and the thumbnail
            // need one before the set is applied.
            layout.id = Random.nextInt() + 1000
            layout.addView(thumbnailView)
            // Thumbnail fills the container with a 2:1 aspect ratio.
            val set = ConstraintSet()
            set.setDimensionRatio(thumbnailView.id, "2:1")
            set.connect(thumbnailView.id, ConstraintSet.START, layout.id, ConstraintSet.START)
            set.connect(thumbnailView.id, ConstraintSet.END, layout.id, ConstraintSet.END)
            set.connect(thumbnailView.id, ConstraintSet.TOP, layout.id, ConstraintSet.TOP)
            set.connect(thumbnailView.id, ConstraintSet.BOTTOM, layout.id, ConstraintSet.BOTTOM)
            // applyTo only updates views that are already children of layout, so it must come
            // after addView.
            set.applyTo(layout)
            rowLayout.addView(layout)
            rowLayout.addView(titleView)
            // Tapping the title row runs the action chosen for the bound item's kind.
            rowLayout.setOnClickListener { bindAction?.invoke() }
            linearLayout.addView(rowLayout)
            linearLayout.addView(detailsLayout)
            cardView.addView(linearLayout)
        }
    }

    /**
     * Its 0x0 size leaves its real size to the constraints and the ratio set in cardView.
     */
    val thumbnailView: ImageView by lazy {
        ImageView(context).also {
            it.layoutParams = ConstraintLayout.LayoutParams(0, 0)
            it.id = Random.nextInt() + 1000
        }
    }

    /**
     * Single line with an end ellipsis, so a long title is cut off rather than making the row
     * taller.
     */
    val titleView: TextView by lazy {
        TextView(context).also {
            it.textSize = 16f
            val resources = context.resources
            it.setTextColor(if (Build.VERSION.SDK_INT >= 23) resources.getColor(R.color.white, null) else resources.getColor(R.color.white))
            it.textAlignment = View.TEXT_ALIGNMENT_TEXT_START
            it.layoutParams = LinearLayout.LayoutParams(-2, -1)
            it.ellipsize = TextUtils.TruncateAt.END
            it.isSingleLine = true
        }
    }

    /**
     * Created empty here. It fills the card's width, with a divider between each pair of children.
     */
    val detailsLayout: LinearLayout by lazy {
        LinearLayout(context).also {
            it.orientation = LinearLayout.HORIZONTAL
            it.showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
            it.dividerDrawable = context.resources.getDrawable(R.drawable.rg_divider_vertical_8dp, null)
            it.layoutParams = LinearLayout.LayoutParams(-1, -2)
        }
    }

    init {
        layout.addView(cardView)
    }

    // the Java interface declares getBindCompositeDisposable(): a Kotlin property can't override it
    override fun getBindCompositeDisposable() = bindCompositeDisposable
    /**
     * The JVM getter is renamed so it does not clash with getBindCompositeDisposable above.
     */
    @get:JvmName("bindCompositeDisposableProperty") val bindCompositeDisposable: CompositeDisposable?
        get() = compositeDisposable

    /**
     * Runs the interface's default onDestroy body; the holder adds no teardown of its own.
     */
    override fun onDestroy() = DisposableBinder.DefaultImpls.onDestroy(this)

    data class Item(
            private val item: BestOfItem
    ): ListItem() {
        override fun bind(holder: RecyclerView.ViewHolder) {
            if (holder is CardRowHolder) {
                val a = item
                // Stored first so that listingRef points at this item for the rest of the bind.
                holder.itemRef = WeakReference<BestOfItem>(a)
                val disposable = CompositeDisposable()
                val key = a.key
                holder.titleView.text = a.title
                holder.thumbnailView.loadSourceImage(key, 4)
                // A when used as a value must be exhaustive. With no else branch, any new
                // SourceCategory value needs its own branch here.
                holder.bindAction = when (a.kind) {
                    SourceCategory.service -> {
                        TrackAction(key, holder)
                    }
                    SourceCategory.people -> {
                        RatingSelectionAction(key, holder)
                    }
                }
                // observeOn moves emissions to the Android main thread. weakConnect then hands
                // them, along with the holder, to OnItemsLoaded or OnItemsFailed.
                disposable.add(a.items.observeOn(AndroidSchedulers.mainThread()).weakConnect(holder, OnItemsLoaded, OnItemsFailed))
                // On the first bind the field is null and the safe call skips it. After that, the
                // previous item's set is disposed once the new subscription already exists.
                holder.compositeDisposable?.dispose()
                holder.compositeDisposable = disposable
            }
        }

        // Two entries are the same row when both key and kind match. No other field of the item is
        // compared.
        override fun isSameAs(to: ListItem) = to is Item
                && item.key == to.item.key
                && item.kind == to.item.kind

        // Equal to CardRowFactory.key, which pairs every Item with this holder's factory.
        override val key: String get() = CardRowHolder::class.java.name
    }

    /**
     * The fields Companion and FACTORY are this same object, exposed as plain static fields.
     */
    companion object CardRowFactory: ViewHolderFactory {
        override val key: String get() = CardRowHolder::class.java.name

        /** The companion under the names the Java card actions read it by. */
        @JvmField
        val Companion: CardRowFactory = this

        @JvmField
        val FACTORY: CardRowFactory = this

        /**
         * Each holder gets its own transparent frame with 4dp side padding. Its top and bottom
         * padding stay as they were.
         */
        override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
            val layout = FrameLayout(parent.context).also {
                it.setBackgroundColor(Color.TRANSPARENT)
                it.setPadding(dp(4), it.paddingTop, dp(4), it.paddingBottom)
            }
            return CardRowHolder(layout)
        }
    }

}
