/*
 * Holds the selected season of one show in a relay that starts at -1, meaning none. It tracks a
 * season tab click each time the selection moves from one season to another. The show is looked up
 * once by id; with no id or no match it stays null, and selection still works but tracks nothing.
 */
package app.details;

import androidx.lifecycle.ViewModel;

import app.analytics.AppUtils;
import app.content.Season;
import app.content.Show;
import app.event.UiEvent;
import app.filter.ItemSource;

import com.jakewharton.rxrelay2.BehaviorRelay;

public final class SeasonViewModel extends ViewModel {
   public final Show show;
   public final BehaviorRelay<Integer> selectedSeason;

   public SeasonViewModel(String showId) {
      this.show = showId != null ? (Show) Show.Companion.findById(showId, null, null) : null;
      this.selectedSeason = BehaviorRelay.createDefault(-1);
   }

   public final void selectSeason(int seasonSequence) {
      Integer current = this.selectedSeason.getValue();
      // Choosing the current season again does nothing. Example: from -1, selecting 1 stores 1
      // with no event; selecting 2 next tracks season 2 and stores 2.
      if (current == null || seasonSequence != current) {
         Integer previous = this.selectedSeason.getValue();
         // No tab event is tracked for the initial selection.
         if (previous == null || previous != -1) {
            Show show = this.show;
            Iterable seasons;
            if (show == null) {
               seasons = null;
            } else {
               seasons = show.getSeasons();
            }

            if (seasons != null) {
               Season season = null;
               for (Object item : seasons) {
                  // The first season whose sequence number matches is used; if none matches, the
                  // click is not tracked.
                  if (((Season) item).getSequenceNumber() == seasonSequence) {
                     season = (Season) item;
                     break;
                  }
               }

               if (season != null) {
                  String rgId = ItemSource.ItemFields.getItemSummary(season);
                  String showRgId = season.getShowId();
                  AppUtils.trackMixpanelEvent(new UiEvent.ClickShowSeasonTab(rgId, showRgId));
               }
            }
         }

         this.selectedSeason.accept(seasonSequence);
      }
   }
}
