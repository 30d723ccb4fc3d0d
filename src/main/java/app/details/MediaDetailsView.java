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

   void onLike(String session);

   void onDislike(String session);

   void onOpenDetails(int position);
}
