/*
 * Builds the discover tab's header row and keeps it current for as long as the holder lives. On
 * construction it wires each header button to a shared click action. It then subscribes to the
 * chosen region, to two one-time prompt menu items and to the selected sources. All three
 * subscriptions go into one instance-wide CompositeDisposable that is never reset per bind,
 * because the header has no data to bind; it is released through onCleared. The companion inflates
 * the layout as the list factory, and HeaderItem is the static list entry that reports the same
 * key.
 */
package app.ui.cards

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.binding.InstanceDisposableBinder
import app.binding.subscribeWeak
import app.binding.subscribeWeakRaw
import app.browse.SourceRepository
import app.browse.collection.SourceSettings
import app.core.RGKit
import app.deeplink.RGRouter
import app.deeplink.observeMenuItems
import app.list.ListItem
import app.list.ViewHolderFactory
import app.model.OneTimePrompt
import app.ui.ActionClickListener
import app.ui.HomeMenuClickListener
import app.ui.MenuClickListener
import app.ui.WatchNextMenuClickListener
import app.util.inflate
import com.brisavo.reelgood.R
import com.brisavo.reelgood.RGApplication
import com.brisavo.reelgood.extensions.loadFlag
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import timber.log.Timber

class DiscoverHeaderViewHolder(@JvmField var rootView: View) : RecyclerView.ViewHolder(rootView), InstanceDisposableBinder {
    // the Java interface declares getInstanceCompositeDisposable(): a Kotlin property can't override it
    override fun getInstanceCompositeDisposable() = instanceCompositeDisposable
    /**
     * Holds subscriptions for the whole life of the holder rather than per bind; the JvmName keeps
     * the property getter from clashing with the explicit getInstanceCompositeDisposable above.
     */
    @get:JvmName("instanceCompositeDisposableProperty") val instanceCompositeDisposable: CompositeDisposable = CompositeDisposable()

    /**
     * Delegates to the interface's default implementation, which is where this holder's
     * subscriptions get released.
     */
    override fun onCleared() = InstanceDisposableBinder.DefaultImpls.onCleared(this)

    init {
        // The three tab buttons use safe calls, so a layout without them still works; the region
        // and edit-services buttons below are called without ?. and must exist in the layout.
        rootView.findViewById<Button>(R.id.discoverHeaderMoviesButton)?.setOnClickListener(ActionClickListener.moviesAction)
        rootView.findViewById<Button>(R.id.discoverHeaderShowsButton)?.setOnClickListener(HomeMenuClickListener.tvShowsAction)
        rootView.findViewById<Button>(R.id.discoverHeaderRecentButton)?.setOnClickListener(WatchNextMenuClickListener.addedThisMonthAction)
        rootView.findViewById<ImageView>(R.id.discoverHeaderEditRegionButton).setOnClickListener(MenuClickListener.SWITCH_SECTION)
        // Works in init even though declared further down, because servicesWrapperLayout is a
        // getter with no backing field.
        servicesWrapperLayout.setOnClickListener(ActionClickListener.reelgoodAction)
        rootView.findViewById<Button>(R.id.discoverHeaderEditServicesButton).setOnClickListener(HomeMenuClickListener.discoverAction)

        // Each region emission reloads the flag icon. Visibility is worked out from the current
        // values of both subjects, not from newRegion: a detected region equal to the chosen one
        // hides the button, and choosing another shows it.
        instanceCompositeDisposable.add(SourceSettings.instance.region.subscribeWeak(this, { newRegion ->
            val discoverHeaderEditRegionButton = rootView.findViewById<ImageView>(R.id.discoverHeaderEditRegionButton)
            // The region button is only shown when the chosen region differs from the detected one
            discoverHeaderEditRegionButton.visibility = if (SourceRepository.ipLocationSubject.value != SourceSettings.instance.region.value) View.VISIBLE else View.GONE
            discoverHeaderEditRegionButton.loadFlag(newRegion)
        }, { throwable ->
            Timber.e(throwable)
        }))
        // Listens only for the region and add-services prompts; the else branch ignores any other
        // item the router emits.
        instanceCompositeDisposable.add(RGRouter.observeMenuItems(listOf(OneTimePrompt.region, OneTimePrompt.addServices))
                .subscribeWeak(this, { toolTip ->
                    when (toolTip) {
                        OneTimePrompt.region -> {
                            // The region tooltip needs the application instance, so when that is
                            // null no tooltip is scheduled.
                            RGApplication.instance?.let {
                                // Both tooltips are posted to the main thread 500 ms after the
                                // prompt arrives, anchored on this holder.
                                RGKit.delayedExecutionOnMain(500L) {
                                    TooltipHelper.showRegionChangedTooltip(this@subscribeWeak, it)
                                }
                            }
                        }
                        OneTimePrompt.addServices -> {
                            RGKit.delayedExecutionOnMain(500L) {
                                TooltipHelper.showChangeServicesTooltip(this@subscribeWeak)
                            }
                        }
                        else -> {
                        }
                    }
                }, {
                    Timber.e(it)
                }))
        // distinctUntilChanged drops emissions that repeat the same source list, and observeOn
        // hands the rest to the main thread before they reach the icon update action.
        instanceCompositeDisposable.add(SourceSettings.instance.sources.distinctUntilChanged().observeOn(AndroidSchedulers.mainThread())
                .subscribeWeakRaw(this, UpdateServicesIconsAction.instance, ReportErrorAction.instance))
    }

    /**
     * Looked up through findViewById on every access rather than cached.
     */
    val servicesButtonInnerLayout: LinearLayout
        get() = rootView.findViewById(R.id.discoverHeaderServicesButtonInnerLinearLayout)

    val servicesWrapperLayout: ConstraintLayout
        get() = rootView.findViewById(R.id.discoverHeaderServicesWrapperConstraintLayout)

    companion object : ViewHolderFactory {
        override val key: String
            get() = DiscoverHeaderViewHolder::class.java.name

        /** The companion under the name the header's Java actions read it by. */
        @JvmField
        val DEFAULT_HOLDER: Companion = this

        // Inflates without attaching to the parent, since RecyclerView adds the holder's view
        // itself.
        override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder = DiscoverHeaderViewHolder(parent.inflate(R.layout.layout_discover_tab_header, false))
    }

    /**
     * A singleton list entry: bind is a no-op and isSameAs matches any HeaderItem, so any two
     * header entries count as the same item.
     */
    object HeaderItem : ListItem() {
        override val key: String get() = DiscoverHeaderViewHolder.key

        override fun bind(holder: RecyclerView.ViewHolder) {
            // Layout is static. No need to bind any data to it
        }

        override fun isSameAs(to: ListItem): Boolean = to is HeaderItem
    }
}
