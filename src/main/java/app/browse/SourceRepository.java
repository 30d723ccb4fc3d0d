/*
 * Holds a region's streaming source catalogue as process-wide static state and loads it from the
 * settings API. loadSources sends two requests for a region, one for source settings and one for
 * service selector sections. Their handlers parse loosely typed maps field by field, fill
 * sourcesByName and the region's SourcesDisplayMap in regionData, and may replace
 * DeeplinkHandler.sourceIds. Lookups such as displayName, logoUrl and getRegionData later read
 * those maps, falling back to the key or a fresh default when nothing is loaded. The ApiClient2
 * members pass every request to ApiClient2.ApiHelpers with this class's shared client and cache.
 */
package app.browse;

import android.content.SharedPreferences;
import app.catalog.AvailabilityType;
import app.catalog.ContentTag;
import app.catalog.DeeplinkHandler;
import app.catalog.Genre;
import app.catalog.Region;
import app.catalog.RegionsDisplayMap;
import app.catalog.ServiceSelectorSection;
import app.catalog.ServiceSelectorSectionFreeBundle;
import app.catalog.SingleVariant;
import app.catalog.SourcePlatformSettings;
import app.catalog.SourceSettings;
import app.catalog.SourcesDisplayMap;
import app.core.RGKit;
import app.filter.FilterOption2;
import app.filter.FilterValue;
import app.network.body.ContentType;
import app.network.body.RequestBody;
import app.network.body.RequestClient;
import app.network.body.RequestDataType;
import app.network.body.ServiceHeader;
import app.network.body.ServiceParameter;
import app.network.body.ServiceRequest;
import app.cast2.SettingsConsumer;
import ui.settingstab.SettingsActionConsumer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import com.jakewharton.rxrelay2.BehaviorRelay;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import kotlin.collections.EmptyList;
import kotlin.collections.MapsKt;
import io.reactivex.internal.functions.Functions;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import okhttp3.OkHttpClient;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Resolves streaming source/network metadata: display names, logo URLs,
 * region mapping, person images, and supported source lists.
 */
public final class SourceRepository implements ApiClient2 {

    /**
     * Created first in the static block, before the other statics are set, so construction must
     * not depend on them.
     */
    public static final SourceRepository instance;

    /**
     * Returned by getCache and shared with the request helpers; it also holds the ip-location
     * subscription made in the static block, so clearing it ends that subscription too.
     */
    public static final CompositeDisposable cache;
    /**
     * A single client, returned by getClient for every request this class makes.
     */
    public static final OkHttpClient httpClient;

    // Settings cache
    public static Map<String, SourceSettings> sourcesByName;
    /**
     * Keyed by the region string exactly as passed to loadSources. Both response handlers write
     * into the same entry: one sets the display lists and the other sets the sections.
     */
    public static Map<String, SourcesDisplayMap> regionData;
    /**
     * Each relay starts with a default value, and a BehaviorRelay replays its latest value, so a
     * subscriber gets that value at once, even before any load has run.
     */
    public static BehaviorRelay<Map<Integer, Genre>> platformsSubject;
    public static BehaviorRelay<Map<String, ContentTag>> sourcesSubject;
    public static Map<String, Region> sourceAliases;
    public static RegionsDisplayMap settings;
    public static BehaviorRelay<Map<String, String>> labelsSubject;
    public static BehaviorRelay<String> locationSubject;
    /**
     * Seeded from the stored preference during class initialisation.
     */
    public static BehaviorRelay<String> ipLocationSubject;
    public static BehaviorRelay<Boolean> sourcesEnabled;
    public static BehaviorRelay<Boolean> leavingSupported;
    public static BehaviorRelay<Boolean> comingSupported;
    public static BehaviorRelay<Boolean> newSupported;
    public static BehaviorRelay<Boolean> weblinkEnabled;
    public static BehaviorRelay<Boolean> hasLoaded;
    public static BehaviorRelay<Boolean> loadingSubject;
    public static BehaviorRelay<List<String>> selectedSourcesSubject;
    public static BehaviorRelay<List<String>> excludedSourcesSubject;

    static {
        instance = new SourceRepository();

        cache = new CompositeDisposable();
        httpClient = new OkHttpClient();

        sourcesByName = new LinkedHashMap<>();
        regionData = new LinkedHashMap<>();
        platformsSubject = BehaviorRelay.createDefault(new LinkedHashMap<>());
        sourcesSubject = BehaviorRelay.createDefault(new LinkedHashMap<>());
        sourceAliases = new LinkedHashMap<>();
        settings = new RegionsDisplayMap(null, 1);
        labelsSubject = BehaviorRelay.createDefault(MapsKt.emptyMap());
        locationSubject = BehaviorRelay.createDefault("");

        RGKit kit = RGKit.instance;
        // Falls back to the empty string when there are no preferences or no stored value, so this
        // relay is never seeded with null.
        SharedPreferences prefs = kit.getPreferences();
        String storedLocation = "";
        if (prefs != null) {
            String value = prefs.getString("RG_IP_ADDRESS_LOCATION", "");
            if (value != null) {
                storedLocation = value;
            }
        }
        ipLocationSubject = BehaviorRelay.createDefault(storedLocation);

        sourcesEnabled = BehaviorRelay.createDefault(Boolean.TRUE);
        leavingSupported = BehaviorRelay.createDefault(Boolean.TRUE);
        comingSupported = BehaviorRelay.createDefault(Boolean.TRUE);
        newSupported = BehaviorRelay.createDefault(Boolean.TRUE);
        weblinkEnabled = BehaviorRelay.createDefault(Boolean.TRUE);
        hasLoaded = BehaviorRelay.createDefault(Boolean.TRUE);
        loadingSubject = BehaviorRelay.createDefault(Boolean.FALSE);
        selectedSourcesSubject = BehaviorRelay.createDefault(EmptyList.INSTANCE);
        excludedSourcesSubject = BehaviorRelay.createDefault(EmptyList.INSTANCE);

        // A BehaviorRelay hands its current value to each new subscriber, so IP_LOCATION_CHANGED
        // receives the stored location during class initialisation and then every later accept.
        Disposable ipSub = ipLocationSubject
                .subscribe(SettingsConsumer.IP_LOCATION_CHANGED, SettingsActionConsumer.LogError,
                        Functions.EMPTY_ACTION, Functions.emptyConsumer());
        cache.add(ipSub);
    }

    /**
     * Default-argument variant of {@link #loadSources(String)}: when bit 0 of the mask is set,
     * the current region from RegionSettings is used; otherwise the given region is passed on.
     */
    public static Observable loadSources(SourceRepository receiver, String regionArg, int mask) {
        String fallback;
        if ((mask & 1) != 0) {
            app.browse.collection.SourceSettings regionSettings = app.browse.collection.SourceSettings.instance;
            // A null stored region becomes empty, and the instance loadSources turns that into us;
            // e.g. mask 1 with no stored region requests settings/region/us.
            fallback = regionSettings.region.getValue();
            if (fallback == null) {
                fallback = "";
            }
        } else {
            fallback = regionArg;
        }
        return receiver.loadSources(fallback);
    }

    /** loadSources under the name the router's launch calls it by. */
    public final Observable<Object> loadRegion(String region) {
        return loadSources(region);
    }

    /**
     * Loads source settings and service selector sections for a region ("us" when empty).
     */
    public final Observable<Object> loadSources(final String region) {
        // A null region fails here, before either request is built.
        Intrinsics.checkNotNullParameter(region, "region");

        // Only the empty string is replaced; any other region is used as given with no case
        // change, e.g. gb gives settings/region/gb.
        String upperRegion = region.length() == 0 ? "us" : region;
        String path = Intrinsics.stringPlus("settings/region/", upperRegion);

        // Every field is type-checked with instanceof. Missing or mistyped optional fields take
        // defaults, while a source without a string key or display_name is skipped.
        final class SourcesResponseHandler extends Lambda implements Function1 {

            public SourcesResponseHandler() {
                super(1);
            }

            @Override
            public final Object invoke(Object obj) {
                Intrinsics.checkNotNullParameter(obj, "response");
                // A response that is not a map changes none of the stored state.
                Map<String, Object> responseMap = obj instanceof Map ? (Map<String, Object>) obj : null;
                if (responseMap == null) {
                    return Unit.INSTANCE;
                }

                // Parse sources
                Map<String, Object> sourceDict = null;
                Object sourcesObj = responseMap.get("sources");
                if (sourcesObj instanceof Map) {
                    sourceDict = (Map<String, Object>) sourcesObj;
                }
                if (sourceDict != null) {
                    for (Map.Entry entry : ((Map<String, Object>) sourceDict).entrySet()) {
                        Object key = entry.getKey();
                        Object value = entry.getValue();
                        Map<String, Object> map = value instanceof Map ? (Map<String, Object>) value : null;
                        if (map == null) continue;

                        // Copies the entry's map and adds the outer key under key, so the parse
                        // below reads it like any other field; the response map itself is left
                        // unchanged.
                        LinkedHashMap mutable2 = (LinkedHashMap) MapsKt.toMutableMap(map);
                        ((Map<String, Object>) mutable2).put("key", key);

                        // Parse SourceSettings
                        SourceSettings parsed = null;
                        Object keyObj = mutable2.get("key");
                        String sKey = (keyObj instanceof String) ? (String) keyObj : null;
                        if (sKey != null) {
                            Object nameObj = mutable2.get("display_name");
                            String dispName = nameObj instanceof String ? (String) nameObj : null;
                            if (dispName != null) {
                                Object dispIdxObj = mutable2.get("display_index");
                                // Kept only when the value arrives as an Integer; a number of any
                                // other boxed type becomes null.
                                Integer displayIdx = dispIdxObj instanceof Integer ? (Integer) dispIdxObj : null;
                                Object priIdxObj = mutable2.get("priority_index");
                                Integer priorityIdx = priIdxObj instanceof Integer ? (Integer) priIdxObj : null;

                                Map<String, SourcePlatformSettings> platformMap = new LinkedHashMap<>();
                                Object logoObj = mutable2.get("logo_slug");
                                String logoSlug = (logoObj instanceof String) ? (String) logoObj : null;
                                // A missing logo_slug becomes empty, so a parsed source never
                                // carries a null slug.
                                String safeLogoSlug = logoSlug != null ? logoSlug : "";
                                Object comingObj = mutable2.get("supports_coming");
                                Boolean supportsComingO = (comingObj instanceof Boolean) ? (Boolean) comingObj : null;
                                // Each supports flag is false unless the response holds a real
                                // Boolean true.
                                boolean supportsComing = supportsComingO == null ? false : supportsComingO.booleanValue();
                                Object leavingObj = mutable2.get("supports_leaving");
                                Boolean supportsLeavingO = (leavingObj instanceof Boolean) ? (Boolean) leavingObj : null;
                                boolean supportsLeaving = supportsLeavingO == null ? false : supportsLeavingO.booleanValue();
                                Object newObj = mutable2.get("supports_new");
                                Boolean supportsNewO = (newObj instanceof Boolean) ? (Boolean) newObj : null;
                                boolean supportsNew = supportsNewO == null ? false : supportsNewO.booleanValue();

                                // Parse platforms sub-map
                                Object platformsObj = mutable2.get("platforms");
                                // With no platforms map, the source is still saved, with an empty
                                // platform map.
                                Map<String, Object> platformsDict = platformsObj instanceof Map ? (Map<String, Object>) platformsObj : null;
                                if (platformsDict != null) {
                                    LinkedHashMap platformCopy = (LinkedHashMap) MapsKt.toMutableMap(platformsDict);
                                    for (Map.Entry platformDictEntry : ((Map<String, Object>) platformCopy).entrySet()) {
                                        String platKey = (String) platformDictEntry.getKey();
                                        Object platValue = platformDictEntry.getValue();
                                        Map<String, Object> platMap = platValue instanceof Map ? (Map<String, Object>) platValue : null;
                                        if (platMap == null) continue;
                                        LinkedHashMap mutable = (LinkedHashMap) MapsKt.toMutableMap(platMap);
                                        ((Map<String, Object>) mutable).put("key", platKey);

                                        // Parse SourcePlatformSettings
                                        SourcePlatformSettings platParsed = null;
                                        Object pkObj = mutable.get("key");
                                        String pKey = (pkObj instanceof String) ? (String) pkObj : null;
                                        // A platform needs a key, display_name, platform_name and
                                        // an integer access_type matching an AvailabilityType.
                                        // Otherwise only that platform is dropped and the source
                                        // is kept.
                                        if (pKey != null) {
                                            Object pdnObj = mutable.get("display_name");
                                            String pDispName = (pdnObj instanceof String) ? (String) pdnObj : null;
                                            if (pDispName != null) {
                                                Object pnObj = mutable.get("platform_name");
                                                String platName = (pnObj instanceof String) ? (String) pnObj : null;
                                                if (platName != null) {
                                                    Object accessObj = mutable.get("access_type");
                                                    Integer accessType = (accessObj instanceof Integer) ? (Integer) accessObj : null;
                                                    if (accessType != null) {
                                                        int access = accessType.intValue();
                                                        AvailabilityType avlType = null;
                                                        // A linear search for the first constant whose value
                                                        // equals access_type; an unmatched number leaves
                                                        // avlType null and drops the platform.
                                                        for (AvailabilityType t : AvailabilityType.values()) {
                                                            if (t.value == access) { avlType = t; break; }
                                                        }
                                                        if (avlType != null) {
                                                            Object urlObj = mutable.get("url_schemes");
                                                            Map<String, Object> urlDict = urlObj instanceof Map ? (Map<String, Object>) urlObj : null;
                                                            String androidUrlStr;
                                                            // Without url_schemes or its android entry, the
                                                            // scheme falls back to the plain http prefix, so
                                                            // every parsed platform has a non-null scheme.
                                                            if (urlDict == null
                                                                    || (androidUrlStr = (String) urlDict.get("android")) == null) {
                                                                androidUrlStr = "http://";
                                                            }
                                                            platParsed = new SourcePlatformSettings(pKey, pDispName, platName, avlType, androidUrlStr);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                        if (platParsed != null) {
                                            platformMap.put(platKey, platParsed);
                                        }
                                    }
                                }

                                parsed = new SourceSettings(sKey, dispName, displayIdx, priorityIdx,
                                        platformMap, safeLogoSlug, supportsComing, supportsLeaving, supportsNew);
                            }
                        }
                        if (parsed != null) {
                            SourceRepository self = SourceRepository.instance;
                            ((Map) SourceRepository.sourcesByName).put(entry.getKey(), parsed);
                            self.logoUrl(parsed.key);
                        }
                    }
                }

                // Parse display_map (subscription, tv_everywhere, directv_now)
                Object dmObj = responseMap.get("display_map");
                Map<String, Object> displayMap = dmObj instanceof Map ? (Map<String, Object>) dmObj : null;
                if (displayMap != null) {
                    Map<String, SourcesDisplayMap> dataMap = SourceRepository.regionData;
                    // Looked up by the raw region argument, not the us fallback, so a load for an
                    // empty region is stored under the empty key; getRegionData must be asked with
                    // the same string.
                    SourcesDisplayMap existingData = dataMap.get(region);
                    if (existingData == null) existingData = new SourcesDisplayMap(null, null, null, null, 15);
                    // All three lists are replaced on each load, and an absent list becomes empty,
                    // so no list from an earlier load of this region survives.
                    List<String> sub = (List<String>) displayMap.get("subscription");
                    existingData.subscription = sub != null ? sub : EmptyList.INSTANCE;
                    List<String> tve = (List<String>) displayMap.get("tv_everywhere");
                    existingData.tvEverywhere = tve != null ? tve : EmptyList.INSTANCE;
                    List<String> dn = (List<String>) displayMap.get("directv_now");
                    existingData.directTVNow = dn != null ? dn : EmptyList.INSTANCE;
                    dataMap.put(region, existingData);
                }

                // Parse android_use_weblink_for_sources
                Object aslObj = responseMap.get("android_use_weblink_for_sources");
                List<String> androidWeblinkSources = aslObj instanceof List ? (List<String>) aslObj : null;
                // The previous DeeplinkHandler.sourceIds stays in place when the response has no
                // list under this key.
                if (androidWeblinkSources != null) {
                    DeeplinkHandler.sourceIds = androidWeblinkSources;
                }

                return Unit.INSTANCE;
            }
        }

        Observable<Object> sourcesObservable = RequestClient.DefaultImpls.requestRaw$default(this,
                ApiClient2.ApiHelpers.buildQueryParams$default(this, path, null, null, null,
                        SingleVariant.v3, 14, null), null, null, null, null, 0, new SourcesResponseHandler(), null, null,
                446, null);

        // Parse service selector sections
        final class ServiceSelectorResponseHandler extends Lambda implements Function1 {

            public ServiceSelectorResponseHandler() {
                super(1);
            }

            @Override
            public final Object invoke(Object obj) {
                Intrinsics.checkNotNullParameter(obj, "response");
                Iterable<Map<String, Object>> sectionsList = obj instanceof List ? (List<Map<String, Object>>) obj : null;
                // A response that is not a list leaves the region's sections as they were.
                if (sectionsList == null) {
                    return Unit.INSTANCE;
                }

                ArrayList<ServiceSelectorSection> sections = new ArrayList<>();
                for (Map<String, Object> sectionDict : sectionsList) {
                    Object titleObj = sectionDict.get("title_short");
                    String title = titleObj instanceof String ? (String) titleObj : null;
                    ServiceSelectorSection section = null;
                    // A section needs both title_short and slug as strings; a missing description
                    // becomes empty and missing sources become an empty list.
                    if (title != null) {
                        Object slugObj = sectionDict.get("slug");
                        String slug = slugObj instanceof String ? (String) slugObj : null;
                        if (slug != null) {
                            Object descObj = sectionDict.get("description");
                            String description = descObj instanceof String ? (String) descObj : null;
                            String safeDesc = description != null ? description : "";
                            Object srcsObj = sectionDict.get("sources");
                            List<String> sources = srcsObj instanceof List ? (List<String>) srcsObj : null;
                            if (sources == null) {
                                sources = EmptyList.INSTANCE;
                            }
                            Object fbcObj = sectionDict.get("free_bundle_config");
                            Map<String, Object> freeBundleDict = fbcObj instanceof Map ? (Map<String, Object>) fbcObj : null;
                            ServiceSelectorSectionFreeBundle freeBundle = null;
                            if (freeBundleDict != null) {
                                Object ftObj = freeBundleDict.get("title");
                                String freeTitle = ftObj instanceof String ? (String) ftObj : null;
                                // A free bundle exists only when its title is a string; its
                                // description defaults to empty.
                                if (freeTitle != null) {
                                    Object fdObj = freeBundleDict.get("description");
                                    String freeDesc = fdObj instanceof String ? (String) fdObj : null;
                                    freeBundle = new ServiceSelectorSectionFreeBundle(freeTitle, freeDesc != null ? freeDesc : "");
                                }
                            }
                            // A section is kept only if it lists a source or has a free bundle;
                            // e.g. a slug and title with an empty sources list and no
                            // free_bundle_config is dropped.
                            if (!sources.isEmpty() || freeBundle != null) {
                                section = new ServiceSelectorSection(slug, title, safeDesc, sources, freeBundle);
                            }
                        }
                    }
                    if (section != null) {
                        sections.add(section);
                    }
                }

                // Uses the same region key and get-or-create as the display_map step, so sections
                // and lists land in one SourcesDisplayMap whichever handler runs first.
                Map<String, SourcesDisplayMap> dataMap = SourceRepository.regionData;
                SourcesDisplayMap existingData = dataMap.get(region);
                if (existingData == null) existingData = new SourcesDisplayMap(null, null, null, null, 15);
                // Replaced wholesale, becoming an empty list when no section qualifies.
                existingData.sections = sections;
                dataMap.put(region, existingData);

                return Unit.INSTANCE;
            }
        }

        Observable<Object> serviceSelectorObservable = RequestClient.DefaultImpls.requestRaw$default(this,
                ApiClient2.ApiHelpers.buildQueryParams$default(this, Intrinsics.stringPlus("settings/service-selector/",
                        region.length() == 0 ? "us" : region), null, null, null,
                        SingleVariant.v3, 14, null), null, null, RequestDataType.MultipartPayload.INSTANCE, null, 0,
                new ServiceSelectorResponseHandler(), null, null, 438, null);

        // Fails fast with these messages if either request builder returned null.
        Objects.requireNonNull(sourcesObservable, "source1 is null");
        Objects.requireNonNull(serviceSelectorObservable, "source2 is null");
        // flatMap over identity with delayErrors true and at most two sources subscribes to both
        // requests together and interleaves their items. It reports an error only after both have
        // ended, so one failed request does not cut off the other's parsing.
        return Observable.fromArray(new ObservableSource[]{ sourcesObservable, serviceSelectorObservable })
                .flatMap((io.reactivex.functions.Function) Functions.identity(), true, 2);
    }

    /**
     * Returns the alias display name registered for a key, or the key itself when there is none.
     */
    public final String resolveAlias(String key) {
        // Null keys fail here, before the lookup.
        Intrinsics.checkNotNullParameter(key, "key");
        // E.g. an entry whose displayName is Example returns Example; no entry, or an entry with a
        // null displayName, returns the key unchanged.
        Region source = sourceAliases.get(key);
        if (source != null) {
            String alias = source.displayName;
            if (alias != null) {
                key = alias;
            }
        }
        return key;
    }

    /**
     * Reads the region from SourceSettings on every call.
     */
    public final SourcesDisplayMap currentRegionData() {
        Map<String, SourcesDisplayMap> regions = regionData;
        app.browse.collection.SourceSettings regionSettings = app.browse.collection.SourceSettings.instance;
        SourcesDisplayMap data = regions.get(regionSettings.region.getValue());
        if (data == null) {
            // The fallback is built fresh on each call and never stored, so any change made to it
            // is lost.
            return new SourcesDisplayMap(null, null, null, null, 15);
        }
        return data;
    }

    public final String displayName(String source) {
        Intrinsics.checkNotNullParameter(source, "key");
        // Checked before the map, so an entry loaded under free is never read by this method.
        if (Intrinsics.areEqual(source, "free")) {
            return "Free Movies & TV";
        }
        // An unknown source, e.g. one not yet loaded, returns its own key as the name.
        SourceSettings si = sourcesByName.get(source);
        if (si == null) {
            return source;
        }
        String name = si.displayName;
        if (name == null) {
            return source;
        }
        return name;
    }

    /**
     * Get CDN logo URL for a source.
     */
    public final String logoUrl(String source) {
        Intrinsics.checkNotNullParameter(source, "source");
        // The free key gets a fixed logo without a lookup.
        if (Intrinsics.areEqual(source, "free")) {
            return "https://img.media.example/service-logos/free@x3.png";
        }
        SourceSettings si = sourcesByName.get(source);
        // An unknown source gives null. Sources parsed by loadSources always have a non-null slug,
        // so they always get a URL, even when the slug is empty.
        String slug = si == null ? null : si.logoSlug;
        if (slug == null) {
            return null;
        }
        return "https://img.media.example/service-logos/" + slug + "@x3.png";
    }

    // ── ApiClient2 members ────────────────────────────

    @Override
    public boolean isRefreshAvailable() { return ApiClient2.ApiHelpers.isLoggedIn(this); }

    /**
     * Hands the request to ApiHelpers.get with all arguments unchanged.
     */
    @Override
    public Observable<Object> requestRaw(String str, List<ServiceHeader> list, ContentType contentType, RequestDataType requestDataType, ContentType contentType2, int i, Function1<Object, Unit> function1, Function1<? super Throwable, Unit> function12, Function0<Unit> function0){
        return ApiClient2.ApiHelpers.get(this, str, list, contentType, requestDataType, contentType2, i, function1, function12, function0);}

    /**
     * The same CompositeDisposable that holds the ip-location subscription.
     */
    @Override
    public CompositeDisposable getCache() { return cache; }

    @Override
    public List<ServiceHeader> defaultHeaders() { return ApiClient2.ApiHelpers.buildDefaultHeaders(this); }

    @Override
    public List<ServiceParameter> defaultParameters() {
        return ApiClient2.ApiHelpers.defaultParameters(this);
    }

    /**
     * Hands the request to ApiHelpers.post with all arguments unchanged.
     */
    @Override
    public Observable<Object> requestWithBody(String str, RequestBody body, List<ServiceHeader> list, ContentType contentType, RequestDataType requestDataType, ContentType contentType2, int i, Function1<Object, Unit> function1, Function1<? super Throwable, Unit> function12, Function0<Unit> function0){
        return ApiClient2.ApiHelpers.post(this, str, body, list, contentType, requestDataType, contentType2, i, function1, function12, function0);}

    @Override
    public String externalUrl(String str, String str2, String str3, Integer num, List<ServiceParameter> list, Map<String, String> map, boolean z) {
        return ApiClient2.ApiHelpers.buildExternalUrl(this, str, str2, str3, num, list, map, z);}

    /**
     * Only the emitter and the pending value reach refreshAccessToken; the int and the error
     * callback are not passed on.
     */
    @Override
    public void retryAfterRefresh(io.reactivex.ObservableEmitter<Object> observer, Object obj, int i, Function1<? super Throwable, Unit> function1) {
        ApiClient2.ApiHelpers.refreshAccessToken(this, observer, obj);}

    @Override
    public Observable<Object> performRequest(ServiceRequest request, Function1<Object, Unit> function1, Function1<? super Throwable, Unit> function12, Function0<Unit> function0) {
        return ApiClient2.ApiHelpers.execute(this, request, function1, function12, function0);
    }

    @Override
    public OkHttpClient getClient() { return httpClient; }

    /**
     * Always true, whatever the request.
     */
    @Override
    public boolean getIgnoreCache() { return true; }

    /**
     * Sends through ApiHelpers.put.
     */
    @Override
    public Observable<Object> requestWithQuery(String str, RequestBody body, List<ServiceHeader> list, ContentType contentType, RequestDataType requestDataType, ContentType contentType2, int i, Function1<Object, Unit> function1, Function1<? super Throwable, Unit> function12, Function0<Unit> function0){
        return ApiClient2.ApiHelpers.put(this, str, body, list, contentType, requestDataType, contentType2, i, function1, function12, function0);}

    /**
     * The same query builder that loadSources uses for both of its requests.
     */
    @Override
    public String buildUrl(String str, Map<String, ? extends Object> map, List<? extends FilterOption2> list, List<? extends FilterValue> list2, SingleVariant singleVariant){
        return ApiClient2.ApiHelpers.buildQueryParams(this, str, map, list, list2, singleVariant);}

    /**
     * Build person headshot URL from the person's slug.
     * Format: .../content/person/{slug}/square-original.jpg
     */
    public final String personImageUrl(String forPerson) {
        // The slug goes into the path without escaping, e.g. some-slug gives
        // person/some-slug/square-original.jpg.
        Intrinsics.checkNotNullParameter(forPerson, "forPerson");
        return "https://img.media.example/content/person/" + forPerson + "/square-original.jpg";
    }

    /**
     * Like currentRegionData, a miss returns a fresh default that is never stored.
     */
    public final SourcesDisplayMap getRegionData(String region) {
        Intrinsics.checkNotNullParameter(region, "forRegion");
        SourcesDisplayMap data = regionData.get(region);
        if (data == null) {
            return new SourcesDisplayMap(null, null, null, null, 15);
        }
        return data;
    }

    // Other names under which callers reach the catalogue and its relays.

    public static final SourceRepository INSTANCE = instance;
    /**
     * These finals are set after the static block, in textual order, so each holds the object
     * assigned there. The backing fields are not final, so reassigning one later would leave its
     * alias on the old object.
     */
    public static final Map<String, SourceSettings> sources = sourcesByName;
    public static final Map<String, SourceSettings> sourcesByKey = sourcesByName;
    /**
     * genres and genresById share platformsSubject, and tags and contentTagsBySlug share
     * sourcesSubject, so an accept on either name reaches subscribers of both.
     */
    public static final BehaviorRelay<Map<Integer, Genre>> genres = platformsSubject;
    public static final BehaviorRelay<Map<String, ContentTag>> tags = sourcesSubject;
    public static final BehaviorRelay<Map<Integer, Genre>> genresById = platformsSubject;
    public static final BehaviorRelay<Map<String, ContentTag>> contentTagsBySlug = sourcesSubject;
    /** The device's IP address as checkip reports it. */
    public static final BehaviorRelay<String> currentLocation = locationSubject;
    /** The country of the device's IP address, as checkip reports it. */
    public static final BehaviorRelay<String> ipRegionId = ipLocationSubject;
    /**
     * The same relay as ipRegionId, so both names always carry the same value.
     */
    public static final BehaviorRelay<String> preferredRegion = ipLocationSubject;
    public static final BehaviorRelay<Boolean> watchActionsEnabled = sourcesEnabled;
    /**
     * Shares excludedSourcesSubject, which starts as an empty list.
     */
    public static final BehaviorRelay<List<String>> availableRegions = excludedSourcesSubject;

    /**
     * Same mask rule as the static loadSources: bit 0 set reads the stored region.
     */
    public static Observable refresh(SourceRepository receiver, String regionArg, int mask) {
        return loadSources(receiver, regionArg, mask);
    }

    /**
     * Same mask rule as the static loadSources.
     */
    public static Observable observeSources(SourceRepository receiver, String regionArg, int mask) {
        return loadSources(receiver, regionArg, mask);
    }

    public final String getDisplayName(String source) {
        return displayName(source);
    }

    /**
     * Returns null until a loadSources response has parsed this key.
     */
    public final SourceSettings findSource(String key) {
        return sourcesByName.get(key);
    }

    /** The companion object, as callers written against a Kotlin class name it. */
    public static final Companion Companion = new Companion();

    public static final class Companion {
    }

    /** The user's stored choices (SourceSettings): the region and the selected services. */
    public static final class Store {
        /**
         * A single shared RegionStore; it keeps no state of its own.
         */
        public static final RegionStore region = new RegionStore();

        /** The keys of the services the user selected, as saved under RG_SET_SOURCES. */
        public static List<String> getSourceNames() {
            return app.browse.collection.SourceSettings.instance.sources.getValue();
        }
    }

    /** The stored region (RG_SET_REGION); an empty id when none was chosen. */
    public static final class RegionStore {
        public String getRegionId() {
            // Reads the relay's live value on each call rather than keeping a snapshot.
            return app.browse.collection.SourceSettings.instance.region.getValue();
        }
    }
}
