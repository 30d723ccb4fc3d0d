/*
 * Holds a user's choice of streaming sources for one country and turns that country's region data
 * into selectable sections. init reads the regions once, puts an optional free bundle before each
 * region's sources and drops regions that end up with no items; items wraps those sections into
 * list rows. The working selection lives in selectionStore, seeded from initialSelection.
 * toggleItem and toggleSection push new lists into it, isSourceSelected watches it for one key,
 * and applySelection sorts it and calls onSelectionChanged. The ServiceSelectionHolder and
 * Parcelable members delegate to these.
 */
package app.details

import android.os.Parcel
import android.os.Parcelable
import androidx.lifecycle.ViewModel
import app.binding.AppUtils
import app.browse.SourceRepository
import app.home.rows.Row
import com.jakewharton.rxrelay2.BehaviorRelay
import java.io.Serializable
import java.lang.ref.WeakReference
import io.reactivex.Observable

class SourceSelectionViewModel(
        @JvmField
        val countryCode: String,
        val initialSelection: ArrayList<String>,
        val onSelectionChanged: (ArrayList<String>) -> Unit
) : ViewModel(), ServiceSelectionHolder {

    private val sections: List<SourceSelectionSection>
    /**
     * Lazy, so the sections already exist when it first runs; SectionBuilder gets the view model
     * only through a weak reference, and the observable emits the built rows once.
     */
    val items: Observable<ArrayList<Row>> by lazy {
        val viewModel = WeakReference(this)

        Observable.just(builtSections())
                .map { SectionBuilder(viewModel, 0).apply(it) as ArrayList<Row> }
    }
    /**
     * Each accept in this class passes a fresh ArrayList, so subscribers get a new list rather
     * than a mutated old one.
     */
    @JvmField val selectionStore: BehaviorRelay<ArrayList<String>>

    init {
        // Region data is read once, at construction, for countryCode.
        val regions = SourceRepository.instance.getRegionData(countryCode)

        sections = regions.sections
                .map { region ->
                    val items: ArrayList<SourceSelectionSection.SelectionItem> = ArrayList()

                    // If we have a dedicated free bundle, add that first
                    val freeBundle = region.freeBundle
                    if (freeBundle != null) {
                        // The bundle always gets the fixed key "free", the same key itemTitle and
                        // itemDescription test for service items.
                        items += SourceSelectionSection.SelectionItem.freeBundle(
                                "free", freeBundle.title, freeBundle.description
                        )
                    }

                    items += region.sources.map { source: String ->
                        SourceSelectionSection.SelectionItem.service(source)
                    }

                    return@map SourceSelectionSection(
                            region.id, region.title, region.description, items
                    )
                }
                .filter {
                    // Remove any empty sections
                    it.items.isNotEmpty()
                }

        selectionStore = BehaviorRelay.createDefault(initialSelection)
    }

    /**
     * Matches exact codes such as "us"; any other code gets the generic text.
     */
    private fun freeDescription(): String =
            when (countryCode) {
                "us" -> "Over 2,000 shows and movies from streaming services like Vudu, Crackle, Tubi TV, IMDb TV, YouTube, FOX, MTV, CBS, and More. May contain ads."
                "gb" -> "Over 2,000 shows and movies from streaming services like All 4, BBC iPlayer, My5, and ITV. May contain ads."
                "de" -> "Over 2,000 shows and movies from streaming services like Watchbox, Videoload, Pantaflix, Netzkino, Das Erste Mediathek, Arte, and More. May contain ads."
                else -> "Over 2,000 shows and movies from all major free streaming services in your area. May contain ads."
            }

    /**
     * Example: a free bundle with an empty description falls back to freeDescription(), a service
     * keyed "free" gets the same text, and every other service has no subtitle (null).
     */
    fun itemDescription(item: SourceSelectionSection.SelectionItem): String? =
            when (item) {
                is SourceSelectionSection.SelectionItem.freeBundle -> {
                    if (item.description.isNotEmpty()) {
                        item.description
                    } else {
                        freeDescription()
                    }
                }
                is SourceSelectionSection.SelectionItem.service ->
                    if (item.key() == "free") {
                        freeDescription()
                    } else {
                        null
                    }
            }

    fun itemTitle(item: SourceSelectionSection.SelectionItem): String =
            when (item) {
                is SourceSelectionSection.SelectionItem.freeBundle -> {
                    if (item.title.isNotEmpty()) {
                        item.title
                    } else {
                        "Free Movies & TV"
                    }
                }
                is SourceSelectionSection.SelectionItem.service ->
                    if (item.key() == "free") {
                        "Free Movies & TV"
                    } else {
                        // Other services take their title from the repository's display name for
                        // the key.
                        SourceRepository.instance.displayName(item.key())
                    }
            }

    /**
     * Emits true when the relay holds a list and false when it holds none. The store receives a
     * sorted copy, but onSelectionChanged receives the list as it was before sorting.
     */
    fun applySelection(): Observable<Any> {
        return Observable.just(selectionStore.value?.let {
            selectionStore.accept(ArrayList(AppUtils.sorted(it)))
            onSelectionChanged(it)
            return@let true
        } ?: false)
    }

    fun toggleItem(item: SourceSelectionSection.SelectionItem) {
        // The current list is copied so the value held by the relay is not changed in place.
        val selection = ArrayList(selectionStore.value ?: ArrayList<String>())

        val key = item.key()

        // remove drops only the first occurrence if a key appears twice.
        if (selection.contains(key)) {
            selection.remove(key)
        } else {
            selection.add(key)
        }

        // Force an update
        selectionStore.accept(ArrayList(selection))
    }

    fun toggleSection(section: SourceSelectionSection) {
        val sectionSources = section.items.map { it.key() }
        val currentSelection = ArrayList(selectionStore.value ?: ArrayList<String>())

        // intersect returns a set, so each selected section key counts once even if the selection
        // holds it twice.
        val sectionSelectedCount = currentSelection.intersect(
                section.items.map { it.key() }
        ).size
        val numOfItemsInSection = sectionSources.size

        // Example: section keys a, b, c with selection [a, b] gives a count of 2 of 3, so all
        // three are added and distinct leaves [a, b, c]; with all three selected, removeAll takes
        // every occurrence of them out.
        if (sectionSelectedCount == numOfItemsInSection) {
            currentSelection.removeAll(sectionSources)
        } else {
            currentSelection.addAll(sectionSources)
        }

        // Force an update
        selectionStore.accept(ArrayList(currentSelection.distinct()))
    }

    /**
     * BehaviorRelay replays the current list to each subscriber, so this emits at once, then only
     * when membership of source flips.
     */
    fun isSourceSelected(source: String): Observable<Boolean> {
        return selectionStore.map {
            it.contains(source)
        }.distinctUntilChanged()
    }

    /** The sections, read through a call: items is declared before init builds them. */
    private fun builtSections(): List<SourceSelectionSection> = sections

    /**
     * Nothing to release.
     */
    override fun close() {}

    // The ServiceSelectionHolder contract, under the names this class gives its members.
    override fun getSelectedKeys() = selectionStore

    override fun getRows() = items

    override fun getSelectionChanges() = applySelection()

    override fun selectItem(item: SourceSelectionSection.SelectionItem) = toggleItem(item)

    override fun isSelected(key: String) = isSourceSelected(key)

    override fun getItemTitle(item: SourceSelectionSection.SelectionItem) = itemTitle(item)

    override fun getItemSubtitle(item: SourceSelectionSection.SelectionItem) = itemDescription(item)

    override fun selectSection(section: SourceSelectionSection) = toggleSection(section)

    override fun describeContents() = 0

    /**
     * Writes country, initial selection and callback in the order createFromParcel reads them
     * back; the callback cast to Serializable throws if the lambda is not Serializable.
     */
    override fun writeToParcel(dest: Parcel?, flags: Int) {
        dest?.writeString(countryCode)
        dest?.writeStringArray(initialSelection.toTypedArray())
        dest?.writeSerializable(onSelectionChanged as Serializable)
    }

    companion object CREATOR : Parcelable.Creator<SourceSelectionViewModel> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): SourceSelectionViewModel = SourceSelectionViewModel(
                parcel.readString()!!,
                parcel.createStringArrayList()!!,
                parcel.readSerializable()!! as (ArrayList<String>) -> Unit
        )

        override fun newArray(size: Int): Array<SourceSelectionViewModel?> = arrayOfNulls(size)
    }
}
