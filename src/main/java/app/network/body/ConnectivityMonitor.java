/*
 * Tracks whether the device can reach a network and over which kind of link, and offers helpers to
 * open the Wi-Fi settings or turn Wi-Fi on or off. The static initializer seeds a behavior relay
 * with a first reading from currentReachability. It then registers a system network callback whose
 * every event reads currentReachability again and pushes the result into that relay, so
 * subscribers get the latest value at once and then each change. currentState maps the same
 * reading to the NetworkState names, and setWifiEnabled uses it to decide whether to send the user
 * to settings. All platform services come from the shared context on RGKit; with no context every
 * reading is notReachable and no callback is registered.
 */
package app.network.body;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.net.wifi.WifiManager;
import android.os.Build;
import app.core.RGKit;
import kotlin.jvm.internal.Intrinsics;
import java.util.ArrayList;
import com.jakewharton.rxrelay2.BehaviorRelay;

public final class ConnectivityMonitor {
    public static final ConnectivityMonitor INSTANCE = null;
    /**
     * Seeded before any callback exists, so it holds a value from the start; within this class
     * only the callbacks below write to it.
     */
    public static final BehaviorRelay<Reachability> reachability;

    public static enum Reachability {
        notReachable,
        reachableViaWWAN,
        reachableViaWiFi;

        private Reachability() {
        }
    }

    static {
        // The relay must exist before the callback is registered, because every callback method
        // calls accept on it.
        reachability = BehaviorRelay.createDefault(currentReachability());
        RGKit rGKit = RGKit.instance;
        Context context = RGKit.context;
        // Without a context nothing is registered, so the relay keeps its first reading for good.
        if (context != null) {
            ConnectivityManager.NetworkCallback networkCallback = new ConnectivityManager.NetworkCallback() {
                // Each callback ignores the network it is given and reads the whole device state
                // again, so the pushed value describes overall reachability rather than the
                // network that changed.
                @Override
                public void onAvailable(Network network) {
                    Intrinsics.checkNotNullParameter(network, "network");
                    ConnectivityMonitor connectivityMonitor2 = ConnectivityMonitor.INSTANCE;
                    ConnectivityMonitor.reachability.accept(ConnectivityMonitor.currentReachability());
                }

                @Override
                public void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {
                    Intrinsics.checkNotNullParameter(network, "network");
                    Intrinsics.checkNotNullParameter(networkCapabilities, "networkCapabilities");
                    ConnectivityMonitor connectivityMonitor2 = ConnectivityMonitor.INSTANCE;
                    ConnectivityMonitor.reachability.accept(ConnectivityMonitor.currentReachability());
                }

                @Override
                public void onLost(Network network) {
                    Intrinsics.checkNotNullParameter(network, "network");
                    ConnectivityMonitor connectivityMonitor2 = ConnectivityMonitor.INSTANCE;
                    ConnectivityMonitor.reachability.accept(ConnectivityMonitor.currentReachability());
                }

                @Override
                public void onUnavailable() {
                    ConnectivityMonitor connectivityMonitor2 = ConnectivityMonitor.INSTANCE;
                    ConnectivityMonitor.reachability.accept(ConnectivityMonitor.currentReachability());
                }
            };
            Object systemService = context.getSystemService("connectivity");
            ConnectivityManager connectivityManager = null;
            if (systemService instanceof ConnectivityManager) {
                connectivityManager = (ConnectivityManager) systemService;
            }
            if (connectivityManager != null) {
                // From API 24 the callback follows the system default network; older versions get
                // events for any network matching the request built below, which requires one
                // capability.
                if (Build.VERSION.SDK_INT >= 24) {
                    connectivityManager.registerDefaultNetworkCallback(networkCallback);
                } else {
                    connectivityManager.registerNetworkCallback(new NetworkRequest.Builder().addCapability(12).build(), networkCallback);
                }
            }
        }
    }

    /**
     * Returns notReachable when there is no context or no ConnectivityManager. On API 24 and later
     * only the active network is read: with no capabilities it is notReachable, and transport 0 is
     * tested before 1 and 3, so a network reporting transports 0 and 1 gives reachableViaWWAN.
     * Older versions scan every network and test transports 1 and 3 first, so the same mix there
     * gives reachableViaWiFi.
     */
    public static final Reachability currentReachability() {
        RGKit rGKit = RGKit.instance;
        Context context = RGKit.context;
        Object systemService = context == null ? null : context.getSystemService("connectivity");
        ConnectivityManager connectivityManager = systemService instanceof ConnectivityManager ? (ConnectivityManager) systemService : null;
        if (connectivityManager != null) {
            if (Build.VERSION.SDK_INT >= 24) {
                NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork());
                return networkCapabilities == null ? Reachability.notReachable : networkCapabilities.hasTransport(0) ? Reachability.reachableViaWWAN : (networkCapabilities.hasTransport(1) || networkCapabilities.hasTransport(3)) ? Reachability.reachableViaWiFi : Reachability.notReachable;
            }
            // Older APIs: inspect the transports of all networks; Wi-Fi or Ethernet count as Wi-Fi.
            ArrayList arrayList = new ArrayList();
            // Each list gets one Boolean per network whose capabilities are known; networks with
            // null capabilities are skipped, and an empty list makes contains false.
            Network[] allNetworks = connectivityManager.getAllNetworks();
            Intrinsics.checkNotNullExpressionValue(allNetworks, "connectivityManager.allNetworks");
            int length = allNetworks.length;
            int i = 0;
            while (i < length) {
                Network network = allNetworks[i];
                i++;
                NetworkCapabilities networkCapabilities2 = connectivityManager.getNetworkCapabilities(network);
                Boolean boolValueOf = networkCapabilities2 == null ? null : Boolean.valueOf(networkCapabilities2.hasTransport(0));
                if (boolValueOf != null) {
                    arrayList.add(boolValueOf);
                }
            }
            // True when at least one network reports transport 0.
            boolean zContains = arrayList.contains(Boolean.TRUE);
            ArrayList arrayList2 = new ArrayList();
            Network[] allNetworks2 = connectivityManager.getAllNetworks();
            Intrinsics.checkNotNullExpressionValue(allNetworks2, "connectivityManager.allNetworks");
            int length2 = allNetworks2.length;
            int i2 = 0;
            while (i2 < length2) {
                Network network2 = allNetworks2[i2];
                i2++;
                NetworkCapabilities networkCapabilities3 = connectivityManager.getNetworkCapabilities(network2);
                Boolean boolValueOf2 = networkCapabilities3 == null ? null : Boolean.valueOf(networkCapabilities3.hasTransport(1));
                if (boolValueOf2 != null) {
                    arrayList2.add(boolValueOf2);
                }
            }
            boolean zContains2 = arrayList2.contains(Boolean.TRUE);
            ArrayList arrayList3 = new ArrayList();
            for (Network network3 : connectivityManager.getAllNetworks()) {
                NetworkCapabilities networkCapabilities4 = connectivityManager.getNetworkCapabilities(network3);
                Boolean boolValueOf3 = networkCapabilities4 == null ? null : Boolean.valueOf(networkCapabilities4.hasTransport(3));
                if (boolValueOf3 != null) {
                    arrayList3.add(boolValueOf3);
                }
            }
            // Example: networks reporting only transport 0 give reachableViaWWAN; adding one
            // network with transport 3 makes the answer reachableViaWiFi; no networks at all gives
            // notReachable.
            return (arrayList3.contains(Boolean.TRUE) || zContains2) ? Reachability.reachableViaWiFi : zContains ? Reachability.reachableViaWWAN : Reachability.notReachable;
        }
        return Reachability.notReachable;
    }

    public static final void openWifiSettings() {
        RGKit rGKit = RGKit.instance;
        Context context = RGKit.context;
        // Does nothing without a context; the intent is started from the shared context rather
        // than from an activity.
        if (context != null) {
            Intent intent = new Intent("android.settings.WIFI_SETTINGS");
            intent.setFlags(268435456);
            context.startActivity(intent);
        }
    }

    // On API 29 and later, and when Wi-Fi is on but not connected while enabling, the Wi-Fi settings screen is opened instead.
    public static final void setWifiEnabled(boolean enable) {
        if (Build.VERSION.SDK_INT < 29) {
            WifiManager wifiManager = null;
            // Only enabling is checked: if Wi-Fi is already on but the reading is not
            // reachableViaWiFi, the user is sent to settings instead of toggling. A missing
            // WifiManager counts as Wi-Fi off here.
            if (enable) {
                RGKit rGKit = RGKit.instance;
                Context context = RGKit.context;
                Object systemService = context == null ? null : context.getSystemService("wifi");
                WifiManager currentManager = systemService instanceof WifiManager ? (WifiManager) systemService : null;
                if ((currentManager == null ? false : currentManager.isWifiEnabled()) && currentReachability() != Reachability.reachableViaWiFi) {
                    openWifiSettings();
                    return;
                }
            }
            RGKit rGKit2 = RGKit.instance;
            Context context2 = RGKit.context;
            Object systemService2 = context2 == null ? null : context2.getSystemService("wifi");
            if (systemService2 instanceof WifiManager) {
                wifiManager = (WifiManager) systemService2;
            }
            // Without a WifiManager the call returns silently, with no settings fallback.
            if (wifiManager == null) {
                return;
            }
            wifiManager.setWifiEnabled(enable);
            return;
        }
        openWifiSettings();
    }

    /** The reachability under the names the Mixpanel properties use (network_state). */
    public enum NetworkState {
        notConnected, cellular, wifi
    }

    public static NetworkState currentState() {
        // notReachable is the value that falls to the default branch and becomes notConnected.
        switch (currentReachability()) {
            case reachableViaWWAN:
                return NetworkState.cellular;
            case reachableViaWiFi:
                return NetworkState.wifi;
            default:
                return NetworkState.notConnected;
        }
    }
}
