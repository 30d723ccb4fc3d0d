/*
 * Success callback for fetchPreferences. It copies the user response into SourceSettings relays,
 * rebuilds notification settings and the selected sources, refreshes the tracker's properties, and
 * can post notifications. Its fields come from fetchPreferences: notifyChanges is that method's
 * flag, regionId the region stored before the request, and api the sender of any notification.
 * Order matters: the region relay is written from the response before it is compared with
 * regionId, and the name relay is written before the empty-name check. A response that is not a
 * Map does nothing.
 */
package app.browse;

import app.browse.collection.SourceOrderComparator;
import app.browse.collection.SourceSettings;
import app.catalog.Labels;
import app.catalog.MessageChannel;
import app.catalog.NotificationSettings;
import app.event.MixpanelTracker;
import app.notification.NotificationCenter;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class UserFetchHandler extends Lambda implements Function1 {
    /**
     * When false, the relays are still updated but no notification is posted.
     */
    public final boolean notifyChanges;
    /**
     * The region stored before the request, or "us" if none was; it is compared with the updated
     * region to detect a change.
     */
    public final String regionId;
    public final PreferencesApi api;

    public UserFetchHandler(boolean notifyChanges, String regionId, PreferencesApi api) {
        super(1);
        this.notifyChanges = notifyChanges;
        this.regionId = regionId;
        this.api = api;
    }

    @Override
    public Object invoke(Object response) {
        Map user = response instanceof Map ? (Map) response : null;
        if (user != null) {
            boolean notifyChanges = this.notifyChanges;
            String regionId = this.regionId;
            PreferencesApi preferencesApi = this.api;
            SourceSettings settings = SourceSettings.instance;

            // Values missing from the response keep the stored ones
            com.jakewharton.rxrelay2.BehaviorRelay<String> nameSubject = settings.searchQuery;
            // The name goes to settings.searchQuery. For each string field, a non-String value
            // counts as missing, like an absent key; with no stored value either, the relay
            // receives "".
            Object nameValue = user.get("name");
            String name = nameValue instanceof String ? (String) nameValue : null;
            if (name == null) {
                name = settings.searchQuery.getValue();
                if (name == null) {
                    name = "";
                }
            }
            nameSubject.accept(name);

            com.jakewharton.rxrelay2.BehaviorRelay<String> emailSubject = settings.locale;
            Object emailValue = user.get("email");
            String email = emailValue instanceof String ? (String) emailValue : null;
            if (email == null) {
                email = settings.locale.getValue();
                if (email == null) {
                    email = "";
                }
            }
            // The email is lowercased with the default locale before it is stored.
            emailSubject.accept(email.toLowerCase());

            com.jakewharton.rxrelay2.BehaviorRelay<String> regionSubject = settings.region;
            Object regionValue = user.get("region_id");
            String region = regionValue instanceof String ? (String) regionValue : null;
            if (region == null) {
                region = settings.region.getValue();
                if (region == null) {
                    region = "";
                }
            }
            regionSubject.accept(region);

            com.jakewharton.rxrelay2.BehaviorRelay<String> languageSubject = settings.country;
            Object languageValue = user.get("language_id");
            String language = languageValue instanceof String ? (String) languageValue : null;
            if (language == null) {
                language = settings.country.getValue();
                if (language == null) {
                    language = "";
                }
            }
            languageSubject.accept(language);

            com.jakewharton.rxrelay2.BehaviorRelay<String> createdSubject = settings.provider;
            Object createdValue = user.get("created_at");
            String createdAt = createdValue instanceof String ? (String) createdValue : null;
            if (createdAt == null) {
                createdAt = settings.provider.getValue();
                if (createdAt == null) {
                    createdAt = "";
                }
            }
            createdSubject.accept(createdAt);

            com.jakewharton.rxrelay2.BehaviorRelay<Boolean> confirmedSubject = settings.pendingRefresh;
            Object confirmedValue = user.get("email_confirmed");
            Boolean confirmed = confirmedValue instanceof Boolean ? (Boolean) confirmedValue : null;
            if (confirmed == null) {
                // A missing email_confirmed keeps the stored value; with none stored, false is
                // pushed into pendingRefresh.
                confirmed = settings.pendingRefresh.getValue();
            }
            confirmedSubject.accept(confirmed != null && confirmed);

            Object preferencesValue = user.get("notification_preferences");
            Map map = preferencesValue instanceof Map ? (Map) preferencesValue : null;
            if (map == null) {
                // A missing or non-Map notification_preferences is treated as empty, so all four
                // categories read as mask 0.
                map = kotlin.collections.MapsKt.emptyMap();
            }

            // Each preference is a bit mask of the channels it is enabled for
            ArrayList movieChannels = new ArrayList<>();
            // The four loops share this pattern, each filling one category's channel list in the
            // order of Labels.defaultChannels.
            for (Object element : Labels.defaultChannels(MessageChannel.Companion)) {
                MessageChannel it = (MessageChannel) element;
                // A value under movie that is not an Integer throws a ClassCastException; an
                // absent one counts as 0.
                Integer flags = (Integer) map.get("movie");
                if (settings.hasFlag(flags == null ? 0 : flags.intValue(), it.getCode())) {
                    movieChannels.add(element);
                }
            }

            ArrayList showChannels = new ArrayList<>();
            for (Object element : Labels.defaultChannels(MessageChannel.Companion)) {
                MessageChannel it = (MessageChannel) element;
                Integer flags = (Integer) map.get("show");
                if (settings.hasFlag(flags == null ? 0 : flags.intValue(), it.getCode())) {
                    showChannels.add(element);
                }
            }

            ArrayList announcementChannels = new ArrayList<>();
            for (Object element : Labels.defaultChannels(MessageChannel.Companion)) {
                MessageChannel it = (MessageChannel) element;
                Integer flags = (Integer) map.get("announcement");
                if (settings.hasFlag(flags == null ? 0 : flags.intValue(), it.getCode())) {
                    announcementChannels.add(element);
                }
            }

            ArrayList digestChannels = new ArrayList<>();
            for (Object element : Labels.defaultChannels(MessageChannel.Companion)) {
                MessageChannel it = (MessageChannel) element;
                Integer flags = (Integer) map.get("digest");
                if (settings.hasFlag(flags == null ? 0 : flags.intValue(), it.getCode())) {
                    digestChannels.add(element);
                }
            }

            // The four lists go to NotificationSettings in the order movie, show, announcement,
            // digest, and the result is pushed into settings.platformInfo.
            NotificationSettings notificationSettings = new NotificationSettings(movieChannels, showChannels, announcementChannels, digestChannels);
            settings.platformInfo.accept(notificationSettings);

            Object sourcesValue = user.get("sources");
            Map sources = sourcesValue instanceof Map ? (Map) sourcesValue : null;
            // Sources are rewritten only when the response has a sources map; without one, the
            // stored sources and platforms stay unchanged.
            if (sources != null) {
                ArrayList newSources = new ArrayList<>();
                Object freeValue = sources.get("free");
                Boolean free = freeValue instanceof Boolean ? (Boolean) freeValue : null;
                // "free" comes first. It is taken from sources.free when that is a Boolean;
                // otherwise it is kept only if the current new sources already contain it.
                newSources.addAll((free == null ? settings.getNewSources().contains("free") : free.booleanValue())
                        ? kotlin.collections.CollectionsKt.listOf("free") : kotlin.collections.EmptyList.INSTANCE);
                Object selectedValue = sources.get("selected");
                List selected = selectedValue instanceof List ? (List) selectedValue : null;
                // Without a selected list the new sources hold at most "free", and
                // preferredPlatforms is left untouched.
                if (selected != null) {
                    ArrayList selectedNames = new ArrayList<>();
                    Iterator iterator = selected.iterator();
                    while (iterator.hasNext()) {
                        // Each selected entry must be a Map, or the cast throws; entries without
                        // source_name are skipped.
                        String sourceName = (String) ((Map) iterator.next()).get("source_name");
                        if (sourceName != null) {
                            selectedNames.add(sourceName);
                        }
                    }
                    List<String> order = SourceRepository.instance.currentRegionData().getSectionNames();
                    // Selected names are ordered by SourceOrderComparator against the current
                    // region's section names and appended after the optional "free".
                    newSources.addAll(kotlin.collections.CollectionsKt.sortedWith(selectedNames, new SourceOrderComparator(order)));
                    // A LinkedHashMap keeps the platform map in the order of the selected list.
                    Map<String, String> platforms = new LinkedHashMap<>();
                    for (Map entry : (List<Map>) selected) {
                        String sourceName = (String) entry.get("source_name");
                        if (sourceName == null) {
                            break;
                        }
                        String platform = (String) entry.get("source_platform");
                        if (platform == null) {
                            break;
                        }
                        platforms.put(sourceName, platform);
                    }
                    settings.preferredPlatforms.accept(platforms);
                }
                // The new list replaces the stored sources even when it is empty.
                settings.sources.accept(newSources);
            }

            // Runs only after every relay above has been written.
            MixpanelTracker.updatePeopleProperties();
            MixpanelTracker.registerSuperProperties();

            // A region-change notification is posted only when notifyChanges is set, regionId is
            // non-empty and the region now stored differs from it. For example, regionId "us" with
            // response region_id "ca" posts old us, new ca. A null stored region is reported as
            // "us".
            if (notifyChanges && regionId.length() > 0) {
                SourceSettings current = SourceSettings.instance;
                if (!Intrinsics.areEqual(current.region.getValue(), regionId)) {
                    NotificationCenter center = NotificationCenter.Companion.getInstance();
                    String newRegion = current.region.getValue();
                    center.postNotification(preferencesApi, NotificationCenter.NotificationType.USER_AUTH_DID_CHANGE_REGION,
                            kotlin.collections.MapsKt.mapOf(new Pair<>("old", regionId), new Pair<>("new", newRegion == null ? "us" : newRegion)));
                }
            }

            if (notifyChanges) {
                String userName = SourceSettings.instance.searchQuery.getValue();
                // The comparison matches only a non-empty name, so the notification is posted when
                // the stored name is empty or null. For example, "" gives true, which is not
                // FALSE, so the notification is posted.
                if (!Intrinsics.areEqual(userName == null ? null : Boolean.valueOf(userName.length() == 0), Boolean.FALSE)) {
                    NotificationCenter.Companion.getInstance()
                            .postNotification(preferencesApi, NotificationCenter.NotificationType.USER_NAME_IS_EMPTY, null);
                }
            }
        }

        return Unit.INSTANCE;
    }
}
