/*
 * Turns the primary keys collected for a page into titles. It looks each key up in Realm and
 * appends the titles it finds to the row's items. It then sets loaded and clears loading. The key
 * list is the one countItems shares with CountItemsTask.
 */
package app.browse.collection;


import app.content.MediaTitle;

import com.brisavo.rgkit.core.core.resources.enums.RGMediaContentType;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

import io.realm.Realm;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

import realmaccess.RealmProvider;

import kotlin.Unit;

public final class LoadItemsTask extends Lambda
        implements Function0 {
    public final /* synthetic */ ArrayList pKeys;
    public final /* synthetic */ CollectionRow row;

    public LoadItemsTask(ArrayList<String> arrayList, CollectionRow
            collectionRow) {
        super(0);
        this.pKeys = arrayList;
        this.row = collectionRow;
    }

    @Override
    public Object invoke() {
        ArrayList addItemsToList;
        CharSequence text;
        // With no keys the items relay is left alone, but the row is still marked loaded and not
        // loading.
        if (this.pKeys.size() > 0) {
            com.jakewharton.rxrelay2.BehaviorRelay rowKey = this.row.items;
            ArrayList<String> values = this.pKeys;
            addItemsToList = new ArrayList();
            for (String pKey : values) {
                Intrinsics.checkNotNullParameter(pKey, "pKey");
                MediaTitle mediaTitle = null;
                if (pKey.length() != 0) {
                    // The text before the first "-" must be a known RGMediaContentType raw value;
                    // e.g. for "abc-12", "abc" is checked. Empty keys, keys with an unknown prefix
                    // and keys with no stored title are skipped.
                    text = (CharSequence) kotlin.collections.CollectionsKt.first(kotlin.text.StringsKt.split(pKey, new String[]{"-"}, false, 0));
                    if (RGMediaContentType.Companion.fromRawValue((String) text) != null) {
                        Realm realm = RealmProvider.instance.getRealm();
                        mediaTitle = realm.where(MediaTitle.class).equalTo("_pKey", pKey).findFirst();
                    }
                } else {
                    mediaTitle = null;
                }
    if (mediaTitle != null)
    addItemsToList.add(mediaTitle);
    }
    // The titles found go to the relay in one call, in key order.
    app.util2.AppUtils.addAllToList(rowKey, addItemsToList);
    }
    // loaded is set before loading is cleared, so an observer that sees loading turn false already
    // finds loaded true.
    com.jakewharton.rxrelay2.BehaviorRelay rowKey2 = this.row.loaded;
        Boolean loadedValue = Boolean.TRUE;rowKey2.accept(loadedValue);
        com.jakewharton.rxrelay2.BehaviorRelay rowKey3 = this.row.loading;
            Boolean loadingValue = Boolean.FALSE;rowKey3.accept(loadingValue);
            return Unit.INSTANCE;
            }
            }
