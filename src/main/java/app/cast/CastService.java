/*
 * A process-wide singleton that runs network scans for cast targets, keeps the devices it finds,
 * and talks both to the backend and to devices on the local network. startDiscovery opens a scan
 * session, starts each client that CastInterceptorsFactory builds, and schedules
 * StartDiscoveryContinuation to clear isDiscovering later. The clients hold this service as their
 * discovery listener, and onEvent tracks each new device id once per session and adds the device
 * to discoveredDevices. State lives in static relays and fields shared by all callers: settings
 * and nicknames are read from SharedPreferences at class load, each later change goes to a
 * consumer, and session, sessionId and handledIds describe the current scan. Backend calls go
 * through the ApiClient2 helpers, while request, sendRequest and deviceCall reach devices directly
 * with the shared OkHttpClient.
 */
package app.cast;

import android.content.SharedPreferences;

import app.actions.ActionResultHandler;
import app.browse.ApiClient2;
import appstate.SessionCallbacks;
import cast.CastChannel;
import cast.CastDevice;
import cast.CastSession;
import cast.Connectable;
import cast.Controllable;
import cast.DiscoveryListener;
import cast.Platform;
import cast.PlatformSwitchMap;
import cast.SsdpResponse;
import cast.VolumeController;
import cast.WebOsPlatform;
import app.catalog.SingleVariant;
import com.brisavo.reelgood.impressions.HashCombiner;
import com.brisavo.rgkit.core.core.resources.enums.RGMediaContentType;
import app.compat.GridViewUtils;
import app.core.RGKit;
import cast.discovery.DeviceCollection;
import cast.discovery.DeviceGroup;
import app.event.ClickRegionSelector;
import app.event.UiEvent;
import app.filter.FilterOption2;
import app.filter.FilterValue;
import app.binding.EventConsumer;
import helpers.PreferenceHelpers;
import app.binding.ResultConsumers;
import io.reactivex.Observable;
import mappers.DeviceMappers;
import app.network.body.ConnectivityMonitor;
import app.network.body.ContentType;
import app.network.body.RequestBody;
import app.network.body.RequestClient;
import app.network.body.RequestDataType;
import app.network.body.ServiceHeader;
import app.network.body.ServiceParameter;
import app.network.body.ServiceRequest;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Lazy;
import app.casting.RokuDevice2;
import kotlin.collections.MapsKt;
import ui.settingstab.SettingsActionConsumer;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineScope;
import app.browse.collection.SourceSettings;
import tasks.DeviceCallable;
import text.StringConcat;
import kotlinx.coroutines.internal.MainDispatcherLoader;
import devices.upnp.DeviceStore;
import util.AppUtils;
import okhttp3.OkHttpClient;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Implements DiscoveryListener so discovery clients can hand it devices, and ApiClient2 by
 * forwarding its request methods to ApiClient2.ApiHelpers with itself as the client.
 */
public final class CastService implements ApiClient2, DiscoveryListener, CastApi {
    public static final CastService INSTANCE = new CastService();
    /** The same service, for callers that name it instance. */
    public static final CastService instance = INSTANCE;
    /**
     * Built on the first getValue by CastInterceptorsFactory, so every later scan reuses the same
     * clients; kotlin's lazy without a mode also guards that first build with a lock.
     */
    public static final kotlin.Lazy interceptors = kotlin.LazyKt.lazy(CastInterceptorsFactory.INSTANCE);
    /**
     * True from the moment startDiscovery passes its checks until the delayed
     * StartDiscoveryContinuation sets it back to false; while it is true, further startDiscovery
     * calls do nothing.
     */
    public static final com.jakewharton.rxrelay2.BehaviorRelay<Boolean> isDiscovering = com.jakewharton.rxrelay2.BehaviorRelay.createDefault(Boolean.FALSE);
    /**
     * Count of open overlays, raised by incrementActive and lowered by decrementActive, which
     * floors it at 0.
     */
    public static final com.jakewharton.rxrelay2.BehaviorRelay<Integer> activeCount = com.jakewharton.rxrelay2.BehaviorRelay.createDefault(0);
    /**
     * Seeded in the static block from a stored boolean that defaults to false; each later value is
     * handed to a consumer on the main thread.
     */
    public static final com.jakewharton.rxrelay2.BehaviorRelay<Boolean> remoteSetting;
    public static final com.jakewharton.rxrelay2.BehaviorRelay<Boolean> playOnSetting;
    public static final com.jakewharton.rxrelay2.BehaviorRelay<Boolean> manualSetting = com.jakewharton.rxrelay2.BehaviorRelay.createDefault(Boolean.FALSE);
    public static final DeviceCollection discoveredDevices = new DeviceCollection();
    /**
     * Maps a device id to the user's nickname; getNickname and getDisplayName look it up by
     * CastDevice.getId().
     */
    public static final com.jakewharton.rxrelay2.BehaviorRelay<Map<String, String>> nicknames;
    /**
     * Loaded from the JSON map stored under RG_MANUAL_CAST_DEVICES, or empty when nothing is
     * stored.
     */
    public static final com.jakewharton.rxrelay2.BehaviorRelay<Map<String, ArrayList<String>>> manualCastDevices;
    public static final OkHttpClient client = new OkHttpClient();
    /**
     * Ids already tracked by onEvent in the current scan; startDiscovery swaps in a new list, so
     * each device is tracked once per session.
     */
    public static ArrayList<String> handledIds = new ArrayList<>();
    /**
     * Per-source casting options keyed by source id, emptied and refilled by CastingConfigHandler
     * on each config response that is a map.
     */
    public static final com.jakewharton.rxrelay2.BehaviorRelay<Map<String, CastPlatformSettings>> castPlatformSettings = com.jakewharton.rxrelay2.BehaviorRelay.createDefault(new LinkedHashMap());
    /**
     * Holds the subscriptions made in the static block and by sendRequest; getCache hands this
     * same composite to the request helpers.
     */
    public static final io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();
    /**
     * The UI source and id of the scan in progress, set together by startDiscovery; onEvent and
     * clearDiscoveredDevices track or launch events only when both are non-null.
     */
    public static ClickRegionSelector session;
    public static UUID sessionId;

    /**
     * Casting options for one source: the platforms turned on for it, plus the ids taken from the
     * roku and webos blocks of the config.
     */
    public static final class CastPlatformSettings {
        public final String platformId;
        public final List<Platform> supportedPlatforms;
        public final Integer rokuId;
        public final String webOSId;

        /**
         * platformId is checked to be non-null; the other three may be null, and the list is
         * stored as given rather than copied.
         */
        public CastPlatformSettings(String platformId2, List<? extends Platform> supportedPlatforms2, Integer num, String str) {
            Intrinsics.checkNotNullParameter(platformId2, "platformId");
            this.platformId = platformId2;
            this.supportedPlatforms = (List<Platform>) supportedPlatforms2;
            this.rokuId = num;
            this.webOSId = str;
        }

        @Override // java.lang.Object
        public String toString() {
            return new StringBuilder("RGCastPlatformSettings(platformId=").append(this.platformId)
                    .append(", supportConnections=").append(this.supportedPlatforms).append(", rokuId=")
                    .append(this.rokuId).append(", webOSId=").append((Object) this.webOSId).append(')').toString();
        }

        @Override // java.lang.Object
        public int hashCode() {
            // Folds the fields in order with factor 31, counting a null rokuId or webOSId as 0, so
            // that it agrees with equals, which compares the same four fields.
            int a10 = HashCombiner.combine(this.supportedPlatforms, this.platformId.hashCode() * 31, 31);
            Integer num = this.rokuId;
            int i = 0;
            int hashCode = (a10 + (num == null ? 0 : num.hashCode())) * 31;
            String str = this.webOSId;
            if (str != null) {
                i = str.hashCode();
            }
            return hashCode + i;
        }

        @Override // java.lang.Object
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof CastPlatformSettings)) {
                return false;
            }
            CastPlatformSettings castPlatformSettings = (CastPlatformSettings) obj;
            if (!Intrinsics.areEqual(this.platformId, castPlatformSettings.platformId) || !Intrinsics.areEqual(this.supportedPlatforms, castPlatformSettings.supportedPlatforms) || !Intrinsics.areEqual(this.rokuId, castPlatformSettings.rokuId) || !Intrinsics.areEqual(this.webOSId, castPlatformSettings.webOSId)) {
                return false;
            }
            return true;
        }
    }

    /**
     * Maps a Platform ordinal to the case number used by probeDevice's switch.
     */
    public static final class WhenMappings {
        public static final int[] $SwitchMap$cast$Platform;

        static {
            // Sized to the Platform count so every ordinal is a valid index; only ordinal 3 gets
            // case 1, and every other ordinal keeps 0 and falls to the default branch.
            int[] iArr = new int[Platform.values().length];
            iArr[3] = 1;
            $SwitchMap$cast$Platform = iArr;
        }
    }

    static {
        // Runs after the static fields declared above it have been set, in source order;
        // getPreferences may return null, so each read checks it first.
        RGKit rGKit = RGKit.instance;
        SharedPreferences preferences = rGKit.getPreferences();
        remoteSetting = com.jakewharton.rxrelay2.BehaviorRelay.createDefault(preferences == null ? null : Boolean.valueOf(preferences.getBoolean("RG_REMOTE_REMOTE_SETTING", false)));
        SharedPreferences preferences2 = rGKit.getPreferences();
        playOnSetting = com.jakewharton.rxrelay2.BehaviorRelay.createDefault(preferences2 == null ? null : Boolean.valueOf(preferences2.getBoolean("RG_REMOTE_PLAY_ON_SETTING", false)));
        SharedPreferences preferences3 = rGKit.getPreferences();
        // With no preferences or nothing stored, the map starts as an empty LinkedHashMap; a
        // stored map is copied into a new mutable map before it is wrapped.
        Map n02 = preferences3 == null ? null : MapsKt.toMutableMap(PreferenceHelpers.loadJsonMap(preferences3, "RG_REMOTE_NICKNAMES"));
        if (n02 == null) {
            n02 = new LinkedHashMap();
        }
        nicknames = com.jakewharton.rxrelay2.BehaviorRelay.createDefault(n02);
        SharedPreferences preferences4 = rGKit.getPreferences();
        Map n03 = preferences4 == null ? null : MapsKt.toMutableMap(PreferenceHelpers.loadJsonMap(preferences4, "RG_MANUAL_CAST_DEVICES"));
        if (n03 == null) {
            n03 = new LinkedHashMap();
        }
        manualCastDevices = com.jakewharton.rxrelay2.BehaviorRelay.createDefault(n03);
        // Builds the casting-config request for the stored region, or for "us" when no region is
        // set, as soon as the class loads.
        fetchCastingConfig$default(INSTANCE, null, 1);
        // A BehaviorRelay replays its current value to a new subscriber, so each consumer gets the
        // loaded value once at start and then every change, all on the main thread.
        disposables.add(remoteSetting.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(SettingsActionConsumer.SaveRemoteEnabledSetting, io.reactivex.internal.functions.Functions.ON_ERROR_MISSING, io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer()));
        disposables.add(playOnSetting.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(ResultConsumers.StoreRemotePlayPreference, io.reactivex.internal.functions.Functions.ON_ERROR_MISSING, io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer()));
        disposables.add(nicknames.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(ActionResultHandler.NicknamesSaver, io.reactivex.internal.functions.Functions.ON_ERROR_MISSING, io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer()));
        disposables.add(manualCastDevices.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(EventConsumer.SaveManualCastDevices, io.reactivex.internal.functions.Functions.ON_ERROR_MISSING, io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer()));
        SourceSettings.Companion companion = SourceSettings.Companion;
        // skip(1) drops the region value replayed at subscribe time, so ClearNetworkCache runs
        // only for region values set after this point.
        disposables.add(SourceSettings.instance.region.skip(1L).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(SettingsActionConsumer.ClearNetworkCache, io.reactivex.internal.functions.Functions.ON_ERROR_MISSING, io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer()));
        ConnectivityMonitor connectivityMonitor = ConnectivityMonitor.INSTANCE;
        // Skips the first reachability value and drops repeats, so UpdateNetworkReachability sees
        // only the transitions that happen after load.
        disposables.add(ConnectivityMonitor.reachability.skip(1L).distinctUntilChanged().subscribe(ResultConsumers.UpdateNetworkReachability, io.reactivex.internal.functions.Functions.ON_ERROR_MISSING, io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer()));
    }

    /**
     * Synchronized on the service, so two clients reporting at once can't both pass the handledIds
     * check for the same id; the channel must be a CastDevice, or the cast below throws
     * ClassCastException.
     */
    @Override // cast.DiscoveryListener
    public synchronized void onEvent(CastChannel castChannel) {
        ClickRegionSelector clickRegionSelector = session;
        UUID uuid = sessionId;
        CastDevice castDevice = (CastDevice) castChannel;
        // Tracking needs an open session and an id not yet seen in it; a missing name, nickname,
        // manufacturer or model is sent as an empty string.
        if (!(clickRegionSelector == null || uuid == null || handledIds.contains(castDevice.getId()))) {
            handledIds.add(castDevice.getId());
            String name = castDevice.getName();
            String nickname = getNickname(castDevice);
            String address = castDevice.getHost();
            String manufacturer = castDevice.getManufacturer();
            String modelName = castDevice.getModel();
            AppUtils.trackEvent(new UiEvent.FoundNetworkDevice(clickRegionSelector, name == null ? "" : name, nickname == null ? "" : nickname, address, manufacturer == null ? "" : manufacturer, modelName == null ? "" : modelName, castDevice.getModelNumber(), castDevice.getSoftwareVersion(), castDevice.getPlatform().value, uuid, castDevice.getId()));
        }
        // Every reported device is added to the collection, whether or not it was tracked just
        // now.
        discoveredDevices.addDevice(castChannel);
    }

    /**
     * deviceGroups is a BehaviorRelay, so this emits the current groups at once and again on each
     * change, each time turned into a device list by DeviceMappers.GroupsToDevices.
     */
    public final Observable<List<CastDevice>> getDevices() {
        return discoveredDevices.deviceGroups.map(DeviceMappers.GroupsToDevices);
    }

    // Reports every known device as lost, drops it from its group and then empties all groups.
    public final void clearDiscoveredDevices() {
        Map<String, DeviceGroup> U = discoveredDevices.deviceGroups.getValue();
        if (U != null) {
            // The first pass collects every CastDevice held in each group's devices and services
            // maps, so the second pass can edit the groups without iterating a map it is changing.
            ArrayList arrayList2 = new ArrayList();
            Iterator<Map.Entry<String, DeviceGroup>> it = U.entrySet().iterator();
            while (it.hasNext()) {
                DeviceGroup value = it.next().getValue();
                Map<Platform, CastChannel> U2 = value.devices.getValue();
                Collection collection2;
                if (U2 == null) {
                    collection2 = null;
                } else {
                    ArrayList arrayList3 = new ArrayList();
                    for (CastChannel castChannel3 : U2.values()) {
                        CastDevice castDevice2;
                        if (castChannel3 instanceof CastDevice) {
                            castDevice2 = (CastDevice) castChannel3;
                        } else {
                            castDevice2 = null;
                        }
                        if (castDevice2 != null) {
                            arrayList3.add(castDevice2);
                        }
                    }
                    collection2 = arrayList3;
                }
                if (collection2 == null) {
                    collection2 = kotlin.collections.EmptyList.INSTANCE;
                }
                ArrayList arrayList4 = new ArrayList(collection2);
                Map<Platform, CastSession> U3 = value.services.getValue();
                Collection collection3 = null;
                if (U3 != null) {
                    ArrayList arrayList5 = new ArrayList();
                    for (CastSession castSession3 : U3.values()) {
                        CastDevice castDevice3;
                        if (castSession3 instanceof CastDevice) {
                            castDevice3 = (CastDevice) castSession3;
                        } else {
                            castDevice3 = null;
                        }
                        if (castDevice3 != null) {
                            arrayList5.add(castDevice3);
                        }
                    }
                    collection3 = arrayList5;
                }
                if (collection3 == null) {
                    collection3 = kotlin.collections.EmptyList.INSTANCE;
                }
                arrayList4.addAll(collection3);
                kotlin.collections.CollectionsKt.addAll(arrayList2, arrayList4);
            }
            // In the second pass an entry that is a CastChannel takes the first branch, and its
            // continue skips the session branch, so an object that is both is treated only as a
            // channel.
            for (CastDevice next : (ArrayList<CastDevice>) arrayList2) {
                CastChannel castChannel;
                if (next instanceof CastChannel) {
                    castChannel = (CastChannel) next;
                } else {
                    castChannel = null;
                }
                if (castChannel != null) {
                    ClickRegionSelector clickRegionSelector = session;
                    UUID uuid = sessionId;
                    CastDevice castDevice;
                    if (castChannel instanceof CastDevice) {
                        castDevice = (CastDevice) castChannel;
                    } else {
                        castDevice = null;
                    }
                    // A lost event is launched on the main dispatcher only when a scan session
                    // exists and RGKit.scope is set; the removal below happens either way.
                    if (clickRegionSelector != null && uuid != null && castDevice != null) {
                        RGKit rGKit = RGKit.instance;
                        CoroutineScope coroutineScope = RGKit.scope;
                        if (coroutineScope != null) {
                            Dispatchers dispatchers = Dispatchers.INSTANCE;
                            kotlinx.coroutines.BuildersKt.launch(coroutineScope, MainDispatcherLoader.dispatcher, kotlinx.coroutines.CoroutineStart.DEFAULT, new LostHandoffProtocol(clickRegionSelector, castDevice, uuid, castChannel, null));
                        }
                    }
                    DeviceCollection deviceCollection = discoveredDevices;
                    // Under the collection's lock the group is found by host, and a copy of its
                    // map without this platform is published. Example: devices {roku: A, webos: B}
                    // becomes {webos: B}, and subscribers receive a new map rather than watching
                    // the old one change.
                    synchronized (deviceCollection) {
                        CastDevice removed;
                        if (castChannel instanceof CastDevice) {
                            removed = (CastDevice) castChannel;
                        } else {
                            removed = null;
                        }
                        if (removed != null) {
                            Map<String, DeviceGroup> groups = deviceCollection.deviceGroups.getValue();
                            if (groups != null) {
                                DeviceGroup group = groups.get(removed.getHost());
                                if (group != null) {
                                    Map<Platform, CastChannel> devices = group.devices.getValue();
                                    Map remaining;
                                    if (devices == null) {
                                        remaining = null;
                                    } else {
                                        remaining = MapsKt.toMutableMap(devices);
                                    }
                                    if (remaining == null) {
                                        remaining = new LinkedHashMap();
                                    }
                                    remaining.remove(removed.getPlatform());
                                    group.devices.accept(remaining);
                                }
                            }
                        }
                        continue;
                    }
                }
                CastSession castSession;
                if (next instanceof CastSession) {
                    castSession = (CastSession) next;
                } else {
                    castSession = null;
                }
                if (castSession != null) {
                    ClickRegionSelector clickRegionSelector2 = session;
                    UUID uuid2 = sessionId;
                    CastDevice castDevice2;
                    if (castSession instanceof CastDevice) {
                        castDevice2 = (CastDevice) castSession;
                    } else {
                        castDevice2 = null;
                    }
                    if (clickRegionSelector2 != null && uuid2 != null && castDevice2 != null) {
                        RGKit rGKit2 = RGKit.instance;
                        CoroutineScope coroutineScope2 = RGKit.scope;
                        if (coroutineScope2 != null) {
                            Dispatchers dispatchers2 = Dispatchers.INSTANCE;
                            // Same steps for sessions: LostInstallationProtocol is launched, and
                            // the platform is dropped from the group's services map.
                            kotlinx.coroutines.BuildersKt.launch(coroutineScope2, MainDispatcherLoader.dispatcher, kotlinx.coroutines.CoroutineStart.DEFAULT, new LostInstallationProtocol(clickRegionSelector2, castDevice2, uuid2, castSession, null));
                        }
                    }
                    DeviceCollection deviceCollection2 = discoveredDevices;
                    synchronized (deviceCollection2) {
                        CastDevice removed2;
                        if (castSession instanceof CastDevice) {
                            removed2 = (CastDevice) castSession;
                        } else {
                            removed2 = null;
                        }
                        if (removed2 != null) {
                            Map<String, DeviceGroup> groups2 = deviceCollection2.deviceGroups.getValue();
                            if (groups2 != null) {
                                DeviceGroup group2 = groups2.get(removed2.getHost());
                                if (group2 != null) {
                                    Map<Platform, CastSession> services = group2.services.getValue();
                                    Map remaining2;
                                    if (services == null) {
                                        remaining2 = null;
                                    } else {
                                        remaining2 = MapsKt.toMutableMap(services);
                                    }
                                    if (remaining2 == null) {
                                        remaining2 = new LinkedHashMap();
                                    }
                                    remaining2.remove(removed2.getPlatform());
                                    group2.services.accept(remaining2);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Finally the whole group map is replaced with an empty one, so subscribers of
        // deviceGroups get an empty map whatever the passes above left behind.
        com.jakewharton.rxrelay2.BehaviorRelay<Map<String, DeviceGroup>> deviceGroups = discoveredDevices.deviceGroups;
        Intrinsics.checkNotNullParameter(deviceGroups, "<this>");
        deviceGroups.accept(new LinkedHashMap());
    }

    public final void decrementActive() {
        com.jakewharton.rxrelay2.BehaviorRelay<Integer> behaviorSubject = activeCount;
        Integer U = behaviorSubject.getValue();
        // A missing value counts as 0, and the result is floored at 0: 2 becomes 1, and 0 stays 0.
        behaviorSubject.accept(Math.max((U == null ? Integer.valueOf(0) : U).intValue() - 1, 0));
    }

    /**
     * Flattens every group's available devices and returns the first one whose id equals str,
     * using a null-safe compare. It returns null when there are no groups or nothing matches; with
     * duplicate ids, the first match in group order wins.
     */
    public final CastDevice findDeviceById(String str) {
        Object obj;
        Collection<DeviceGroup> collection;
        Map<String, DeviceGroup> U = discoveredDevices.deviceGroups.getValue();
        if (U == null) {
            collection = null;
        } else {
            collection = U.values();
        }
        if (collection == null) {
            return null;
        }
        ArrayList arrayList = new ArrayList();
        for (DeviceGroup deviceGroup : collection) {
            kotlin.collections.CollectionsKt.addAll(arrayList, deviceGroup.getAvailableDevices());
        }
        Iterator it = arrayList.iterator();
        while (true) {
            if (it.hasNext()) {
                obj = it.next();
                if (!Intrinsics.areEqual(((CastDevice) obj).getId(), str)) {
                    continue;
                } else {
                    break;
                }
            } else {
                obj = null;
                break;
            }
        }
        return (CastDevice) obj;
    }

    /**
     * Default-argument bridge: when bit 0 of the mask is set, the region comes from SourceSettings
     * and falls back to "us" when no region is stored.
     */
    public static Observable fetchCastingConfig$default(CastService castService, String str, int i) {
        String str2;
        if ((i & 1) != 0) {
            SourceSettings.Companion companion = SourceSettings.Companion;
            str2 = SourceSettings.instance.region.getValue();
            if (str2 == null) {
                str2 = "us";
            }
        } else {
            str2 = null;
        }
        return castService.fetchCastingConfig(str2);
    }

    /**
     * str must be non-null because its length is read first; an empty region becomes "us", so ""
     * requests settings/casting_config/us. CastingConfigHandler is passed as the result callback
     * and rebuilds castPlatformSettings from the answer.
     */
    public final Observable<Object> fetchCastingConfig(String str) {
        if (str.length() == 0) {
            str = "us";
        }
        return RequestClient.DefaultImpls.requestRaw$default(this, ApiClient2.ApiHelpers.buildUrl$default(this, Intrinsics.stringPlus("settings/casting_config/", str), null, null, null, SingleVariant.v3, 14, null), null, null, null, null, 0, CastingConfigHandler.INSTANCE, null, null, 446, null);
    }

    /**
     * Asks the backend for a deep link to content on a webos platform; rgId, sourceId and
     * contentType are checked to be non-null.
     */
    public final Observable<Object> requestDeepLink(WebOsPlatform webOsPlatform, String str, String str2, RGMediaContentType rGMediaContentType, Map<String, ? extends Object> map) {
        Intrinsics.checkNotNullParameter(str, "rgId");
        Intrinsics.checkNotNullParameter(str2, "sourceId");
        Intrinsics.checkNotNullParameter(rGMediaContentType, "contentType");
        // The fixed query keys are platform, content_id, source_id and content_type; entries from
        // map are then merged in with ValueSelector, which returns the second value it is given.
        kotlin.Pair[] pairs = new kotlin.Pair[4];
        String platform = webOsPlatform.value;
        pairs[0] = new kotlin.Pair<>("platform", platform);
        pairs[1] = new kotlin.Pair<>("content_id", str);
        pairs[2] = new kotlin.Pair<>("source_id", str2);
        pairs[3] = new kotlin.Pair<>("content_type", rGMediaContentType.getRawValue());
        Map i0 = MapsKt.mutableMapOf(pairs);
        GridViewUtils.merge(i0, map, ValueSelector.INSTANCE);
        return RequestClient.DefaultImpls.requestRaw$default(this, ApiClient2.ApiHelpers.buildUrl$default(this, "content/deeplink", i0, null, null, SingleVariant.v3, 12, null), null, null, null, null, 0, null, null, null, 478, null);
    }

    public final void incrementActive() {
        com.jakewharton.rxrelay2.BehaviorRelay<Integer> behaviorSubject = activeCount;
        Integer U = behaviorSubject.getValue();
        // Adds 1, treating a missing value as 0; each overlay pairs one call here with one call to
        // decrementActive.
        behaviorSubject.accept((U == null ? Integer.valueOf(0) : U).intValue() + 1);
    }

    /**
     * i goes to each client's startDiscovery and also sets how long the scan flag stays on: it is
     * cleared after i*2*1000 ms, so 5 gives 10000 ms.
     */
    public final void startDiscovery(int i, ClickRegionSelector clickRegionSelector) {
        if (!Intrinsics.areEqual(isDiscovering.getValue(), Boolean.TRUE)) {
            WeakReference<Connectable> reference = SessionCallbacks.delegate;
            Connectable delegate;
            Boolean discoveryAllowed;
            // A missing or collected delegate, or one whose isConnectable returns null, does not
            // block the scan; only an explicit false does.
            if (reference != null && (delegate = reference.get()) != null) {
                discoveryAllowed = delegate.isConnectable();
            } else {
                discoveryAllowed = null;
            }
            if (!Intrinsics.areEqual(discoveryAllowed, Boolean.FALSE)) {
                ConnectivityMonitor connectivityMonitor = ConnectivityMonitor.INSTANCE;
                // Off WiFi, the old device list is emptied and no scan starts, so isDiscovering
                // stays false.
                if (ConnectivityMonitor.currentReachability() != ConnectivityMonitor.Reachability.reachableViaWiFi) {
                    clearDiscoveredDevices();
                    return;
                }
                // Each scan gets a fresh source, id and handledIds, so devices found again are
                // tracked again under the new id.
                session = clickRegionSelector;
                UUID randomUUID = UUID.randomUUID();
                sessionId = randomUUID;
                handledIds = new ArrayList<>();
                Intrinsics.checkNotNullExpressionValue(randomUUID, "newSessionID");
                AppUtils.trackEvent(new UiEvent.ScanNetwork(clickRegionSelector, randomUUID));
                // Set before the clients start, so any startDiscovery call arriving from now until
                // the flag clears returns at the first check.
                isDiscovering.accept(Boolean.TRUE);
                for (VolumeController volumeController : (ArrayList<VolumeController>) (interceptors).getValue()) {
                    // A client that is Controllable and not idle is skipped with a log line; all
                    // others start now, including those that aren't Controllable.
                    if (!(volumeController instanceof Controllable) || ((Controllable) volumeController).isIdle()) {
                        volumeController.startDiscovery(i);
                    } else {
                        timber.log.Timber.Forest.d("Waiting for previous to finish");
                    }
                }
                RGKit rGKit = RGKit.instance;
                // The product is computed in long so a large span can't overflow int; the
                // continuation ends the scan window by clearing isDiscovering, and it does not
                // stop the clients.
                rGKit.delayedExecutionOnMain(((long) i) * ((long) 2) * 1000, new StartDiscoveryContinuation(this, null));
            }
        }
    }

    @Override
    public OkHttpClient getClient() {
        return client;
    }

    @Override
    public io.reactivex.disposables.CompositeDisposable getCache() {
        return disposables;
    }

    @Override
    public boolean getIgnoreCache() {
        return true;
    }

    @Override
    public List<ServiceHeader> defaultHeaders() {
        return ApiClient2.ApiHelpers.defaultHeaders(this);
    }

    @Override
    public List<ServiceParameter> defaultParameters() {
        ApiClient2.ApiHelpers.defaultParameters(this);
        return null;
    }

    @Override
    public String externalUrl(String str, String str2, String str3, Integer num, List<ServiceParameter> list, Map<String, String> map, boolean z) {
        return ApiClient2.ApiHelpers.externalUrl(this, str, str2, str3, num, list, map, z);
    }

    @Override
    public boolean isRefreshAvailable() {
        return ApiClient2.ApiHelpers.isRefreshAvailable(this);
    }

    @Override
    public String buildUrl(String str, Map<String, ? extends Object> map, List<? extends FilterOption2> list, List<? extends FilterValue> list2, SingleVariant singleVariant) {
        return ApiClient2.ApiHelpers.buildUrl(this, str, map, list, list2, singleVariant);
    }

    @Override
    public void retryAfterRefresh(io.reactivex.ObservableEmitter<Object> observer, Object obj, int i, kotlin.jvm.functions.Function1<? super Throwable, kotlin.Unit> function1) {
        ApiClient2.ApiHelpers.retryAfterRefresh(this, observer, obj);
    }

    @Override
    public Observable<Object> performRequest(ServiceRequest serviceRequest, kotlin.jvm.functions.Function1<Object, kotlin.Unit> function1, kotlin.jvm.functions.Function1<? super Throwable, kotlin.Unit> function12, kotlin.jvm.functions.Function0<kotlin.Unit> function0) {
        return ApiClient2.ApiHelpers.performRequest(this, serviceRequest, function1, function12, function0);
    }

    @Override
    public Observable<Object> requestRaw(String str, List<ServiceHeader> list, ContentType contentType, RequestDataType requestDataType, ContentType contentType2, int i, kotlin.jvm.functions.Function1<Object, kotlin.Unit> function1, kotlin.jvm.functions.Function1<? super Throwable, kotlin.Unit> function12, kotlin.jvm.functions.Function0<kotlin.Unit> function0) {
        return ApiClient2.ApiHelpers.requestRaw(this, str, list, contentType, requestDataType, contentType2, i, function1, function12, function0);
    }

    @Override
    public Observable<Object> requestWithBody(String str, RequestBody requestBody, List<ServiceHeader> list, ContentType contentType, RequestDataType requestDataType, ContentType contentType2, int i, kotlin.jvm.functions.Function1<Object, kotlin.Unit> function1, kotlin.jvm.functions.Function1<? super Throwable, kotlin.Unit> function12, kotlin.jvm.functions.Function0<kotlin.Unit> function0) {
        return ApiClient2.ApiHelpers.requestWithBody(this, str, requestBody, list, contentType, requestDataType, contentType2, i, function1, function12, function0);
    }

    @Override
    public Observable<Object> requestWithQuery(String str, RequestBody requestBody, List<ServiceHeader> list, ContentType contentType, RequestDataType requestDataType, ContentType contentType2, int i, kotlin.jvm.functions.Function1<Object, kotlin.Unit> function1, kotlin.jvm.functions.Function1<? super Throwable, kotlin.Unit> function12, kotlin.jvm.functions.Function0<kotlin.Unit> function0) {
        return ApiClient2.ApiHelpers.requestWithQuery(this, str, requestBody, list, contentType, requestDataType, contentType2, i, function1, function12, function0);
    }

    /**
     * Only the platform whose ordinal maps to case 1 in WhenMappings is probed; every other
     * platform emits false at once.
     */
    public final Observable<Boolean> probeDevice(String str, Platform platform) {
        Intrinsics.checkNotNullParameter(str, "ip");
        switch (WhenMappings.$SwitchMap$cast$Platform[platform.ordinal()]) {
            case 1: {
                RokuDevice2 rokuDevice = null;
                SsdpResponse ssdpResponse;
                // The inner map decides whether a location can be built for this platform; without
                // one, the probe falls through to false.
                switch (PlatformSwitchMap.$SwitchMap$cast$Platform[platform.ordinal()]) {
                    case 1:
                        ssdpResponse = new SsdpResponse(str, StringConcat.concat("LOCATION: http://", str, ":8060/dial/dd.xml"));
                        break;
                    default:
                        ssdpResponse = null;
                        break;
                }
                if (ssdpResponse == null) {
                    break;
                }
                // The store may return an existing device for this response; anything other than a
                // RokuDevice2 also leads to false.
                CastChannel castChannel = DeviceStore.findOrCreateDevice(ssdpResponse, Platform.roku);
                if (castChannel instanceof RokuDevice2) {
                    rokuDevice = (RokuDevice2) castChannel;
                }
                if (rokuDevice == null) {
                    break;
                }
                // The check runs in DeviceCallable when the returned Observable is subscribed, and
                // whatever it emits is the result.
                DeviceCallable deviceCallable = new DeviceCallable(rokuDevice, 7);
                return new io.reactivex.internal.operators.observable.ObservableCreate<>(deviceCallable);
            }
            default:
                break;
        }
        return Observable.just(Boolean.FALSE);
    }

    /**
     * Picks the first non-null of nickname, name, model and host: a device with no nickname and
     * the name "TV" shows "TV", and one with neither shows its model.
     */
    public final String getDisplayName(CastDevice castDevice) {
        Map<String, String> map = nicknames.getValue();
        String str;
        if (map == null) {
            str = null;
        } else {
            str = map.get(castDevice.getId());
        }
        if (str == null) {
            str = castDevice.getName();
        }
        if (str == null) {
            str = castDevice.getModel();
            if (str == null) {
                str = castDevice.getHost();
            }
        }
        return str;
    }

    /**
     * Returns null when no map is loaded or when the id has no nickname.
     */
    public final String getNickname(CastDevice castDevice) {
        Map<String, String> map = nicknames.getValue();
        return map == null ? null : map.get(castDevice.getId());
    }

    /**
     * GETs a device URL on the local network (e.g. Roku's query/apps) and emits the response
     * body: as parsed XML for FormPayload, as the app's network layer reads it, else as text. A reply other than 2xx is an error.
     */
    @SuppressWarnings("unchecked")
    public static <T> Observable<T> request(String url, RequestDataType dataType) {
        // FormPayload.INSTANCE.equals(dataType) sends a null dataType down the text path. The cast
        // to T is unchecked, so T must match String or the parsed XML result, or the caller's use
        // fails with ClassCastException. The call runs again on the io scheduler for each
        // subscription.
        return Observable.fromCallable(() -> (T) (RequestDataType.FormPayload.INSTANCE.equals(dataType)
                ? com.gitlab.mvysny.konsumexml.KonsumerUtilsKt.konsumeXml(deviceCall(url, null)) : deviceCall(url, null)))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io());
    }

    /**
     * POSTs to a device URL with an empty body (Roku ECP keypress, launch and install) and does
     * not wait for the answer; failures are logged.
     */
    public static <T> void sendRequest(String url, RequestDataType dataType) {
        // The zero-length byte body makes deviceCall issue a POST; the subscription is kept in
        // disposables, so clearing that composite disposes of sends not yet finished.
        disposables.add(Observable.fromCallable(() -> deviceCall(url, okhttp3.RequestBody.create(new byte[0], null)))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(body -> timber.log.Timber.d("Sent %s", url), error -> timber.log.Timber.e(error, "Request to %s failed", url)));
    }

    /**
     * Shorthand that passes RawPayload as the data type.
     */
    public static <T> void sendRequest(String url) {
        sendRequest(url, RequestDataType.RawPayload.INSTANCE);
    }

    /**
     * Blocking; callers run it on the io scheduler. With no body OkHttp issues its default GET,
     * and with a body it issues a POST; try-with-resources closes the response after the body is
     * read.
     */
    private static String deviceCall(String url, okhttp3.RequestBody body) throws java.io.IOException {
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder().url(url);
        if (body != null) {
            builder.post(body);
        }
        try (okhttp3.Response response = client.newCall(builder.build()).execute()) {
            // Any status outside 200..299 becomes an IOException naming the code and the URL,
            // which reaches subscribers as onError.
            if (!response.isSuccessful()) {
                throw new java.io.IOException("HTTP " + response.code() + " from " + url);
            }
            okhttp3.ResponseBody responseBody = response.body();
            // A response without a body yields an empty string rather than null.
            return responseBody == null ? "" : responseBody.string();
        }
    }

    // Other names under which callers reach the members above.

    /** Whether a scan is running. */
    public static final com.jakewharton.rxrelay2.BehaviorRelay<Boolean> discovering = isDiscovering;
    /**
     * Same relay object as isDiscovering, so reading or writing either one affects both.
     */
    public static final com.jakewharton.rxrelay2.BehaviorRelay<Boolean> castEnabled = isDiscovering;
    /** The manually entered device addresses per platform. */
    public static final com.jakewharton.rxrelay2.BehaviorRelay<Map<String, ArrayList<String>>> deviceIps = manualCastDevices;
    /**
     * These aliases are assigned after the static block, in source order, so code running inside
     * that block sees them as null.
     */
    public static final DeviceCollection deviceRegistry = discoveredDevices;
    public static final DeviceCollection discovery = discoveredDevices;
    public static final DeviceCollection deviceDiscovery = discoveredDevices;

    /**
     * Static forwarder; each call returns a new mapped Observable over the same relay.
     */
    public static Observable<List<CastDevice>> devices() {
        return INSTANCE.getDevices();
    }

    /**
     * Second static name for the same device stream.
     */
    public static Observable<List<CastDevice>> deviceList() {
        return INSTANCE.getDevices();
    }

    /** Scans again for the devices the picker lists. */
    public final void showDevicePicker(int i, ClickRegionSelector clickRegionSelector) {
        // Does nothing while a scan is running, because startDiscovery checks isDiscovering first.
        startDiscovery(i, clickRegionSelector);
    }

    /** The scan with its default span of 5 (bit 0 of the mask), for the given source. */
    public static void startDiscovery(CastService castService, ClickRegionSelector clickRegionSelector, int i) {
        // The span is fixed at 5, so the scan flag clears after 5*2*1000 = 10000 ms.
        castService.startDiscovery(5, clickRegionSelector);
    }

    /** The refresh of a device list. */
    public static void restartDiscovery() {
        // Uses the same fixed span and tags the scan with the refreshDevices source; it is ignored
        // while a scan runs.
        INSTANCE.startDiscovery(5, ClickRegionSelector.refreshDevices);
    }

    /** An overlay (action sheet) over the screen counts as active while shown, which hides the remote button. */
    public static void onOverlayShown() {
        INSTANCE.incrementActive();
    }

    /**
     * Lowers the count with a floor of 0, so an extra hide can't push it below zero.
     */
    public static void onOverlayHidden() {
        INSTANCE.decrementActive();
    }
}
