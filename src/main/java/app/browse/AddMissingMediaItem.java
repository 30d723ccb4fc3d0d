/*
 * Adds a show's info to the shared ranking list when no entry with the same primary key is there
 * yet. It finds or creates the show for `key` without a realm, takes its show info and scans
 * `RankingEntry.entries` for a `MediaTitle` whose primary key equals `key`. If there is no match,
 * it appends the show info; otherwise the list stays as it is.
 */
package app.browse;

import app.content.MediaTitle;
import app.content.Show;
import app.util2.AppUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.Iterator;

public final class AddMissingMediaItem extends Lambda implements Function0 {
    public AddMissingMediaItem(String str, RankingEntry rankingEntry) {
        super(0);
        this.key = str;
        this.target = rankingEntry;
    }

    @Override
    public Object invoke() {
        MediaTitle showInfo;
        Show.Companion companion = Show.Companion;
        String str = this.key;
        Object obj = null;
        Show show = companion.findOrCreate(str, null, null);
        // A null show or a null show info ends the call, leaving the list untouched.
        if (show != null && (showInfo = show.getShowInfo()) != null) {
            String currentKey = this.key;
            // A null current list leaves `obj` null, so the show info is still appended below.
            Iterable items = (ArrayList<MediaTitle>) RankingEntry.entries.getValue();
            if (items != null) {
                Iterator it = items.iterator();
                while (true) {
                    if (it.hasNext()) {
                        Object next = it.next();
                        // The match is on `this.key`, not on the show's own key, and the first
                        // match ends the scan; a list that already holds `key` is never given a
                        // duplicate.
                        if (Intrinsics.areEqual(((MediaTitle) next).getPrimaryKey(), currentKey)) {
                            obj = next;
                            break;
                        }
                    } else {
                        break;
                    }
                }
                obj = (MediaTitle) obj;
            }
            if (obj == null) {
                AppUtils.appendToList(RankingEntry.entries, showInfo);
            }
        }
        return Unit.INSTANCE;
    }

    public final String key;
    public final RankingEntry target;
}
