/*
 * Backs a screen where the user picks streaming services for one region. It builds selectable
 * sections from the region's repository data, keeps the chosen ids in a relay, and persists them
 * on save. Toggling one item or a whole section replaces the relay's list with a fresh copy, and
 * each item's checked state is derived from that relay. save reads the relay's latest list and
 * then switches region, posts the list to the server for signed-in users, or writes it to local
 * settings. Only the section and region are parcelled, so a recreated instance starts again from
 * the settings' stored new sources.
 */
package app.details

import android.os.Parcel
import android.os.Parcelable
import androidx.lifecycle.ViewModel
import app.util2.AppUtils
import app.browse.PreferencesApi
import app.browse.RetryQueueAction
import app.browse.SaveSourcesHandler
import app.browse.SourceRepository
import app.browse.collection.SourceSettings
import app.catalog.ApiVersion
import app.catalog.ProviderPackages as Session
import app.core.RGKit
import app.deeplink.RGRouter
import app.event.UiEvent.AddService
import app.event.UiEvent.ClickAddAll
import app.event.UiEvent.ClickGoSelector
import app.event.UiEvent.CloseServiceSelector
import app.event.UiEvent.RemoveService
import app.event.ServiceGroup
import app.event.ServicesSection
import app.home.rows.Row
import app.network.body.RequestBody
import app.network.body.ContentType
import app.network.body.RequestDataType
import app.util2.putPreference
import com.jakewharton.rxrelay2.BehaviorRelay
import java.lang.ref.WeakReference
import io.reactivex.Observable

/**
 * The entry section and the region feed the analytics events, the onboarding hint, the Settings
 * refresh and the region check in save.
 */
class ServiceSelection(@JvmField val section: ServicesSection, val region: String) : ViewModel(), ServiceSelectionHolder {

    /**
     * Sections come from the region's data in SourceRepository (its sections, or the fallback
     * ones). In each section a free bundle, if any, comes first with id "free".
     * Sections that end up with no items are dropped.
     */
    val sections: List<SourceSelectionSection> = SourceRepository.instance.getRegionData(region)
        .sources
        .map { s ->
            val items: ArrayList<SourceSelectionSection.SelectionItem> = ArrayList<SourceSelectionSection.SelectionItem>().apply {
                s.freeBundle?.let { freeBundle ->
                    add(
                        SourceSelectionSection.SelectionItem.freeBundle(
                            "free",
                            freeBundle.title,
                            freeBundle.description
                        )
                    )
                }
                // Service items follow the optional free bundle in the repository's order, so a
                // section with neither a free bundle nor sources ends up empty and is filtered out
                // below.
                addAll(s.sources.map { SourceSelectionSection.SelectionItem.service(it) })
            }
            SourceSelectionSection(s.id, s.title, s.description, items)
        }
        .filter { it.items.isNotEmpty() }

    // The row mapping only holds a weak reference to this selection.
    val items: Observable<ArrayList<Row>> by lazy {
        val reference = WeakReference(this)
        // The rows are built once, on first access, from the sections computed at construction.
        // The observable emits that single list and does not re-emit when the selection changes.
        Observable.just(sections).map { SectionBuilder(reference, 2).apply(it) as ArrayList<Row> }
    }

    /**
     * Starts from the settings' new sources. Toggles and save push fresh lists here, and
     * isSelected, getSelectedKeys and save all read this relay.
     */
    @JvmField val selectedServices: BehaviorRelay<ArrayList<String>> = BehaviorRelay.createDefault(SourceSettings.instance.getNewSources())

    /**
     * Per instance, so the onboarding "Added" message appears at most once for each selection, on
     * the first add.
     */
    private var addedHintShown = false

    override fun isSelected(source: String): Observable<Boolean> {
        // distinctUntilChanged lets an item's observer emit only when its own membership flips,
        // not on every toggle elsewhere in the list.
        return selectedServices.map { it.contains(source) }.distinctUntilChanged()
    }

    fun save(): Observable<Any> {
        // With no value in the relay nothing is tracked or stored, and the caller receives false
        // instead of a request result.
        val services = selectedServices.value ?: return Observable.just<Any>(false)
        AppUtils.trackMixpanelEvent(ClickGoSelector(section, region))

        RGKit.instance.preferences?.putPreference(
            true,
            "RG_DID_COMPLETE_SOURCE_SELECTION"
        )

        // Re-emits the same list so that current subscribers see the value being saved.
        selectedServices.accept(services)
        // A region different from the stored one goes through changeRegion with the whole list;
        // the local or server write below applies only to the current region.
        return if (region != SourceSettings.instance.region.value) {
            PreferencesApi.instance.changeRegion(region, services)
        } else {
            // Captured before the request so that the failure callback can act on the sources that
            // were stored before this save.
            val previousSources = SourceSettings.instance.sources.value ?: arrayListOf()
            // "free" is the id of the free bundle. It is sent as a boolean and removed from the
            // selected list, so selecting ["free", "a"] posts free=true and one entry for "a".
            val includesFree = services.contains("free")
            // Signed-in users store the selection on the server, everyone else only locally.
            if (Session.isLoggedIn()) {
                val url = PreferencesApi.instance.buildUrl("user/sources", emptyMap<String, Any>(), emptyList(), emptyList(), ApiVersion.v3)
                val body = hashMapOf(
                    "free" to includesFree,
                    "selected" to services.filter { it != "free" }.map { source ->
                        mapOf(
                            "source_name" to source,
                            "source_id" to (SourceSettings.instance.sourceIds.value?.get(source) ?: "")
                        )
                    }
                )
                PreferencesApi.instance.requestWithBody(
                    url,
                    RequestBody.JsonBody(body),
                    emptyList(), ContentType.json, RequestDataType.TextPayload, null, 5,
                    { SaveSourcesHandler(services).invoke(it) },
                    { RetryQueueAction(previousSources).invoke(it) }, null
                )
            } else {
                // Passing through a set drops duplicate ids before the list is stored.
                SourceSettings.instance.sources.accept(ArrayList(services.toSet()))
                Observable.just<Any>(true)
            }
        }
    }

    fun toggleService(item: SourceSelectionSection.SelectionItem) {
        // A missing relay value counts as an empty selection, so the first toggle adds the item.
        val items = selectedServices.value ?: arrayListOf()
        if (items.contains(item.id)) {
            AppUtils.trackMixpanelEvent(RemoveService(section, region, item.id))
            items.remove(item.id)
        } else {
            AppUtils.trackMixpanelEvent(AddService(section, region, item.id))
            if (section == ServicesSection.onboarding && !addedHintShown) {
                RGRouter.instance.showMessage("${label(item)} Added!\nMake sure to add all the services you use.")
                addedHintShown = true
            }
            items.add(item.id)
        }
        // A new list is pushed so that subscribers receive a distinct instance rather than the one
        // they already hold.
        selectedServices.accept(ArrayList(items))
    }

    fun toggleGroup(group: SourceSelectionSection) {
        val ids = group.items.map { it.id }
        val items = selectedServices.value ?: arrayListOf()
        // All items count as selected only when every id of the group is in the selection. For ids
        // [free, a, b] and selection [a] the intersection has 1 element, not 3, so the whole group
        // is added.
        val isAllSelected = items.intersect(ids).count() == ids.count()
        // The event records whether this click selects the group, which is the reverse of its
        // current state.
        AppUtils.trackMixpanelEvent(ClickAddAll(ServiceGroup.Section(group.id), !isAllSelected, region, section))
        if (isAllSelected) {
            items.removeAll(ids)
        } else {
            items.addAll(ids)
        }
        // distinct removes the repeats that addAll leaves behind: [a] plus [free, a, b] becomes
        // [a, free, b].
        selectedServices.accept(ArrayList(items.distinct()))
    }

    fun describe(item: SourceSelectionSection.SelectionItem): String? {
        return when (item) {
            is SourceSelectionSection.SelectionItem.freeBundle -> {
                // A free bundle with no description of its own falls back to a region-specific
                // text, with a generic one for any other region.
                if (item.description.isEmpty()) {
                    when (region) {
                        "us" -> "Over 2,000 shows and movies from streaming services like Vudu, Crackle, Tubi TV, IMDb TV, YouTube, FOX, MTV, CBS, and More. May contain ads."
                        "de" -> "Over 2,000 shows and movies from streaming services like Watchbox, Videoload, Pantaflix, Netzkino, Das Erste Mediathek, Arte, and More. May contain ads."
                        "gb" -> "Over 2,000 shows and movies from streaming services like All 4, BBC iPlayer, My5, and ITV. May contain ads."
                        else -> "Over 2,000 shows and movies from all major free streaming services in your area. May contain ads."
                    }
                } else {
                    item.description
                }
            }
            is SourceSelectionSection.SelectionItem.service -> {
                // A service whose id is "free" gets the same regional text as the free bundle;
                // every other service has no subtitle.
                when (item.id) {
                    "free" -> when (region) {
                        "us" -> "Over 2,000 shows and movies from streaming services like Vudu, Crackle, Tubi TV, IMDb TV, YouTube, FOX, MTV, CBS, and More. May contain ads."
                        "de" -> "Over 2,000 shows and movies from streaming services like Watchbox, Videoload, Pantaflix, Netzkino, Das Erste Mediathek, Arte, and More. May contain ads."
                        "gb" -> "Over 2,000 shows and movies from streaming services like All 4, BBC iPlayer, My5, and ITV. May contain ads."
                        else -> "Over 2,000 shows and movies from all major free streaming services in your area. May contain ads."
                    }
                    else -> null
                }
            }
        }
    }

    fun label(item: SourceSelectionSection.SelectionItem): String {
        return when (item) {
            is SourceSelectionSection.SelectionItem.freeBundle -> item.title.takeIf { it.isNotEmpty() } ?: "Free Movies & TV"
            is SourceSelectionSection.SelectionItem.service ->
                item.id.takeIf { it != "free" }?.let { SourceRepository.instance.displayName(it) } ?: "Free Movies & TV"
        }
    }

    override fun close() {
        // Closing only records the event; the selection is neither saved nor reset.
        AppUtils.trackMixpanelEvent(CloseServiceSelector(section, region))
    }

    // The ServiceSelectionHolder contract, under the names this class gives its members.
    override fun getSelectedKeys() = selectedServices

    override fun getRows() = items

    // A save from Settings (Edit services, or a new country's services) reloads Discover's rows for them, as its pull
    // to refresh does; the onboarding's and a login's services need none.
    override fun getSelectionChanges() = save().doOnNext { if (section == ServicesSection.settings) app.browse.BrowseFeed.INSTANCE.resetAndRefresh() }

    override fun selectItem(item: SourceSelectionSection.SelectionItem) = toggleService(item)

    override fun getItemTitle(item: SourceSelectionSection.SelectionItem) = label(item)

    override fun getItemSubtitle(item: SourceSelectionSection.SelectionItem) = describe(item)

    /**
     * Selecting a section toggles all of its items together, following toggleGroup's
     * all-or-nothing rule.
     */
    override fun selectSection(section: SourceSelectionSection) = toggleGroup(section)

    /** The region under the name the add-installed action reads. */
    @JvmField
    val regionId: String = region

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ServiceSelection> {
            override fun createFromParcel(parcel: Parcel): ServiceSelection {
                // Reads the two strings in the order writeToParcel writes them. Either null
                // string, or a section value that matches no ServicesSection, throws.
                val sectionValue = parcel.readString()!!
                val region = parcel.readString()!!
                return ServiceSelection(
                    ServicesSection.values().firstOrNull { it.value == sectionValue }!!,
                    region
                )
            }

            override fun newArray(size: Int): Array<ServiceSelection?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        // Zero marks that the parcel carries no special objects such as file descriptors.
        return 0
    }

    override fun writeToParcel(dest: Parcel?, flags: Int) {
        // With a null destination nothing is written.
        dest?.writeString(section.value)
        dest?.writeString(region)
    }


}
