package app.details

import android.os.Parcel
import android.os.Parcelable
import androidx.lifecycle.ViewModel
import app.binding.AppUtils
import app.browse.PreferencesApi
import app.browse.RetryQueueAction
import app.browse.SaveSourcesHandler
import app.browse.SourceRepository
import app.browse.collection.SourceSettings
import app.catalog.ApiVersion
import app.catalog.Session
import app.core.RGKit
import app.deeplink.RGRouter
import app.event.AddService
import app.event.ClickAddAll
import app.event.ClickGoSelector
import app.event.CloseServiceSelector
import app.event.RemoveService
import app.event.ServiceGroup
import app.event.ServicesSection
import app.home.rows.Row
import app.network.RequestPayload
import app.network.http.HttpMethod
import app.util2.putPreference
import com.jakewharton.rxrelay2.BehaviorRelay
import java.lang.ref.WeakReference
import io.reactivex.Observable

class ServiceSelection(val section: ServicesSection, val region: String) : ViewModel(), RealmInstance {

    /**
     * Region data is fetched with a blocking call, so constructing this stalls the calling thread
     * until it arrives. In each section a free bundle, if any, comes first with id "free".
     * Sections that end up with no items are dropped.
     */
    val sections: List<SourceSelectionSection> = SourceRepository.instance.getRegionData(region)
        .blockingGet()
        .map { s ->
            val items: ArrayList<SourceSelectionSection.SelectionItem> = ArrayList<SourceSelectionSection.SelectionItem>().apply {
                s.freeBundle?.let { freeBundle ->
                    add(
                        SourceSelectionSection.SelectionItem.FreeBundleItem(
                            "free",
                            freeBundle.title,
                            freeBundle.description
                        )
                    )
                }
                addAll(s.sources.map { SourceSelectionSection.SelectionItem.ServiceItem(it) })
            }
            SourceSelectionSection(s.id, s.title, s.description, items)
        }
        .filter { it.items.isNotEmpty() }

    // The row mapping only holds a weak reference to this selection.
    override val items: Observable<ArrayList<Row>> by lazy {
        val reference = WeakReference(this)
        Observable.A(sections).B { createRows(reference, it) }
    }

    override val selectedServices: BehaviorRelay<ArrayList<String>> = BehaviorRelay.T(SourceSettings.instance.newSources)

    private var addedHintShown = false

    override fun isSelected(source: String): Observable<Boolean> {
        return selectedServices.B { it.contains(source) }.s()
    }

    override fun save(): Observable<Any> {
        // With no current selection, nothing is tracked or stored and the result emits false.
        val services = selectedServices.U() ?: return Observable.A<Any>(false)
        AppUtils.trackMixpanelEvent(ClickGoSelector(section, region))

        RGKit.instance.preferences?.putPreference(
            true,
            "RG_DID_COMPLETE_SOURCE_SELECTION"
        )

        // The current selection is re-emitted before either save path runs.
        selectedServices.e(services)
        // On a region change, changeRegion receives the whole selection, and the per-source save
        // below is skipped.
        return if (region != SourceSettings.instance.region.U()) {
            PreferencesApi.instance.changeRegion(region, services)
        } else {
            // The sources in effect before this save are captured so a failed request can be
            // retried with them.
            val previousSources = SourceSettings.instance.sources.U() ?: arrayListOf()
            val includesFree = services.contains("free")
            // Signed-in users store the selection on the server, everyone else only locally.
            if (Session.isLoggedIn()) {
                val url = PreferencesApi.instance.url("user/sources", version = ApiVersion.v3)
                // "free" is sent only as the boolean flag, never in "selected". A source with no
                // known id is sent with an empty source_id.
                val body = hashMapOf(
                    "free" to includesFree,
                    "selected" to services.filter { it != "free" }.map { source ->
                        mapOf(
                            "source_name" to source,
                            "source_id" to (SourceSettings.instance.sourceIds.U()?.get(source) ?: "")
                        )
                    }
                )
                PreferencesApi.instance.request(
                    url,
                    RequestPayload.Fields(body),
                    method = HttpMethod.Post,
                    onSuccess = SaveSourcesHandler(services),
                    onFailure = RetryQueueAction(previousSources)
                )
            } else {
                // Converting to a set drops duplicate ids; set order does not follow the selection
                // list.
                SourceSettings.instance.sources.e(ArrayList(services.toSet()))
                // The local-only path always succeeds at once.
                Observable.A<Any>(true)
            }
        }
    }

    override fun toggleService(item: SourceSelectionSection.SelectionItem) {
        val items = selectedServices.U() ?: arrayListOf()
        if (items.contains(item.id)) {
            AppUtils.trackMixpanelEvent(RemoveService(section, region, item.id))
            items.remove(item.id)
        } else {
            AppUtils.trackMixpanelEvent(AddService(section, region, item.id))
            // The hint appears at most once per instance, and only during onboarding.
            if (section == ServicesSection.onboarding && !addedHintShown) {
                RGRouter.instance.showMessage("${label(item)} Added!\nMake sure to add all the services you use.")
                addedHintShown = true
            }
            items.add(item.id)
        }
        // A fresh list is emitted rather than the list just edited.
        selectedServices.e(ArrayList(items))
    }

    override fun toggleGroup(group: SourceSelectionSection) {
        val ids = group.items.map { it.id }
        val items = selectedServices.U() ?: arrayListOf()
        // For group ids [a, b, c] with [a, b] selected, the intersection has 2 entries, not 3. The
        // group counts as not fully selected, so all three are added.
        val isAllSelected = items.intersect(ids).count() == ids.count()
        // The flag is true when this click adds the group.
        AppUtils.trackMixpanelEvent(ClickAddAll(ServiceGroup.Section(group.id), !isAllSelected, region, section))
        if (isAllSelected) {
            items.removeAll(ids)
        } else {
            items.addAll(ids)
        }
        // addAll can repeat ids that were already selected, so duplicates are removed before
        // emitting.
        selectedServices.e(ArrayList(items.distinct()))
    }

    override fun describe(item: SourceSelectionSection.SelectionItem): String? {
        return when (item) {
            is SourceSelectionSection.SelectionItem.FreeBundleItem -> {
                // An empty server description falls back to built-in text for the region.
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
            is SourceSelectionSection.SelectionItem.ServiceItem -> {
                // A plain service item with id "free" gets the same text as the bundle. Every
                // other service has no description.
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

    override fun label(item: SourceSelectionSection.SelectionItem): String {
        return when (item) {
            is SourceSelectionSection.SelectionItem.FreeBundleItem -> item.title.takeIf { it.isNotEmpty() } ?: "Free Movies & TV"
            is SourceSelectionSection.SelectionItem.ServiceItem ->
                item.id.takeIf { it != "free" }?.let { SourceRepository.instance.displayName(it) } ?: "Free Movies & TV"
        }
    }

    override fun close() {
        AppUtils.trackMixpanelEvent(CloseServiceSelector(section, region))
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ServiceSelection> {
            override fun createFromParcel(parcel: Parcel): ServiceSelection {
                // Throws if either string is absent or the section value matches no
                // ServicesSection.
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
        return 0
    }

    /**
     * The write order, section then region, must match the read order in createFromParcel.
     */
    override fun writeToParcel(dest: Parcel?, flags: Int) {
        dest?.writeString(section.value)
        dest?.writeString(region)
    }


}
