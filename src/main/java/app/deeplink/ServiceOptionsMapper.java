/*
 * Maps a media title to popup items for its service titles, ordered by ContentOrderComparator,
 * following the same availability rules as the rent and buy mapper but without prices. For each
 * title with a store, every store's platform is checked through platformIsAvailable. The answers
 * pick the item: an action item with both flags false and no action when none is available, a
 * group item with a platform chooser for several stores, or an action item routing the single
 * store otherwise. The subtitle is the multiple label for several stores and the first store's
 * provider type for one.
 */
package app.deeplink;

import android.app.Application;
import android.content.res.Resources;

import app.browse.SourceRepository;
import app.catalog.Labels;
import kotlin.collections.CollectionsKt;
import app.content.MediaTitle;
import app.content.StoreEntry;
import app.content.Title;
import app.popup.PopupFragment2.Config.Item;

import com.brisavo.reelgood.R;
import com.brisavo.reelgood.RGApplication;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class ServiceOptionsMapper implements io.reactivex.functions.Function {
    public final RGRouter.ModalPresenter config;
    public final Function1 platformIsAvailable;
    public final Function2 sourcePlatformSelection;
    public final Function1 sourceSelected;

    public ServiceOptionsMapper(RGRouter.ModalPresenter config, Function1 platformIsAvailable, Function1 sourceSelected, Function2 sourcePlatformSelection) {
        this.config = config;
        this.platformIsAvailable = platformIsAvailable;
        this.sourceSelected = sourceSelected;
        this.sourcePlatformSelection = sourcePlatformSelection;
    }

    @Override
    public final Object apply(Object obj) {
        Resources resources;
        String str;
        Resources resources2;
        MediaTitle mediaTitle = (MediaTitle) obj;
        Intrinsics.checkNotNullParameter(this.config, "$this_getMediaServiceOptionsConfig");
        Intrinsics.checkNotNullParameter(this.platformIsAvailable, "$platformIsAvailable");
        Intrinsics.checkNotNullParameter(this.sourceSelected, "$sourceSelected");
        Intrinsics.checkNotNullParameter(this.sourcePlatformSelection, "$sourcePlatformSelection");
        Intrinsics.checkNotNullParameter(mediaTitle, "media");
        Iterable sortedWith = CollectionsKt.sortedWith(mediaTitle.getServiceTitles(), new ContentOrderComparator());
        ArrayList items = new ArrayList();
        for (Title title : (Iterable<Title>) sortedWith) {
            // A title with no stores yields no item; otherwise the first store supplies the
            // provider type and the single-store route.
            StoreEntry store = (StoreEntry) CollectionsKt.firstOrNull(title.getStores());
            Item item = null;
            if (store != null) {
                String titleKey = title.getTitleKey();
                Collection stores = title.getStores();
                // Every store is queried in order, even when an earlier one is already available.
                ArrayList availability = new ArrayList(CollectionsKt.collectionSizeOrDefault(stores, 10));
                Iterator it = stores.iterator();
                while (it.hasNext()) {
                    availability.add((Pair) this.platformIsAvailable.invoke(((StoreEntry) it.next()).getPlatformId()));
                }
                boolean anyAvailable = false;
                // store is non-null, so the list holds at least one answer; the loop stops at the
                // first true flag.
                if (!availability.isEmpty()) {
                    Iterator availabilityIterator = availability.iterator();
                    while (true) {
                        if (!availabilityIterator.hasNext()) {
                            break;
                        } else if ((Boolean) ((Pair) availabilityIterator.next()).getFirst()) {
                            anyAvailable = true;
                            break;
                        }
                    }
                }
                if (!anyAvailable) {
                    SourceRepository sourceRepository = SourceRepository.instance;
                    String displayName = sourceRepository.displayName(titleKey);
                    Pair firstAvailability = (Pair) CollectionsKt.firstOrNull(availability);
                    // Only the first answer's text is considered; when it is missing, the subtitle
                    // falls back according to the store count.
                    if (firstAvailability != null) {
                        str = (String) firstAvailability.getSecond();
                    } else {
                        str = null;
                    }
                    if (str == null) {
                        if (title.getStores().size() > 1) {
                            // A missing application or missing resources give an empty subtitle
                            // rather than null.
                            Application application = RGApplication.instance;
                            if (application != null) {
                                resources2 = application.getResources();
                            } else {
                                resources2 = null;
                            }
                            String multipleLabel = resources2 == null ? null : resources2.getString(R.string.play_on_multiple);
                            str = multipleLabel == null ? "" : multipleLabel;
                        } else {
                            str = Labels.describeProviderType(store.resolveStore());
                        }
                    }
                    item = new Item.ActionItem(displayName, str, false, false, new Item.Image.SourceImage(titleKey), null);
                } else if (title.getStores().size() > 1) {
                    String displayName2 = SourceRepository.instance.displayName(titleKey);
                    Application application = RGApplication.instance;
                    if (application != null) {
                        resources = application.getResources();
                    } else {
                        resources = null;
                    }
                    String multipleLabel;
                    if (resources == null || (multipleLabel = resources.getString(R.string.play_on_multiple)) == null) {
                        multipleLabel = "";
                    }
                    item = new Item.GroupItem(displayName2, multipleLabel, true, new Item.Image.SourceImage(titleKey), new InvokeWithIdAction(this.sourceSelected, titleKey), PlaybackOptions.buildPlatformChooser(title, this.platformIsAvailable, new PlatformSelectedCallback(this.sourcePlatformSelection, titleKey)));
                } else {
                    // Reached only with exactly one store, since store is non-null; firing it
                    // passes the title key and that store's platform id to
                    // sourcePlatformSelection.
                    item = new Item.ActionItem(SourceRepository.instance.displayName(titleKey), Labels.describeProviderType(store.resolveStore()), true, true, new Item.Image.SourceImage(titleKey), new SourceRouteAction(this.sourcePlatformSelection, titleKey, store));
                }
            }
            if (item != null) {
                items.add(item);
            }
        }
        return items;
    }
}
