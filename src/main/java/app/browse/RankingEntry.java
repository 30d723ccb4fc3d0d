package app.browse;

import com.jakewharton.rxrelay2.BehaviorRelay;

import java.util.ArrayList;

import app.content.MediaTitle;

/**
 * BrowseFeed in its role as the holder of the shows that "because you watched" rows add
 * (AddMissingMediaItem): its staleShows.
 */
public interface RankingEntry {
    BehaviorRelay<ArrayList<MediaTitle>> entries = BrowseFeed.staleShows;
}
