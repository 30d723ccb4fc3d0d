/*
 * Shows one source ad placement in a list row. The companion creates the holder on an empty
 * ConstraintLayout. Each bindPlacement call clears that layout, builds a new SourceAdPlacementView
 * for the placement and attaches it. Impression context is chained through weak references: the
 * view model becomes this holder's parent, and the holder becomes the ad view's parent. The holder
 * adds no impression properties of its own. Its subscriptions go into a single CompositeDisposable
 * that lasts as long as the holder.
 */
package app.adholder

import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import app.binding.DisposableBinder
import app.binding.InstanceDisposableBinder
import app.details.MediaItemViewModel
import app.list.ViewHolderFactory
import app.ui.actions.ChildViewHost
import app.ui.actions.setMargins
import app.ui.actions.wrapHeight
import app.ui.actions.wrapView
import app.ui.layout.attachTo
import app.ui.views.removeFromParent
import com.brisavo.rgkit.sdk.reelgood.model.domain.RGSourceAdPlacement
import impression.ImpressionContextProvider
import impression.ImpressionEvent
import impression.JsonSerializable
import java.lang.ref.WeakReference
import io.reactivex.disposables.CompositeDisposable
import mediadetails.sourcead.SourceAdPlacementView

class AdViewHolder(private val layout: ConstraintLayout) : RecyclerView.ViewHolder(layout), InstanceDisposableBinder,
        DisposableBinder, ImpressionContextProvider {
    /**
     * Nothing is bound per placement, so there is no bind-scoped disposable. Subscriptions live as
     * long as the holder.
     */
    // the Java interface declares getBindCompositeDisposable(): a Kotlin property can't override it
    override fun getBindCompositeDisposable() = bindCompositeDisposable
    @get:JvmName("bindCompositeDisposableProperty") val bindCompositeDisposable: CompositeDisposable?
        get() = null

    override fun onCleared() = InstanceDisposableBinder.DefaultImpls.onCleared(this)
    override fun onDestroy() = DisposableBinder.DefaultImpls.onDestroy(this)
    // the Java interface declares getInstanceCompositeDisposable(): a Kotlin property can't override it
    override fun getInstanceCompositeDisposable() = instanceCompositeDisposable
    /**
     * Created once with the holder and never replaced, so every call to
     * getInstanceCompositeDisposable returns the same set.
     */
    @get:JvmName("instanceCompositeDisposableProperty") val instanceCompositeDisposable: CompositeDisposable = CompositeDisposable()
    // the Java interface declares getParentImpressionContextProvider(): a Kotlin property can't override it
    override fun getParentImpressionContextProvider() = parentImpressionContextProvider
    override fun setParentImpressionContextProvider(provider: java.lang.ref.WeakReference<impression.ImpressionContextProvider>?) { parentImpressionContextProvider = provider }
    @get:JvmName("parentImpressionContextProviderProperty") @set:JvmName("setParentImpressionContextProviderProperty") var parentImpressionContextProvider: WeakReference<ImpressionContextProvider>? = null

    companion object : ViewHolderFactory {
        override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
                AdViewHolder(ConstraintLayout(parent.context))

        override val key: String = AdViewHolder::class.java.name
    }

    /** bindPlacement under the name the details rows bind it by. */
    fun bind(placement: RGSourceAdPlacement, sourcesViewModel: MediaItemViewModel) = bindPlacement(placement, sourcesViewModel)

    fun bindPlacement(placement: RGSourceAdPlacement, sourcesViewModel: MediaItemViewModel) {
        // Drops whatever a previous bind attached before the new ad view is added.
        layout.children.forEach {
            it.removeFromParent()
        }

        // Weak, so the holder does not keep the view model alive; each bind replaces it with the
        // new view model.
        parentImpressionContextProvider = WeakReference(sourcesViewModel)

        // A new view is built on every bind, and the trailing 6 is passed to SourceAdPlacementView
        // as is.
        val adView = SourceAdPlacementView(layout.context, null, 0, placement, sourcesViewModel, 6)
        adView.attachTo(layout, null)
        // Some containers take their children through their own method
        if (layout is ChildViewHost) {
            layout.addChild(adView)
        } else {
            layout.addView(adView)
        }
        // Set only after the view is in the layout; the ad view's impression parent is this
        // holder, whose own parent is the view model set above.
        adView.parentImpressionContextProvider = WeakReference(this)
        // Margins 0, 0, 8, 8 go through wrapView, and the next line makes the view wrap its
        // content height.
        adView.wrapView().setMargins(0, 0, 8, 8)
        adView.wrapView().wrapHeight()
    }

    /**
     * The holder contributes no properties of its own, whatever the event or class asked for.
     */
    override fun <T : JsonSerializable> getOwnContextProperties(state: ImpressionEvent, event: Class<T>):
            Map<String, Any> = emptyMap()
}
