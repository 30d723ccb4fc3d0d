package devices.upnp;

import app.browse.SourceRepository;
import app.casting.ApplyValuesAction;
import app.casting.CacheUpdateAction;
import app.casting.CreateDeviceGroupAction;
import app.casting.InsertRecordAction;
import app.casting.NewSettingsCreator;
import app.casting.RokuDevice;
import app.casting.RokuDevice2;
import app.casting.UpdateDeviceAction;
import app.casting.WebOsDevice;
import app.util.AppUtils;
import cast.CastChannel;
import cast.CastDevice;
import cast.Platform;
import cast.SsdpResponse;
import io.realm.Realm;
import io.realm.RealmQuery;
import realmaccess.RealmProvider;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The stored devices found by discovery: the record for a discovery response is updated with the
 * response's values, or created from them. A DIAL receiver is stored as RokuDevice, a Roku as
 * RokuDevice2 (keyed by serial number), an LG TV as WebOsDevice.
 */
public final class DeviceStore {
    private DeviceStore() {
    }

    /** The stored device for the response, or null for another platform or without a key. */
    public static CastDevice findDevice(SsdpResponse response, Platform platform) {
        CastChannel channel = findOrCreateDevice(response, platform);
        return channel instanceof CastDevice ? (CastDevice) channel : null;
    }

    /**
     * The key is the response's cacheControl when present; otherwise the user's IP, '-' and the
     * device's IP (for DIAL and Roku only when the user's IP is known). An empty key stores
     * nothing and gives null.
     */
    public static CastChannel findOrCreateDevice(SsdpResponse response, Platform platform) {
        switch (platform) {
            case dial:
            case roku:
            case webos:
                break;
            default:
                return null;
        }
        String host = response.host == null ? "" : response.host;
        if (platform == Platform.roku && host.length() == 0) {
            return null;
        }
        String ip = host.startsWith("/") ? host.substring(1) : host;
        String userIp = SourceRepository.locationSubject.getValue();
        String pKey = response.cacheControl;
        if (pKey == null) {
            if (platform != Platform.webos && userIp == null) {
                return null;
            }
            pKey = userIp + '-' + ip;
        }
        if (pKey.length() == 0) {
            return null;
        }
        Map<String, Object> values = new LinkedHashMap<>();
        values.put("ip", ip);
        values.put("port", response.priority);
        values.put("friendlyName", response.server);
        values.put("manufacturerName", response.searchTarget);
        values.put("modelName", response.uniqueServiceName);
        values.put("deviceID", response.cacheControl != null ? response.cacheControl : "n/a");
        values.put("userIp", userIp);
        Realm realm = RealmProvider.instance.getRealm();
        switch (platform) {
            case dial: {
                RokuDevice existing = find(realm, RokuDevice.class, "_pKey", pKey);
                if (existing != null) {
                    AppUtils.runInTransaction(realm, new UpdateDeviceAction(existing, values));
                    return existing;
                }
                AppUtils.runInTransaction(realm, new NewSettingsCreator(pKey, values, realm));
                return find(realm, RokuDevice.class, "_pKey", pKey);
            }
            case roku: {
                RokuDevice2 existing = find(realm, RokuDevice2.class, "serialNumber", pKey);
                if (existing != null) {
                    AppUtils.runInTransaction(realm, new ApplyValuesAction(existing, values));
                    return existing;
                }
                AppUtils.runInTransaction(realm, new InsertRecordAction(pKey, values, realm));
                return find(realm, RokuDevice2.class, "serialNumber", pKey);
            }
            default: {
                WebOsDevice existing = find(realm, WebOsDevice.class, "_pKey", pKey);
                if (existing != null) {
                    AppUtils.runInTransaction(realm, new CacheUpdateAction(existing, values));
                    return existing;
                }
                AppUtils.runInTransaction(realm, new CreateDeviceGroupAction(pKey, values, realm));
                return find(realm, WebOsDevice.class, "_pKey", pKey);
            }
        }
    }

    private static <T extends io.realm.RealmModel> T find(Realm realm, Class<T> type, String field, String key) {
        realm.checkIfValid();
        return new RealmQuery<>(realm, type).equalTo(field, key).findFirst();
    }
}
