/*
 * A card row whose top view is a centred line of text fed by a relay. It is bound from an
 * ImpressionTracker and a MediaCollectionItem. createTopView connects the relay to a new TextView
 * and keeps that connection in instanceCompositeDisposable. TextRowItem.bind subscribes the
 * tracker's state stream to bindState and pushes its title stream into the relay. It then replaces
 * the previous bind's subscriptions.
 */
package app.ui.holders

import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.binding.connectOnProgressView
import app.binding.subscribeTo
import app.details.ImpressionTracker
import app.layout.prepareSubview
import app.list.ListItem
import app.list.ViewHolderFactory
import app.text.setTextSizePx
import app.textbinding.asConsumer
import app.textbinding.textTarget
import app.units.spToPixels
import adplacement.MediaCellView
import adplacement.MediaCollectionItem
import com.brisavo.reelgood.R
import io.reactivex.disposables.CompositeDisposable

class TextRowHolder(layout: ConstraintLayout): CardHolder(layout) {
    // Made on first read: CardHolder's init calls createTopView, which reads it, before this
    // class's own initialisers have run (a lateinit field has none to reset it afterwards).
    val textSubject: com.jakewharton.rxrelay2.BehaviorRelay<String>
        get() {
            // Creates the relay only while the field is unset, so every read returns the same
            // relay.
            if (!::textRelay.isInitialized) textRelay = com.jakewharton.rxrelay2.BehaviorRelay.create<String>()
            return textRelay
        }
    private lateinit var textRelay: com.jakewharton.rxrelay2.BehaviorRelay<String>

    override fun createTopView(): View {
        val textView = TextView(itemView.context)
        prepareSubview(textView, null, null)
        // The text view shows whatever the subject emits.
        val b = textSubject.connectOnProgressView(asConsumer(textTarget(textView)))
        // Kept in the holder-wide set rather than the per-bind set, so the text view stays
        // connected across rebinds.
        instanceCompositeDisposable.add(b)
        val resources = textView.context.resources
        textView.setTextColor(if (Build.VERSION.SDK_INT >= 23) resources.getColor(R.color.whiteAlpha72, null) else resources.getColor(R.color.whiteAlpha72))
        // 16sp is converted to pixels and set as a pixel size.
        setTextSizePx(textView, spToPixels(textView.context, 16f))
        textView.textAlignment = View.TEXT_ALIGNMENT_CENTER
        return textView
    }

    /** Binds a state's cell view model and the collection to the card. */
    fun bindState(state: MediaCellView, collection: MediaCollectionItem) = bind(state, collection)

    data class TextRowItem(
            val viewModel: ImpressionTracker,
            val collection: MediaCollectionItem
        ): ListItem() {
        override fun bind(holder: RecyclerView.ViewHolder) {
            if (holder is TextRowHolder) {
                val a = viewModel
                val b = collection
                val disposable = CompositeDisposable()
                // Each state emission rebinds the card with that state and the same collection.
                disposable.add(a.state.subscribe { state -> holder.bindState(state, b) })
                // Each title goes into the relay, which passes it to the connected text view. As a
                // BehaviorRelay it also keeps the latest one.
                disposable.add(a.title.subscribeTo(holder.textSubject))
                // The safe call skips the first bind. After that, the previous item's state and
                // title subscriptions are disposed.
                holder.bindCompositeDisposable?.dispose()
                holder.bindCompositeDisposable = disposable
            }
        }

        // Entries match by the tracker's match id alone; the collection is not compared.
        override fun isSameAs(to: ListItem) = to is TextRowItem
                && viewModel.match.id == to.viewModel.match.id

        override val key: String get() = TextRowHolder::class.java.name
    }

    companion object: ViewHolderFactory {
        override val key: String get() = TextRowHolder::class.java.name
        override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
            // Each holder gets a new ConstraintLayout as its root.
            val layout = ConstraintLayout(parent.context)
            return TextRowHolder(layout)
        }

    }
}
