/*
 * Builds popup configurations that list ways to watch a title, and opens content for a deeplink.
 * Each builder loads the title's offers as a reactive stream and maps them into popup rows through
 * mapper objects that hold the availability check and the selection callbacks. It seeds the stream
 * with an empty list and pairs it with a localized header. openContent looks a title up in the
 * local Realm database by id. It then either calls the selection callback at once or presents the
 * chooser built by buildPlatformChooser.
 */
package app.deeplink;

import android.content.res.Resources;

import app.browse.SourceRepository;
import app.content.MediaTitle;
import app.content.StoreEntry;
import app.content.Title;
import app.avatar.CaseMapper;
import app.avatar.StateMapper2;
import app.popup.PopupFragment2;
import app.reactive.ListMergers;
import app.storage.RealmManager;
import com.brisavo.reelgood.R;
import com.brisavo.reelgood.RGApplication;
import com.brisavo.rgkit.core.core.resources.enums.RGMediaContentType;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.util.Arrays;

public final class PlaybackOptions {
    /**
     * The row pipeline depends on the content type. Shows go through a per-season path. Every
     * other type combines two row streams and regroups them with CaseMapper.SPLIT_FREE_RENT_BUY.
     */
    public static final PopupFragment2.Config buildAllOptions(RGRouter.ModalPresenter modalPresenter, MediaTitle mediaTitle, Function1<? super String, Pair<Boolean, String>> function1, Function1<? super String, Unit> function12, Function2<? super String, ? super String, Unit> function2) {
        io.reactivex.internal.operators.observable.ObservableMap observableMap;
        io.reactivex.Flowable offers = mediaTitle.loadOffers();
        // The offers Flowable is wrapped as an Observable so the Observable operators below can
        // work on it.
        io.reactivex.Observable observable = new io.reactivex.internal.operators.observable.ObservableFromPublisher<>(offers);
        RGMediaContentType type = mediaTitle.getContentTypeEnum();
        switch (type) {
            case show: {
                String id = mediaTitle.getId();
                // startWith emits an empty list first, so the popup has a value to show before any
                // offers arrive.
                io.reactivex.Observable seasons = observable.flatMap(StateMapper2.SEASON_AVAILABILITY, false, Integer.MAX_VALUE).startWith((Object) EmptyList.INSTANCE);
                CaseMapper showOptions = CaseMapper.SEASON_LABELS;
                io.reactivex.internal.operators.observable.ObservableMap mapped = new io.reactivex.internal.operators.observable.ObservableMap<>(seasons, showOptions);
                // This mapper gets only the show id and the two-argument callback; the
                // one-argument callbacks are not used on this path.
                SourcesFunction seasonOptionsMapper = new SourcesFunction(id, function2, 0);
                observableMap = new io.reactivex.internal.operators.observable.ObservableMap<>(mapped, seasonOptionsMapper);
                break;
            }
            default: {
                MediaServiceOptionsMapper sourceOptionsMapper = new MediaServiceOptionsMapper(modalPresenter, function1, function12, function2);
                io.reactivex.Observable sourceOptions = new io.reactivex.internal.operators.observable.ObservableMap<>(observable, sourceOptionsMapper);
                EmptyList emptyList = EmptyList.INSTANCE;
                // Both inputs begin with an empty list because combineLatest emits nothing until
                // every source has emitted once; without the seed, no rows would appear until both
                // mappers had produced output.
                io.reactivex.Observable sourceOptionsOrEmpty = sourceOptions.startWith(emptyList);
                ServiceOptionsMapper serviceOptionsMapper = new ServiceOptionsMapper(modalPresenter, function1, function12, function2);
                // Each emission pairs the latest source rows with the latest service rows.
                io.reactivex.Observable combined = io.reactivex.Observable.combineLatest(sourceOptionsOrEmpty, new io.reactivex.internal.operators.observable.ObservableMap<>(observable, serviceOptionsMapper).startWith((Object) emptyList), combiners.Combiners.pairCombiner);
                CaseMapper sourceOptionLists = CaseMapper.SPLIT_FREE_RENT_BUY;
                observableMap = new io.reactivex.internal.operators.observable.ObservableMap<>(combined, sourceOptionLists);
                break;
            }
        }
        RGApplication aVar = RGApplication.instance;
        Resources resources = aVar == null ? null : aVar.getResources();
        String str;
        // With no application instance or no resources, the header falls back to an empty title
        // instead of failing.
        if (resources == null || (str = resources.getString(R.string.play_on_all_options)) == null) {
            str = "";
        }
        PopupFragment2.Config.Header header = new PopupFragment2.Config.Header(str, null, null);
        return new PopupFragment2.Config(header, observableMap, null);
    }

    /**
     * The header is the localized chooser title formatted with the display name of the title's
     * source; the rows come from ProviderRowsBuilder.
     */
    public static final PopupFragment2.Config buildPlatformChooser(Title title, Function1<? super String, Pair<Boolean, String>> function1, Function1<? super String, Unit> function12) {
        io.reactivex.Flowable offers = title.loadOffers();
        ProviderRowsBuilder platformOptionsMapper = new ProviderRowsBuilder(function1, function12, 0);
        // Seeded with an empty list so the popup can render before offers load.
        io.reactivex.Flowable options = new io.reactivex.internal.operators.flowable.FlowableMap<>(offers, platformOptionsMapper).startWith((Object) EmptyList.INSTANCE);
        Object[] objArr = {SourceRepository.instance.getDisplayName(title.getSourceKey())};
        RGApplication aVar = RGApplication.instance;
        Resources resources = aVar == null ? null : aVar.getResources();
        String e;
        // Arrays.copyOf with length 1 passes the single display name as the only format argument.
        if (resources == null || (e = resources.getString(R.string.play_on_choose_platform_for, Arrays.copyOf(objArr, 1))) == null) {
            e = "";
        }
        return new PopupFragment2.Config(new PopupFragment2.Config.Header(e, null, null), new io.reactivex.internal.operators.observable.ObservableFromPublisher<>(options), null);
    }

    /**
     * Built the same way as buildPlatformChooser, but with RentBuyOptionsMapper rows and a fixed
     * header string.
     */
    public static final PopupFragment2.Config buildRentBuyOption(RGRouter.ModalPresenter modalPresenter, MediaTitle mediaTitle, Function1<? super String, Pair<Boolean, String>> function1, Function1<? super String, Unit> function12, Function2<? super String, ? super String, Unit> function2) {
        io.reactivex.Flowable offers = mediaTitle.loadOffers();
        RentBuyOptionsMapper rentBuyOptionsMapper = new RentBuyOptionsMapper(modalPresenter, function1, function12, function2);
        io.reactivex.Flowable options = new io.reactivex.internal.operators.flowable.FlowableMap<>(offers, rentBuyOptionsMapper).startWith(EmptyList.INSTANCE);
        RGApplication aVar = RGApplication.instance;
        Resources resources = aVar == null ? null : aVar.getResources();
        String e;
        if (resources == null || (e = resources.getString(R.string.play_on_rent_buy_title)) == null) {
            e = "";
        }
        PopupFragment2.Config.Header header = new PopupFragment2.Config.Header(e, null, null);
        io.reactivex.internal.operators.observable.ObservableFromPublisher items = new io.reactivex.internal.operators.observable.ObservableFromPublisher<>(options);
        return new PopupFragment2.Config(header, items, null);
    }

    /**
     * str is the title key, str2 the source key, function1 answers whether a platform is
     * available, and function12 receives the chosen platform key. Nothing happens when the title,
     * its type or the source cannot be resolved.
     */
    public static final void openContent(RGRouter.ModalPresenter modalPresenter, String str, String str2, Function1<? super String, Pair<Boolean, String>> function1, Function1<? super String, Unit> function12) {
        MediaTitle mediaTitle;
        Intrinsics.checkNotNullParameter(function1, "platformIsAvailable");
        if ((str.length() == 0 ? 1 : 0) == 0) {
            // The content type is encoded as the id's first "-" separated part
            String prefix = (String) CollectionsKt.first(StringsKt.split(str, new String[]{"-"}, false, 0));
            // For an id such as a-b-c the prefix is a, and an id without a dash uses the whole
            // string; the database is queried only when the prefix parses as a content type.
            if (RGMediaContentType.Companion.fromString(prefix) != null) {
                io.realm.Realm realm = RealmManager.INSTANCE.getRealm();
                // findFirst gives null when no row has this primary key, which leaves mediaTitle
                // null.
                mediaTitle = (MediaTitle) (io.realm.RealmModel) realm.where(MediaTitle.class).equalTo("_pKey", str).findFirst();
                if (mediaTitle == null) {
                    mediaTitle = null;
                }
            } else {
                mediaTitle = null;
            }
        } else {
            mediaTitle = null;
        }
        if (!(mediaTitle == null)) {
            // Only movies and episodes are opened here; shows and seasons stop without any effect.
            if (mediaTitle.getContentTypeEnum() == RGMediaContentType.movie || mediaTitle.getContentTypeEnum() == RGMediaContentType.episode) {
                Title g = mediaTitle.findSource(str2);
                if (!(g == null)) {
                    StoreEntry storeEntry = CollectionsKt.firstOrNull(g.getStoreEntries());
                    // Availability is checked on the first store entry only; an empty entry list
                    // counts as unavailable.
                    boolean z = storeEntry == null ? false : function1.invoke(storeEntry.getPlatformKey()).getFirst().booleanValue();
                    // The chooser is skipped only when there is exactly one entry and it is
                    // available. Two entries, or one unavailable entry, present the chooser, while
                    // one available entry goes straight to function12.
                    if (!(g.getStoreEntries().size() == 1 && z)) {
                        PopupFragment2.Config config = buildPlatformChooser(g, function1, function12);
                        RGRouter.present(RGRouter.instance, new PopupFragment2(config), false, false, false, 6);
                    } else {
                        StoreEntry nVar = (StoreEntry) g.getStoreEntries().get(0);
                        if (!(nVar == null)) {
                            function12.invoke(nVar.getPlatformKey());
                        }
                    }
                }
            }
        }
    }
}
