/*
 * Builds a rounded, tinted row in code and binds it from a BestOfItem. The row is a horizontal
 * stack holding a 36-by-36 image and a one-line title. Init builds the tree and installs a click
 * listener that calls whatever bindAction the latest bind stored. Item.bind chooses the tap action
 * and the image source by the item's kind: a source image for services, and for people either an
 * avatar load or a gradient placeholder. Each bind clears the old image and background first, then
 * replaces the previous bind's subscriptions.
 */
package app.ui.holders

import android.os.Build
import android.text.TextUtils
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.avatar.GradientAvatar
import app.avatar.loadAvatar
import app.binding.DisposableBinder
import app.browse.collection.BestOfItem
import app.catalog.SourceCategory
import app.drawable.Orientation
import app.layout.prepareSubview
import app.list.ListItem
import app.list.ViewHolderFactory
import app.text.setTextSizePx
import app.ui.actions.SubviewContainer
import app.ui.actions.constrainHeight
import app.ui.actions.constrainWidth
import app.ui.actions.containerConstraints
import app.ui.actions.setMargins
import app.ui.actions.viewConstraints
import app.units.spToPx
import app.view.setBackgroundCornerRadius
import com.brisavo.reelgood.R
import com.brisavo.reelgood.extensions.loadSourceImage
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.operators.observable.ObservableDefer
import ui.stack.StackView
import ui.stack.setAxis
import ui.stack.setSpacing
import ui.stack.setAlignment
import ui.stack.setDistribution

class MediaRowHolder(layout: FrameLayout): RecyclerView.ViewHolder(layout), DisposableBinder {
    private val context = layout.context
    val imageView: ImageView by lazy {
        ImageView(context)
    }
    /**
     * The size is set in pixels converted from 16sp. One line with an end ellipsis keeps long
     * titles to a single row.
     */
    private val titleView by lazy {
        TextView(context).also { textView ->
            setTextSizePx(textView, spToPx(textView, 16f))
            val resources = context.resources
            textView.setTextColor(if (Build.VERSION.SDK_INT >= 23) resources.getColor(R.color.whiteAlpha90, null) else resources.getColor(R.color.whiteAlpha90))
            textView.maxLines = 1
            textView.ellipsize = TextUtils.TruncateAt.END
        }

    }
    init {
        val resources = context.resources
        layout.setBackgroundColor(if (Build.VERSION.SDK_INT >= 23) resources.getColor(R.color.whiteAlpha30, null) else resources.getColor(R.color.whiteAlpha30))
        val bgRadius: Float = 8f
        // The tint and rounded background sit on the outer frame, behind the whole stack.
        layout.setBackgroundCornerRadius(bgRadius)
        val wrappedLayout = StackView(context, null, 0)
        prepareSubview(wrappedLayout, layout, null)
        // Uses addSubview when the frame is a SubviewContainer, and plain addView otherwise.
        if (layout is SubviewContainer) {
            layout.addSubview(wrappedLayout)
        } else {
            layout.addView(wrappedLayout)
        }
        wrappedLayout.setAxis(Orientation.horizontal)
        wrappedLayout.setSpacing(14.0)
        wrappedLayout.setAlignment(StackView.Alignment.center)
        wrappedLayout.setDistribution(StackView.Distribution.fillLast)
        // Width and margins are set through the stack's container constraints, not through layout
        // params.
        wrappedLayout.containerConstraints().constrainWidth(216)
        wrappedLayout.containerConstraints().setMargins(12, 12, 14, 14)
        prepareSubview(imageView, wrappedLayout, null)
        wrappedLayout.appendArrangedSubview(imageView)
        // A fixed 36 by 36 square, so every row's image lines up.
        imageView.viewConstraints().constrainHeight(36)
        imageView.viewConstraints().constrainWidth(36)
        prepareSubview(titleView, wrappedLayout, null)
        wrappedLayout.appendArrangedSubview(titleView)
        // Tapping the row runs the action chosen for the bound item's kind.
        layout.setOnClickListener { bindAction?.invoke() }
    }

    // the Java interface declares getBindCompositeDisposable(): a Kotlin property can't override it
    override fun getBindCompositeDisposable() = bindCompositeDisposable
    @get:JvmName("bindCompositeDisposableProperty") val bindCompositeDisposable: CompositeDisposable?
        get() = compositeDisposable

    /**
     * Runs the interface's default onDestroy body; nothing extra is torn down here.
     */
    override fun onDestroy() = DisposableBinder.DefaultImpls.onDestroy(this)

    /**
     * These initialisers run after init. That is harmless, because init only captures bindAction
     * in the click lambda, which reads it at tap time.
     */
    private var compositeDisposable: CompositeDisposable? = null
    @JvmField var bindAction: (() -> Any?)? = null

    data class Item(
            private val item: BestOfItem
    ): ListItem() {
        override fun bind(holder: RecyclerView.ViewHolder) {
            if (holder is MediaRowHolder) {
                val a = item
                val disposable = CompositeDisposable()
                // An exhaustive when with no else branch: a new SourceCategory value needs a
                // branch here and in the when below.
                holder.bindAction = when (a.kind) {
                    SourceCategory.service -> SortedLoadAction(a, holder)
                    SourceCategory.people -> LoadListAction(a, holder)
                }
                // Both are cleared because a recycled holder may still show the last item's
                // picture. The placeholder branch below sets only the background.
                holder.imageView.setImageDrawable(null)
                holder.imageView.background = null
                when (a.kind) {
                    SourceCategory.service -> {
                        holder.imageView.loadSourceImage(a.key)
                    }
                    SourceCategory.people -> {
                        val view = holder.imageView
                        if (a.personal) {
                            // ObservableDefer calls loadAvatar only when subscribed, which happens
                            // at once here. Keeping it in this bind's set lets the next bind
                            // dispose it.
                            disposable.add(ObservableDefer<Any> { view.loadAvatar(a) }.subscribe())
                        } else {
                            // The placeholder is made from the title and key, so a non-personal
                            // person with the same pair gets the same look.
                            view.background = GradientAvatar.createPlaceholder(a.title, a.key)
                        }
                    }
                }
                holder.titleView.text = a.title
                // The safe call skips the first bind, when nothing was stored yet. Later binds
                // dispose the previous item's avatar load.
                holder.compositeDisposable?.dispose()
                holder.compositeDisposable = disposable
            }
        }

        /**
         * Entries match on key and kind only. Title and the personal flag are not compared.
         */
        override fun isSameAs(to: ListItem) = to is Item
                && item.key == to.item.key
                && item.kind == to.item.kind

        override val key: String get() = MediaRowHolder::class.java.name
    }

    companion object: ViewHolderFactory {
        override val key: String get() = MediaRowHolder::class.java.name

        override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
            // A bare frame; the holder's init adds the colour, corners and stack.
            val layout = FrameLayout(parent.context)
            return MediaRowHolder(layout)
        }
    }
}
