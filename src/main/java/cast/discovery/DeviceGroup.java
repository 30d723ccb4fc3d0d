/*
 * Gathers the cast endpoints found at one host, one per Platform, in two relays: devices holds
 * channels and services holds sessions. update writes a CastDevice into devices under its
 * platform, skipping the write when the stored entry already has the same id. getAvailableDevices
 * and getNearestDevice read both relays with the same filters. Channels that are local without
 * casting-deeplink support are dropped, sessions are kept only when isActive() is false, and only
 * CastDevice instances reporting isReachable() survive. In both methods, channel results come
 * before session results.
 */
package cast.discovery;

import app.util.AppUtils;

import cast.CastChannel;
import cast.CastDevice;
import cast.CastSession;
import cast.Platform;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.EmptyList;

public final class DeviceGroup {
    /**
     * Host the group was created for; DeviceCollection uses it as the group's map key.
     */
    public String ip;
    /**
     * One channel per Platform; writing a platform already present replaces its entry.
     */
    public com.jakewharton.rxrelay2.BehaviorRelay<Map<Platform, CastChannel>> devices;
    public com.jakewharton.rxrelay2.BehaviorRelay<Map<Platform, CastSession>> services;

    public DeviceGroup(String ip) {
        Intrinsics.checkNotNullParameter(ip, "ip");
        this.ip = ip;
        this.devices = com.jakewharton.rxrelay2.BehaviorRelay.createDefault(new LinkedHashMap<>());
        this.services = com.jakewharton.rxrelay2.BehaviorRelay.createDefault(new LinkedHashMap<>());
    }

    /**
     * Ignores anything that is not a CastDevice. A platform with no entry gets the device stored.
     * A platform with an entry is decided by the ids: stored id a and new id a leave the map
     * untouched, while stored id a and new id b replace the entry.
     */
    public final void update(CastChannel cast) {
        CastDevice castDevice = null;
        if (cast instanceof CastDevice) {
            castDevice = (CastDevice) cast;
        }

        if (castDevice == null) {
            return;
        }

        Map<Platform, CastChannel> value = this.devices.getValue();
        boolean changed = true;

        // A null relay value or no entry for this platform skips the id comparison and forces a
        // write.
        if ((value == null ? null : value.get(castDevice.getPlatform())) != null) {
            value = this.devices.getValue();
            CastDevice device = null;

            if (value != null) {
                CastChannel serviceCast2 = value.get(castDevice.getPlatform());
                // A stored entry that is not a CastDevice leaves device null, so the ids match
                // only when the new id is itself null.
                if (serviceCast2 instanceof CastDevice) {
                    device = (CastDevice) serviceCast2;
                }
            }

            // An entry with the same v2() is already stored; nothing to update
            if (Intrinsics.areEqual(device != null ? device.getId() : null, ((CastDevice) cast).getId())) {
                changed = false;
            }
        }

        if (changed) {
            // AppUtils.putInMap is called with the platform as the key.
            AppUtils.putInMap(this.devices, cast, castDevice.getPlatform());
        }
    }

    /**
     * Collects channel devices first, then session devices, then drops unreachable ones. A relay
     * with a null value contributes nothing, so the result may be empty but is never null.
     */
    public final ArrayList<CastDevice> getAvailableDevices() {
        Map<Platform, CastChannel> value = this.devices.getValue();
        Collection<CastDevice> localDevices = null;
        if (value != null) {
            ArrayList<CastChannel> visibleChannels = new ArrayList<>();
            for (CastChannel channel : value.values()) {
                // Drops a channel only when isLocalDevice() is true and supportsCastingDeeplinks()
                // is false. A local channel with deeplink support is kept, and so is any non-local
                // one.
                if (!(channel.isLocalDevice() && !channel.supportsCastingDeeplinks())) {
                    visibleChannels.add(channel);
                }
            }
            localDevices = new ArrayList<>();
            for (CastChannel channel : visibleChannels) {
                if (channel instanceof CastDevice) {
                    localDevices.add((CastDevice) channel);
                }
            }
        }

        Collection<CastDevice> firstDevices = localDevices == null ? EmptyList.INSTANCE : localDevices;
        ArrayList<CastDevice> firstCollection = new ArrayList<>(firstDevices);

        Map<Platform, CastSession> sessionValue = this.services.getValue();
        Collection<CastDevice> sessionDevices = null;
        if (sessionValue != null) {
            ArrayList<CastSession> activeSessions = new ArrayList<>();
            for (CastSession session : sessionValue.values()) {
                // Keeps the sessions for which isActive() returns false.
                if (!session.isActive()) {
                    activeSessions.add(session);
                }
            }
            sessionDevices = new ArrayList<>();
            for (CastSession session : activeSessions) {
                if (session instanceof CastDevice) {
                    sessionDevices.add((CastDevice) session);
                }
            }
        }

        // Session devices are appended after channel devices, so channel devices lead the list.
        firstCollection.addAll(sessionDevices == null ? EmptyList.INSTANCE : sessionDevices);

        ArrayList<CastDevice> filtered = new ArrayList<>();
        for (CastDevice device : firstCollection) {
            if (device.isReachable()) {
                filtered.add(device);
            }
        }

        // Returns a new list on each call.
        return new ArrayList<CastDevice>(filtered);
    }

    /**
     * Picks the lowest getPriority() among reachable channel devices. Only when there is none does
     * it fall back to the lowest among reachable session devices, and it returns null when both
     * are empty.
     */
    public final CastDevice getNearestDevice() {
        Map<Platform, CastChannel> value = this.devices.getValue();
        ArrayList<CastDevice> localDevices = null;
        if (value != null) {
            ArrayList<CastChannel> visibleChannels = new ArrayList<>();
            for (CastChannel channel : value.values()) {
                if (!(channel.isLocalDevice() && !channel.supportsCastingDeeplinks())) {
                    visibleChannels.add(channel);
                }
            }
            localDevices = new ArrayList<>();
            for (CastChannel channel : visibleChannels) {
                if (channel instanceof CastDevice) {
                    localDevices.add((CastDevice) channel);
                }
            }
        }

        CastDevice nearestFirst;
        // Reached when the devices relay has no value.
        if (localDevices == null) {
            nearestFirst = null;
        } else {
            ArrayList<CastDevice> reachable = new ArrayList<>();
            for (CastDevice device : localDevices) {
                if (device.isReachable()) {
                    reachable.add(device);
                }
            }
            // Device with the smallest d4(); the first one wins on ties
            java.util.Iterator<CastDevice> iterator = reachable.iterator();
            CastDevice min;
            if (!iterator.hasNext()) {
                min = null;
            } else {
                min = iterator.next();
                if (iterator.hasNext()) {
                    int minValue = min.getPriority();
                    do {
                        CastDevice e = iterator.next();
                        int v = e.getPriority();
                        if (minValue > v) {
                            min = e;
                            minValue = v;
                        }
                    } while (iterator.hasNext());
                }
            }
            nearestFirst = min;
        }

        Map<Platform, CastSession> sessionValue = this.services.getValue();
        ArrayList<CastDevice> sessionDevices = null;
        if (sessionValue != null) {
            ArrayList<CastSession> activeSessions = new ArrayList<>();
            for (CastSession session : sessionValue.values()) {
                // Same session filter as in getAvailableDevices: only sessions where isActive() is
                // false.
                if (!session.isActive()) {
                    activeSessions.add(session);
                }
            }
            sessionDevices = new ArrayList<>();
            for (CastSession session : activeSessions) {
                if (session instanceof CastDevice) {
                    sessionDevices.add((CastDevice) session);
                }
            }
        }

        CastDevice nearestService = null;
        if (sessionDevices != null) {
            ArrayList<CastDevice> reachable = new ArrayList<>();
            for (CastDevice device : sessionDevices) {
                if (device.isReachable()) {
                    reachable.add(device);
                }
            }
            java.util.Iterator<CastDevice> iterator = reachable.iterator();
            if (iterator.hasNext()) {
                CastDevice min = iterator.next();
                if (iterator.hasNext()) {
                    int minDistance = min.getPriority();
                    do {
                        CastDevice e = iterator.next();
                        int v = e.getPriority();
                        // The comparison is strict, so on equal priorities the earlier session
                        // device is kept.
                        if (minDistance > v) {
                            min = e;
                            minDistance = v;
                        }
                    } while (iterator.hasNext());
                }
                nearestService = min;
            }
        }

        // A channel device wins even when the best session device has a lower priority: a channel
        // at 5 and a session at 1 return the channel.
        return nearestFirst == null ? nearestService : nearestFirst;
    }
}
