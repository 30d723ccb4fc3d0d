/*
 * Maps a media title to popup items for its rent and buy titles, ordered by ValueComparator, one
 * item per title that has at least one store. For each such title it builds two text lines: one
 * from title-level prices and one from the first store's prices. It then asks platformIsAvailable
 * about every store's platform. Each answer is a Pair whose first part is read as a Boolean
 * availability flag and whose second part, read as a String, may be null. Those answers choose
 * among a flagless action item, a single-store action item and a group item with a platform
 * chooser.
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
import app.util.AppUtils;
import app.view.ErrorLogger;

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

public final class RentBuyOptionsMapper implements io.reactivex.functions.Function {
    public final RGRouter.ModalPresenter config;
    public final Function1 platformIsAvailable;
    public final Function2 sourcePlatformSelection;
    public final Function1 sourceSelected;

    public RentBuyOptionsMapper(RGRouter.ModalPresenter config, Function1 platformIsAvailable, Function1 sourceSelected, Function2 sourcePlatformSelection) {
        this.config = config;
        this.platformIsAvailable = platformIsAvailable;
        this.sourceSelected = sourceSelected;
        this.sourcePlatformSelection = sourcePlatformSelection;
    }

    @Override
    public final Object apply(Object obj) {
        MediaTitle mediaTitle = (MediaTitle) obj;
        Intrinsics.checkNotNullParameter(this.config, "$this_getMediaRentBuyOptionsConfig");
        Intrinsics.checkNotNullParameter(this.platformIsAvailable, "$platformIsAvailable");
        Intrinsics.checkNotNullParameter(this.sourceSelected, "$sourceSelected");
        Intrinsics.checkNotNullParameter(this.sourcePlatformSelection, "$sourcePlatformSelection");
        Intrinsics.checkNotNullParameter(mediaTitle, "media");
        // sortedWith returns a new sorted list, so the media's own list keeps its order.
        Iterable sortedWith = CollectionsKt.sortedWith(mediaTitle.getRentBuyTitles(), new ValueComparator());
        ArrayList items = new ArrayList();
        for (Title title : (Iterable<Title>) sortedWith) {
            Item item = null;
            // Only the first store feeds storeLine and the single-store action; a title with no
            // stores gets no item.
            StoreEntry store = (StoreEntry) CollectionsKt.firstOrNull(title.getStores());
            if (store != null) {
                String titleKey = title.getTitleKey();
                // Title-level rent and buy prices, or a generic label when prices are not shown
                String firstLine;
                if (ErrorLogger.isPremium()) {
                    String[] prices = new String[2];
                    // Rent candidates come from firstNonZeroRating and firstNonZeroDiscount. Only
                    // values above zero count, and the smaller of those is shown. Example: 4.99
                    // and 3.99 give 3.99; 0.0 and 3.99 give 3.99; two zeros give no rent line at
                    // all.
                    Iterable rentCandidates = AppUtils.listOfElements(new Double[]{title.firstNonZeroRating(), title.firstNonZeroDiscount()});
                    ArrayList rentPrices = new ArrayList();
                    for (Object candidate : rentCandidates) {
                        if (((Number) candidate).doubleValue() > 0.0) {
                            rentPrices.add(candidate);
                        }
                    }
                    Number minRent = (Number) CollectionsKt.minOrNull((Iterable<Double>) rentPrices);
                    // A null entry marks a missing line and is dropped before joining. An empty
                    // string from missing resources is kept and still takes up a line.
                    if (minRent == null) {
                        prices[0] = null;
                    } else {
                        // The application instance may be null, and so may its resources; either
                        // way the label falls back to an empty string.
                        Application application = RGApplication.instance;
                        Resources resources = application == null ? null : application.getResources();
                        String label = resources == null ? null : resources.getString(R.string.play_on_rent_price, Double.valueOf(minRent.doubleValue()));
                        prices[0] = label == null ? "" : label;
                    }
                    // Buy uses firstNonZeroListPrice and firstNonZeroPrice under the same
                    // positive-minimum rule.
                    Iterable buyCandidates = AppUtils.listOfElements(new Double[]{title.firstNonZeroListPrice(), title.firstNonZeroPrice()});
                    ArrayList buyPrices = new ArrayList();
                    for (Object candidate : buyCandidates) {
                        if (((Number) candidate).doubleValue() > 0.0) {
                            buyPrices.add(candidate);
                        }
                    }
                    Number minBuy = (Number) CollectionsKt.minOrNull((Iterable<Double>) buyPrices);
                    if (minBuy == null) {
                        prices[1] = null;
                    } else {
                        Application application = RGApplication.instance;
                        Resources resources = application == null ? null : application.getResources();
                        String label = resources == null ? null : resources.getString(R.string.play_on_buy_price, Double.valueOf(minBuy.doubleValue()));
                        prices[1] = label == null ? "" : label;
                    }
                    ArrayList presentPrices = new ArrayList();
                    for (String price : (Iterable<String>) AppUtils.listOfElements(prices)) {
                        if (price != null) {
                            presentPrices.add(price);
                        }
                    }
                    // Rent comes before buy, joined by a newline with no limit. When both are
                    // present there are two lines; when only one is present there is a single line
                    // with no separator; when neither is present the result is empty.
                    firstLine = CollectionsKt.joinToString(presentPrices, "\n", "", "", -1, "...", null);
                } else {
                    Application application = RGApplication.instance;
                    Resources resources = application == null ? null : application.getResources();
                    String multipleLabel = resources == null ? null : resources.getString(R.string.play_on_multiple);
                    firstLine = multipleLabel == null ? "" : multipleLabel;
                }
                // Store-level rent and buy prices, or the provider type when prices are not shown
                String storeLine;
                // Same rules as the title-level block, but fed by the first store's rent, rent
                // list, buy and buy list prices.
                if (ErrorLogger.isPremium()) {
                    String[] prices = new String[2];
                    Iterable rentCandidates = AppUtils.listOfElements(new Double[]{store.getRentPrice(), store.getRentListPrice()});
                    ArrayList rentPrices = new ArrayList();
                    for (Object candidate : rentCandidates) {
                        if (((Number) candidate).doubleValue() > 0.0) {
                            rentPrices.add(candidate);
                        }
                    }
                    Number minRent = (Number) CollectionsKt.minOrNull((Iterable<Double>) rentPrices);
                    if (minRent == null) {
                        prices[0] = null;
                    } else {
                        Application application = RGApplication.instance;
                        Resources resources = application == null ? null : application.getResources();
                        String label = resources == null ? null : resources.getString(R.string.play_on_rent_price, Double.valueOf(minRent.doubleValue()));
                        prices[0] = label == null ? "" : label;
                    }
                    Iterable buyCandidates = AppUtils.listOfElements(new Double[]{store.getBuyPrice(), store.getBuyListPrice()});
                    ArrayList buyPrices = new ArrayList();
                    for (Object candidate : buyCandidates) {
                        if (((Number) candidate).doubleValue() > 0.0) {
                            buyPrices.add(candidate);
                        }
                    }
                    Number minBuy = (Number) CollectionsKt.minOrNull((Iterable<Double>) buyPrices);
                    if (minBuy == null) {
                        prices[1] = null;
                    } else {
                        Application application = RGApplication.instance;
                        Resources resources = application == null ? null : application.getResources();
                        String label = resources == null ? null : resources.getString(R.string.play_on_buy_price, Double.valueOf(minBuy.doubleValue()));
                        prices[1] = label == null ? "" : label;
                    }
                    ArrayList presentPrices = new ArrayList();
                    for (String price : (Iterable<String>) AppUtils.listOfElements(prices)) {
                        if (price != null) {
                            presentPrices.add(price);
                        }
                    }
                    storeLine = CollectionsKt.joinToString(presentPrices, "\n", "", "", -1, "...", null);
                } else {
                    storeLine = Labels.describeProviderType(store.resolveStore());
                }
                Collection stores = title.getStores();
                // One Pair per store, in store order; platformIsAvailable is called for every
                // store, even after an available one has been found.
                ArrayList availability = new ArrayList(CollectionsKt.collectionSizeOrDefault(stores, 10));
                Iterator it = stores.iterator();
                while (it.hasNext()) {
                    availability.add((Pair) this.platformIsAvailable.invoke(((StoreEntry) it.next()).getPlatformId()));
                }
                boolean anyAvailable = false;
                // The list cannot be empty here because store is non-null, so the title has at
                // least one store; the loop stops at the first true flag.
                if (!availability.isEmpty()) {
                    Iterator availabilityIterator = availability.iterator();
                    while (availabilityIterator.hasNext()) {
                        if ((Boolean) ((Pair) availabilityIterator.next()).getFirst()) {
                            anyAvailable = true;
                            break;
                        }
                    }
                }
                // Only the first Pair's text is used. Example: two stores answering (false, null)
                // and (false, some text) give no text from the first, so the subtitle falls back
                // to firstLine because there is more than one store; with one store it would be
                // storeLine.
                if (!anyAvailable) {
                    String displayName = SourceRepository.instance.displayName(titleKey);
                    Pair firstAvailability = (Pair) CollectionsKt.firstOrNull(availability);
                    String subtitle = firstAvailability == null ? null : (String) firstAvailability.getSecond();
                    if (subtitle == null) {
                        subtitle = title.getStores().size() > 1 ? firstLine : storeLine;
                    }
                    // Built with both flags false and no action, unlike the other two branches.
                    item = new Item.ActionItem(displayName, subtitle, false, false, new Item.Image.SourceImage(titleKey), null);
                } else if (title.getStores().size() <= 1) {
                    item = new Item.ActionItem(SourceRepository.instance.displayName(titleKey), storeLine, true, true, new Item.Image.SourceImage(titleKey), new PlatformSelectionAction(this.sourcePlatformSelection, titleKey, store));
                } else {
                    // Several stores, at least one available. The group carries firstLine and a
                    // StringInvokeLambda that reports the title key to sourceSelected. Its chooser
                    // comes from PlaybackOptions.buildPlatformChooser, and its selections reach
                    // sourcePlatformSelection with the title key.
                    item = new Item.GroupItem(SourceRepository.instance.displayName(titleKey), firstLine, true, new Item.Image.SourceImage(titleKey), new StringInvokeLambda(this.sourceSelected, titleKey), PlaybackOptions.buildPlatformChooser(title, this.platformIsAvailable, new PlatformSelectionCallback(this.sourcePlatformSelection, titleKey)));
                }
            }
            // item is still null only when the title had no store.
            if (item != null) {
                items.add(item);
            }
        }
        return items;
    }
}
