/*
 * Binds one media row of a browse list to a PagedCollection. bind creates a MediaRow presenter and
 * hands it to a lazily built MediaCarousel. It also opens subscriptions: one drives a progress
 * bar, and another combines three streams into an emptiness flag that hides the row or swaps the
 * View All button for an empty-state message. Each bind keeps its subscriptions in one
 * CompositeDisposable, which replaces and disposes the previous bind's set.
 */
package discover

import adplacement.MediaRow
import adplacement.RowPresenter
import adplacement.ScreenType
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.avatar.CaseMapper
import app.avatar.StateMapper2
import app.binding.DisposableBinder
import app.binding.createDefaultLazy
import app.binding.subscribeWeak
import app.browse.collection.CollectionRow
import app.content.MediaTitle
import app.drawable.DispatchFunction
import app.filter.PagedCollection
import app.list.ListItem
import app.list.ViewHolderFactory
import app.media.cards.MediaCarousel
import app.ui.actions.ViewCallback
import app.ui.actions.matchParentSize
import app.ui.actions.wrapView
import com.brisavo.reelgood.R
import combining.Combiners
import io.reactivex.disposables.CompositeDisposable
import extensions.inflate
import extensions.mergeWith
import io.reactivex.internal.operators.flowable.FlowableMap
import io.reactivex.internal.functions.Functions
import impression.ImpressionContextProvider
import impression.ImpressionEvent
import impression.JsonSerializable
import java.lang.ref.WeakReference
import logging.ErrorReporter
import paging.toFiltersSet
import paging.toFlowableLatest
import paging.toFlowableWithBuffer
import io.reactivex.Observable
import io.reactivex.Flowable
import scheduling.MainThreadSchedulers
import io.reactivex.internal.operators.observable.ObservableMap
import io.reactivex.internal.operators.observable.ObservableFromPublisher
import views.ViewUtils

class MediaCollectionRowHolder(var view: View) : RecyclerView.ViewHolder(view), DisposableBinder, ImpressionContextProvider {
  // the Java interface declares getParentImpressionContextProvider(): a Kotlin property can't override it
  override fun getParentImpressionContextProvider() = parentImpressionContextProvider
  override fun setParentImpressionContextProvider(provider: java.lang.ref.WeakReference<impression.ImpressionContextProvider>?) { parentImpressionContextProvider = provider }
  /**
   * JvmName gives this property's accessors their own JVM names, so they don't clash with the
   * explicit get and set methods above. The parent provider is held weakly.
   */
  @get:JvmName("parentImpressionContextProviderProperty") @set:JvmName("setParentImpressionContextProviderProperty") var parentImpressionContextProvider: WeakReference<ImpressionContextProvider>? = null
  // the Java interface declares getBindCompositeDisposable(): a Kotlin property can't override it
  override fun getBindCompositeDisposable() = bindCompositeDisposable
  /**
   * Holds the latest bind's subscriptions; it is null until the first bind and replaced on every
   * bind.
   */
  @get:JvmName("bindCompositeDisposableProperty") var bindCompositeDisposable: CompositeDisposable? = null

  /**
   * Holds the latest bind's presenter; View All clicks before any bind find it null and do
   * nothing.
   */
  @JvmField var rowModel: RowPresenter? = null

  override fun onDestroy() = DisposableBinder.DefaultImpls.onDestroy(this)

  /**
   * Built on first access, which bind triggers. A MediaCarousel is added to the wrapper layout,
   * sized to fill it, and given this holder as impression parent through a weak reference.
   */
  val recyclerView by createDefaultLazy {
    val group: ViewGroup = view
      .findViewById<ConstraintLayout>(R.id.mediaCollectionRecyclerViewWrapperConstraintLayout)
    val carousel = MediaCarousel(group.context)
    ViewUtils.prepareChild(carousel, group, null)
    if (group is ViewCallback) {
      group.addChild(carousel)
    } else {
      group.addView(carousel)
    }
    carousel.wrapView().matchParentSize()
    carousel.parentImpressionContextProvider = WeakReference(this@MediaCollectionRowHolder)
    carousel.setHasFixedSize(true)
    carousel
  }

  val subtitleView: TextView
    get() {
      return view.findViewById(R.id.mediaCollectionRowCollectionSubtitleTextView)
    }

  init {
    view
      .findViewById<Button>(R.id.mediaCollectionRowViewAllButton)
      .setOnClickListener {
        rowModel?.onViewAllClicked()
      }
  }

  fun bind(
    collection: PagedCollection,
    hideWhenEmpty: Boolean
  ) {
    val compositeDisposable = CompositeDisposable()

    // A fresh presenter is created per bind, stored for View All clicks, given this holder as
    // impression parent and bound to the carousel.
    MediaRow(collection, screenType = ScreenType.browseRow)
      .also { rowModel = it }
      .also { it.parentImpressionContextProvider = WeakReference(this) }
      .also { recyclerView.bindPresenter(it) }

    // The Boolean from toFlowableLatest toggles the progress bar. Repeats are dropped, updates
    // arrive on the main thread, and the holder is passed as LoadingBinder's first argument.
    compositeDisposable.add(
      collection
        .toFlowableLatest()
        .distinctValues()
        .deliverOn(MainThreadSchedulers.mainThread())
        .subscribeWeak(
          target = this,
          resultFunction = LoadingBinder,
          errorFunction = LoadErrorLogger
        )
    )

    val addScreen = collection.toFlowableLatest()

    val reload = collection.toFlowableWithBuffer()

    // Media titles map their media flow through MEDIA_ID, drop repeats, then convert with
    // TO_MEDIA_ARRAY; any other collection maps its distinct items state with ITEMS.
    val items: Observable<*> = when (collection) {
      is MediaTitle -> ObservableFromPublisher(
        FlowableMap(
          FlowableMap(collection.mediaFlow(), app.filter2.FilterChangeMapper.MEDIA_ID).distinctValues(),
          CaseMapper.TO_MEDIA_ARRAY
        )
      )
      else -> ObservableMap(collection.itemsState.distinctValues(), DispatchFunction.ITEMS)
    }

    // Emits a triple of the latest values whenever any source emits, but only after all three have
    // emitted at least once.
    val updated = Observable.combineLatest(
      Functions.toFunction(Combiners.ToTriple),
      Flowable.bufferSize(),
      addScreen,
      reload,
      items
    )

    val isPendingEmpty = ObservableMap(updated, DispatchFunction.IS_EMPTY as io.reactivex.functions.Function<Any, Boolean>)

    compositeDisposable.add(
      isPendingEmpty
        .distinctValues()
        .deliverOn(MainThreadSchedulers.mainThread())
        .subscribeWeak(
          target = this,
          resultFunction = { isEmpty: Boolean ->
            when (hideWhenEmpty) {
              // With hideWhenEmpty set, the whole row wrapper is gone while empty, and the button
              // and empty-state text are left as they are.
              true -> {
                view
                  .findViewById<ConstraintLayout>(R.id.mediaCollectionRowWrapperConstraintLayout)
                  .visibility = if (!isEmpty) View.VISIBLE else View.GONE
              }
              else -> {
                // Otherwise the row stays. For example, isEmpty = true hides View All and shows
                // the empty-state text, while false reverses both.
                view
                  .findViewById<Button>(R.id.mediaCollectionRowViewAllButton)
                  .visibility = if (isEmpty) View.GONE else View.VISIBLE

                view
                  .findViewById<TextView>(R.id.mediaCollectionRowEmptyStateTextView)
                  .visibility = if (isEmpty) View.VISIBLE else View.GONE

                // The message is set on every emission, even while the text is hidden; a null
                // filters set leaves the text null.
                view
                  .findViewById<TextView>(R.id.mediaCollectionRowEmptyStateTextView)
                  .text = collection.toFiltersSet()?.message
              }
            }
          },
          errorFunction = ReloadErrorLogger
        )
    )

    view.findViewById<TextView>(R.id.mediaCollectionRowCollectionTitleTextView).text = collection.heading

    // Only a CollectionRow with a non-empty title shows a subtitle, and a null or empty title
    // hides it. Other collections clear the text, so a reused holder keeps no earlier subtitle.
    when(collection) {
      is CollectionRow -> {
        subtitleView.text = collection.title
        subtitleView.visibility = if (collection.title?.isNotEmpty() == true) View.VISIBLE else View.GONE
      }
      else -> {
        subtitleView.text = null
        subtitleView.visibility = View.GONE
      }
    }

    // The previous bind's subscriptions are disposed only after the new ones exist; from here on
    // the holder reacts only to this collection.
    bindCompositeDisposable?.dispose()
    bindCompositeDisposable = compositeDisposable
  }

  override fun <T : JsonSerializable> getOwnContextProperties(
    state: ImpressionEvent,
    event: Class<T>
  ) : Map<String, Any?> {
    // Starts from the row position, which is NO_POSITION (-1) while the holder has none; without a
    // presenter, this is the only entry.
    val originalMap = mutableMapOf<String, Any?>("content_row" to adapterPosition)
    val contextMap = rowModel?.getOwnContextProperties(state, event) ?: mapOf()
    // The selector ignores its first argument and returns its second, the value from the
    // presenter's map.
    val selector: (Any?, Any?) -> Any? = { _, collected -> collected }
    originalMap.mergeWith(contextMap, selector)
    return originalMap
  }

  data class Item(val collection: PagedCollection, val hideWhenEmpty: Boolean) : ListItem() {
    override val key: String
      get() = Factory.key

    override fun bind(holder: RecyclerView.ViewHolder) {
      (holder as? MediaCollectionRowHolder)?.bind(collection, hideWhenEmpty)
    }

    /**
     * Collections compare by identity, so an equal but distinct instance counts as a different
     * item; hideWhenEmpty must match as well.
     */
    override fun isSameAs(to: ListItem): Boolean =
      to is Item &&
      collection === to.collection &&
      hideWhenEmpty == to.hideWhenEmpty
  }

  companion object : ViewHolderFactory {
    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
      MediaCollectionRowHolder(parent.inflate(R.layout.layout_media_collection_row, false))

    override val key: String
      get() = MediaCollectionRowHolder::class.java.name
  }

  private object LoadingBinder : Function2<MediaCollectionRowHolder, Boolean, Unit> {
    override operator fun invoke(viewHolder: MediaCollectionRowHolder, isLoading: Boolean) {
      viewHolder.view.findViewById<ProgressBar>(R.id.mediaCollectionProgressBar)?.visibility =
        if (isLoading) View.VISIBLE else View.GONE
    }
  }

  private object LoadErrorLogger : Function2<MediaCollectionRowHolder, Throwable, Unit> {
    override operator fun invoke(viewHolder: MediaCollectionRowHolder, throwable: Throwable) {
      ErrorReporter.logError(throwable)
    }
  }

  private object ReloadErrorLogger : Function2<MediaCollectionRowHolder, Throwable, Unit> {
    override operator fun invoke(viewHolder: MediaCollectionRowHolder, throwable: Throwable) {
      ErrorReporter.logError(throwable)
    }
  }
}
