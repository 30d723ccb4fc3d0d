package app.filters

import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import app.binding.UiConsumer
import binding.subscribeTo
import disposal.Disposer
import disposables.DisposableGroup
import disposables.Releasable
import app.filter2.FilterSource
import app.filter2.Option
import functions.RxFunctions
import app.ui.actions.ViewCallback
import layouts.setMargins
import layouts.wrapLayout
import app.list.ListItem
import app.list.ViewHolderFactory
import subjects.BufferedSubject
import views.ViewUtils

class ViewModelHolder(container: FrameLayout) : RecyclerView.ViewHolder(container) {

    var disposables: DisposableGroup? = null
    val viewModelsSubject: BufferedSubject<List<Option>> = BufferedSubject.createWithSize(1)

    init {

        val view = SheetItem(container.context)
        ViewUtils.prepareChild(view, container, null)

        // A ViewCallback container places the view itself; any other container gets it added
        // directly.
        if (container is ViewCallback) {
            container.onView(view)
        } else {
            container.addView(view)
        }
        view.wrapLayout().setMargins(0, 0, 0, 0)

        // Lists that bind routes into viewModelsSubject reach the view through this subscription.
        val disposable = viewModelsSubject.subscribe(
            UiConsumer(view, 13),
            RxFunctions.errorConsumer,
            RxFunctions.emptyAction,
            RxFunctions.emptyConsumer
        )
        // collected into a set that is not kept
        Disposer<Releasable>(16, 0.75f).add(disposable)
    }

    fun bind(viewModel: FilterSource) {

        // The new subscription starts before the old group is disposed; on the first bind there is
        // no old group.
        val newDisposables = DisposableGroup()

        newDisposables.add(
            viewModel
                .filters
                .subscribeTo(viewModelsSubject)
        )

        (disposables)?.dispose()
        disposables = newDisposables
    }


    companion object ViewModelItemFactory : ViewHolderFactory {
        /**
         * The class name links Item.getKey to this factory.
         */
        override val key: String = ViewModelHolder::class.java.name
        override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
            ViewModelHolder(container = FrameLayout(parent.context))
    }

    data class Item(val viewModel: FilterSource) : ListItem() {

        override fun getKey(): String = ViewModelItemFactory.key
        override fun bind(holder: RecyclerView.ViewHolder) {
            // Holders of any other type are left unbound.
            if (holder is ViewModelHolder) holder.bind(viewModel)
        }

        /**
         * Items match by identity of the view model, not by equals.
         */
        override fun isSameAs(to: ListItem): Boolean =
            to is Item && to.viewModel === viewModel
    }
}
