package app.browse.collection;

import app.content.MediaTitle;
import app.content.MovieItem;
import app.content.Show;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

/**
 * Parses one page of raw listing maps inside the given Realm and collects each title's primary
 * key. It then sets the row's itemCount to the number of entries on the page.
 */
public final class CountItemsTask extends Lambda
        implements Function1 {
    public final /* synthetic */ List maps;
    public final /* synthetic */ CollectionRow row;
    public final /* synthetic */ ArrayList pKeys;

    public CountItemsTask(List<? extends Map<String, ?>> list, CollectionRow
            collectionRow, ArrayList<String> arrayList) {
        super(1);
        this.maps = list;
        this.row = collectionRow;
        this.pKeys = arrayList;
    }

    @Override
    public Object invoke(Object object) {
        MediaTitle mediaTitle;
        Realm realmInstance = (Realm) object;
        Intrinsics.checkNotNullParameter(realmInstance, "realm");
        Iterator iterator = this.maps.iterator();
        while (iterator.hasNext()) {
            Map fields = (Map) iterator.next();
            Object fieldValue = fields.get("content_type");
            Object value2 = fieldValue instanceof String ? (String) fieldValue : null;
            // Entries whose content_type or id is missing or not a String are skipped and not
            // counted.
            if (value2 == null) continue;
            Object fieldValue2 = fields.get("id");
            Object value = fieldValue2 instanceof String ? (String) fieldValue2 : null;
            if (value == null) {
                continue;
            }
            mediaTitle = null;
            // Only "m" (movie) and "s" (show) are parsed. Other content types, and maps that
            // fromMap rejects, are not counted.
            if (Intrinsics.areEqual(value2, "m")) {
                MovieItem movieItem = (MovieItem) MovieItem.Companion.fromMap((String) value, fields, realmInstance);
                if (movieItem != null) {
                    mediaTitle = movieItem.getDetails();
                }
            } else if (Intrinsics.areEqual(value2, "s")) {
                Show show = (Show) Show.Companion.fromMap((String) value, fields, realmInstance);
                if (show != null)
                    mediaTitle = show.getShowInfo();
            }
            if (mediaTitle != null) {
                this.pKeys.add(mediaTitle.getPrimaryKey());
            }
        }
        // This counts this page only. Every raw entry is counted, so a page of 25 with two
        // unparsable entries still gives 25 and paging continues.
        this.row.itemCount = this.maps.size();
        return Unit.INSTANCE;
    }
}
