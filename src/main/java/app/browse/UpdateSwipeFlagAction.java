/*
 * Realm callback that records swipe results. It sets the finished flag on the stored show with the
 * captured id, and for the watchlist list kind it sets the watchlisted state of the title behind
 * the linked episode. The show step and the episode step are independent, so a missing show does
 * not stop the episode update.
 */
package app.browse;

import app.catalog.UserListKind;
import app.content.Episode;
import app.content.MediaTitle;
import app.content.Show;

public final class UpdateSwipeFlagAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final boolean flag;

    public final String id;

    public final String linkedId;

    public final boolean value;

    public final UserListKind type;

    public UpdateSwipeFlagAction(String str, String str2, boolean z10, UserListKind userListKind, boolean z11) {
        super(1);
        this.id = str;
        this.linkedId = str2;
        this.flag = z10;
        this.type = userListKind;
        this.value = z11;
    }

    public final void invoke(io.realm.Realm realm) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(realm, "realm");
        Show find = Show.Companion.find(id, null, realm);
        if (find != null) {
            find.setFinished(flag);
        }
        Episode find2 = Episode.Companion.find(linkedId, null, realm);
        // When there is no linked episode the work ends here, after the show flag has already been
        // written.
        if (find2 == null) {
            return;
        }
        UserListKind userListKind = type;
        boolean z10 = value;
        // Only watchlist changes anything; other UserListKind values fall to default. The
        // episode's item must be non-null, because checkNotNull throws otherwise and aborts the
        // callback.
        switch (userListKind) {
            case watchlist:
                MediaTitle title = find2.getItem();
                kotlin.jvm.internal.Intrinsics.checkNotNull(title);
                title.setWatchlisted(z10);
                break;
            default:
                break;
        }
    }

    @Override
    public Object invoke(Object p) {
        invoke((io.realm.Realm) p);
        return kotlin.Unit.INSTANCE;
    }
}
