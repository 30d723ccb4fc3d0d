package app.details;

import io.reactivex.Observable;

import java.util.List;

/**
 * Read side of a media detail card: the text streams the view binds, plus like, dislike and
 * open-details callbacks.
 */
public interface MediaDetailsView {
   String getMediaId();

   /** The title's key, the same as its media id. */
   default String getKey() {
      return getMediaId();
   }

   Observable<String> getTitle();

   Observable<List<String>> getGenres();

   Observable<String> getSubtitleText();

   Observable<String> getRatingText();

   Observable<String> getYearText();

   Observable<String> getRuntimeText();

   Observable<List<String>> getCastNames();

   Observable<String> getSummary();

   /** getSummary under the name the swipe deck's card binds its overview by. */
   default Observable<String> getOverview() {
      return getSummary();
   }

   /** getYearText under the name the swipe deck's card binds its year by. */
   default Observable<String> getYear() {
      return getYearText();
   }

   /** getRatingText (the content rating, "No Rating" until known) under the name the swipe deck's card binds it by. */
   default Observable<String> getContentRating() {
      return getRatingText();
   }

   /**
    * getRuntimeText under the name the swipe deck's card binds its RG score by: the detail view
    * model maps that line with the score mapper ("- -" while unscored).
    */
   default Observable<String> getRgRating() {
      return getRuntimeText();
   }

   /** The title's poster URLs, which the swipe deck's card shows as its background. */
   Observable<List<String>> getSwipe();

   /** The IMDb rating ("7.5"), "- -" while the title has none; the swipe deck's card shows it out of 10. */
   Observable<String> getImdbRating();

   void onLike(String session);

   void onDislike(String session);

   void onOpenDetails(int position);
}
