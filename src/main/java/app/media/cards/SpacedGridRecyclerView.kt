package app.media.cards

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import app.binding.AppUtils
import app.binding.DisposableBinder
import app.binding.bindWeak
import app.data.toCallback
import app.data.toWeakReference
import app.list.ListItem
import app.list.LoadMoreRecyclerView
import com.brisavo.reelgood.ui.recyclerview.layoutmanagers.spansizegridlayout.RGSpanSizeGridLayout
import grid.GridItem
import grid.GridItemSize
import grid.GridLayouter
import java.util.concurrent.TimeUnit

/**
 * A [LoadMoreRecyclerView] that uses a [RGSpanSizeGridLayout] to lay out [ListItem]s, allowing for
 * variable-size items. Provides a [layoutItems] method to perform the layout operation and a
 * [layoutManager] property to expose the [RGSpanSizeGridLayout]. Also provides
 * a [SpacingStrategy] to control how promoted items are spaced.
 *
 * @param layoutManager The [RGSpanSizeGridLayout] to use for layout.
 * @param spacing The [SpacingStrategy] to use for spacing.
 */
open class SpacedGridRecyclerView(
    @JvmField protected val layoutManager: RGSpanSizeGridLayout,
    val spacing: SpacingStrategy,
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int
) : LoadMoreRecyclerView(10, context, attrs, defStyleAttr), DisposableBinder {
    // the Java interface declares getInstanceCompositeDisposable(): a Kotlin property can't override it
    override fun getInstanceCompositeDisposable() = instanceCompositeDisposable
    @get:JvmName("instanceCompositeDisposableProperty") val instanceCompositeDisposable: io.reactivex.disposables.CompositeDisposable =
        io.reactivex.disposables.CompositeDisposable()
    // the Java interface declares getBindCompositeDisposable(): a Kotlin property can't override it
    override fun getBindCompositeDisposable() = bindCompositeDisposable
    @get:JvmName("bindCompositeDisposableProperty") var bindCompositeDisposable: io.reactivex.disposables.CompositeDisposable? = null

    internal val contentItems: io.reactivex.subjects.ReplaySubject<List<ListItem>> = io.reactivex.subjects.ReplaySubject.createWithSize(1)
    internal val promotedItems: io.reactivex.subjects.ReplaySubject<List<ListItem>> = io.reactivex.subjects.ReplaySubject.createWithSize(1)

    init {
        // Attached before the subscription below, which reads spanCountChanges and layout values
        // from this manager.
        setLayoutManager(layoutManager)

        // Each emission of content, promoted items or span count runs a fresh layout. The lambda
        // uses the view it is handed rather than capturing this.
        instanceCompositeDisposable.add(
            AppUtils.subscribeAll(
                contentItems.startWith(emptyList<ListItem>()).distinctUntilChanged().let { contentItemsObs ->
                    promotedItems.startWith(emptyList<ListItem>()).distinctUntilChanged().let { promotedItemsObs ->
                        io.reactivex.rxkotlin.Observables.combineLatest(
                            contentItemsObs,
                            promotedItemsObs,
                            layoutManager.spanCountSubject.distinctUntilChanged()
                        )
                    }
                }.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).throttleLatest(100L, TimeUnit.MILLISECONDS, io.reactivex.android.schedulers.AndroidSchedulers.mainThread(), false)
                    .bindWeak(this) { view, (content, promotedList, columns) ->
                        view.layoutItems(content, promotedList, columns)
                    },
                getDataSource().toWeakReference().toCallback()
            )
        )
    }

    /**
     * A function that performs the layout operation for the [SpacedGridRecyclerView].
     *
     * @param items The [List] of [ListItem]s to lay out.
     * @param promoted The [List] of [ListItem]s to promote.
     * @param columns The number of columns to lay out the items in.
     *
     * @return A [List] of [ListItem]s arranged per the given parameters.
     */
    protected open fun layoutItems(
        items: List<ListItem>,
        promoted: List<ListItem>,
        columns: Int
    ): List<ListItem> {
        // Built anew on every call, so padding, spacing and orientation are read from the layout
        // manager as they are at layout time.
        val layouter = GridLayouter<ListItem>(
            GridLayouter.GridConfig(
                columns,
                layoutManager.sizingRule,
                layoutManager.sizingDirection,
                layoutManager.scrollDirection,
                layoutManager.availableWidth,
                layoutManager.availableHeight,
                layoutManager.interitemSpacing,
                layoutManager.lineSpacing,
                layoutManager.padding
            )
        )

        // With no promoted items, only the content items are placed below.
        if (promoted.isNotEmpty()) {
            var currentRow = 0
            when (spacing) {
                is SpacingStrategy.start -> {
                    // The first promoted item starts initialOffset rows down.
                    currentRow += spacing.initialOffset

                    // Allows one promoted item per `spacing` rows of content, using integer
                    // division. With 24 items, 3 columns and spacing 4, that is 24 / 3 / 4 = 2
                    // items. A columns or spacing of zero throws ArithmeticException.
                    promoted.take(items.size / columns / spacing.spacing)
                        .forEach { item ->
                            val size = item.getItemSpan()
                            placeStartAligned(layouter, currentRow, item, size)

                            // Moves to the row after this item plus spacing - 1. A 2-row item with
                            // spacing 3 moves the next one 4 rows down.
                            currentRow += size.rows + spacing.spacing - 1
                        }
                }

                is SpacingStrategy.end -> {
                    currentRow += spacing.initialOffset

                    promoted.take(items.size / columns / spacing.spacing)
                        .forEach { item ->
                            val size = item.getItemSpan()
                            placeEndAligned(layouter, currentRow, columns, item, size)

                            currentRow += size.rows + spacing.spacing - 1
                        }
                }

                is SpacingStrategy.alternately -> {
                    currentRow += spacing.initialOffset

                    promoted.take(items.size / columns / spacing.spacing)
                        .forEachIndexed { index, item ->
                            val size = item.getItemSpan()

                            // With startFirst, odd indices go to the end. Without it, even indices
                            // do, so index 0 is end-aligned.
                            val isFlipped = index % 2 == if (spacing.startFirst) 1 else 0

                            if (isFlipped) {
                                placeEndAligned(layouter, currentRow, columns, item, size)
                            } else placeStartAligned(layouter, currentRow, item, size)

                            currentRow += size.rows + spacing.spacing - 1
                        }
                }

                is SpacingStrategy.fill -> {
                    currentRow += spacing.initialOffset

                    promoted.take(items.size / columns / spacing.spacing)
                        .forEach { item ->
                            val size = item.getItemSpan()

                            // Pinned to the right-most column the item fits in, like
                            // placeEndAligned.
                            layouter.placeItem(
                                item,
                                -1,
                                size,
                                false,
                                Rect(),
                                Rect(),
                                GridItem(currentRow, columns - size.columns, size)
                            )
                            currentRow += size.rows + spacing.spacing - 1
                        }
                }
            }
        }

        // Content items are placed after the promoted ones and get no fixed cell, unlike the
        // promoted items.
        items.forEach { item ->
            layouter.placeItem(item, -1, item.getItemSpan(), false, Rect(), Rect(), null)
        }

        // Flattened row by row. Empty cells are dropped, so the result follows grid order, not
        // input order.
        return layouter.rows.flatMap { row -> row.items }
            .mapNotNull { it?.element }
    }

    /**
     * Load-more requests are ignored here.
     */
    override fun onLoadMore(page: Int, limit: Int) {}

    override fun onDestroy() = DisposableBinder.DefaultImpls.onDestroy(this)

    /**
     * Default span of 1 for every item. Subclasses override this to make items larger.
     */
    open fun getItemSpanSize(item: ListItem): Int = 1

    /**
     * A sealed class defining the possible spacing strategies for the [SpacedGridRecyclerView].
     */
    sealed class SpacingStrategy {
        /**
         * A spacing strategy that places items at the start of the [SpacedGridRecyclerView].
         *
         * @property spacing The number of rows to space items by.
         * @property initialOffset The number of rows to offset the first item by.
         */
        data class start(val spacing: Int, val initialOffset: Int) : SpacingStrategy()

        /**
         * A spacing strategy that places items at the end of the [SpacedGridRecyclerView].
         * @property spacing The number of rows to space items by.
         * @property initialOffset The number of rows to offset the first item by.
         */
        data class end(val spacing: Int, val initialOffset: Int) : SpacingStrategy()

        /**
         * A spacing strategy that places items alternately at the start and end of the
         * [SpacedGridRecyclerView].
         *
         * @property spacing The number of rows to space items by.
         * @property initialOffset The number of rows to offset the first item by.
         * @property startFirst Whether the first item is placed at the start.
         */
        data class alternately(
            val spacing: Int,
            val initialOffset: Int,
            val startFirst: Boolean
        ) : SpacingStrategy()

        /**
         * A spacing strategy that places items aligned to the end of the row of the
         * [SpacedGridRecyclerView].
         *
         * @property spacing The number of rows to space items by.
         * @property initialOffset The number of rows to offset the first item by.
         */
        data class fill(val spacing: Int, val initialOffset: Int) : SpacingStrategy()
    }

    /**
     * Turns the span value into a row and column size through the layout manager.
     */
    private fun ListItem.getItemSpan(): GridItemSize =
        layoutManager.itemSize(getItemSpanSize(this))

    companion object {
        private fun placeStartAligned(
            layouter: GridLayouter<ListItem>,
            currentRow: Int,
            item: ListItem,
            size: GridItemSize
        ) {
            // Starts at column 0 of currentRow.
            layouter.placeItem(
                item,
                -1,
                size,
                false,
                Rect(),
                Rect(),
                GridItem(currentRow, 0, size)
            )
        }

        private fun placeEndAligned(
            layouter: GridLayouter<ListItem>,
            currentRow: Int,
            columns: Int,
            item: ListItem,
            size: GridItemSize
        ) {
            // Right-aligns the item. In 4 columns, a 2-column item starts at column 2.
            layouter.placeItem(
                item,
                -1,
                size,
                false,
                Rect(),
                Rect(),
                GridItem(currentRow, columns - size.columns, size)
            )
        }
    }
}
