/*
 * Builds the rows of a region-choice screen once, at construction: a fixed explanatory text row
 * first, then one selection row per region held in the source settings. It hands the region
 * settings model to the rows that ask for it.
 */
package app.home2;

import java.util.ArrayList;
import java.util.Map;

import kotlin.collections.CollectionsKt;
import kotlin.Pair;
import app.browse.SourceRepository;
import app.home.rows.Row;
import app.home.rows.RowType;
import app.details.RegionSettingsViewModel;

public final class CountryNoticeViewModel extends MediaDetailsBase {

    public final RegionSettingsViewModel viewModel;

    public CountryNoticeViewModel(RegionSettingsViewModel viewModel) {
        this.viewModel = viewModel;
        ArrayList mutableListOf = kotlin.collections.CollectionsKt.arrayListOf(new Row[]{new Row.LeftAlignedTextRow("Flickhub will show you services and content available in that country.")});
        // With no regions the screen holds only the text row. For example, two regions give three
        // rows: the text row followed by the two region rows, in the order the settings list them.
        if (!(!SourceRepository.settings.getRegions().isEmpty())) {
            setItems(mutableListOf);
        } else {
            Iterable regions = SourceRepository.settings.getRegions();
            // Sized to the region count when regions is a collection, and to ten otherwise.
            ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(regions, 10));
            for (String str : (Iterable<String>) regions) {
                arrayList.add(new Row.RegionSelectionRow(str));
            }
            mutableListOf.addAll(arrayList);
            setItems(mutableListOf);
        }
    }

    @Override
    public Map<String, Object> getExtras(RowType rowType) {
        // Only rows of ordinal 29 get extras, the region settings model under the key vm; every
        // other row type gets null.
        if (rowType.ordinal() == 29) {
            return kotlin.collections.MapsKt.mapOf(new Pair<>("vm", this.viewModel));
        }
        return null;
    }
}
