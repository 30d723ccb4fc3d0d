/*
 * Realm write step that applies a list toggle to every episode of the season for `key`. Each
 * episode's `MediaTitle` is resolved from its primary key: the text before the first "-" must be
 * an `RGMediaContentType`, then the title is queried by `_pKey`. For the kind with ordinal 2,
 * watched is set to `enabled`. When `enabled` is true, the parent show from `parentKey` is also
 * resolved; for that kind its title is made a favorite. For any kind, `MEDIA_STATE_DID_CHANGE` is
 * then posted for the parent title.
 */
package app.browse;

import app.catalog.UserListKind;
import app.content.Episode;
import app.content.MediaTitle;
import app.content.Season;
import app.content.Show;
import app.notification.NotificationCenter;
import com.brisavo.rgkit.core.core.resources.enums.RGMediaContentType;
import io.realm.Realm;
import io.realm.RealmList;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class UpdateMediaSwitch extends Lambda implements Function1 {
    public UpdateMediaSwitch(String str, boolean enabled, String parentKey, UserListKind userListKind) {
        super(1);
        this.key = str;
        this.enabled = enabled;
        this.parentKey = parentKey;
        this.mediaAction = userListKind;
    }

    @Override
    public Object invoke(Object obj) {
        MediaTitle mediaTitle;
        Realm realm = (Realm) obj;
        Intrinsics.checkNotNullParameter(realm, "realm");
        Season.Companion companion = Season.Companion;
        String str = this.key;
        MediaTitle parentTitle = null;
        Season season = companion.getOrCreate(str, null, realm);
        // A null season or episode list ends the call with no changes and no notification.
        RealmList episodes = season != null ? season.getEpisodes() : null;
        if (episodes != null) {
            for (Episode episode : (RealmList<Episode>) episodes) {
                String pKey = episode.getPKey();
                Intrinsics.checkNotNullParameter(pKey, "pKey");
                // An empty key skips resolution; with "a-3", only "a" is checked as a content
                // type.
                if (pKey.length() != 0) {
                    String type = kotlin.collections.CollectionsKt.first(kotlin.text.StringsKt.split(pKey, new String[]{"-"}, false, 0));
                    if (RGMediaContentType.Companion.fromRawValue(type) == null
                            || (mediaTitle = realm.where(MediaTitle.class).equalTo("_pKey", pKey).findFirst()) == null) {
                        mediaTitle = null;
                    }
                } else {
                    mediaTitle = null;
                }
                if (mediaTitle != null) {
                    UserListKind userListKind = this.mediaAction;
                    boolean enabled = this.enabled;
                    // Entries for kinds other than ordinal 2 are zero, so those kinds resolve
                    // titles but change nothing.
                    if (WhenMappings.$EnumSwitchMapping$0[userListKind.ordinal()] == 1) {
                        mediaTitle.setWatched(enabled);
                    }
                }
            }
            // Turning the toggle off updates episodes only; the parent show is neither changed nor
            // announced.
            if (this.enabled) {
                Show show = Show.Companion.findOrCreate(this.parentKey, null, realm);
                if (show != null) {
                    UserListKind userListKind = this.mediaAction;
                    String showKey = show.getKey();
                    Intrinsics.checkNotNullParameter(showKey, "pKey");
                    // The show's key goes through the same prefix check and `_pKey` query as the
                    // episodes.
                    if (showKey.length() != 0) {
                        String type = kotlin.collections.CollectionsKt.first(kotlin.text.StringsKt.split(showKey, new String[]{"-"}, false, 0));
                        if (RGMediaContentType.Companion.fromRawValue(type) != null) {
                            MediaTitle found = realm.where(MediaTitle.class).equalTo("_pKey", showKey).findFirst();
                            if (found != null) {
                                parentTitle = found;
                            }
                        }
                    }
                    if (parentTitle != null) {
                        if (WhenMappings.$EnumSwitchMapping$0[userListKind.ordinal()] == 1) {
                            parentTitle.setFavorite(true);
                        }
                        // Posted for any kind once the parent title resolves, even when the
                        // favorite flag was not set.
                        NotificationCenter.Companion.getInstance().postNotification(parentTitle, NotificationCenter.NotificationType.MEDIA_STATE_DID_CHANGE, parentTitle.getKey());
                    }
                }
            }
        }
        return Unit.INSTANCE;
    }

    public final String key;
    public final boolean enabled;
    public final String parentKey;
    public final UserListKind mediaAction;

    // Only the UserListKind constant with ordinal 2 is handled
    public static final class WhenMappings {
        public static final int[] $EnumSwitchMapping$0;

        static {
            // Sized by the enum's constant count; writing index 2 needs at least three constants,
            // or class setup fails.
            int[] mapping = new int[UserListKind.values().length];
            mapping[2] = 1;
            $EnumSwitchMapping$0 = mapping;
        }
    }
}
