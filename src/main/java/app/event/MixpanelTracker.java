package app.event;

import android.content.SharedPreferences;

import app.analytics.AnalyticsProvider;
import app.binding.AppUtils;
import app.browse.AccountManager;
import app.catalog.ProviderPackages;
import app.core.AppCore;
import app.tracking.AnalyticsRegistry;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public final class MixpanelTracker {
   public static final MixpanelTracker INSTANCE = null;
   public static f9.h_2 mixpanel;
   public static String distinctId;
   public static e9.b_2<ArrayList<MixpanelEventLog>> eventQueue = m9.a_2.d();

   /**
    * Only logs when mixpanel is null, and does nothing at all when preferences are null.
    */
   public static void identify() {
      f9.h_2 api = mixpanel;
      String identified = null;
      if(api != null) {
         SharedPreferences preferences = AppCore.INSTANCE.getPreferences();
         if(preferences != null) {
            // A random UUID is stored once under RG_MIXPANEL_RGDISTINCTID and is reused on every
            // later call.
            String rgDistinctId = preferences.getString("RG_MIXPANEL_RGDISTINCTID", null);
            String id = rgDistinctId;
            if(rgDistinctId == null) {
               UUID randomUUID = UUID.randomUUID();
               AppUtils.putPreference(preferences, randomUUID.toString(), "RG_MIXPANEL_RGDISTINCTID");
               id = randomUUID.toString();
            }

            String alias;
            // With the provider setting off, the stored id is used directly and no alias is
            // attempted.
            if(ProviderPackages.isProviderSettingEnabled()) {
               AccountManager accounts = AccountManager.INSTANCE;
               alias = accounts.decodeUserId(accounts.getAccessToken());
               if(alias != null) {
                  // Link the generated id to the user's id only once
                  if(!preferences.getBoolean("RG_MIXPANEL_DID_ALIAS_RGDISTINCTID", false)) {
                     if(!api.h()) {
                        if(alias.equals(id)) {
                           a3.d_2.u("MixpanelAPI.API", "Attempted to alias identical distinct_ids " + alias + ". Alias message will not be sent.");

                        } else {
                           try {
                              JSONObject payload = new JSONObject();
                              payload.put("alias", alias);
                              payload.put("original", id);
                              if(!api.h()) {
                                 api.l("$create_alias", payload, false);
                              }
                           } catch (JSONException e) {
                              a3.d_2.i("MixpanelAPI.API", "Failed to alias", e);
                           }


                           api.d();
                        }
                     }

                     // The flag is set even when no alias was sent, so a skipped alias is never
                     // tried again.
                     AppUtils.putPreference(preferences, Boolean.valueOf(true), "RG_MIXPANEL_DID_ALIAS_RGDISTINCTID");
                  }

                  api.i(alias, true);
                  api.e.a(alias);
                  identified = alias;
               }

               // Falls back to the stored id when no alias could be decoded from the access token.
               if(identified == null) {
                  api.i(id, true);
                  api.e.a(id);
               }
            } else {
               api.i(id, true);
               api.e.a(id);
            }
         }
      }

      if(mixpanel == null) {
         nh.a_2.a.i("Mixpanel Identify called before a Mixpanel Instance was setup.");
      }

   }

   /**
    * Merges the super properties of every registered provider in iteration order. Null values are
    * dropped, and a later provider overwrites an earlier one with the same key.
    */
   public static void registerSuperProperties() {
      if(ProviderPackages.isProviderSettingEnabled()) {
         f9.h_2 api = mixpanel;
         if(api != null) {
            Map props = new LinkedHashMap();
            Iterator providers = AnalyticsRegistry.providers.iterator();

            while(providers.hasNext()) {
               AnalyticsProvider provider = (AnalyticsProvider)providers.next();
               Iterator entries = provider.getSuperProperties().entrySet().iterator();

               while(entries.hasNext()) {
                  Map.Entry externalProp = (Map.Entry)entries.next();
                  Object value = externalProp.getValue();
                  if(value != null) {
                     props.put(externalProp.getKey(), value);
                  }
               }
            }

            f9.h_2.b_2 people = api.e;
            if(!api.h()) {
               try {
                  people.c(new JSONObject(props));
               } catch (NullPointerException e) {
                  a3.d_2.u("MixpanelAPI.API", "Can't have null keys in the properties of setMap!");
               }
            }
            api.d();
         }
      }

   }
}
