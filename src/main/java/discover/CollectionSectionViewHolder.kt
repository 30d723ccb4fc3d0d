/*
 * Builds a list row with a title over a horizontal strip of a BestOfLoader collection, and hides
 * the row whenever that collection has nothing to show. The companion creates the vertical
 * LinearLayout that holds the title and the inner RecyclerView. Item.bind and bind both pass the
 * loader to bindCollection, which rebuilds the decorations, title, adapter and layout manager for
 * the loader's kind. It then subscribes to the loader's loading, refreshing and items streams and
 * keeps that subscription in bindCompositeDisposable, disposing the previous bind's subscriptions.
 * onCleared releases the bind subscriptions and the current adapter.
 */
package discover

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.DisposableBinder
import app.binding.InstanceDisposableBinder
import app.binding.pixelsToDp
import app.binding.subscribeWeak
import app.browse.collection.BestOfLoader
import app.catalog.SourceCategory
import app.home2.WatchlistViewModel
import app.list.ListItem
import app.list.ViewHolderFactory
import app.spacing.EdgeSpacingDecoration
import app.util.createBoldTextStyleForView
import app.util.singletonListOf
import app.view.defaultItemsPerPage
import app.view.setMargins
import app.view2.setTextSize
import com.brisavo.reelgood.R
import com.brisavo.reelgood.ui.subclasses.LinearLayoutPagerManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.Observables
import timber.log.Timber

class CollectionSectionViewHolder(private val container: LinearLayout) : RecyclerView.ViewHolder(container),
        InstanceDisposableBinder,
        DisposableBinder {
    private val context = container.context

    // the Java interface declares getInstanceCompositeDisposable(): a Kotlin property can't override it
    override fun getInstanceCompositeDisposable() = instanceCompositeDisposable
    @get:JvmName("instanceCompositeDisposableProperty") val instanceCompositeDisposable = CompositeDisposable()

    // the Java interface declares getBindCompositeDisposable(): a Kotlin property can't override it
    override fun getBindCompositeDisposable() = bindCompositeDisposable
    /**
     * Holds the subscriptions of the latest bind. It is null until the first bindCollection, and
     * the private setter means only this class swaps it.
     */
    @get:JvmName("bindCompositeDisposableProperty") var bindCompositeDisposable: CompositeDisposable? = null
        private set

    private val titleView = TextView(context).apply {
        setTextColor(ResourcesCompat.getColor(context.resources, R.color.white, null))
        setTextSize(createBoldTextStyleForView(20F))
        textAlignment = View.TEXT_ALIGNMENT_TEXT_START
        layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        // The same dimension is used for both sides, so the title lines up with the screen's side
        // margin.
        setMargins(left = pixelsToDp(context.resources.getDimension(R.dimen.default_screen_side_margin).toInt()), right = pixelsToDp(context.resources.getDimension(R.dimen.default_screen_side_margin).toInt()))
    }

    /**
     * This layout manager only applies before the first bind, because bindCollection always
     * replaces it for the loader's kind.
     */
    private val recyclerView = RecyclerView(context).apply {
        layoutManager = LinearLayoutPagerManager(context, RecyclerView.HORIZONTAL, false, defaultItemsPerPage())
        layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
    }

    /**
     * Kept so the previous adapter can be cleared when a rebind replaces it, or when the holder
     * itself is cleared.
     */
    private var adapter: WatchlistViewModel? = null

    /**
     * The order of addView puts the title above the list in the vertical container.
     */
    init {
        container.addView(titleView)
        container.addView(recyclerView)
    }

    companion object : ViewHolderFactory {
        override val key = CollectionSectionViewHolder::class.java.name

        fun createView(context: Context): CollectionSectionViewHolder =
                LinearLayout(context).apply {
                    orientation = LinearLayout.VERTICAL
                    // SHOW_DIVIDER_MIDDLE draws the divider drawable only between the title and
                    // the list, not before or after them.
                    showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
                    dividerDrawable = ResourcesCompat.getDrawable(context.resources, R.drawable.rg_divider_horizontal_16dp, null)
                    layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                }.run { CollectionSectionViewHolder(this) }

        override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
                createView(parent.context)

        /** createView under the name the row types call it by. */
        @JvmStatic
        fun from(context: Context): CollectionSectionViewHolder = createView(context)
    }

    data class Item(val collection: BestOfLoader) : ListItem() {
        /**
         * The key comes from CollectionSectionFactory rather than from this class's companion.
         */
        override val key = CollectionSectionFactory.key

        override fun bind(holder: RecyclerView.ViewHolder) {
            // Any holder of another type is ignored, so a mismatched key does not crash.
            if (holder !is CollectionSectionViewHolder) {
                return
            }

            holder.bindCollection(collection)
        }

        /**
         * Compares by identity: two Items count as the same row only when they wrap the very same
         * loader instance, unlike the data class equals.
         */
        override fun isSameAs(to: ListItem): Boolean =
                to is Item && collection === to.collection
    }

    /** Binds the row's collection; a row without a loader (null) leaves the holder as it is. */
    fun bind(collection: BestOfLoader?) {
        if (collection != null) {
            bindCollection(collection)
        }
    }

    private fun bindCollection(collection: BestOfLoader) {
        val disposable = CompositeDisposable()

        recyclerView.apply {
            // The people kind adds three decorations, so all of them are removed first; without
            // this, each rebind would stack more spacing.
            while (itemDecorationCount > 0) {
                removeItemDecorationAt(0)
            }
        }

        // The when must cover both SourceCategory values because it is used as an expression.
        titleView.text = when (collection.kind) {
            SourceCategory.service -> "Browse by Service"
            SourceCategory.people -> "Popular Actors & Directors"
        }

        // The old adapter is cleared before it is replaced, so it releases whatever it holds.
        this.adapter?.onCleared()
        WatchlistViewModel(collection).also {
            this.adapter = it
        }.apply {
            recyclerView.adapter = this
        }

        when (collection.kind) {
            SourceCategory.service -> {
                // Items per page is the screen width in dp divided by 300, with a minimum of 1.
                // For example, 411 dp gives 1.37 items and 800 dp gives about 2.67.
                recyclerView.layoutManager = LinearLayoutPagerManager(context, RecyclerView.HORIZONTAL, false, Math.max(1.0, pixelsToDp(Resources.getSystem().displayMetrics.widthPixels) / 300.0))
            }
            SourceCategory.people -> {
                // A two-row grid that scrolls horizontally.
                recyclerView.layoutManager = GridLayoutManager(context, 2, GridLayoutManager.HORIZONTAL, false)
                recyclerView.apply {
                    // Transparent GradientDrawables serve only as sized gaps: 32 px tall between
                    // rows here, and 32 px wide between columns below.
                    DividerItemDecoration(context, DividerItemDecoration.VERTICAL).run {
                        setDrawable(GradientDrawable().apply {
                            setSize(0, 32)
                        })
                        addItemDecoration(this)
                    }

                    DividerItemDecoration(context, DividerItemDecoration.HORIZONTAL).run {
                        setDrawable(GradientDrawable().apply {
                            setSize(32, 0)
                        })
                        addItemDecoration(this)
                    }

                    EdgeSpacingDecoration(
                            4,
                            singletonListOf(EdgeSpacingDecoration.Edge.left), null, 0
                    ).run {
                        addItemDecoration(this)
                    }
                }
            }
        }

        // Emits whether the section has nothing to show
        val combinedLoadingData = Observables.combineLatest(
                collection.loading,
                collection.refreshing,
                collection.items
        ).map { (loading, refreshing, items) -> !loading && !refreshing && items.isEmpty() }
                .distinctUntilChanged()

        // combineLatest emits only after all three streams have emitted. The row is GONE only when
        // loading and refreshing are both false and items is empty; a true in either flag keeps it
        // VISIBLE. distinctUntilChanged skips repeated values, and observeOn moves the visibility
        // change to the main thread.
        disposable.add(
                combinedLoadingData
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWeak(
                                this,
                                { isEmpty -> container.visibility = if (isEmpty) View.GONE else View.VISIBLE },
                                { throwable -> Timber.e(throwable) }
                        )
        )

        // Disposing the previous bind's subscriptions stops an older loader from still toggling
        // this row's visibility.
        bindCompositeDisposable?.dispose()
        bindCompositeDisposable = disposable
    }

    /**
     * The interface's default onCleared runs first, then the current adapter is cleared too.
     */
    override fun onCleared() {
        DisposableBinder.DefaultImpls.onCleared(this)
        adapter?.onCleared()
    }

    override fun onDestroy() = DisposableBinder.DefaultImpls.onDestroy(this)
}
