/*
 * Maps a media title to the popup items offered for renting or buying it, for use as an RxJava
 * mapping function. With the purchase-options flag on, the result is one group item whose subtitle
 * lists the lowest rent and buy prices and whose submenu is built by PlaybackOptions. With the
 * flag off, the result is at most one action item for the title's "itunes" rent/buy entry. A title
 * without sources, or with no matching entry, maps to an empty list. The four constructor values
 * are only passed on to the submenu builder or to the item actions.
 */
package app.deeplink;

import android.app.Application;
import android.content.res.Resources;

import app.browse.SourceRepository;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import com.brisavo.reelgood.RGApplication;
import app.content.MediaTitle;
import app.content.StoreEntry;
import app.content.Title;
import features.FeatureFlags;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import app.popup.PopupFragment2;
import io.reactivex.functions.Function;
import util.AppUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

public final class MediaServiceOptionsMapper implements Function {
    public final RGRouter.ModalPresenter navigator;
    public final Function1 platformIsAvailable;
    public final Function1 sourceSelected;
    public final Function2 sourcePlatformSelection;

    @Override
    public final Object apply(Object obj) {
        RGRouter.ModalPresenter navigator = this.navigator;
        Function1 platformIsAvailable = this.platformIsAvailable;
        Function1 sourceSelected = this.sourceSelected;
        Function2 sourcePlatformSelection = this.sourcePlatformSelection;
        MediaTitle media = (MediaTitle) obj;
        // The source list gates both branches: an empty source list goes straight to the empty
        // result, even if rent/buy titles exist.
        if (media.getSources().size() > 0) {
            if (FeatureFlags.isPurchaseOptionsEnabled()) {
                String prices;
                // Price lines appear only in the play-on experience; otherwise the group item's
                // subtitle is an empty string.
                if (FeatureFlags.canUsePlayOnExperience()) {
                    String[] lines = new String[2];
                    // Rent line: keep only positive SD/HD rental costs and take the smallest, so
                    // zero or negative costs are ignored. Example: SD 3.99 and HD 0.0 leave
                    // [3.99], giving 3.99, while both 0.0 leave nothing and rentText stays null.
                    Iterable rentPrices = kotlin.collections.CollectionsKt.listOf(new Double[]{media.getLowestRentalCostSd(), media.getLowestRentalCostHd()});
                    ArrayList positiveRentPrices = new ArrayList<>();
                    for (Object price : rentPrices) {
                        if (((Number) price).doubleValue() > 0.0) {
                            positiveRentPrices.add(price);
                        }
                    }
                    Number lowestRent = (Number) CollectionsKt.minOrNull((Iterable<Double>) positiveRentPrices);
                    String rentText;
                    if (lowestRent == null) {
                        rentText = null;
                    } else {
                        Object[] args = {lowestRent.doubleValue()};
                        // Without an application instance there are no resources, so the line
                        // becomes an empty string rather than null, which keeps it in the joined
                        // subtitle.
                        Application application = RGApplication.instance;
                        Resources resources;
                        if (application == null) {
                            resources = null;
                        } else {
                            resources = application.getResources();
                        }
                        if (resources != null) {
                            rentText = resources.getString(com.brisavo.reelgood.R.string.play_on_rent_price,
                                    Arrays.copyOf(args, 1));
                            if (rentText == null) {
                                rentText = "";
                            }
                        } else {
                            rentText = "";
                        }
                    }
                    lines[0] = rentText;
                    // The buy line follows the same rule with the SD/HD purchase costs and is
                    // formatted with the buy price string.
                    Iterable buyPrices = kotlin.collections.CollectionsKt.listOf(new Double[]{media.getLowestPurchaseCostSd(), media.getLowestPurchaseCostHd()});
                    ArrayList positiveBuyPrices = new ArrayList<>();
                    for (Object price : buyPrices) {
                        if (((Number) price).doubleValue() > 0.0) {
                            positiveBuyPrices.add(price);
                        }
                    }
                    Number lowestBuy = (Number) CollectionsKt.minOrNull((Iterable<Double>) positiveBuyPrices);
                    String buyText;
                    if (lowestBuy == null) {
                        buyText = null;
                    } else {
                        Object[] args = {lowestBuy.doubleValue()};
                        Application application = RGApplication.instance;
                        Resources resources;
                        if (application == null) {
                            resources = null;
                        } else {
                            resources = application.getResources();
                        }
                        if (resources != null) {
                            buyText = resources.getString(com.brisavo.reelgood.R.string.play_on_buy_price,
                                    Arrays.copyOf(args, 1));
                            if (buyText == null) {
                                buyText = "";
                            }
                        } else {
                            buyText = "";
                        }
                    }
                    lines[1] = buyText;
                    // Null lines (no positive price) are dropped before joining with newlines, so
                    // a title with only a buy price gets a one-line subtitle and one with neither
                    // gets an empty string.
                    Iterable allLines = kotlin.collections.CollectionsKt.listOf(lines);
                    ArrayList presentLines = new ArrayList<>();
                    for (String line : (Iterable<String>) allLines) {
                        if (line != null) {
                            presentLines.add(line);
                        }
                    }
                    // Arguments: newline separator, no prefix or postfix, limit -1 (no
                    // truncation), a truncation marker that goes unused, and no transform.
                    prices = CollectionsKt.joinToString(presentLines, "\n", "", "", -1, "...", null);
                } else {
                    prices = "";
                }
                Application application = RGApplication.instance;
                Resources resources;
                if (application == null) {
                    resources = null;
                } else {
                    resources = application.getResources();
                }
                String title;
                // The rent/buy label becomes the group title, falling back to an empty string when
                // no resources can be reached.
                if (resources == null
                        || (title = resources.getString(com.brisavo.reelgood.R.string.play_on_rent_buy)) == null) {
                    title = "";
                }
                PopupFragment2.Config.Item.Image.DefaultImage icon = PopupFragment2.Config.Item.Image.DefaultImage.INSTANCE;
                // The submenu receives all four captured values; sourcePlatformSelection is
                // wrapped in a SourceForwarder first.
                PopupFragment2.Config submenu = PlaybackOptions.buildRentBuyOption(navigator, media, platformIsAvailable, sourceSelected,
                        new SourceForwarder(sourcePlatformSelection));
                // This branch always returns exactly one group item, whatever the prices are.
                return kotlin.collections.CollectionsKt.listOf(new PopupFragment2.Config.Item.GroupItem(title, prices, true, icon, null, submenu));
            }
            // Without purchase options only an iTunes entry is offered.
            Iterator iterator = media.getRentBuyTitles().iterator();
            Object candidate;
            // Linear search for the first rent/buy title whose source id equals "itunes";
            // candidate is null when the loop runs out.
            do {
                if (!iterator.hasNext()) {
                    candidate = null;
                    break;
                }
                candidate = iterator.next();
            } while (!"itunes".equals(((Title) candidate).getSourceId()));
            Title itunes = (Title) candidate;
            if (itunes != null) {
                // Only the first store entry is used; a matching title with no store entries gives
                // an empty result.
                StoreEntry storeEntry = CollectionsKt.firstOrNull(itunes.getStoreEntries());
                if (storeEntry != null) {
                    // The item pairs the source's display name with the rent/buy label, and its
                    // icon comes from the same source id.
                    String name = SourceRepository.instance.displayName(itunes.getSourceId());
                    Application application = RGApplication.instance;
                    Resources resources;
                    if (application == null) {
                        resources = null;
                    } else {
                        resources = application.getResources();
                    }
                    String title;
                    if (resources == null
                            || (title = resources.getString(com.brisavo.reelgood.R.string.play_on_rent_buy))
                            == null) {
                        title = "";
                    }
                    String sourceId = itunes.getSourceId();
                    PopupFragment2.Config.Item.Image.SourceImage icon = new PopupFragment2.Config.Item.Image.SourceImage(sourceId);
                    // Selecting the item runs ItunesOptionAction with the callback, the matched
                    // title and its first store entry.
                    ItunesOptionAction action = new ItunesOptionAction(sourcePlatformSelection, itunes, storeEntry);
                    return kotlin.collections.CollectionsKt.listOf(new PopupFragment2.Config.Item.ActionItem(name, title, true, true, icon, action));
                }
            }
        }
        // Reached for an empty source list, a missing "itunes" title, or one without store
        // entries.
        return EmptyList.INSTANCE;
    }

    public MediaServiceOptionsMapper(RGRouter.ModalPresenter navigator, Function1 platformIsAvailable, Function1 sourceSelected,
            Function2 sourcePlatformSelection) {
        // The constructor only stores the four references and validates none of them.
        this.navigator = navigator;
        this.platformIsAvailable = platformIsAvailable;
        this.sourceSelected = sourceSelected;
        this.sourcePlatformSelection = sourcePlatformSelection;
    }
}
