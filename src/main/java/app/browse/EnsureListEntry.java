/*
 * Adds a movie's MediaTitle to the shared TitleListHolder.titles relay unless an entry with the
 * same key is already there, so a second call for the same key finds the first entry and appends
 * nothing. Nothing happens when the movie or its title is null.
 */
package app.browse;

import java.util.ArrayList;
import java.util.Iterator;

import app.content.MediaTitle;
import app.content.MovieItem;
import app.lists.ListRelays;

/**
 * Looks up the [MovieItem] for the key and appends its media title to the
 * shared title list if no title with that key is in it yet.
 */
public final class EnsureListEntry extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final String key;
    public final TitleListHolder list;

    public EnsureListEntry(String key, TitleListHolder list) {
        super(0);
        this.key = key;
        this.list = list;
    }

    @Override
    public Object invoke() {
        MovieItem movie = MovieItem.Companion.findOrCreate(key, null, null);
        if (movie != null) {
            MediaTitle mediaTitle = movie.getTitle();
            if (mediaTitle != null) {
                String key = this.key;
                Iterable<MediaTitle> listing = (ArrayList<MediaTitle>) TitleListHolder.titles.getValue();
                MediaTitle match = null;
                // A null relay value is treated like an empty list: no match is found, so the
                // title is appended.
                if (listing != null) {
                    Iterator<MediaTitle> iterator = listing.iterator();
                    while (true) {
                        if (!iterator.hasNext()) {
                            break;
                        }
                        MediaTitle element = iterator.next();
                        // areEqual compares each element key with this.key and treats two nulls as
                        // equal; the first match ends the scan.
                        boolean test = kotlin.jvm.internal.Intrinsics.areEqual(element.getKey(), key);
                        if (test) {
                            match = element;
                            break;
                        }
                    }
                }
                if (match == null) {
                    ListRelays.append(TitleListHolder.titles, mediaTitle);
                }
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
