/*
 * Builds a list cell that places a poster view directly in its ConstraintLayout, with no card or
 * label around it. The poster has a fixed height of 280, and its margins sit only on the right and
 * bottom. The cell's width matches its parent. Binding passes the view model straight to the
 * poster with bindViewModel. The poster also subscribes to a one-item replay subject, and that
 * subscription is stored in the instance disposable container. This holder adds nothing to
 * impression context. Its Item and companion factory use the key taken from this class's name.
 */
package app.ui.holders

import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.binding.DisposableBinder
import app.binding.InstanceDisposableBinder
import app.binding.subscribeWeak
import app.list.ListItem
import app.list.ViewHolderFactory
import app.media.cards.MediaPosterView2
import app.ui.actions.constrainHeight
import app.ui.actions.matchParentWidth
import app.ui.actions.setMargins
import app.ui.actions.wrapLayout
import adplacement.MediaCellInfo
import adplacement.MediaCollectionItem
import io.reactivex.disposables.CompositeDisposable
import impression.ImpressionContextProvider
import impression.ImpressionEvent
import impression.JsonSerializable
import reactive.subject.ReplaySubject
import java.lang.ref.WeakReference

open class SimpleCardHolder(layout: ConstraintLayout) : RecyclerView.ViewHolder(layout),
    ImpressionContextProvider, InstanceDisposableBinder, DisposableBinder {

    /**
     * Assigned only in init and used by bind.
     */
    private var posterView: MediaPosterView2

    // the Java interface declares getInstanceCompositeDisposable(): a Kotlin property can't override it
    override fun getInstanceCompositeDisposable() = instanceCompositeDisposable
    @get:JvmName("instanceCompositeDisposableProperty") val instanceCompositeDisposable = CompositeDisposable()

    // the Java interface declares getBindCompositeDisposable(): a Kotlin property can't override it
    override fun getBindCompositeDisposable() = bindCompositeDisposable
    /**
     * Declared as a val set to null, so getBindCompositeDisposable returns null for this holder.
     */
    @get:JvmName("bindCompositeDisposableProperty") val bindCompositeDisposable: CompositeDisposable? = null

    override fun onCleared() = InstanceDisposableBinder.DefaultImpls.onCleared(this)
    override fun onDestroy() = DisposableBinder.DefaultImpls.onDestroy(this)

    // the Java interface declares getParentImpressionContextProvider(): a Kotlin property can't override it
    override fun getParentImpressionContextProvider() = parentImpressionContextProvider
    override fun setParentImpressionContextProvider(provider: java.lang.ref.WeakReference<impression.ImpressionContextProvider>?) { parentImpressionContextProvider = provider }
    @get:JvmName("parentImpressionContextProviderProperty") @set:JvmName("setParentImpressionContextProviderProperty") var parentImpressionContextProvider: WeakReference<ImpressionContextProvider>? = null

    init {
        // Size 1 means the subject keeps only the latest MediaCellInfo. The subscription made
        // below lives in instanceCompositeDisposable, so it lasts as long as the holder and not
        // just one bind.
        val viewModelSubject = ReplaySubject.createWithSize<MediaCellInfo>(1)

        val zero: Int = 0

        val margin: Int = 8

        this.posterView =
                layout.mediaPosterView()
                        .apply {
                            // Left and top margins are 0 and right and bottom are 8, so the
                            // spacing comes only from the trailing and lower edges of each cell.
                            wrapLayout().setMargins(left = zero, top = zero, right = margin, bottom = margin)
                            wrapLayout().constrainHeight(280)
                            // Whenever an item is emitted, the poster binds it with a null
                            // collection, no matter what a list Item carried.
                            instanceCompositeDisposable.add(viewModelSubject
                                    .subscribeWeak(this) { item -> bindViewModel(item, null) })
                        }
        // The width follows the parent, and the height comes from the poster's fixed 280 plus its
        // bottom margin.
        layout.wrapLayout().matchParentWidth()
    }

    /**
     * This goes straight to the poster and does not pass through the replay subject.
     */
    fun bind(vm: MediaCellInfo, collection: MediaCollectionItem?) {
        posterView.bindViewModel(vm, collection);
    }

    /**
     * Unlike CardHolder, this holder reports no content_position or any other property.
     */
    override fun <T : JsonSerializable> getOwnContextProperties(
        state: ImpressionEvent,
        event: Class<T>
    ): Map<String, Any?> = emptyMap()


    // The collection passed in is not kept; the item always binds without one.
    class Item(val viewModel: MediaCellInfo, collection: MediaCollectionItem?) :
            ListItem() {
        val collection: MediaCollectionItem? = null

        override val key: String
            get() = SimpleCardHolder.key

        override fun bind(holder: RecyclerView.ViewHolder) {
            if (holder is SimpleCardHolder) {
                holder.bind(viewModel, collection);
            }
        }

        // This compares viewModel only. It matches equals here in practice, because collection is
        // always null on both sides.
        override fun isSameAs(to: ListItem): Boolean =
            to is Item && this.viewModel == to.viewModel

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is Item) {
                return false
            }
            return viewModel == other.viewModel && collection == other.collection
        }

        // Follows the usual 31-multiplier pattern, and a null collection counts as 0. For a view
        // model with hash h, the result is h * 31.
        override fun hashCode(): Int = viewModel.hashCode() * 31 + (collection?.hashCode() ?: 0)

        override fun toString(): String = "Item(viewModel=$viewModel, collection=$collection)"
    }

    companion object : ViewHolderFactory {
        override val key: String
            get() = SimpleCardHolder::class.java.name

        /**
         * Creates the holder on a new ConstraintLayout that uses the parent's context. The
         * constructor then adds the poster and sets its size and margins.
         */
        override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
            SimpleCardHolder(ConstraintLayout(parent.context))
    }

}
