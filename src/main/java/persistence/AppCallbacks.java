/*
 * Bundles many small callbacks in one class: the int kind given at construction picks the branch
 * inside test, handleAction, b and parse, while run, subscribe and getInstallerName ignore it. The
 * constants give names to the kinds in use, and ServiceCallbacks uses CURSOR_HAS_NEXT to turn a
 * query cursor into a yes-or-no result. subscribe starts the settings, check-ip and platform
 * requests together with a source refresh, then hands the region values it captured beforehand to
 * EventStoreReader. EventStoreReader compares them with the values present after the requests
 * finish.
 */
package persistence;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.util.Base64;
import android.util.JsonReader;
import android.view.MotionEvent;

import app.browse.ApiClient2;
import app.browse.BrowseFeed;
import app.browse.GeoLocationHandler;
import app.browse.FeatureFlagsHandler;
import app.browse.PreferencesApi;
import app.browse.HomeDataHandler;
import app.browse.SourceRepository;
import app.casting.ErrorCallback;
import kotlin.jvm.internal.Intrinsics;
import common.CommonUtils;
import app.catalog.SingleVariant;
import app.core.RGKit;
import crashmodel.BinaryImage;
import crashmodel.ReportCharsets;
import encoders.DataEncoder;
import io.reactivex.functions.Action;
import io.reactivex.functions.Predicate;
import app.model.OneTimePrompt;
import app.network.body.RequestClient;
import app.catalog.ProviderPackages;
import kotlin.Pair;
import platforminfo.LibraryVersions;
import prompts.PromptExtensions;
import prompts.PromptManager;
import reactive.DisposableObserver;
import reactive.MaybeSource;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import realmaccess.RealmProvider;
import regioncache.ClearTransaction;
import regioncache.LocalStore;
import io.reactivex.internal.functions.Functions;
import serialization.ReportJsonTransform;
import app.browse.collection.SourceSettings;
import ui.settingstab.SettingsTabBrowseViewHolder;
import text.StringConcat;
import synchronization.SyncException;
import tooltip.TooltipListener;
import tooltip.TooltipTarget;
import transport.PayloadEncoding;
import util.MiscUtils;


import java.io.IOException;
import java.util.ArrayList;
import java.util.Objects;

public final class AppCallbacks implements SQLiteEventStore.b_2, LibraryVersions.Extractor, ReportJsonTransform.ObjectParser, Predicate, TooltipListener, MaybeSource, Action {
    public static final AppCallbacks CURSOR_HAS_NEXT = new AppCallbacks(1);
    public static final AppCallbacks NON_EMPTY_STRING = new AppCallbacks(2);
    public static final AppCallbacks JSON_READER = new AppCallbacks(3);
    public static final AppCallbacks REGION_TOOLTIP_SETTER = new AppCallbacks(4);
    public static final AppCallbacks FIVE_STEP_FILTER = new AppCallbacks(5);
    public static final AppCallbacks IS_TRUE_FILTER = new AppCallbacks(6);
    public static final AppCallbacks IS_TRUE_FILTER_ALT = new AppCallbacks(7);
    public static final AppCallbacks NON_NEGATIVE_FILTER = new AppCallbacks(8);
    public static final AppCallbacks MOTION_TAP_FILTER = new AppCallbacks(9);
    public static final AppCallbacks OPEN_WATCHLIST = new AppCallbacks(10);
    public static final AppCallbacks SETTINGS_LOADER = new AppCallbacks(11);
    public static final AppCallbacks VALUE_CHANGED_FILTER = new AppCallbacks(12);
    public static final AppCallbacks CHECK_IP_LOADER = new AppCallbacks(13);
    public static final AppCallbacks PLATFORM_SETTINGS_LOADER = new AppCallbacks(14);
    public static final AppCallbacks INSTALLER_NAME_READER = new AppCallbacks(15);
    /**
     * Chooses the branch in every method that switches on it; a value no case names falls to that
     * method's default branch, e.g. kind 2 takes the string test and kind 4 takes the region
     * prompt.
     */
    public final int kind;

    public AppCallbacks(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        LocalStore store = LocalStore.INSTANCE;
        // Holding the LocalStore monitor keeps the Realm clear and the in-memory reset in one
        // critical section for any code that also locks this instance.
        synchronized (store) {
            CommonUtils.executeTransaction(RealmProvider.instance.getRealm(), ClearTransaction.INSTANCE);
            store.reset();
        }
        PreferencesApi.INSTANCE.fetchPreferences(false);
        BrowseFeed.INSTANCE.resetAndRefresh();
    }

    @Override
    public boolean test(Object object) {
        int kind = this.kind;
        // Passes only a Boolean that differs from the current locale setting, so repeating the
        // current value is dropped; areEqual handles null, so any value passes while the setting
        // holds null.
        if (kind == 12) {
            int viewType = SettingsTabBrowseViewHolder.VIEW_TYPE;
            Intrinsics.checkNotNullParameter((Boolean) object, "it");
            SourceSettings.Companion companion = SourceSettings.Companion;
            return !Intrinsics.areEqual((Boolean) object, SourceSettings.instance.locale.getValue());
        } else {
            switch (kind) {
                case 5: {
                    // Worked values: 0 and 1 pass, 2 to 9 fail (5 fails because it must exceed 5),
                    // 10 and 15 pass; a negative count also passes because it is below 2.
                    Intrinsics.checkNotNullParameter((Long) object, "it");
                    // Passes the first two counts, then every fifth one after five.
                    return ((Long) object).longValue() < 2 || (((Long) object).longValue() > 5 && ((Long) object).longValue() % ((long) 5) == 0);
                }
                // Kinds 6 and 7 both pass a value only when it is true; a null argument fails the
                // not-null check before unboxing.
                case 6:
                    Intrinsics.checkNotNullParameter((Boolean) object, "it");
                    return (Boolean) object;
                case 7:
                    Intrinsics.checkNotNullParameter((Boolean) object, "it");
                    return (Boolean) object;
                case 8: {
                    // Zero passes and -1 fails.
                    Intrinsics.checkNotNullParameter((Integer) object, "it");
                    return ((Integer) object).intValue() >= 0;
                }
                case 9: {
                    Intrinsics.checkNotNullParameter((MotionEvent) object, "it");
                    // Action 0 is ACTION_DOWN and 1 is ACTION_UP, so only touch starts and
                    // releases pass, while moves and cancels are dropped.
                    return ((MotionEvent) object).getAction() == 0 || ((MotionEvent) object).getAction() == 1;
                }
                // Covers kind 2 and any kind not listed above; the empty string fails and any
                // other string passes.
                default: {
                    Intrinsics.checkNotNullParameter((String) object, "it");
                    return ((String) object).length() > 0;
                }
            }
        }
    }

    @Override
    public void handleAction(TooltipTarget tooltipTarget) {
        switch (kind) {
            case 10:
                // The tooltip target is ignored; only the watchlist one-time prompt is queued.
                PromptExtensions.present(PromptManager.INSTANCE, kotlin.collections.CollectionsKt.listOf(OneTimePrompt.watchlistMedia));
                return;
            default: {
                // Writes false to the region-changed tooltip flag before showing the region
                // prompt; with no preferences available the flag stays as it was but the prompt is
                // still shown.
                SharedPreferences sharedPreferences = RGKit.instance.getPreferences();
                if (sharedPreferences != null) {
                    MiscUtils.putPreference(sharedPreferences, Boolean.FALSE, "RG_SHOULD_PRESENT_REGION_CHANGED_TOOLTIP");
                }
                PromptExtensions.present(PromptManager.INSTANCE, kotlin.collections.CollectionsKt.listOf(OneTimePrompt.region));
            }
        }
    }

    @Override
    public Object b(Object obj) {
        switch (kind) {
            case 0: {
                PayloadEncoding encoding = SQLiteEventStore.A;
                // The argument becomes the cause of the thrown SyncException, so this branch never
                // returns a value.
                throw new SyncException("Timed out while trying to open db.", (Throwable) obj);
            }
            default:
                // Returns whether the cursor could move to a row; on a fresh cursor that means the
                // query found at least one row, which is how CURSOR_HAS_NEXT is used.
                return ((Cursor) obj).moveToNext();
        }
    }

    @Override
    public Object parse(JsonReader jsonReader) throws IOException {
        switch (kind) {
            case 3:
                return ReportJsonTransform.parseReport(jsonReader);
            // Reads one JSON object into a BinaryImage; keys other than the four known ones are
            // skipped, so extra fields do not stop the parse.
            default: {
                DataEncoder encoder = ReportJsonTransform.ENCODER;
                jsonReader.beginObject();
                Long baseAddress = null;
                Long size = null;
                String name = null;
                String uuid = null;
                while (jsonReader.hasNext()) {
                    String nextName = jsonReader.nextName();
                    switch (nextName) {
                        case "name":
                            name = jsonReader.nextString();
                            Objects.requireNonNull(name, "Null name");
                            break;
                        case "size":
                            size = jsonReader.nextLong();
                            break;
                        case "uuid":
                            // Flag 2 is Base64.NO_WRAP; the decoded bytes are read as UTF-8 text,
                            // and the uuid stays null when the key is absent because it is not
                            // required.
                            byte[] decode = Base64.decode(jsonReader.nextString(), 2);
                            uuid = new String(decode, ReportCharsets.UTF_8);
                            break;
                        case "baseAddress":
                            baseAddress = jsonReader.nextLong();
                            break;
                        default:
                            jsonReader.skipValue();
                            break;
                    }
                }
                jsonReader.endObject();
                // Collects the names of absent required fields in a fixed order; with only size
                // and name missing the message reads "Missing required properties: size name".
                String missing = baseAddress == null ? " baseAddress" : "";
                if (size == null) {
                    missing = StringConcat.concat(missing, " size");
                }
                if (name == null) {
                    missing = StringConcat.concat(missing, " name");
                }
                if (missing.isEmpty()) {
                    return new BinaryImage(baseAddress, size, name, uuid, null);
                }
                throw new IllegalStateException(StringConcat.concat("Missing required properties:", missing));
            }
        }
    }

    @Override
    public void subscribe(DisposableObserver observer) {
        // Captures the local region setting and the last IP region before any request runs, with
        // null turned into an empty string, so EventStoreReader can later tell what changed.
        Intrinsics.checkNotNullParameter(observer, "emitter");
        Objects.requireNonNull(SourceSettings.Companion);
        String localRegion = SourceSettings.instance.region.getValue();
        String ipRegion = "";
        if (localRegion == null) {
            localRegion = "";
        }
        SourceRepository repository = SourceRepository.INSTANCE;
        String regionData = SourceRepository.ipLocationSubject.getValue();
        if (regionData != null) {
            ipRegion = regionData;
        }
        Observable[] sources = new Observable[2];
        SingleVariant version = SingleVariant.v3;
        Observable settings = RequestClient.DefaultImpls.requestRaw$default(repository, ApiClient2.ApiHelpers.buildUrl$default(repository, "settings", null, null, null, version, 14, null), null, null, null, null,
                0, HomeDataHandler.INSTANCE, null, null, 446, null);
        Observable refresh = SourceRepository.refresh(repository, null, 1);
        Observable checkIp = RequestClient.DefaultImpls.requestRaw$default(repository, ApiClient2.ApiHelpers.buildUrl$default(repository, "checkip", null, null, null, version, 14, null), null, null, null, null,
                0, GeoLocationHandler.INSTANCE, null, null, 446, null);
        String appVersion = MiscUtils.appVersion();
        Observable platformSettings = RequestClient.DefaultImpls.requestRaw$default(repository,
                ApiClient2.ApiHelpers.buildUrl$default(repository, "settings/platform/android", kotlin.collections.MapsKt.mapOf(new Pair<>("version", appVersion)), null, null, version, 12,
                null), null, null, null, null, 0, FeatureFlagsHandler.INSTANCE, null, null, 414, null);
        Objects.requireNonNull(settings, "source1 is null");
        Objects.requireNonNull(checkIp, "source3 is null");
        Objects.requireNonNull(platformSettings, "source4 is null");
        // flatMap with a limit of 4 lets all four requests run at once; their emitted values are
        // never used, only their completion or error.
        sources[0] = Observable.fromArray(new ObservableSource[]{settings, refresh, checkIp, platformSettings}).flatMap((io.reactivex.functions.Function) Functions.identity(), false, 4);
        // The preferences fetch is added only when ProviderPackages.isEnabled(); otherwise the
        // null slot is removed by the loop below.
        sources[1] = ProviderPackages.isEnabled() ? PreferencesApi.INSTANCE.fetchPreferences(false) : null;
        Iterable iterable = kotlin.collections.CollectionsKt.listOf(sources);
        ArrayList arrayList = new ArrayList<>();
        for (Observable source : (Iterable<Observable>) iterable) {
            if (source != null) {
                arrayList.add(source);
            }
        }
        // concat subscribes to the preferences fetch only after all four requests complete; an
        // error goes to ErrorCallback, and normal completion runs EventStoreReader with the
        // captured regions.
        Observable.concat(arrayList).subscribe(Functions.emptyConsumer(), new ErrorCallback(observer, 1), new EventStoreReader(localRegion, ipRegion, observer), Functions.emptyConsumer());
    }

    @Override
    public String getInstallerName(Object obj) {
        Context context = (Context) obj;
        // Spaces and slashes become underscores, so "a b/c" yields "a_b_c"; when the package
        // manager reports no installer the result is the empty string.
        String installerPackageName = context.getPackageManager().getInstallerPackageName(context.getPackageName());
        if (installerPackageName != null) {
            return installerPackageName.replace(' ', '_').replace('/', '_');
        }
        return "";
    }
}
