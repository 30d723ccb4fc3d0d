/*
 * Decides what happens when the user asks to play a show on a given source. It finds two episodes
 * in position order: the next unwatched episode overall, and the next unwatched episode that the
 * source can play. If they are the same episode, it plays that episode at once through the play
 * callback. Otherwise an action sheet explains the gap and offers three choices: play the
 * available episode, see where to watch the missing one, or cancel. Analytics events are recorded
 * when the sheet appears and for each choice, and the method returns without effect if the show or
 * either episode cannot be found.
 */
package app.actions;

import app.filter.EpisodeStatus;

import app.browse.SourceRepository;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import app.model.SheetItem;

import app.deeplink.AlertPresenter;
import app.deeplink.RGRouter2;
import app.deeplink.RGRouter;
import app.util.AppUtils;

import ui.actionsheet.ActionSheetFragment;

import ui.actionsheet.callbacks.ItemClickListener;

import kotlin.Unit;

import app.event.EpisodeAction;
import app.event.PromoSurface;
import app.event.UiEvent;

import kotlin.collections.CollectionsKt;

import app.content.Availability;
import app.content.Episode;
import app.content.Season;
import app.content.Show;
import app.content.SourceLink;

public final class UnavailableEpisodeKt {
    /**
     * play receives the rg id of the episode to start; within one call it is either invoked
     * straight away or left to the first sheet button.
     */
    public static final void showUnavailableEpisodeDialog(ShowScreen.Host host, final String sourceID, final String showID, final kotlin.jvm.functions.Function1<? super String, Unit> play) {
        Show show = Show.Companion.find(showID, null, null);
        if (show == null) {
            return;
        }
        RealmList<Season> seasons = show.getSeasons();
        // Every season's episodes are flattened into one list; season order is lost here and
        // restored by sorting on position below.
        ArrayList episodes = new ArrayList();
        for (Season season : seasons) {
            kotlin.collections.CollectionsKt.addAll(episodes, season.getEpisodes());
        }
        final List sortedEpisodes = CollectionsKt.sortedWith(episodes, new Comparator() {
            @Override
            public final int compare(Object first, Object second) {
                return kotlin.comparisons.ComparisonsKt.compareValues(((Episode) first).getPosition(), ((Episode) second).getPosition());
            }
        });
        // Episodes that can be watched on the requested source
        ArrayList availableEpisodes = new ArrayList();
        Iterator iterator = sortedEpisodes.iterator();
        while (true) {
            if (!iterator.hasNext()) {
                break;
            }
            Object next = iterator.next();
            Availability availability = ((Episode) next).getAvailability();
            Boolean availableOnSource = false;
            if (availability != null) {
                RealmList links = availability.getLinks();
                boolean found = false;
                // An empty link list skips the scan. A link matches only when Objects.equals finds
                // its source id equal to sourceID, so a null sourceID matches only links whose id
                // is also null.
                if (!(links instanceof Collection) || !links.isEmpty()) {
                    Iterator linksIterator = links.iterator();
                    while (linksIterator.hasNext()) {
                        if (Objects.equals(((SourceLink) linksIterator.next()).getSourceId(), sourceID)) {
                            found = true;
                            break;
                        }
                    }
                }
                // Extra links are searched only when the main links had no match; a match in
                // either list is enough to count the episode as available.
                if (!found) {
                    RealmList extraLinks = availability.getExtraLinks();
                    if (!(extraLinks instanceof Collection) || !extraLinks.isEmpty()) {
                        Iterator extraLinksIterator = extraLinks.iterator();
                        while (extraLinksIterator.hasNext()) {
                            if (Objects.equals(((SourceLink) extraLinksIterator.next()).getSourceId(), sourceID)) {
                                found = true;
                                break;
                            }
                        }
                    }
                }
                availableOnSource = found;
            }
            // An episode with null availability leaves availableOnSource false, so it is treated
            // as unavailable on the source.
            Objects.requireNonNull(availableOnSource);
            if (availableOnSource.booleanValue()) {
                availableEpisodes.add(next);
            }
        }
        // Takes the first unwatched episode among the available ones, skipping watched ones;
        // running off the end leaves candidate null and the method returns.
        Iterator availableIterator = availableEpisodes.iterator();
        Object candidate;
        while (true) {
            if (!availableIterator.hasNext()) {
                candidate = null;
                break;
            }
            candidate = availableIterator.next();
            Episode episode = (Episode) candidate;
            Objects.requireNonNull(episode);
            if (!EpisodeStatus.Companion.isWatched(episode)) {
                break;
            }
        }
        final Episode nextAvailable = (Episode) candidate;
        if (nextAvailable == null) {
            return;
        }
        // Repeats the same search over all sorted episodes, ignoring availability, to find the
        // episode the user would watch next.
        Iterator sortedIterator = sortedEpisodes.iterator();
        Object nextCandidate;
        while (true) {
            if (!sortedIterator.hasNext()) {
                nextCandidate = null;
                break;
            }
            nextCandidate = sortedIterator.next();
            Episode episode = (Episode) nextCandidate;
            Objects.requireNonNull(episode);
            if (!EpisodeStatus.Companion.isWatched(episode)) {
                break;
            }
        }
        final Episode nextEpisode = (Episode) nextCandidate;
        if (nextEpisode == null) {
            return;
        }
        // Episodes are matched by position. Example: positions 1, 2 and 3, where 1 is watched, 2
        // is missing from the source and 3 is available, give nextEpisode 2 and nextAvailable 3,
        // so the sheet is shown. If 2 were available, both would be 2 and it would play directly.
        boolean sameEpisode = nextAvailable.getPosition() == nextEpisode.getPosition();
        if (sameEpisode) {
            play.invoke(nextAvailable.getRgId());
            return;
        }
        // isFirst is true when the missing episode is the first by position; it switches the title
        // and both button labels between the First and Next wording.
        final boolean isFirst = Objects.equals(CollectionsKt.firstOrNull(sortedEpisodes), nextEpisode);
        final String rgId = EpisodeStatus.Companion.rgIdOf(nextEpisode);
        final String suggestedRgId = EpisodeStatus.Companion.rgIdOf(nextAvailable);
        // The shown event and every button event carry the same four values: missing episode id,
        // show id, suggested episode id and source id.
        AppUtils.trackMixpanelEvent(new UiEvent.UnavailableEpisodeShown(rgId, showID, suggestedRgId, sourceID));
        String title = isFirst ? "First Episode Not Available" : "Your Next Episode Not Available";
        // Produces text such as Season 1, Episode 2 is not available on, followed by the display
        // name SourceRepository gives for sourceID.
        StringBuilder message = new StringBuilder("Season ");
        message.append(nextEpisode.getSeasonNumber());
        message.append(", Episode ");
        message.append(nextEpisode.getNumber());
        message.append(" is not available on ");
        message.append(SourceRepository.instance.displayName(sourceID));
        // Built once, so the Cancel button and the dialog call share the same event object.
        final UiEvent cancelEvent = new UiEvent.UnavailableEpisodeCancelled(rgId, showID, suggestedRgId, sourceID);
        RGRouter2.showDialog(RGRouter.instance, title, message.toString(), null, null, false, null, kotlin.collections.CollectionsKt.listOf(new String[]{new StringBuilder("Play ").append(isFirst ? "First " : "Next ").append("Available Episode - ").append(nextAvailable.getTitle()).toString(), "Where to Watch " + (isFirst ? "the First Episode" : "Your Next Episode"), "Cancel"}), new ItemClickListener() {
            @Override
            public final void onItemClick(ActionSheetFragment view, SheetItem.ButtonItem action, int index, int count) {
                // Indices follow the button list order: 0 plays the available episode, 1 opens the
                // show options for the missing episode's show, and 2 records the cancel event. Any
                // other index does nothing.
                if (index != 0) {
                    if (index != 1) {
                        if (index != 2) {
                            return;
                        }
                        AppUtils.trackMixpanelEvent(cancelEvent);
                        return;
                    }
                    EpisodeAction viewSelectedEpisode = EpisodeAction.viewSelectedEpisode;
                    AppUtils.trackMixpanelEvent(new UiEvent.UnavailableEpisodeAction(viewSelectedEpisode, rgId, showID, suggestedRgId, sourceID));
                    // The missing episode is looked up again by its rg id; if it is no longer
                    // found, only the analytics event is recorded.
                    Episode episode = Episode.Companion.find(nextEpisode.getRgId(), null, null);
                    if (episode != null) {
                        app.deeplink.MediaActions.showShowOptionsById(RGRouter.ActionSheetPresenter.INSTANCE, episode.getShowId(), null, PromoSurface.actionSheet, null);
                    }
                    return;
                }
                play.invoke(nextAvailable.getRgId());
            }
        }, null, null, cancelEvent, null, null, null, null, 31548);
    }
}
