/*
 * Realm-stored record of a DIAL receiver that also acts as a CastDevice and a CastChannel.
 * Discovery fills its fields from a map through updateFromMap. createSession builds a query string
 * from the media and store entry and sends it to the app endpoint formed from ipAddress and port.
 * createLaunchRequest fetches that endpoint and wraps the result through ConnectionSubscriber. The
 * primary key doubles as uuid and id, active is the flag the activation transactions set, and
 * platforms holds the service names the device reports.
 */
package app.casting;

import app.cast.CastService;
import app.content.Episode;
import app.content.MediaTitle;
import app.content.StoreEntry;
import app.network.body.RequestBody;
import app.network.body.RequestClient;
import app.network.body.RequestDataType;
import cast.CastChannel;
import cast.CastDevice;
import cast.LoadState;
import cast.Platform;
import cast.Target;
import io.realm.RealmList;
import io.realm.RealmObject;

import java.util.ArrayList;
import java.util.Map;

public class RokuDevice extends RealmObject implements CastDevice, CastChannel {
    public String appVersion;
    public boolean active;
    public String deviceId;
    public String friendlyName;
    public String ipAddress;
    public final io.reactivex.disposables.CompositeDisposable subscriptions = new io.reactivex.disposables.CompositeDisposable();
    public String manufacturerName;
    public String modelName;

    // Primary key column, looked up by name in queries
    public String _pKey;
    /**
     * Filled from the "userIp" key in updateFromMap and defaulted to an empty string; no other
     * method in this class reads it.
     */
    public String userIp;
    /**
     * Defaults to 8008 in the constructor and joins ipAddress to form the base URL of every
     * request this class sends.
     */
    public int port;
    /**
     * Service identifiers for this device, starting as an empty list and exposed to callers
     * through getCapabilities.
     */
    public RealmList<String> platforms;

    public RealmList<String> getPlatforms() {
        return this.platforms;
    }

    public void setPlatforms(RealmList<String> platforms) {
        this.platforms = platforms;
    }

    @Override
    public String getName() {
        return getFriendlyName();
    }

    @Override
    public String getHost() {
        return getIpAddress();
    }


    public String getDeviceIdValue() {
        return getDeviceId();
    }

    @Override
    public String getManufacturer() {
        return getManufacturerName();
    }

    @Override
    public String getModel() {
        return getModelName();
    }

    @Override
    public String getSoftwareVersion() {
        return getAppVersion();
    }

    @Override
    public void installApp(StoreEntry platform, Map<String, ? extends Object> params) {
    }

    /**
     * Reachability is reported as true without any network check; isLocalDevice and
     * supportsCastingDeeplinks below are likewise fixed at true.
     */
    @Override
    public boolean isReachable() {
        return true;
    }

    @Override
    public boolean isLocalDevice() {
        return true;
    }

    @Override
    public boolean supportsCastingDeeplinks() {
        return true;
    }

    @Override
    public io.reactivex.Observable<LoadState> createSession(MediaTitle media, StoreEntry platform, Map<String, ? extends Object> params) {
        String mediaId = media.getPrimaryKey();
        String tvChannelId = "";
        // Only episodes add a show id, for example "&showId=s1" for an episode of show s1. Other
        // content types, and episodes with no stored show, add nothing.
        switch (media.getContentTypeEnum()) {
            case episode:
                Episode episode = Episode.COMPANION.getOrCreate(mediaId, null, getRealm());
                String show = episode == null ? null : episode.getShowId();
                if (show != null) {
                    tvChannelId = "&showId=" + show;
                    break;
                }
                break;
        }
        // For content type raw value T, id m1, no show and source x, the result is
        // "?type=T&id=m1&serviceId=x".
        String query = "?type=" + media.getContentTypeEnum().getRawValue() + "&id=" + mediaId + tvChannelId + "&serviceId=" + platform.getSource();
        // The same query string is appended to the URL and also sent as the request body.
        RequestClient.DefaultImpls.requestRaw$default(CastService.INSTANCE, "http://" + getIpAddress() + ':' + getPort() + "/apps/Reelgood" + query, new RequestBody.StringBody(query), null, null, RequestDataType.RawPayload.INSTANCE, null, 0, null, null, null, 1004, null);
        // Idle is returned right away without waiting for the request, so callers see a single
        // Idle state whatever the device answers.
        LoadState.Idle idle = LoadState.Idle.INSTANCE;
        return new io.reactivex.internal.operators.observable.ObservableJust<>(idle);
    }

    @Override
    public io.reactivex.Observable<LoadState> connect(Target target) {
        // Every trailer connection attempt yields a single Failed state carrying this message.
        LoadState.Failed failure = new LoadState.Failed("Casting of trailers not yet supported for this device");
        return new io.reactivex.internal.operators.observable.ObservableJust<>(failure);
    }

    @Override
    public void installTrailerApp(Target target) {
    }

    /**
     * Copies the stored list, so changes to the returned ArrayList do not reach the record.
     */
    @Override
    public ArrayList<String> getCapabilities() {
        return new ArrayList<>(getPlatforms());
    }

    public final io.reactivex.Observable<Object> createLaunchRequest() {
        // When the returned Observable is subscribed, ConnectionSubscriber receives this raw
        // request along with the key, the IP address and the device itself.
        io.reactivex.Observable requester = RequestClient.DefaultImpls.fetchRaw$default(CastService.INSTANCE, "http://" + getIpAddress() + ':' + getPort() + "/apps/Reelgood", null, null, RequestDataType.RawPayload.INSTANCE, null, 0, null, null, null, 502, null);
        String uuid = getUuid();
        String ip = getIpAddress();
        ConnectionSubscriber subscriber = new ConnectionSubscriber(requester, uuid, ip, this);
        return new io.reactivex.internal.operators.observable.ObservableCreate<>(subscriber);
    }

    /** The DIAL probe of the receiver app (createLaunchRequest), as the DIAL discovery calls it. */
    public final io.reactivex.Observable<Object> describe() {
        return createLaunchRequest();
    }

    public String getFriendlyName() {
        return this.friendlyName;
    }

    public void setFriendlyName(String friendlyName) {
        this.friendlyName = friendlyName;
    }

    public String getManufacturerName() {
        return this.manufacturerName;
    }

    public void setManufacturerName(String manufacturerName) {
        this.manufacturerName = manufacturerName;
    }

    public String getModelName() {
        return this.modelName;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public String getDeviceId() {
        return this.deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getIpAddress() {
        return this.ipAddress;
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    public String getUserIp() {
        return this.userIp;
    }

    public void setUserIp(String str) {
        this.userIp = str;
    }

    public int getPort() {
        return this.port;
    }

    public void setPort(int i) {
        this.port = i;
    }

    /**
     * The primary key serves as the uuid; setUuid writes the _pKey column that the find-or-create
     * transactions query by.
     */
    public String getUuid() {
        return this._pKey;
    }

    public void setUuid(String uuid) {
        this._pKey = uuid;
    }

    /**
     * The record key (_pKey), by which the device's lookups and nickname find it.
     */
    @Override
    public String getId() {
        return getUuid();
    }

    public String getAppVersion() {
        return this.appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public boolean getActive() {
        return this.active;
    }

    @Override
    public boolean isActive() {
        return getActive();
    }

    public void setActive(boolean z) {
        this.active = z;
    }

    /**
     * Reads seven case-sensitive keys, including "deviceID" with a capital ID. Each value is
     * applied only when it has the expected type: an Integer 8060 under "port" sets the port,
     * while the string "8060" is ignored. Missing keys leave the fields as they were.
     */
    public final void updateFromMap(Map<String, ? extends Object> values) {
        Object obj = values.get("ip");
        String ip = (String) (obj instanceof String ? obj : null);
        if (ip != null) {
            setIpAddress(ip);
        }
        Object obj2 = values.get("userIp");
        String userIp = (String) (obj2 instanceof String ? obj2 : null);
        if (userIp != null) {
            setUserIp(userIp);
        }
        Object obj3 = values.get("port");
        Integer num = (Integer) (obj3 instanceof Integer ? obj3 : null);
        if (num != null) {
            setPort(num.intValue());
        }
        Object obj4 = values.get("friendlyName");
        String friendlyName = (String) (obj4 instanceof String ? obj4 : null);
        if (friendlyName != null) {
            setFriendlyName(friendlyName);
        }
        Object obj5 = values.get("manufacturerName");
        String manufacturerName = (String) (obj5 instanceof String ? obj5 : null);
        if (manufacturerName != null) {
            setManufacturerName(manufacturerName);
        }
        Object obj6 = values.get("modelName");
        String modelName = (String) (obj6 instanceof String ? obj6 : null);
        if (modelName != null) {
            setModelName(modelName);
        }
        Object obj7 = values.get("deviceID");
        String deviceId = (String) (obj7 instanceof String ? obj7 : null);
        if (deviceId != null) {
            setDeviceId(deviceId);
        }
    }

    /**
     * Key, IP address, user IP and device id start empty, the port starts at 8008 and platforms
     * starts as an empty list. Name, manufacturer, model and app version stay null until
     * updateFromMap sets them.
     */
    public RokuDevice() {
        setUuid("");
        setIpAddress("");
        setUserIp("");
        setPort(8008);
        setDeviceId("");
        setPlatforms(new RealmList<>());
    }

    /**
     * Every instance reports the DIAL platform.
     */
    @Override
    public Platform getPlatform() {
        return Platform.dial;
    }
}
