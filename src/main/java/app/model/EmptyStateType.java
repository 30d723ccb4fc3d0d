/*
 * Enumerates the empty-list situations and maps each one to an optional icon and a fixed message,
 * both chosen by switching on ordinal(). Because the cases are ordinal numbers, reordering,
 * inserting or removing a constant changes which icon and text each one gets. key holds each
 * constant's own name. Icons load from the context held in RGApplication.appContext, so getIcon
 * returns null until that is set.
 */
package app.model;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

import com.brisavo.reelgood.R;
import com.brisavo.reelgood.RGApplication;

public enum EmptyStateType {
    watchNextAllTrackedTV("watchNextAllTrackedTV"),
    watchNextComingSoon("watchNextComingSoon"),
    watchNextContinueWatching("watchNextContinueWatching"),
    watchNextSeenMovies("watchNextSeenMovies"),
    watchNextToSeeMovies("watchNextToSeeMovies"),
    watchNextMovies("watchNextMovies"),
    filtersSet("filtersSet"),
    toSeeOnServicesMovies("toSeeOnServicesMovies"),
    toSeeNotOnServicesMovies("toSeeNotOnServicesMovies"),
    seenOnServicesMovies("seenOnServicesMovies"),
    seenNotOnServicesMovies("seenNotOnServicesMovies"),
    discoverAllMovies("discoverAllMovies"),
    discoverAllTVShows("discoverAllTVShows"),
    discoverAddedThisMonth("discoverAddedThisMonth"),
    searchMedia("searchMedia"),
    searchPeople("searchPeople"),
    searchNoResults("searchNoResults"),
    swipeNoMatches("swipeNoMatches"),
    none("none");

    public final String key;

    private EmptyStateType(String key2) {
        this.key = key2;
    }

    public final Drawable getIcon() {
        // A null context skips all resource loading and returns null, whatever the constant.
        Context context = RGApplication.appContext;
        Drawable drawable = null;
        if (context != null) {
            int resId;
            // Ordinals follow declaration order: 0 is watchNextAllTrackedTV, 13 is
            // discoverAddedThisMonth and 18 is none; every ordinal from 0 to 18 has a case, so
            // none of the nineteen constants reaches the default branch.
            switch (ordinal()) {
                // Only ordinals 0, 2, 5 and 17 set resId and reach the shared load below, getting
                // the all-TV, onboarding page 3, movies and question-mark drawables.
                case 0:
                    resId = R.drawable.rg_symbols_empty_state_watch_next_all_tv_icon;
                    break;
                // watchNextComingSoon and the three discover constants share the calendar icon and
                // return at once instead of falling through to the shared load.
                case 1:
                case 11:
                case 12:
                case 13: {
                    Resources resources = context.getResources();
                    return resources.getDrawable(R.drawable.rg_symbols_empty_state_calendar_icon, null);
                }
                case 2:
                    resId = R.drawable.rg_symbols_onboarding_page_3_icon;
                    break;
                // These nine return null: the seen and to-see movie lists, filtersSet, the four
                // services lists, searchNoResults and none.
                case 3:
                case 4:
                case 6:
                case 7:
                case 8:
                case 9:
                case 10:
                case 16:
                case 18:
                    return drawable;
                case 5:
                    resId = R.drawable.rg_symbols_empty_state_watch_next_movies_icon;
                    break;
                case 14:
                case 15: {
                    Resources resources = context.getResources();
                    return resources.getDrawable(R.drawable.rg_symbols_empty_state_search_icon, null);
                }
                case 17:
                    resId = R.drawable.ic_questionmark;
                    break;
                default:
                    throw new kotlin.NoWhenBranchMatchedException();
            }
            // Shared load for the cases that set resId and break; getDrawable gets a null theme
            // here.
            Resources resources = context.getResources();
            drawable = resources.getDrawable(resId, null);
        }
        return drawable;
    }

    public final String getMessage() {
        // discoverAllMovies, discoverAllTVShows and none hit a bare break and return this initial
        // value unchanged.
        String message = "";
        // Same ordinal layout as getIcon: ordinal 6 is filtersSet and gets the adjust-filters
        // text, and all nineteen ordinals have a case.
        switch (ordinal()) {
            case 0:
                message = "Nothing yet! Add shows you watch or want to see and never miss another episode.";
                break;
            case 1:
                message = "No upcoming episodes! Shows you're caught up on will list their coming soon episodes here.";
                break;
            case 2:
                message = "Track shows you haven't seen every episode of and your episodes to see will show up here!";
                break;
            case 3:
                message = "Nothing yet! Add movies you've seen to keep track of them and get better recommendations.";
                break;
            case 4:
                message = "Nothing yet! Add movies you want to see to keep track of them and get better recommendations.";
                break;
            case 5:
                message = "Nothing yet! Add movies you've seen or want to see to keep track of them and get better recommendations.";
                break;
            case 6:
                message = "No results!\nAdjust your filter settings.";
                break;
            case 7:
                message = "No to-see movies on your services!";
                break;
            case 8:
                message = "No to-see movies not on your services!";
                break;
            case 9:
                message = "No seen movies on your services!";
                break;
            case 10:
                message = "No seen movies not on your services!";
                break;
            case 11:
            case 12:
            case 18:
                break;
            case 13:
                message = "Nothing new added to your selected services in the past 45 days.";
                break;
            case 14:
                message = "Search for a title to see \nwhere it's streaming and more!";
                break;
            case 15:
                message = "Search for a person to see all the\nshows and movies they're in.";
                break;
            case 16:
                message = "No Results,\nplease try another search";
                break;
            // The swipeNoMatches text carries inline <b> markup and a quoted word written with
            // Unicode curly-quote escapes.
            case 17:
                message = "<b>Nothing yet!</b> When 2 or more people like the same thing, it will show up here as a \u201cmatch.\u201d";
                break;
            default:
                throw new kotlin.NoWhenBranchMatchedException();
        }
        return message;
    }

    /** The empty-state text under the name the list rows read it by. */
    public final String getTitle() {
        return getMessage();
    }
}
