/*
 * Updates flags on MediaTitle records in a Realm for one show and for the episodes of one season.
 * First, the MediaTitle that matches the show found by key has its available flag set to the
 * watched value. Then each episode of the season found by listKey is matched to its MediaTitle by
 * pKey. When the filter kind is the one the switch handles, that title's watched flag is read from
 * selections, keyed by the episode's item summary, and defaults to false. A title is only looked
 * up when the first dash-separated segment of its key is a known RGMediaContentType.
 */
package app.browse;

import app.catalog.UserListKind;
import app.content.Episode;
import app.content.MediaTitle;
import app.content.Season;
import app.content.Show;
import app.filter.ItemSource;
import com.brisavo.rgkit.core.core.resources.enums.RGMediaContentType;
import io.realm.Realm;
import io.realm.RealmList;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

import java.util.Map;

public final class ListingFlagUpdater extends Lambda implements Function1 {
    public final String key;
    public final String listKey;
    /**
     * This value goes to the show title's available flag, not to its watched flag.
     */
    public final boolean watched;
    public final UserListKind filter;
    /**
     * Keyed by ItemSource.ItemFields.getItemSummary(episode); a missing entry counts as not
     * watched.
     */
    public final Map<String, Boolean> selections;

    @Override
    public Object invoke(Object o) {
        Realm realm = (Realm) o;
        Intrinsics.checkNotNullParameter(realm, "realm");

        Show show = Show.Companion.findOrCreate(this.key, null, realm);
        if (show != null) {
            boolean watched = this.watched;
            String key = show.getKey();
            MediaTitle title;
            // An empty key skips the lookup. For a key "x-123" the prefix is "x", and a prefix
            // that fromRawValue does not recognise leaves title null without querying.
            if (key.length() != 0) {
                // Only keys whose prefix names a known media content type are looked up.
                String prefix = CollectionsKt.first(StringsKt.split(key, new String[]{"-"}, false, 0));
                if (RGMediaContentType.Companion.fromRawValue(prefix) == null
                        || (title = realm.where(MediaTitle.class).equalTo("_pKey", key).findFirst()) == null) {
                    title = null;
                }
            } else {
                title = null;
            }
            if (title != null) {
                title.setAvailable(watched);
            }
        }

        Season season = Season.Companion.findOrCreate(this.listKey, null, realm);
        // A missing season gives null episodes, and the whole episode pass is skipped.
        RealmList<Episode> episodes = season != null ? season.getEpisodes() : null;
        if (episodes != null) {
            for (Episode episode : episodes) {
                String key = episode.getPKey();
                MediaTitle title;
                if (key.length() != 0) {
                    String prefix = CollectionsKt.first(StringsKt.split(key, new String[]{"-"}, false, 0));
                    if (RGMediaContentType.Companion.fromRawValue(prefix) == null
                            || (title = realm.where(MediaTitle.class).equalTo("_pKey", key).findFirst()) == null) {
                        title = null;
                    }
                } else {
                    title = null;
                }
                if (title == null) {
                    continue;
                }

                UserListKind filter = this.filter;
                Map<String, Boolean> selections = this.selections;
                // Every other UserListKind falls to default and leaves the title unchanged.
                switch (ListingFlagUpdater.WhenMappings.$EnumSwitchMapping$0[filter.ordinal()]) {
                    case 1: {
                        Boolean selected = selections.get(ItemSource.ItemFields.getItemSummary(episode));
                        // An absent selection becomes false here instead of failing on unboxing.
                        title.setWatched(selected == null ? false : selected.booleanValue());
                        continue;
                    }
                    default:
                        continue;
                }
            }
        }

        return Unit.INSTANCE;
    }

    public ListingFlagUpdater(String str, String str2, boolean z, UserListKind userListKind, Map<String, Boolean> map) {
        super(1);
        this.key = str;
        this.listKey = str2;
        this.watched = z;
        this.filter = userListKind;
        this.selections = map;
    }

    // Maps UserListKind ordinals to switch cases; only ordinal 2 is handled.
    public static final class WhenMappings {
        public static final int[] $EnumSwitchMapping$0;

        static {
            int[] mapping = new int[UserListKind.values().length];
            mapping[2] = 1;
            $EnumSwitchMapping$0 = mapping;
        }
    }
}
