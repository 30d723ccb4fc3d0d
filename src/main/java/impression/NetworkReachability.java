/*
 * Tracks how the device reaches the network as one of three ReachabilityState values, held in a
 * BehaviorRelay. The constructor seeds the relay with currentReachability(). When
 * ACCESS_NETWORK_STATE is granted, it also registers a network callback whose every event
 * recomputes the state from scratch and publishes it. Without that permission, no callback is
 * registered and currentReachability() returns notReachable. getStatus reads the latest value, and
 * getCurrentState maps it to ConnectionState.
 */
package impression;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.os.Build;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;

/**
 * Every ConnectivityManager call below sits behind a checkSelfPermission test for
 * ACCESS_NETWORK_STATE.
 */
@SuppressLint("MissingPermission")
public final class NetworkReachability {
    public final Context context;
    public final com.jakewharton.rxrelay2.BehaviorRelay<ReachabilityState> reachability;

    public NetworkReachability(Context context) {
        this.context = context;
        // Computed before the callback is registered, so subscribers get a value at once rather
        // than waiting for the first network event.
        this.reachability = com.jakewharton.rxrelay2.BehaviorRelay.createDefault(currentReachability());
        // The application context is used to look up the connectivity service.
        Context context2 = context.getApplicationContext();
        // Publishes a fresh reachability state on every network change
        ConnectivityManager.NetworkCallback callback = new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(Network network) {
                NetworkReachability outer = NetworkReachability.this;
                outer.reachability.accept(outer.currentReachability());
            }

            @Override
            public void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {
                NetworkReachability outer = NetworkReachability.this;
                outer.reachability.accept(outer.currentReachability());
            }

            @Override
            public void onLost(Network network) {
                NetworkReachability outer = NetworkReachability.this;
                outer.reachability.accept(outer.currentReachability());
            }

            @Override
            public void onUnavailable() {
                NetworkReachability outer = NetworkReachability.this;
                outer.reachability.accept(outer.currentReachability());
            }
        };

        // 0 is PackageManager.PERMISSION_GRANTED.
        if (ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_NETWORK_STATE") == 0) {

            Object object = context2.getSystemService("connectivity");
            ConnectivityManager connectivityManager2 = null;
            if (object instanceof ConnectivityManager) {
                connectivityManager2 = (ConnectivityManager) object;
            }
            if (connectivityManager2 != null) {
                // registerDefaultNetworkCallback needs API 24. Older releases instead register a
                // request for networks with the internet capability.
                if (Build.VERSION.SDK_INT >= 24) {
                    connectivityManager2.registerDefaultNetworkCallback(callback);
                }
                else {
                    // 12 = NET_CAPABILITY_INTERNET
                    connectivityManager2.registerNetworkCallback(new NetworkRequest.Builder().addCapability(12).build(), callback);
                }
            }
        }
    }

    // Transports: 0 = cellular, 1 = Wi-Fi, 3 = Ethernet (Ethernet counts as Wi-Fi)
    public final ReachabilityState currentReachability() {
        ReachabilityState viaWWAN = ReachabilityState.reachableViaWWAN;
        ReachabilityState viaWiFi = ReachabilityState.reachableViaWiFi;
        ReachabilityState notReachable = ReachabilityState.notReachable;

        // 0 is PERMISSION_GRANTED; without the permission the manager is never queried.
        if (ContextCompat.checkSelfPermission(this.context, "android.permission.ACCESS_NETWORK_STATE") != 0) {
            return notReachable;
        }

        Object object = this.context.getApplicationContext().getSystemService("connectivity");
        ReachabilityState result = null;
        ConnectivityManager connectivityManager = null;
        if (object instanceof ConnectivityManager) {
            connectivityManager = (ConnectivityManager) object;
        }

        if (connectivityManager != null) {
            if (Build.VERSION.SDK_INT >= 24) {
                // Only the active network counts here. With no active network its capabilities are
                // null, and the result is notReachable.
                NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork());
                if (capabilities == null) {
                    viaWWAN = null;
                } else if (!capabilities.hasTransport(0)) {
                    if (capabilities.hasTransport(1) || capabilities.hasTransport(3)) {
                        viaWWAN = viaWiFi;
                    }
                    else {
                        viaWWAN = notReachable;
                    }
                }

                if (viaWWAN == null) {
                    viaWWAN = notReachable;
                }
            } else {
                // Below API 24, every network is scanned once per transport, and each flag is true
                // if any network has that transport.
                ArrayList<Boolean> cellularFlags = new ArrayList<>();
                for (Network network : connectivityManager.getAllNetworks()) {
                    NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(network);
                    if (networkCapabilities != null) {
                        cellularFlags.add(networkCapabilities.hasTransport(0));
                    }
                }
                boolean hasCellular = cellularFlags.contains(Boolean.TRUE);

                ArrayList<Boolean> wifiFlags = new ArrayList<>();
                for (Network network : connectivityManager.getAllNetworks()) {
                    NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(network);
                    if (networkCapabilities != null) {
                        wifiFlags.add(networkCapabilities.hasTransport(1));
                    }
                }
                boolean hasWifi = wifiFlags.contains(Boolean.TRUE);

                ArrayList<Boolean> ethernetFlags = new ArrayList<>();
                for (Network network : connectivityManager.getAllNetworks()) {
                    NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(network);
                    if (networkCapabilities != null) {
                        ethernetFlags.add(networkCapabilities.hasTransport(3));
                    }
                }

                // Here Wi-Fi or Ethernet on any network wins over cellular: cellular plus Wi-Fi
                // gives reachableViaWiFi, while cellular alone leaves reachableViaWWAN.
                if (ethernetFlags.contains(Boolean.TRUE) || hasWifi) {
                    viaWWAN = viaWiFi;
                } else if (!hasCellular) {
                    viaWWAN = notReachable;
                }
            }
            result = viaWWAN;
        }
        // result stays null only when no ConnectivityManager was found, which also maps to
        // notReachable.
        return result != null ? result : notReachable;
    }

    /** The latest published state */
    public final ReachabilityState getStatus() {
        // The relay was created with a default value, so it always holds one.
        return reachability.getValue();
    }

    /** The latest published state as a ConnectionState */
    public final ConnectionState getCurrentState() {
        // reachableViaWWAN maps to cellular, reachableViaWiFi to wifi, and notReachable to none.
        ReachabilityState status = getStatus();
        if (status == ReachabilityState.reachableViaWWAN) {
            return ConnectionState.cellular;
        }
        return status == ReachabilityState.reachableViaWiFi ? ConnectionState.wifi : ConnectionState.none;
    }

    /** The API client's name for the ReachabilityState values */
    public interface Status {
        /**
         * These are the same enum constants as in ReachabilityState, so reference comparisons
         * match.
         */
        ReachabilityState notReachable = ReachabilityState.notReachable;
        ReachabilityState reachableViaWWAN = ReachabilityState.reachableViaWWAN;
        ReachabilityState reachableViaWiFi = ReachabilityState.reachableViaWiFi;
    }

    public enum ReachabilityState {
        notReachable,
        reachableViaWWAN,
        reachableViaWiFi
    }
}
