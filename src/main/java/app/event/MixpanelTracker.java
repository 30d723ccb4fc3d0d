/*
 * Sets up the Mixpanel user identity and people properties from static state that must be assigned
 * first: with no mixpanel instance, identify and registerSuperProperties do nothing. identify
 * reuses or creates a random id kept in preferences and, when the provider setting is on and the
 * access token decodes to a user id, aliases the two once and identifies as that user; otherwise
 * it identifies as the random id. registerSuperProperties merges the user properties of the
 * analytics providers into one people update and flushes.
 */
package app.event;

import android.content.SharedPreferences;

import app.analytics.AnalyticsProvider;
import app.binding.AppUtils;
import app.browse.AccountManager;
import app.catalog.ProviderPackages;
import app.core.RGKit;
import app.analytics.AnalyticsProviders;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public final class MixpanelTracker {
   public static final MixpanelTracker INSTANCE = null;
   /** INSTANCE under the name the login callbacks use. */
   public static final MixpanelTracker instance = INSTANCE;
   public static com.mixpanel.android.mpmetrics.MixpanelAPI mixpanel;
   public static String distinctId;
   /** The advertising id sent as "aaid" with every event; null until it has been read. */
   public static String advertisingId;
   /** The device name the settings set, as given (null included). */
   public static String deviceName;
   /**
    * Starts with an empty list, which a new subscriber receives first as the latest value.
    */
   public static com.jakewharton.rxrelay2.BehaviorRelay<ArrayList<MixpanelEventLog>> eventQueue = com.jakewharton.rxrelay2.BehaviorRelay.createDefault(new ArrayList<MixpanelEventLog>());

   public static void identify() {
      com.mixpanel.android.mpmetrics.MixpanelAPI api = mixpanel;
      String identified = null;
      if(api != null) {
         // Without preferences nothing is identified and, since mixpanel is set, nothing is logged
         // either.
         SharedPreferences preferences = RGKit.INSTANCE.getPreferences();
         if(preferences != null) {
            String rgDistinctId = preferences.getString("RG_MIXPANEL_RGDISTINCTID", null);
            String id = rgDistinctId;
            // First run: a random UUID is stored, so every later call reuses the same id.
            if(rgDistinctId == null) {
               UUID randomUUID = UUID.randomUUID();
               AppUtils.putPreference(preferences, randomUUID.toString(), "RG_MIXPANEL_RGDISTINCTID");
               id = randomUUID.toString();
            }

            String alias;
            if(ProviderPackages.isProviderSettingEnabled()) {
               AccountManager accounts = AccountManager.INSTANCE;
               // A null result leaves identified null, so the check further down identifies with
               // the stored id.
               alias = accounts.decodeUserId(accounts.getAccessToken());
               if(alias != null) {
                  // Link the generated id to the user's id only once
                  if(!preferences.getBoolean("RG_MIXPANEL_DID_ALIAS_RGDISTINCTID", false)) {
                     // When tracking is opted out no alias is sent, yet the flag below is still
                     // stored.
                     if(!api.hasOptedOutTracking()) {
                        if(alias.equals(id)) {
                           com.mixpanel.android.util.MPLog.w("MixpanelAPI.API", "Attempted to alias identical distinct_ids " + alias + ". Alias message will not be sent.");

                        } else {
                           try {
                              // The event links the user id as alias to the stored id as original,
                              // for example {"alias": userId, "original": storedId}.
                              JSONObject payload = new JSONObject();
                              payload.put("alias", alias);
                              payload.put("original", id);
                              if(!api.hasOptedOutTracking()) {
                                 api.track("$create_alias", payload);
                              }
                           } catch (JSONException e) {
                              com.mixpanel.android.util.MPLog.e("MixpanelAPI.API", "Failed to alias", e);
                           }


                           api.flush();
                        }
                     }

                     // Stored after any outcome, including a skipped or failed alias, so this
                     // block runs at most once while the preference stays true.
                     AppUtils.putPreference(preferences, Boolean.valueOf(true), "RG_MIXPANEL_DID_ALIAS_RGDISTINCTID");
                  }

                  // The event identity and the people profile both use the same id.
                  api.identify(alias);
                  api.getPeople().identify(alias);
                  identified = alias;
               }

               if(identified == null) {
                  api.identify(id);
                  api.getPeople().identify(id);
               }
            } else {
               api.identify(id);
               api.getPeople().identify(id);
            }
         }
      }

      // Reads the field again rather than api; the log only reports the missing instance.
      if(mixpanel == null) {
         timber.log.Timber.Forest.i("Mixpanel Identify called before a Mixpanel Instance was setup.");
      }

   }

   /** identify under the name the login callbacks use. */
   public static void reidentify() {
      identify();
   }

   /** The user's people properties in Mixpanel, sent again (registerSuperProperties does it). */
   public static void updatePeopleProperties() {
      registerSuperProperties();
   }

   public static void registerSuperProperties() {
      if(ProviderPackages.isProviderSettingEnabled()) {
         com.mixpanel.android.mpmetrics.MixpanelAPI api = mixpanel;
         if(api != null) {
            // Insertion-ordered; a later provider overwrites an earlier one's key, while null
            // values are skipped and never overwrite. Example: {plan: "a"} then {plan: null}
            // leaves plan "a".
            Map props = new LinkedHashMap();
            Iterator providers = AnalyticsProviders.providers.iterator();

            while(providers.hasNext()) {
               AnalyticsProvider provider = (AnalyticsProvider)providers.next();
               Iterator entries = provider.userProperties().entrySet().iterator();

               while(entries.hasNext()) {
                  Map.Entry externalProp = (Map.Entry)entries.next();
                  Object value = externalProp.getValue();
                  if(value != null) {
                     props.put(externalProp.getKey(), value);
                  }
               }
            }

            com.mixpanel.android.mpmetrics.MixpanelAPI.People people = api.getPeople();
            if(!api.hasOptedOutTracking()) {
               try {
                  // org.json's JSONObject(Map) throws NullPointerException for a null key; it is
                  // caught and only logged.
                  people.set(new JSONObject(props));
               } catch (NullPointerException e) {
                  com.mixpanel.android.util.MPLog.w("MixpanelAPI.API", "Can't have null keys in the properties of setMap!");
               }
            }
            // The flush runs whether or not tracking is opted out.
            api.flush();
         }
      }

   }
}
