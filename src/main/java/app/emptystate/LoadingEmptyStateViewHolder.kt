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

    private var bindDisposable: mc.a_2? = null
    override val bindCompositeDisposable: mc.a_2?
        get() = bindDisposable

    fun bind(
        loading: jc.g_2<Boolean>,
        context: jc.g_2<MediaCollectionItem.EmptyState>
    ) {
        // Holders are recycled, so each bind collects its subscriptions afresh into one set.
        val compositeDisposable = mc.a_2()
        val disposable =
            loading.s()
                .E(lc.a_2.a())
                .subscribeWeak(
                    this,
                    { isLoading: Boolean ->
                        view.findViewById<RelativeLayout>(R.id.loadingEmptyStateLoadingRelativeLayout)?.let {
                            // The loading and empty layouts are kept mutually exclusive: exactly
                            // one is visible for each emitted value.
                            it.visibility = if (isLoading) View.VISIBLE else View.GONE
                        }
                        view.findViewById<RelativeLayout>(R.id.loadingEmptyStateEmptyRelativeLayout)?.let {
                            it.visibility = if (isLoading) View.GONE else View.VISIBLE
                        }
                    }
                ) { throwable: Throwable ->
                    nh.a_2.a.c(throwable)
                }
        compositeDisposable.a(disposable)
        val disposable4 =
            view.findViewById<TextView>(R.id.emptyStateViewTextView).run {
                // The text follows the context stream as mapped by StateMapper2.filterValue.
                context.B(StateMapper2.filterValue).bindTo(textSetter().toConsumer())
            }
        compositeDisposable.a(disposable4)
        val disposable6 =
            context.consumeWeak(
                view.findViewById<ImageView>(R.id.emptyStateViewImageView)
            ) {
                // A null state or null icon hides the image, so a recycled holder shows no icon
                // left over from an earlier item.
                it.state?.icon?.let { icon ->
                    setImageDrawable(icon)
                    visibility = View.VISIBLE
                } ?: kotlin.run {
                    visibility = View.GONE
                }
            }
        compositeDisposable.a(disposable6)
        // The previous set gets e() before it is replaced, and only after the new subscriptions
        // are in place.
        bindDisposable?.e()
        bindDisposable = compositeDisposable
    }

    companion object Factory : ViewHolderFactory {
        override fun getKey() = LoadingEmptyStateViewHolder::class.java.name

        override fun createViewHolder(parent: ViewGroup) =
            LoadingEmptyStateViewHolder(parent.inflate(R.layout.layout_loading_empty_state, false))
    }

    data class Item(
        val loading: jc.g_2<Boolean>,
        val context: jc.g_2<MediaCollectionItem.EmptyState>
    ) : ListItem() {
        override fun bind(holder: RecyclerView.ViewHolder) {
            (holder as? LoadingEmptyStateViewHolder)?.bind(loading, context)
        }

        override fun getKey() = Factory.getKey()
    }
}
