package app.browse;

import com.jakewharton.rxrelay2.BehaviorRelay;

import java.util.ArrayList;

import app.content.MediaTitle;

/**
 * BrowseFeed in its role as the holder of the titles that "because you watched" rows add
 * (EnsureListEntry): its staleShows.
 */
public interface TitleListHolder {
    BehaviorRelay<ArrayList<MediaTitle>> titles = BrowseFeed.staleShows;
}
