package launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;


/**
 * Discover for a user of all the popular services: a row's grid pages (its second page asked of the stand-in
 * and shown), and the rows below the first screen, down to the Roulette banner, which opens Roulette.
 */
@RunWith(RobolectricTestRunner.class)
public class DiscoverTest extends BackendTest {

    @Test
    public void aGridPagesAndTheRowsGoDownToRoulette() throws Exception {
        Activity activity = Launcher.launch(null);
        // No binding on the way (the rows, a grid with a filter set, Roulette) throws a ClassCastException.
        List<Throwable> thrown = new java.util.concurrent.CopyOnWriteArrayList<>();
        timber.log.Timber.plant(new timber.log.Timber.Tree() {
            @Override
            protected void log(int priority, String tag, String message, Throwable t) {
                if (t instanceof ClassCastException) thrown.add(t);
            }
        });
        StartTest.throughFirstStart(activity, "Add all");
        for (int i = 0; i < 10 && !Screen.texts(activity).contains("View all"); i++) Screen.settle();

        // Popular's grid: more titles than a page, so the second page is asked for and shown as the grid scrolls.
        StartTest.click(activity, "View all");
        int black = androidx.core.content.ContextCompat.getColor(activity, com.brisavo.reelgood.R.color.reelgoodBlack);
        // A sort set in the grid's bar shows the chip's title in the set colour.
        StartTest.click(activity, "Sort");
        StartTest.click(activity, "Alphabetical");
        assertTrue(titleColours(activity.getWindow().getDecorView(), app.browse2.FilterOptionView.class).contains(black));
        // Each poster shows its title, its rating ("81.0") and the same score whole ("81").
        Set<String> titles = new LinkedHashSet<>();
        Set<String> scored = new LinkedHashSet<>();
        for (int i = 0; i < 8; i++) {
            List<String> texts = Screen.texts(activity);
            for (int t = 0; t + 1 < texts.size(); t++) if (texts.get(t + 1).matches("\\d+\\.0")) titles.add(texts.get(t));
            for (int t = 0; t + 2 < texts.size(); t++) if (texts.get(t + 1).equals(texts.get(t + 2) + ".0")) scored.add(texts.get(t));
            StartTest.scrollDown(activity.getWindow().getDecorView());
            Screen.settle();
        }
        // The TV badge shows on shows' posters only; the status label is white; the badge takes 0.75 of the logo's height.
        Set<String> badged = new LinkedHashSet<>();
        Set<String> unbadged = new LinkedHashSet<>();
        java.util.Map<String, Integer> sized = new java.util.LinkedHashMap<>();
        for (app.media.cards.MediaPosterView poster : shown(activity.getWindow().getDecorView(), app.media.cards.MediaPosterView.class, new java.util.ArrayList<>())) {
            app.media.cards.MediaItemView banner = poster.cellBanner;
            String title = poster.cellMenu.titleLabel.getText().toString();
            (banner.tvBadgeView.getVisibility() == android.view.View.VISIBLE ? badged : unbadged).add(title);
            assertEquals(title, 0xFFFFFFFF, banner.releaseStateLabel.getCurrentTextColor());
            float density = activity.getResources().getDisplayMetrics().density;
            if (banner.tvBadgeView.getVisibility() == android.view.View.VISIBLE) sized.put(title, Math.round(banner.tvBadgeView.getHeight() / density));
        }
        assertTrue(sized.toString(), sized.values().stream().anyMatch(dp -> dp > 1)); // its height starts as 1 dp
        assertTrue(badged.toString(), !badged.isEmpty() && SHOWS.containsAll(badged));
        assertTrue(unbadged.toString(), unbadged.stream().anyMatch(t -> !t.isEmpty() && !SHOWS.contains(t)));
        assertTrue(server.requests().toString(), server.requests().stream().anyMatch(r -> r.startsWith("GET /v3.0/content/browse/generated/popular?skip=25&take=25&")));
        assertTrue(titles.toString(), titles.size() > 25);
        assertTrue(scored.toString(), scored.size() > 25);
        activity.onBackPressed();
        Screen.settle();

        // The rows below the first screen, scrolled through.
        Set<String> rows = new LinkedHashSet<>();
        for (int i = 0; i < 12 && !rows.contains("Still Looking?"); i++) {
            rows.addAll(Screen.texts(activity));
            StartTest.scrollDown(activity.getWindow().getDecorView());
            Screen.settle();
        }
        rows.addAll(Screen.texts(activity));
        assertTrue(rows.toString(), rows.containsAll(java.util.Arrays.asList("Cozy Night In", "Browse by Service", "Search Party", "Neon Drift", "Play On CineVault",
                "Promoted", "Laughs on your services", "Popular Actors & Directors", "Binge-Worthy", "Back to the 90s", "Award Season", "Still Looking?")));
        // Popular Actors & Directors: each person under their name, not their biography.
        assertTrue(rows.toString(), rows.contains("Ama Mensah") && !rows.contains("Young actor known for ensemble comedies."));
        StartTest.click(activity, rows.stream().filter(t -> t.endsWith(" Roulette")).reduce((banner, button) -> button).get());
        assertTrue(Screen.texts(activity).toString(), Screen.texts(activity).containsAll(java.util.Arrays.asList("Roulette", "Spin")));
        // Its filters set: the bar's chip shows its title in the set colour.
        StartTest.click(activity, "Filters");
        StartTest.click(activity, "Movies");
        StartTest.click(activity, "Set");
        assertTrue(titleColours(activity.getWindow().getDecorView(), app.browse2.OptionsFilterView.class).contains(black));
        assertTrue(thrown.toString(), thrown.isEmpty());
    }

    /** The title colours (each chip's first text) of the shown filter bar chips of a type. */
    static List<Integer> titleColours(android.view.View root, Class<? extends android.view.ViewGroup> chip) {
        List<Integer> colours = new java.util.ArrayList<>();
        for (android.view.ViewGroup group : shown(root, chip, new java.util.ArrayList<>()))
            for (int i = 0; i < group.getChildCount(); i++)
                if (group.getChildAt(i) instanceof android.widget.TextView) {
                    colours.add(((android.widget.TextView) group.getChildAt(i)).getCurrentTextColor());
                    break;
                }
        return colours;
    }

    static final Set<String> SHOWS = Set.of("Lighthouse Keepers", "Byte Club", "Deep Field", "The Bakery on Fifth", "Shadow Ledger",
            "Puddle Jumpers", "Night Shift Diaries", "Wild Atlas", "Crown of Ash", "Cul-de-Sac");

    /** The shown views of a type, not looking inside them. */
    static <T extends android.view.View> List<T> shown(android.view.View view, Class<T> type, List<T> out) {
        if (type.isInstance(view) && view.isShown()) out.add(type.cast(view));
        else if (view instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) shown(((android.view.ViewGroup) view).getChildAt(i), type, out);
        return out;
    }
}
