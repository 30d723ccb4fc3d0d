/*
 * Shows a filters popup as a RecyclerView row fed by a bound FilterSource. The constructor places
 * the popup in the FrameLayout and subscribes a UiConsumer to a one-slot replay subject. bind
 * pipes the source's filters into that subject and replaces the earlier subscription.
 * ViewModelItem and the companion factory share the class-name key.
 */
package app.filters

import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import app.binding.UiConsumer
import binding.subscribeTo
import io.reactivex.internal.util.OpenHashSet
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import app.filter2.FilterSource
import app.filter2.Option
import io.reactivex.internal.functions.Functions
import app.ui.actions.ViewCallback
import layouts.setMargins
import layouts.wrapLayout
import app.list.ListItem
import app.list.ViewHolderFactory
import io.reactivex.subjects.ReplaySubject
import views.ViewUtils

class ViewModelHolder(container: FrameLayout) : RecyclerView.ViewHolder(container) {

    /**
     * Subscriptions of the currently bound source; null until the first bind.
     */
    var disposables: CompositeDisposable? = null
    /**
     * Every bound source's filters flow into this one subject.
     */
    val viewModelsSubject: ReplaySubject<List<Option>> = ReplaySubject.createWithSize(1)

    init {

        val view = FiltersPopupLayout(container.context, null, 0, 6)
        ViewUtils.prepareChild(view, container, null)

        // A container implementing ViewCallback takes the view itself instead of having it added
        // as a child.
        if (container is ViewCallback) {
            container.onView(view)
        } else {
            container.addView(view)
        }
        view.wrapLayout().setMargins(0, 0, 0, 0)

        val disposable = viewModelsSubject.subscribe(
            UiConsumer(view, 13),
            Functions.ON_ERROR_MISSING,
            Functions.EMPTY_ACTION,
            Functions.emptyConsumer()
        )
        // collected into a set that is not kept
        OpenHashSet<Disposable>(16, 0.75f).add(disposable)
    }

    fun bind(viewModel: FilterSource) {

        // The new subscription is made before the old one is disposed, and the field then holds
        // only it, so after a rebind the subject stops taking the earlier source's filters.
        val newDisposables = CompositeDisposable()

        newDisposables.add(
            viewModel
                .filters
                .subscribeTo(viewModelsSubject)
        )

        (disposables)?.dispose()
        disposables = newDisposables
    }


    companion object ViewModelItemFactory : ViewHolderFactory {
        override val key: String = ViewModelHolder::class.java.name
        override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
            ViewModelHolder(container = FrameLayout(parent.context))

        /** This factory under the name Java callers give every holder's companion. */
        @JvmField
        val Companion: ViewHolderFactory = this

        /** This factory under the name and type Java callers use. */
        @JvmField
        val FACTORY: Factory = object : Factory {
            override val key: String get() = ViewModelItemFactory.key
            override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
                ViewModelItemFactory.createViewHolder(parent)
        }
    }

    /** The holder factory's type as Java callers name it. */
    interface Factory : ViewHolderFactory

    data class ViewModelItem(val viewModel: FilterSource) : ListItem() {

        override val key: String get() = ViewModelItemFactory.key
        override fun bind(holder: RecyclerView.ViewHolder) {
            if (holder is ViewModelHolder) holder.bind(viewModel)
        }

        /**
         * Sources are compared by reference, so an item wrapping an equal but distinct
         * FilterSource counts as a different item.
         */
        override fun isSameAs(to: ListItem): Boolean =
            to is ViewModelItem && to.viewModel === viewModel
    }
}
