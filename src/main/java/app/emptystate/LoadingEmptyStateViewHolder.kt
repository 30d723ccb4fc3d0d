/*
 * Binds a list row that switches between a loading panel and an empty-state message with an icon,
 * all driven by RxJava streams. LoadingEmptyStateItem holds the two Observables and hands them to
 * the holder whose Factory key matches. bind subscribes to both streams and gathers the three
 * subscriptions into one CompositeDisposable. That set is kept in bindDisposable, which
 * getBindCompositeDisposable exposes to the DisposableBinder interface. Each new bind disposes the
 * previous set, so a recycled holder stops reacting to the streams of its former item.
 */
package app.emptystate

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import adplacement.MediaCollectionItem

import app.avatar.StateMapper2
import app.binding.DisposableBinder
import binding.bindTo
import binding.consumeWeak
import binding.subscribeWeak
import extensions.inflate
import extensions.textSetter
import extensions.toConsumer
import app.list.ListItem
import app.list.ViewHolderFactory

import com.brisavo.reelgood.R

class LoadingEmptyStateViewHolder(val view: View) :
    RecyclerView.ViewHolder(view), DisposableBinder {

    private var bindDisposable: io.reactivex.disposables.CompositeDisposable? = null
    // the Java interface declares getBindCompositeDisposable(): a Kotlin property can't override it
    override fun getBindCompositeDisposable() = bindCompositeDisposable
    /**
     * The JvmName keeps this property's generated getter from clashing with the overriding
     * getBindCompositeDisposable function on the JVM.
     */
    @get:JvmName("bindCompositeDisposableProperty") val bindCompositeDisposable: io.reactivex.disposables.CompositeDisposable?
        get() = bindDisposable

    fun bind(
        loading: io.reactivex.Observable<Boolean>,
        context: io.reactivex.Observable<MediaCollectionItem.EmptyState>
    ) {
        val compositeDisposable = io.reactivex.disposables.CompositeDisposable()
        // distinctUntilChanged drops repeats, so the emissions true, true, false toggle the panels
        // only twice, and updates arrive on the main thread where views may be changed.
        val disposable =
            loading.distinctUntilChanged()
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeWeak(
                    this,
                    { isLoading: Boolean ->
                        view.findViewById<RelativeLayout>(R.id.loadingEmptyStateLoadingRelativeLayout)?.let {
                            it.visibility = if (isLoading) View.VISIBLE else View.GONE
                        }
                        view.findViewById<RelativeLayout>(R.id.loadingEmptyStateEmptyRelativeLayout)?.let {
                            it.visibility = if (isLoading) View.GONE else View.VISIBLE
                        }
                    }
                ) { throwable: Throwable ->
                    timber.log.Timber.e(throwable)
                }
        compositeDisposable.add(disposable)
        val disposable4 =
            view.findViewById<TextView>(R.id.emptyStateViewTextView).run {
                context.map(StateMapper2.filterValue).bindTo(textSetter().toConsumer())
            }
        compositeDisposable.add(disposable4)
        val disposable6 =
            context.consumeWeak(
                view.findViewById<ImageView>(R.id.emptyStateViewImageView)
            ) {
                // Inside this block the receiver is the ImageView and it is the emitted state, so
                // a missing state or a missing icon hides the image.
                it.state?.icon?.let { icon ->
                    setImageDrawable(icon)
                    visibility = View.VISIBLE
                } ?: kotlin.run {
                    visibility = View.GONE
                }
            }
        compositeDisposable.add(disposable6)
        // The old subscriptions are disposed only after the new ones exist and are then replaced,
        // so at most one set stays live per holder.
        bindDisposable?.dispose()
        bindDisposable = compositeDisposable
    }

    override fun onDestroy() = DisposableBinder.DefaultImpls.onDestroy(this)

    companion object Factory : ViewHolderFactory {
        /** The companion under the names the Java callers use. */
        @JvmField val FACTORY: Factory = this
        @JvmField val Companion: Factory = this

        override val key: String get() = LoadingEmptyStateViewHolder::class.java.name

        override fun createViewHolder(parent: ViewGroup) =
            LoadingEmptyStateViewHolder(parent.inflate(R.layout.layout_loading_empty_state, false))
    }

    data class LoadingEmptyStateItem(
        val loading: io.reactivex.Observable<Boolean>,
        val context: io.reactivex.Observable<MediaCollectionItem.EmptyState>
    ) : ListItem() {
        override fun bind(holder: RecyclerView.ViewHolder) {
            (holder as? LoadingEmptyStateViewHolder)?.bind(loading, context)
        }

        /**
         * Using Factory.key ties this item to the holder that createViewHolder produces.
         */
        override val key: String get() = Factory.key
    }
}
