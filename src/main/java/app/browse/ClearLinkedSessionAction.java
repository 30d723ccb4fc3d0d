/*
 * Detaches the linked episode from the stored show found by key, clearing both the episode
 * reference and its id; a key with no stored show leaves the Realm unchanged.
 */
package app.browse;

import app.content.Show;

public final class ClearLinkedSessionAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final String key;

    public ClearLinkedSessionAction(String str) {
        super(1);
        this.key = str;
    }

    public final void invoke(io.realm.Realm realm) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(realm, "realm");
        Show find = Show.Companion.find(key, null, realm);
        if (find != null) {
            find.setLinkedEpisode(null);
        }
        if (find == null) {
            return;
        }
        // The id is reset to an empty string, not null, alongside the reference nulled above.
        find.setLinkedEpisodeId("");
    }

    @Override
    public Object invoke(Object p) {
        invoke((io.realm.Realm) p);
        return kotlin.Unit.INSTANCE;
    }
}
