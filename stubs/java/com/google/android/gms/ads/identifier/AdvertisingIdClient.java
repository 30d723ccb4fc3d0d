// Stand-in for play-services-ads-identifier's AdvertisingIdClient (the real one asks Google Play services'
// advertising-id service, which can't run here): the device's advertising id is a random UUID made on the first
// call and kept in a preferences file of its own, as a device keeps its id until the user resets it.
package com.google.android.gms.ads.identifier;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class AdvertisingIdClient {

    public static Info getAdvertisingIdInfo(Context context) {
        SharedPreferences device = context.getSharedPreferences("stand-in-advertising-id", Context.MODE_PRIVATE);
        String id = device.getString("id", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            device.edit().putString("id", id).apply();
        }
        return new Info(id);
    }

    public static final class Info {
        private final String id;

        Info(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }
    }
}
