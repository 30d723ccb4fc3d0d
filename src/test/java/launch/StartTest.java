package launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import androidx.recyclerview.widget.RecyclerView;

import com.brisavo.reelgood.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import stubs.server.BackendStandIn;

/**
 * The start: the manifest's launcher activity boots the app and, on a first run, shows the onboarding;
 * its pages with Next, then "Let's go" goes on to the choice of services, whose Done opens the main tabs.
 * The Discover tab shows the rows of the stand-in's homepage configuration, filled from its listings.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(qualifiers = "h1500dp") // Settings' rows below Account (the TV remote) are laid out
public class StartTest extends BackendTest {

    private static stubs.server.RokuStandIn roku; // TVs: a Roku on this machine

    @BeforeClass
    public static void startTv() {
        roku = stubs.server.RokuStandIn.start("Living Room TV", "X00400ABCDEF");
    }

    @AfterClass
    public static void stopTv() {
        roku.stop();
    }

    @Test
    public void firstRunOnboardingThenServicesThenTheMainTabs() throws Exception {
        Screen.onWifi(); // TVs
        Activity activity = Launcher.launch(null);
        assertEquals("com.brisavo.reelgood.ui.MainActivity", activity.getClass().getName());
        // The first screen comes once the app's start work has run in the background; a first boot is slow.
        for (int i = 0; i < 30 && !Screen.texts(activity).contains("Next"); i++) Screen.settle();
        assertTrue(Screen.texts(activity).toString(), Screen.texts(activity).contains("Everything you can stream, in one place"));
        for (int page = 1; page < 4; page++) click(activity, "Next");
        List<String> texts = Screen.texts(activity);
        assertTrue(texts.toString(), texts.contains("Play it on your TV"));
        assertTrue(texts.toString(), texts.contains("I already have an account"));

        click(activity, "Let's go");
        for (int i = 0; i < 10 && !Screen.texts(activity).contains("Selected Services"); i++) Screen.settle();
        texts = Screen.texts(activity);
        assertTrue(texts.toString(), texts.contains("Selected Services"));
        assertTrue(texts.toString(), texts.contains("Streamly"));
        assertTrue(activity.getSharedPreferences("com.brisavo.reelgood", 0).getBoolean("RG_DID_COMPLETE_ONBOARDING", false));

        // "Add all installed" finds none of the region's services on this device; the free bundle and a section's
        // "Add all" are chosen, then taken back (the requests below ask for Streamly alone, without free services).
        click(activity, "Add all installed services");
        assertEquals("No supported services found on your device.", ShadowToast.getTextOfLatestToast());
        click(activity, "All free services");
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("All free services Added!"));
        click(activity, "All free services");
        click(activity, "Add all");
        assertTrue(Screen.texts(activity).toString(), Screen.texts(activity).contains("Remove all"));
        click(activity, "Remove all");
        assertTrue(Screen.texts(activity).toString(), !Screen.texts(activity).contains("Remove all"));
        // A service chosen, Done saves the choice and opens the main tabs.
        click(activity, "Streamly");
        click(activity, "Done");
        texts = Screen.texts(activity);
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("Discover", "Watch Next", "Settings")));
        // The selected tab's screen shows above the bar: Discover, with its search.
        assertTrue(texts.toString(), texts.contains("Search"));
        // The start loads the settings once: two loads at once would fill the genres from two threads, and lose some.
        assertEquals(server.requests().toString(), 1, server.requests().stream().filter(r -> r.matches("GET /v3\\.0/settings(\\?.*)?")).count());

        // Discover's rows, as the stand-in's homepage configuration names them, each filled from its listing.
        for (int i = 0; i < 10 && !Screen.texts(activity).contains("Byte Club"); i++) Screen.settle();
        texts = Screen.texts(activity);
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("Popular Right Now", "What everyone is watching", "Streamly Spotlight")));
        List<String> popular = texts.subList(texts.indexOf("Popular Right Now"), texts.indexOf("Streamly Spotlight"));
        assertTrue(popular.toString(), popular.containsAll(java.util.Arrays.asList("Byte Club", "The Quiet Harbor")));
        assertTrue(server.requests().toString(), server.requests().stream().anyMatch(r -> r.startsWith("GET /v3.0/content/browse/generated/popular?skip=0&take=25&")
                && r.contains("&free=false&sources=streamly&")));
        assertTrue(server.requests().toString(), server.requests().stream().anyMatch(r -> r.startsWith("GET /v3.0/content/browse/curated/streamly-spotlight?skip=0&take=25&")));

        // Title links: slug, id, web and notification:// links handed to the running app open the title's details.
        String[][] titleLinks = {
                {"reelgood://movie/the-quiet-harbor", "The Quiet Harbor", "2019", "GET /v3.0/content/slug-lookup/movie/the-quiet-harbor?"},
                {"reelgood://movie/m03", "Paper Lanterns", "2016", "GET /v3.0/content/slug-lookup/movie/m03?"},
                {"https://watchfinder.example/us/movie/neon-drift-2021", "Neon Drift", "2021", "GET /v3.0/content/slug-lookup/movie/neon-drift-2021?"},
                {"notification://movie/m05?message=Now", "The Last Orchard", "2014", "GET /v3.0/content/slug-lookup/movie/m05?"}};
        for (String[] link : titleLinks) {
            new android.app.Instrumentation().callActivityOnNewIntent(activity,
                    new android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse(link[0])));
            Screen.settle();
            texts = Screen.texts(activity);
            assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList(link[1], link[2], "Watch trailer")));
            assertTrue(server.requests().toString(), server.requests().stream().anyMatch(r -> r.startsWith(link[3])));
            activity.onBackPressed(); Screen.settle();
            assertTrue(Screen.texts(activity).toString(), !Screen.texts(activity).contains("Watch trailer"));
        }
        // A search link opens the search.
        new android.app.Instrumentation().callActivityOnNewIntent(activity,
                new android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse("reelgood://search")));
        Screen.settle();
        assertTrue(Screen.texts(activity).toString(), Screen.texts(activity).containsAll(java.util.Arrays.asList("TV & Movies", "Cast & Crew")));
        activity.onBackPressed(); Screen.settle();
        assertTrue(Screen.texts(activity).toString(), !Screen.texts(activity).contains("Cast & Crew"));

        // Search: a query lists the stand-in's matching titles; nothing matching shows the empty state.
        click(activity, "Search");
        assertTrue(Screen.texts(activity).toString(), Screen.texts(activity).containsAll(java.util.Arrays.asList("TV & Movies", "Cast & Crew")));
        type(activity, "zzqx");
        assertTrue(Screen.texts(activity).toString(), Screen.texts(activity).stream().anyMatch(t -> t.startsWith("No Results")));
        type(activity, "Meridian");
        assertTrue(server.requests().toString(), server.requests().stream().anyMatch(r -> r.startsWith("GET /v3.0/content/search/all?terms=Meridian&")));
        assertTrue(Screen.texts(activity).toString(), Screen.texts(activity).contains("Iron Meridian"));
        // A movie's details from the result: header, where to watch with prices, overview, cast and crew, similar titles.
        click(activity, "Iron Meridian");
        assertTrue(server.requests().toString(), server.requests().stream().anyMatch(r -> r.startsWith("GET /v3.0/content/movie/movie-m08?")));
        texts = scrolledTexts(activity, R.id.mediaDetailsContentRecyclerView);
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("Iron Meridian", "2017", "PG-13", "2hr14m", "6.4",
                "Not available on your services", "Play On Popcorn+", "Play On Rentopia", "Rent: $2.99\nBuy: $9.99",
                "A salvage crew races a private army to a sunken train full of gold, and something that is not gold.",
                "Cast Crew", "Lena Okafor", "Captain Ros Varga", "Tobias Renn", "Director", "Because You Saw Iron Meridian", "Neon Drift")));
        assertTrue(server.requests().toString(), server.requests().stream().anyMatch(r -> r.startsWith("GET /v3.0/content/similar/movie/movie-m08?")));
        // Its ranking and its genres' collections.
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.matches("Ranked #\\d+ of \\d+ movies by .+")));
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.matches("All \\w+ Movies")));
        // Back closes the details, clears the query, then closes the search.
        for (int i = 0; i < 3; i++) { activity.onBackPressed(); Screen.settle(); }
        assertTrue(Screen.texts(activity).toString(), !Screen.texts(activity).contains("Cast & Crew"));
        // A person's page from search's Cast & Crew: their titles from the stand-in.
        click(activity, "Search");
        type(activity, "Okafor");
        click(activity, "Cast & Crew");
        click(activity, "Lena Okafor");
        for (int i = 0; i < 10 && !Screen.texts(activity).contains("Crown of Ash"); i++) tick();
        assertTrue(server.requests().toString(), server.requests().stream().anyMatch(r -> r.startsWith("GET /v3.0/content/people/p05?skip=0&take=25&")));
        assertTrue(Screen.texts(activity).toString(), Screen.texts(activity).containsAll(java.util.Arrays.asList("Crown of Ash", "Neon Drift", "Iron Meridian", "Action star and former stunt performer.")));
        activity.onBackPressed(); Screen.settle();
        backWhileShown(activity, "Cast & Crew");
        assertTrue(Screen.texts(activity).toString(), !Screen.texts(activity).contains("Cast & Crew"));

        // A collection grid from its row: a sort and the filters popup's sliders and type each reload it from the stand-in.
        click(activity, "View all");
        click(activity, "Sort");
        click(activity, "Alphabetical");
        for (int i = 0; i < 10 && !server.requests().stream().anyMatch(r -> r.contains("&sort=alphabetical")); i++) tick();
        assertTrue(server.requests().toString(), server.requests().stream().anyMatch(r -> r.startsWith("GET /v3.0/content/browse/generated/popular?") && r.endsWith("&sort=alphabetical&availability=onSources")));
        click(activity, "Filters");
        slide(activity.getWindow().getDecorView(), "IMDb", 70, 100);
        click(activity, "Movies");
        click(activity, "Set");
        for (int i = 0; i < 10 && !server.requests().stream().anyMatch(r -> r.contains("&contentkind=movie")); i++) tick();
        assertTrue(server.requests().toString(), server.requests().stream().anyMatch(r -> r.endsWith("&sort=alphabetical&imdbstart=7.0&imdbend=10.0&contentkind=movie&availability=onSources")));
        shows(activity, t -> t.containsAll(java.util.Arrays.asList("The Last Orchard", "Orbit of Two", "The Quiet Harbor")) && !t.contains("Byte Club"));
        activity.onBackPressed(); Screen.settle();

        // Watch Next, logged out with nothing tracked: the Up Next list's own empty state.
        click(activity, "Watch Next");
        texts = Screen.texts(activity);
        assertTrue(texts.toString(), texts.contains("Track shows you haven't seen every episode of and your episodes to see will show up here!"));
        // All TV opens the tracked shows' grid; Back returns to the tab, which goes on working.
        click(activity, "All TV");
        assertTrue(Screen.texts(activity).toString(), Screen.texts(activity).containsAll(java.util.Arrays.asList("All Tracked TV",
                "Nothing yet! Add shows you watch or want to see and never miss another episode.")));
        activity.onBackPressed(); Screen.settle();
        click(activity, "Coming Soon");
        assertTrue(Screen.texts(activity).toString(), Screen.texts(activity).contains("No upcoming episodes! Shows you're caught up on will list their coming soon episodes here."));
        click(activity, "Movies");
        assertTrue(Screen.texts(activity).toString(), Screen.texts(activity).contains("Nothing yet! Add movies you've seen or want to see to keep track of them and get better recommendations."));
        click(activity, "TV");

        // A deep link handed to the running activity: a genre's browse grid, filled from the stand-in.
        new android.app.Instrumentation().callActivityOnNewIntent(activity,
                new android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse("reelgood://genre/comedy")));
        shows(activity, t -> t.containsAll(java.util.Arrays.asList("All Comedy Movies and TV", "Grandma's Getaway")));
        assertTrue(server.requests().toString(), server.requests().stream().anyMatch(r -> r.startsWith("GET /v3.0/content/browse/genre/4?")));

        // Links to a season and an episode open their show (looked up by its slug or id); links to a tag, a decade, a
        // service and a curated listing open their grids from the stand-in; Back returns. Tab links switch the tabs.
        String[][] browseLinks = {
                {"reelgood://season/lighthouse-keepers-2017/s01s02", "2 Seasons", "GET /v3.0/content/slug-lookup/season/lighthouse-keepers-2017?"},
                {"reelgood://episode/s01/s01s01e03", "2 Seasons", "GET /v3.0/content/slug-lookup/episode/s01?"},
                {"reelgood://tag/feel-good", "All Feel-Good Movies and TV", "GET /v3.0/content/browse/tag/feel-good?"},
                {"reelgood://year/2010s", "All Movies and TV from the 2010s", "&yearstart=2010&yearend=2019&"},
                {"reelgood://source/streamly", "All Movies and TV on Streamly", "&overridingsources=streamly&"},
                {"reelgood://curated/cozy-night-in", "Cozy Night In", "GET /v3.0/content/browse/curated/cozy-night-in?"},
                {"reelgood://settings", "Edit services", null}, {"reelgood://discover", "Popular Right Now", null},
                {"reelgood://watchnext", "Up Next", null}};
        for (String[] link : browseLinks) {
            new android.app.Instrumentation().callActivityOnNewIntent(activity,
                    new android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse(link[0])));
            shows(activity, t -> t.contains(link[1]));
            if (link[2] == null) continue;
            assertTrue(server.requests().toString(), server.requests().stream().anyMatch(r -> r.contains(link[2])));
            activity.onBackPressed(); Screen.settle();
            assertTrue(Screen.texts(activity).toString(), Screen.texts(activity).contains("All Comedy Movies and TV") && !Screen.texts(activity).contains(link[1]));
        }

        // Roulette, from its deep link: Spin shows a title from the stand-in's roulette answer, with Share and Spin Again.
        new android.app.Instrumentation().callActivityOnNewIntent(activity,
                new android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse("reelgood://roulette")));
        Screen.settle();
        click(activity, "Spin");
        for (int i = 0; i < 10 && !Screen.texts(activity).contains("Spin Again"); i++) tick();
        texts = Screen.texts(activity);
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("Roulette", "Share", "Spin Again")));
        assertTrue(server.requests().toString(), server.requests().stream().anyMatch(r -> r.startsWith("GET /v3.0/content/roulette?")));
        // Its poster (the title, its rating and its score, above Share) opens the title's details; Back returns to Roulette.
        String spun = texts.get(texts.indexOf("Share") - 3);
        click(activity, spun);
        for (int i = 0; i < 10 && java.util.Collections.frequency(Screen.texts(activity), spun) < 2; i++) tick();
        assertTrue(Screen.texts(activity).toString(), java.util.Collections.frequency(Screen.texts(activity), spun) >= 2);
        activity.onBackPressed(); Screen.settle();
        assertEquals(Screen.texts(activity).toString(), 1, java.util.Collections.frequency(Screen.texts(activity), spun));
        // Its filters: Movies spins again with the filter sent, shown as the bar's chip.
        click(activity, "Filters");
        click(activity, "Movies");
        click(activity, "Set");
        for (int i = 0; i < 10 && !server.requests().stream().anyMatch(r -> r.startsWith("GET /v3.0/content/roulette?") && r.endsWith("&contentkind=movie")); i++) tick();
        assertTrue(server.requests().toString(), server.requests().stream().anyMatch(r -> r.startsWith("GET /v3.0/content/roulette?") && r.endsWith("&contentkind=movie")));
        texts = shows(activity, t -> t.containsAll(java.util.Arrays.asList("Movie", "Share", "Spin Again")));
        // Share: the system chooser with the title's name.
        spun = texts.get(texts.indexOf("Share") - 3);
        while (org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) { }
        click(activity, "Share");
        android.content.Intent chooser = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(android.content.Intent.ACTION_CHOOSER, chooser.getAction());
        assertTrue(((android.content.Intent) chooser.getParcelableExtra(android.content.Intent.EXTRA_INTENT)).getStringExtra(android.content.Intent.EXTRA_TEXT).contains(spun));

        // Settings → Country: the stand-in's regions; choosing one loads that region's settings and services.
        click(activity, "Settings");
        click(activity, "Country");
        texts = Screen.texts(activity);
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("Select Country", "Canada", "United States")));
        click(activity, "Canada");
        // Done both posts the region screen's close and asks for the region's sources, whose answer presents the services
        // screen (the first commit's two subscriptions in DiscoverClickListener). A server answers after the close; the
        // stand-in answers within milliseconds and, held for the click, does the same. Answered first, the services screen
        // went onto the region screen, and the close took both away.
        click(activity, "Done", server);
        assertTrue(server.requests().toString(), server.requests().stream().anyMatch(r -> r.startsWith("GET /v3.0/settings/region/ca?")));
        assertTrue(Screen.texts(activity).toString(), Screen.texts(activity).contains("Your services"));
        assertTrue(activity.getSharedPreferences("com.brisavo.reelgood", 0).getBoolean("RG_DID_COMPLETE_SOURCE_SELECTION", false));
        assertEquals("ca", activity.getSharedPreferences("com.brisavo.reelgood", 0).getString("RG_SET_REGION", null));
        // The sources of the new region loaded, its choice of services is presented (Canada's, not the United States'); the user closes it.
        for (int i = 0; i < 20 && !Screen.texts(activity).contains("Selected Services"); i++) tick();
        texts = Screen.texts(activity);
        assertTrue(texts.toString(), texts.contains("Everything you can watch in Canada without paying.") && !texts.contains("FlickBox"));
        activity.onBackPressed();
        Screen.settle();
        assertFalse(Screen.texts(activity).toString(), Screen.texts(activity).contains("Selected Services"));


        // --- Account: Settings → Log in with email: the form's checks, a refused password, the login
        // (tokens kept, the account row shows the user), then Log out (the server told, tokens cleared, logged out again).
        SharedPreferences prefs = activity.getSharedPreferences("com.brisavo.reelgood", 0);
        click(activity, "Log in with email");
        assertTrue(Screen.texts(activity).toString(), Screen.texts(activity).contains("Please fill in all fields"));
        type(activity, R.id.loginEmailEmailEditText, "viewer@example");
        assertTrue(Screen.texts(activity).toString(), Screen.texts(activity).contains("Your email is not valid"));
        type(activity, R.id.loginEmailEmailEditText, "viewer@example.com");
        assertTrue(Screen.texts(activity).toString(), Screen.texts(activity).contains("Your password has to be at least 8 characters long"));
        type(activity, R.id.loginEmailPasswordEditText, "wrongpass1");
        click(activity, "Log in");
        for (int i = 0; i < 10 && !"Wrong email or password".equals(ShadowToast.getTextOfLatestToast()); i++) Screen.settle();
        assertEquals("Wrong email or password", ShadowToast.getTextOfLatestToast());
        assertEquals("", prefs.getString("RG_ACCESS_TOKEN", ""));
        type(activity, R.id.loginEmailPasswordEditText, "password123");
        click(activity, "Log in");
        assertTrue(server.requests().toString(), server.requests().stream().anyMatch(r -> r.startsWith("POST /v3.0/account/login?")));
        assertTrue(prefs.getString("RG_ACCESS_TOKEN", "").length() > 0 && prefs.getString("RG_REFRESH_TOKEN", "").length() > 0);
        texts = scrollSettingsTo(activity, "Log out");
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("Sam Viewer", "viewer@example.com")));
        assertTrue(texts.toString(), !texts.contains("Log in with email"));
        // The device's push token is registered for the account, and unregistered at logout.
        assertEquals(List.of("stand-in-fcm-registration-token"), server.userState("viewer@example.com").get("devices"));
        click(activity, "Log out");
        assertTrue(server.requests().toString(), server.requests().stream().anyMatch(r -> r.startsWith("POST /v3.0/account/logout?")));
        for (int i = 0; i < 10 && !List.of().equals(server.userState("viewer@example.com").get("devices")); i++) Screen.settle();
        assertEquals(List.of(), server.userState("viewer@example.com").get("devices"));
        assertEquals("", prefs.getString("RG_ACCESS_TOKEN", ""));
        texts = scrollSettingsTo(activity, "Log in with email");
        assertTrue(texts.toString(), !texts.contains("Sam Viewer") && !texts.contains("Log out"));
        // Sign-up: a taken e-mail is refused with its message; then the form's checks, the opt-in and a new account.
        click(activity, "Sign up with email");
        type(activity, R.id.signupEmailNameEditText, "Robin Reader");
        type(activity, R.id.signUpEmailEmailEditText, "viewer@example.com");
        type(activity, R.id.signUpEmailPasswordEditText, "secret12");
        type(activity, R.id.signUpEmailConfirmPasswordEditText, "secret12");
        activity.findViewById(R.id.signUpEmailSignUpButton).performClick();
        for (int i = 0; i < 10 && !"An account already exists with this email.".equals(ShadowToast.getTextOfLatestToast()); i++) Screen.settle();
        assertEquals("An account already exists with this email.", ShadowToast.getTextOfLatestToast());
        activity.onBackPressed(); Screen.settle();
        scrollSettingsTo(activity, "Sign up with email");
        click(activity, "Sign up with email");
        type(activity, R.id.signupEmailNameEditText, "Robin Reader");
        type(activity, R.id.signUpEmailEmailEditText, "robin@example.com");
        type(activity, R.id.signUpEmailPasswordEditText, "secret12");
        type(activity, R.id.signUpEmailConfirmPasswordEditText, "secret13");
        assertTrue(Screen.texts(activity).toString(), Screen.texts(activity).contains("Your passwords don't match"));
        type(activity, R.id.signUpEmailConfirmPasswordEditText, "secret12");
        activity.findViewById(R.id.signUpEmailOptInLinearLayout).performClick();
        activity.findViewById(R.id.signUpEmailSignUpButton).performClick();
        for (int i = 0; i < 10 && !scrollSettingsTo(activity, "Change password").contains("Robin Reader"); i++) Screen.settle();
        assertEquals(true, server.userState("robin@example.com").get("email_opt_in"));
        // Change password: the form's checks, then the update call.
        click(activity, "Change password");
        type(activity, R.id.changePasswordCurrentPasswordEditText, "secret12");
        type(activity, R.id.changePasswordNewPasswordEditText, "newpass1");
        type(activity, R.id.changePasswordNewPasswordConfirmEditText, "newpass2");
        assertTrue(Screen.texts(activity).toString(), Screen.texts(activity).contains("Your passwords don't match"));
        type(activity, R.id.changePasswordNewPasswordConfirmEditText, "newpass1");
        activity.findViewById(R.id.changePasswordChangeButton).performClick();
        for (int i = 0; i < 10 && !"Your password has been changed!".equals(ShadowToast.getTextOfLatestToast()); i++) Screen.settle();
        assertEquals("Your password has been changed!", ShadowToast.getTextOfLatestToast());
        assertTrue(server.requests().toString(), server.requests().stream().anyMatch(r -> r.startsWith("POST /v3.0/account/update?")));
        scrollSettingsTo(activity, "Log out");
        click(activity, "Log out");
        // Forgot password: the request for the typed e-mail, and its message.
        scrollSettingsTo(activity, "Log in with email");
        click(activity, "Log in with email");
        click(activity, "Forgot password?");
        type(activity, R.id.forgotPasswordEmailEditText, "viewer@example.com");
        click(activity, "Reset password");
        for (int i = 0; i < 10 && !"Check your email to reset!".equals(ShadowToast.getTextOfLatestToast()); i++) Screen.settle();
        assertEquals("Check your email to reset!", ShadowToast.getTextOfLatestToast());
        assertTrue(server.requests().toString(), server.requests().stream().anyMatch(r -> r.startsWith("GET /v3.0/account/forgotpassword/viewer%40example.com?")));
        activity.onBackPressed(); Screen.settle();
        activity.onBackPressed(); Screen.settle();
        // Facebook, Google and Apple: the stand-in's token sent to the app's externallogin endpoint, then logged in.
        for (String service : new String[] {"facebook", "google", "apple"}) {
            String name = service.substring(0, 1).toUpperCase() + service.substring(1);
            scrollSettingsTo(activity, "Continue with " + name);
            click(activity, "Continue with " + name);
            if (service.equals("apple")) appleRedirect(activity);
            else signInResult(activity);
            for (int i = 0; i < 10 && prefs.getString("RG_ACCESS_TOKEN", "").isEmpty(); i++) Screen.settle();
            assertTrue(server.requests().toString(), server.requests().stream().anyMatch(r -> r.startsWith("POST /v3.0/account/externallogin/" + service + "?")));
            assertTrue(scrollSettingsTo(activity, "Log out").toString(), Screen.texts(activity).contains("Log out"));
            ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS); // the rows take one click a second
            click(activity, "Log out");
            for (int i = 0; i < 10 && !prefs.getString("RG_ACCESS_TOKEN", "").isEmpty(); i++) Screen.settle();
            assertEquals("", prefs.getString("RG_ACCESS_TOKEN", ""));
        }
        scrollSettingsTo(activity, "Add a device by IP address");
        // --- end of the account's steps

        // --- TVs: a Roku added by its IP address, its remote, and its nickname. ---
        // Settings → TV remote → "Add a device by IP address": the typed address is probed once typing
        // pauses, Add adds the Roku that answered and closes the screen; it is kept and then listed.
        ShadowLooper.idleMainLooper(11, java.util.concurrent.TimeUnit.SECONDS); // the start's network scan ends
        click(activity, "Add a device by IP address");
        ((android.widget.EditText) activity.findViewById(com.brisavo.reelgood.R.id.castManualIPEditText)).setText("127.0.0.1");
        Screen.settle();
        click(activity, "Add TV");
        for (int i = 0; i < 5 && !Screen.texts(activity).contains("Living Room TV"); i++) {
            ShadowLooper.idleMainLooper(11, java.util.concurrent.TimeUnit.SECONDS);
            Screen.settle();
        }
        texts = Screen.texts(activity);
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("Devices on your network", "Living Room TV")));
        assertTrue(texts.toString(), !texts.contains("Add TV"));
        assertEquals("{\"roku\":[\"127.0.0.1\"]}", activity.getSharedPreferences("com.brisavo.reelgood", 0).getString("RG_MANUAL_CAST_DEVICES", null));
        assertTrue(roku.received().toString(), roku.received().contains("GET /query/apps"));
        // The remote button's list of TVs opens the TV's remote; its keys reach the TV.
        activity.findViewById(com.brisavo.reelgood.R.id.remoteFab).performClick();
        Screen.settle();
        View overlay = activity.findViewById(com.brisavo.reelgood.R.id.remote_overlay_container);
        View row = find(overlay, "Living Room TV");
        assertTrue(Screen.texts(activity).toString(), row != null);
        while (!row.isClickable() && row.getParent() instanceof View) row = (View) row.getParent();
        row.performClick();
        Screen.settle();
        View home = activity.findViewById(com.brisavo.reelgood.R.id.rokuRemoteHomeConstraintLayout);
        assertTrue(Screen.texts(activity).toString(), home != null);
        home.performClick();
        activity.findViewById(com.brisavo.reelgood.R.id.rokuRemoteDPadOKButton).performClick();
        Screen.settle();
        assertTrue(roku.received().toString(), roku.received().containsAll(java.util.Arrays.asList("POST /keypress/Home", "POST /keypress/Select")));
        // Rename: the nickname is stored and shown on the remote.
        click(activity, "Rename");
        ((android.widget.EditText) activity.findViewById(com.brisavo.reelgood.R.id.renameCastDeviceNicknameEditText)).setText("Den TV");
        Screen.settle();
        click(activity, "Save name");
        texts = Screen.texts(activity);
        assertTrue(texts.toString(), texts.contains("Den TV"));
        assertTrue(activity.getSharedPreferences("com.brisavo.reelgood", 0).getString("RG_REMOTE_NICKNAMES", "").contains("Den TV"));
        // Back closes the remote.
        activity.onBackPressed();
        Screen.settle();
        // --- end of TVs ---

        // --- Settings tab rows ---
        // Send feedback: the form's checks, then the post with its fields, kept by the stand-in; the form closes.
        click(activity, "Send feedback");
        texts = Screen.texts(activity);
        assertTrue(texts.toString(), texts.contains("Send Feedback") && texts.contains("Please fill in all fields"));
        View submit = activity.findViewById(com.brisavo.reelgood.R.id.textFeedbackSubmitButton);
        type(activity, com.brisavo.reelgood.R.id.textFeedbackNameEditText, "Ann");
        type(activity, com.brisavo.reelgood.R.id.textFeedbackEmailEditText, "ann@example");
        type(activity, com.brisavo.reelgood.R.id.textFeedbackFeedbackTextView, "Good");
        assertTrue(Screen.texts(activity).toString(), Screen.texts(activity).contains("Your email is not valid"));
        type(activity, com.brisavo.reelgood.R.id.textFeedbackEmailEditText, "ann@example.com");
        assertTrue(Screen.texts(activity).toString(), Screen.texts(activity).contains("Your feedback has to be at least 8 characters long"));
        assertFalse(submit.isEnabled());
        type(activity, com.brisavo.reelgood.R.id.textFeedbackFeedbackTextView, "Great app for finding shows");
        assertTrue(submit.isEnabled());
        submit.performClick();
        for (int i = 0; i < 30 && Screen.texts(activity).contains("Send Feedback"); i++) Screen.settle();
        java.util.Map<String, Object> sent = server.feedbackReceived().get(0);
        String region = activity.getSharedPreferences("com.brisavo.reelgood", 0).getString("RG_SET_REGION", null);
        assertEquals(java.util.Arrays.asList("Ann", "ann@example.com", region, "Great app for finding shows", "Android"),
                java.util.Arrays.asList(sent.get("name"), sent.get("email"), sent.get("region_id"), sent.get("feedback"), ((java.util.Map<?, ?>) sent.get("device_properties")).get("platform")));
        assertFalse(Screen.texts(activity).toString(), Screen.texts(activity).contains("Send Feedback"));

        // Service status: the in-app web page loads the status page; back closes it.
        click(activity, "Service status");
        android.webkit.WebView web = find(activity.getWindow().getDecorView(), android.webkit.WebView.class);
        assertEquals("https://status.example", org.robolectric.Shadows.shadowOf(web).getLastLoadedUrl());
        activity.onBackPressed();
        Screen.settle();
        assertTrue(find(activity.getWindow().getDecorView(), android.webkit.WebView.class) == null);

        // Sync with Trakt: the browser's intent to Trakt's authorization page.
        click(activity, "Sync with Trakt");
        android.content.Intent intent = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(android.content.Intent.ACTION_VIEW, intent.getAction());
        assertTrue(intent.getDataString(), intent.getDataString().startsWith("https://trakt.tv/oauth/authorize?"));

        // Announcements: the inbox sheet (nothing received yet); Edit services: the choice of services.
        click(activity, "Announcements");
        assertTrue(Screen.texts(activity).toString(), Screen.texts(activity).contains("No messages yet."));
        // An alert's sheet is centered: its message too.
        assertEquals(View.TEXT_ALIGNMENT_CENTER, find(activity.getWindow().getDecorView(), "No messages yet.").getRawTextAlignment());
        activity.onBackPressed();
        Screen.settle();
        assertFalse(Screen.texts(activity).toString(), Screen.texts(activity).contains("No messages yet."));
        click(activity, "Edit services");
        assertTrue(Screen.texts(activity).toString(), Screen.texts(activity).contains("Selected Services"));
        activity.onBackPressed();
        Screen.settle();
        assertFalse(Screen.texts(activity).toString(), Screen.texts(activity).contains("Selected Services"));
        // --- end of the Settings tab rows ---


        // Logged in again for what a user does on a title.
        scrollSettingsTo(activity, "Log in with email");
        click(activity, "Log in with email");
        logInByEmail(activity);
        assertTrue(prefs.getString("RG_ACCESS_TOKEN", "").length() > 0);
        // Notification preferences: a channel's choice is sent and the account's preferences read back.
        scrollSettingsTo(activity, "New episodes");
        click(activity, "New episodes");
        click(activity, "Push Notifications Only");
        assertTrue(server.requests().toString(), server.requests().stream().anyMatch(r -> r.startsWith("PUT /v3.0/user/notification-preferences?")));
        assertEquals(2, ((java.util.Map<?, ?>) server.userState("viewer@example.com").get("notification_preferences")).get("show"));
        // The app-rating prompt shows after a watchlist change once the app has been used for a while.
        prefs.edit().putInt("RG_LAUNCH_APPLICATION_COUNT", 5).putInt("RG_FIRST_LAUNCH_DATE", (int) (System.currentTimeMillis() / 1000 - 3 * 86400)).commit();
        // --- Titles (logged in): a movie's watchlist, seen and rating from its details page (sent to the
        // stand-in, the buttons following the stored state); Watch Next's lists asked for the user.
        click(activity, "Discover");
        for (int i = 0; i < 10 && !Screen.texts(activity).contains("Double Espresso"); i++) Screen.settle();
        click(activity, "Double Espresso");
        for (int i = 0; i < 5; i++) tick();
        assertTrue(Screen.texts(activity).toString(), Screen.texts(activity).containsAll(java.util.Arrays.asList("To See", "Seen It", "Rating")));
        probe(activity, "To See");
        assertTrue(server.requests().toString(), server.requests().stream().anyMatch(r -> r.startsWith("PUT /v3.0/tracking/movies/m12/watchlist?state=true")));
        // The rating prompt: five stars lead to the Play Store; it is not shown again.
        assertTrue(Screen.texts(activity).toString(), Screen.texts(activity).contains("How would you rate the app?"));
        ((android.widget.RatingBar) activity.findViewById(R.id.ratingPopupRatingBar)).setRating(5);
        probe(activity, "Submit");
        probe(activity, "Leave a review");
        intent = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.android.vending", intent.getPackage());
        assertTrue(prefs.getBoolean("RG_DID_PRESENT_ASK_FEEDBACK_POPUP", false));
        assertTrue(button(activity, "To See").isSelected());
        probe(activity, "Seen It");
        assertTrue(server.requests().toString(), server.requests().stream().anyMatch(r -> r.startsWith("PUT /v3.0/tracking/movies/m12/seen?state=true")));
        assertTrue(button(activity, "Seen It").isSelected());
        assertTrue(!button(activity, "To See").isSelected());
        // Rating opens the love / like / dislike row; love is sent.
        probe(activity, "Rating");
        assertTrue(Screen.texts(activity).toString(), Screen.texts(activity).containsAll(java.util.Arrays.asList("Love", "Like", "Dislike")));
        probe(activity, "Love");
        assertTrue(server.requests().toString(), server.requests().stream().anyMatch(r -> r.startsWith("POST /v3.0/user/rating?")));
        assertTrue(button(activity, "Love").isSelected());
        // Love offers to share the title; "Okay, Share it!" opens the system chooser.
        assertTrue(Screen.texts(activity).toString(), Screen.texts(activity).contains("Share this great movie with someone else who might like it!"));
        click(activity, "Okay, Share it!");
        intent = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(android.content.Intent.ACTION_CHOOSER, intent.getAction());
        if (button(activity, "Dislike") == null) probe(activity, "Rating");
        probe(activity, "Dislike");
        assertEquals("Rating submitted! We won't suggest this anymore.", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertTrue(button(activity, "Dislike").isSelected());
        // The trailer: "Watch trailer" opens its link; the header's Trailer opens the player screen, whose
        // Play on TV opens the TV picker, as the details page's own Play on TV does.
        click(activity, "Watch trailer");
        intent = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("https://youtube.com/watch?v=de3Hj8Kl0Zx", intent.getDataString());
        tap(activity, "Play on TV");
        texts = Screen.texts(activity);
        String tv = texts.contains("Den TV") ? "Den TV" : "Living Room TV";
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("Select a TV", tv)));
        // The TV's row lists the ways to play the title there, each service by its name.
        tap(activity, tv);
        assertTrue(Screen.texts(activity).toString(), Screen.texts(activity).containsAll(java.util.Arrays.asList("All options", "Streamly", "Subscription")));
        // Choosing Streamly there offers the TV its app, installed with the title's deep link, and the remote shows.
        tap(activity, "Streamly");
        for (int i = 0; i < 10 && !roku.received().stream().anyMatch(r -> r.startsWith("POST /install/50501?")); i++) tick();
        assertTrue(roku.received().toString(), roku.received().contains("POST /install/50501?contentID=streamly-m12&MediaType=movie"));
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("Installing Streamly on "));
        for (int i = 0; i < 4 && Screen.texts(activity).contains("Volume not working?"); i++) probe(activity, "BACK");
        for (int i = 0; i < 4 && (Screen.texts(activity).contains("Select a TV") || Screen.texts(activity).contains("All options")); i++) probe(activity, "BACK");
        // Now that the TV lists the app, choosing Streamly again launches it there with the title's deep link.
        tap(activity, "Play on TV");
        tap(activity, tv);
        tap(activity, "Streamly");
        for (int i = 0; i < 10 && !roku.received().stream().anyMatch(r -> r.startsWith("POST /launch/")); i++) tick();
        assertTrue(roku.received().toString(), roku.received().contains("POST /launch/50501?contentID=streamly-m12&MediaType=movie"));
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("Casting Double Espresso to "));
        for (int i = 0; i < 4 && Screen.texts(activity).contains("Volume not working?"); i++) probe(activity, "BACK");
        for (int i = 0; i < 4 && (Screen.texts(activity).contains("Select a TV") || Screen.texts(activity).contains("All options")); i++) probe(activity, "BACK");
        probe(activity, "Trailer");
        assertTrue(Screen.texts(activity).toString(), Screen.texts(activity).containsAll(java.util.Arrays.asList("YouTube de3Hj8Kl0Zx \u25b6", "Dismiss")));
        tap(activity, "Play on TV");
        assertTrue(Screen.texts(activity).toString(), Screen.texts(activity).contains("Select a TV to Play On"));
        for (int i = 0; i < 3 && Screen.texts(activity).contains("Select a TV to Play On"); i++) probe(activity, "BACK");
        probe(activity, "Dismiss");
        // Watch Next's lists are asked of the stand-in for the logged-in user.
        assertTrue(server.requests().toString(), server.requests().stream().anyMatch(r -> r.startsWith("GET /v3.0/content/userlisting/movies?")));
        assertTrue(server.requests().toString(), server.requests().stream().anyMatch(r -> r.startsWith("GET /v3.0/content/userlisting/shows/all?")));
        backWhileShown(activity, "Watch trailer");
        // A show's details from its link: an episode marked seen, the show tracked (all), then not (none).
        new android.app.Instrumentation().callActivityOnNewIntent(activity,
                new android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse("reelgood://show/s01")));
        for (int i = 0; i < 10 && button(activity, "Track") == null; i++) tick();
        texts = Screen.texts(activity);
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("Lighthouse Keepers", "2 Seasons", "Track", "Seen All", "Season 1", "Season 2", "Mark season as seen")));
        // The season tabs' titles are coloured: the selected season white, the other whiteAlpha60.
        assertEquals(0xFFFFFFFF, ((TextView) find(activity.getWindow().getDecorView(), "Season 1")).getCurrentTextColor());
        assertEquals(0x99FFFFFF, ((TextView) find(activity.getWindow().getDecorView(), "Season 2")).getCurrentTextColor());
        // Share: the system chooser with the title's link.
        click(activity, "Share");
        intent = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(android.content.Intent.ACTION_CHOOSER, intent.getAction());
        assertTrue(((android.content.Intent) intent.getParcelableExtra(android.content.Intent.EXTRA_INTENT)).getStringExtra(android.content.Intent.EXTRA_TEXT)
                .endsWith("https://watchfinder.example/show/lighthouse-keepers-2017"));
        click(activity, "Episodes");
        for (int i = 0; i < 10 && activity.findViewById(R.id.episodeItemContentMarkSeenButton) == null; i++) tick();
        activity.findViewById(R.id.episodeItemContentMarkSeenButton).performClick();
        for (int i = 0; i < 4; i++) tick();
        assertTrue(server.requests().toString(), server.requests().stream().anyMatch(r -> r.startsWith("POST /v3.0/tracking/episodes/s01s01e01?track=true")));
        probe(activity, "Track");
        probe(activity, "All");
        assertTrue(server.requests().toString(), server.requests().stream().anyMatch(r -> r.startsWith("PUT /v3.0/tracking/shows/s01/all?track=true")));
        assertEquals("You are now tracking Lighthouse Keepers", ShadowToast.getTextOfLatestToast());
        assertTrue(button(activity, "Track").isSelected() && button(activity, "Seen All").isSelected());
        probe(activity, "Track");
        probe(activity, "Yes");
        assertTrue(server.requests().toString(), server.requests().stream().anyMatch(r -> r.startsWith("PUT /v3.0/tracking/shows/s01?track=false")));
        assertTrue(!button(activity, "Track").isSelected());
        activity.onBackPressed(); Screen.settle();
        // Some: "How much have you seen?" tracks the show up to the chosen episode.
        new android.app.Instrumentation().callActivityOnNewIntent(activity,
                new android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse("reelgood://show/s09")));
        for (int i = 0; i < 10 && button(activity, "Track") == null; i++) tick();
        probe(activity, "Track");
        probe(activity, "Some");
        java.util.List<View> upTo = new java.util.ArrayList<>();
        byId(activity.getWindow().getDecorView(), R.id.episodeItemContentSeenUpToButton, upTo);
        upTo.get(1).performClick();
        for (int i = 0; i < 4; i++) tick();
        assertTrue(server.requests().toString(), server.requests().stream().anyMatch(r -> r.startsWith("POST /v3.0/tracking/shows/s09?track=true")));
        assertEquals("16 episodes added to Watch Next", ShadowToast.getTextOfLatestToast());
        // A season marked seen sends its episodes.
        probe(activity, "Mark season as seen");
        assertTrue(server.requests().toString(), server.requests().stream().anyMatch(r -> r.startsWith("POST /v3.0/tracking/shows/s09?track=false")));
        // Opened again, the show's details continue watching at its next episode to see: its code above its title.
        activity.onBackPressed(); Screen.settle();
        new android.app.Instrumentation().callActivityOnNewIntent(activity,
                new android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse("reelgood://show/s09")));
        for (int i = 0; i < 10 && button(activity, "Track") == null; i++) tick();
        texts = scrolledTexts(activity, R.id.mediaDetailsContentRecyclerView);
        List<String> continueWatching = texts.subList(texts.indexOf("Continue watching") + 1, texts.size());
        assertTrue(texts.toString(), continueWatching.get(0).matches("S\\d\\dE\\d\\d") && continueWatching.get(1).startsWith("Episode ") && continueWatching.stream().anyMatch(t -> t.contains(" - show/s09/s09s")));
        backWhileShown(activity, "Watch trailer");
        // Watch Next follows: Crown of Ash's episodes up next, the movie marked seen among the movies seen.
        click(activity, "Watch Next");
        for (int i = 0; i < 4 && find(activity.getWindow().getDecorView(), "TV") == null; i++) { activity.onBackPressed(); Screen.settle(); } // the links opened above
        click(activity, "TV");
        assertTrue(Screen.texts(activity).toString(), Screen.texts(activity).containsAll(java.util.Arrays.asList("Up Next", "Byte Club", "Night Shift Diaries")));
        for (int i = 0; i < 10 && !Screen.texts(activity).contains("Crown of Ash"); i++) { scrollDown(activity.getWindow().getDecorView()); tick(); }
        assertTrue(Screen.texts(activity).toString(), Screen.texts(activity).contains("Crown of Ash"));
        click(activity, "Movies");
        for (int i = 0; i < 10 && !Screen.texts(activity).containsAll(java.util.Arrays.asList("Static Bloom", "Glass Canyon", "Double Espresso")); i++) tick();
        texts = Screen.texts(activity);
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("To See On Your Services", "Static Bloom", "To See Not On Your Services", "Glass Canyon", "Movies You've Seen")));
        assertTrue(texts.toString(), texts.subList(texts.indexOf("Movies You've Seen"), texts.size()).contains("Double Espresso"));
        // Coming Soon lists the tracked shows with episodes to come; All TV, the tracked shows.
        click(activity, "TV");
        click(activity, "Coming Soon");
        assertTrue(server.requests().toString(), server.requests().stream().anyMatch(r -> r.startsWith("GET /v3.0/content/userlisting/shows/comingSoon?")));
        assertTrue(Screen.texts(activity).toString(), Screen.texts(activity).containsAll(java.util.Arrays.asList("Night Shift Diaries", "Byte Club", "Show details")));
        click(activity, "All TV");
        assertTrue(Screen.texts(activity).toString(), Screen.texts(activity).containsAll(java.util.Arrays.asList("All Tracked TV", "Crown of Ash", "Shadow Ledger", "Byte Club")));
        // Its sort reloads them from the stand-in in that order.
        click(activity, "Sort");
        click(activity, "Alphabetical");
        for (int i = 0; i < 10 && !server.requests().stream().anyMatch(r -> r.startsWith("GET /v3.0/content/userlisting/shows/all?") && r.contains("sort=alphabetical")); i++) tick();
        assertTrue(server.requests().toString(), server.requests().stream().anyMatch(r -> r.startsWith("GET /v3.0/content/userlisting/shows/all?") && r.contains("sort=alphabetical")));
        shows(activity, t -> t.contains("Byte Club") && t.contains("Night Shift Diaries") && t.indexOf("Byte Club") < t.indexOf("Crown of Ash") && t.indexOf("Night Shift Diaries") < t.indexOf("Shadow Ledger"));
        // Its filters: an IMDb score of 8 or more keeps Crown of Ash (8.0) and Shadow Ledger (8.3).
        click(activity, "Filters");
        slide(activity.getWindow().getDecorView(), "IMDb", 80, 100);
        click(activity, "Set");
        for (int i = 0; i < 10 && !server.requests().stream().anyMatch(r -> r.startsWith("GET /v3.0/content/userlisting/shows/all?") && r.contains("imdbstart=8.0")); i++) tick();
        shows(activity, t -> t.containsAll(java.util.Arrays.asList("Crown of Ash", "Shadow Ledger")) && !t.contains("Byte Club") && !t.contains("Night Shift Diaries"));
        activity.onBackPressed(); Screen.settle();
        // --- end of the title steps

        // Group swipe: Discover's banner starts a session on the stand-in, with its onboarding cards, its share
        // step (the session's link) and filters step; a like is sent, and the match shows once the session is opened
        // again by its link; the filters popup updates the session and reloads the deck; a link that is not one is refused.
        click(activity, "Discover");
        if (find(activity.getWindow().getDecorView(), "Got it!") != null) click(activity, "Got it!");
        for (int i = 0; i < 10 && find(activity.getWindow().getDecorView(), "Search Party") == null; i++) { scrollDown(activity.getWindow().getDecorView()); Screen.settle(); }
        click(activity, "Search Party");
        for (int i = 0; i < 10 && !Screen.texts(activity).contains("Invite Friends"); i++) tick();
        ShadowLooper.idleMainLooper(4, java.util.concurrent.TimeUnit.SECONDS); // the session's first changes settle (3 s)
        assertTrue(server.requests().toString(), server.requests().stream().anyMatch(r -> r.startsWith("POST /v3.0/social/swipe-with-friends?")));
        String session = server.swipeSessionIds().get(0);
        click(activity, "Invite Friends");
        intent = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(android.content.Intent.ACTION_CHOOSER, intent.getAction());
        assertTrue(((android.content.Intent) intent.getParcelableExtra(android.content.Intent.EXTRA_INTENT)).getStringExtra(android.content.Intent.EXTRA_TEXT).contains("showapp.example/swipe/" + session));
        click(activity, "Go to the next step");
        click(activity, "Or skip this step");
        for (int i = 0; i < 4; i++) tick();
        find(activity.getWindow().getDecorView(), com.yuyakaido.android.cardstackview.CardStackView.class).swipe();
        for (int i = 0; i < 4; i++) tick();
        // The cards show their titles' classifications and genres, not their ids.
        assertTrue(Screen.texts(activity).toString(), Screen.texts(activity).stream().noneMatch(t -> t.matches("(movie|show)-.*")));
        View like = last(activity.getWindow().getDecorView(), "👍");
        while (!like.isClickable()) like = (View) like.getParent();
        like.performClick();
        for (int i = 0; i < 4; i++) tick();
        assertTrue(server.requests().toString(), server.requests().stream().anyMatch(r -> r.startsWith("POST /v3.0/social/swipe-with-friends/" + session + "/like?")));
        new android.app.Instrumentation().callActivityOnNewIntent(activity,
                new android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse("reelgood://searchparty/" + session)));
        for (int i = 0; i < 10 && !"You've got a match!".equals(ShadowToast.getTextOfLatestToast()); i++) {
            ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
            tick();
        }
        assertEquals("You've got a match!", ShadowToast.getTextOfLatestToast());
        assertTrue(Screen.texts(activity).toString(), Screen.texts(activity).contains("Matches (1)"));
        // The matches tab lists the title liked.
        String liked = title(server.swipeLikes(session).keySet().iterator().next());
        click(activity, "Matches (1)");
        for (int i = 0; i < 4; i++) tick();
        assertTrue(liked + " not on " + Screen.texts(activity), Screen.texts(activity).contains(liked));
        click(activity, "Swipe");
        click(activity, "Sort & Filter");
        click(activity, "Movies");
        click(activity, "Set");
        for (int i = 0; i < 10 && !server.requests().stream().anyMatch(r -> r.startsWith("GET /v3.0/content/browse/filtered?") && r.contains("&contentkind=movie")); i++) tick();
        assertTrue(server.requests().toString(), server.requests().stream().anyMatch(r -> r.startsWith("POST /v3.0/social/swipe-with-friends/" + session + "/update?")));
        assertTrue(server.requests().toString(), server.requests().stream().anyMatch(r -> r.startsWith("GET /v3.0/content/browse/filtered?") && r.contains("&contentkind=movie")));
        View dots = image(activity.getWindow().getDecorView(), R.drawable.rg_symbols_horizontal_dots);
        while (!dots.isClickable()) dots = (View) dots.getParent();
        dots.performClick();
        for (int i = 0; i < 4; i++) tick();
        click(activity, "Enter An Existing Session");
        for (int i = 0; i < 4; i++) tick();
        assertEquals("Invalid session link, please try again.", ShadowToast.getTextOfLatestToast());
        // Back from the deck (after the menu's popup) lets go of it (its release throws nothing) and returns to Discover,
        // whose Search opens.
        for (int i = 0; i < 3 && find(activity.getWindow().getDecorView(), com.yuyakaido.android.cardstackview.CardStackView.class) != null; i++) {
            activity.onBackPressed();
            Screen.settle();
        }
        assertTrue(Screen.texts(activity).toString(), find(activity.getWindow().getDecorView(), com.yuyakaido.android.cardstackview.CardStackView.class) == null);
        click(activity, "Search");
        assertTrue(Screen.texts(activity).toString(), find(activity.getWindow().getDecorView(), android.widget.EditText.class) != null);

        // A push message for a movie: a notification in the movies channel that opens its notification:// link.
        android.os.Bundle push = new android.os.Bundle();
        push.putString("type", "movie");
        push.putString("id", "byte-club");
        push.putString("message", "Now on Streamly");
        org.robolectric.Robolectric.setupService(com.brisavo.reelgood.services.RGFirebaseMessagingService.class)
                .onMessageReceived(new com.google.firebase.messaging.RemoteMessage(push));
        android.app.NotificationManager notifications = activity.getSystemService(android.app.NotificationManager.class);
        android.app.Notification notification = org.robolectric.Shadows.shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("com.brisavo.reelgood.movies", notification.getChannelId());
        assertEquals("Now on Streamly", notification.extras.getCharSequence(android.app.Notification.EXTRA_TEXT).toString());
        assertTrue(org.robolectric.Shadows.shadowOf(notification.contentIntent).getSavedIntent().getDataString()
                .startsWith("notification://movie/byte-club?"));
        // A new push token is registered with the stand-in for the logged-in user.
        org.robolectric.Robolectric.setupService(com.brisavo.reelgood.services.RGFirebaseMessagingService.class).onNewToken("stand-in-fcm-token-2");
        java.util.function.Supplier<List<?>> devices = () -> (List<?>) server.userState("viewer@example.com").get("devices");
        for (int i = 0; i < 10 && !devices.get().contains("stand-in-fcm-token-2"); i++) Screen.settle();
        assertTrue(devices.get().toString(), devices.get().contains("stand-in-fcm-token-2"));

        // Analytics: pausing flushes the events that the app tracked through Mixpanel to the stand-in,
        // the country chosen above among them, with its properties.
        ((com.brisavo.reelgood.ui.MainActivity) activity).disposeAll();
        java.util.function.Supplier<java.util.Optional<java.util.Map<String, Object>>> selectRegion = () -> server.mixpanelReceived("track")
                .stream().filter(e -> "SelectRegion".equals(e.get("event"))).findFirst();
        for (int i = 0; i < 10 && !selectRegion.get().isPresent(); i++) Screen.settle();
        assertTrue(server.mixpanelReceived("track").toString(), selectRegion.get().isPresent());
        assertEquals("ca", ((java.util.Map<?, ?>) selectRegion.get().get().get("properties")).get("region"));
        // Each event carries the device's advertising id, read through its client at the start.
        Object aaid = ((java.util.Map<?, ?>) selectRegion.get().get().get("properties")).get("aaid");
        assertTrue(String.valueOf(aaid), String.valueOf(aaid).matches("[0-9a-f]{8}-[0-9a-f]{4}-[0-9a-f]{4}-[0-9a-f]{4}-[0-9a-f]{12}"));
    }

    /** Hands back the sign-in started for a result: Facebook's stand-in activity runs; Google's intent is its own result. */
    private static void signInResult(Activity activity) throws InterruptedException {
        org.robolectric.shadows.ShadowActivity shadow = org.robolectric.Shadows.shadowOf(activity);
        org.robolectric.shadows.ShadowActivity.IntentForResult started = shadow.getNextStartedActivityForResult();
        assertTrue("no sign-in started", started != null);
        if ("com.google.android.gms.auth.GOOGLE_SIGN_IN".equals(started.intent.getAction())) {
            assertEquals(420, started.requestCode);
            shadow.receiveResult(started.intent, Activity.RESULT_OK, started.intent);
        } else {
            Activity facebook = org.robolectric.Robolectric.buildActivity(com.facebook.FacebookActivity.class, started.intent).create().get();
            shadow.receiveResult(started.intent, org.robolectric.Shadows.shadowOf(facebook).getResultCode(), org.robolectric.Shadows.shadowOf(facebook).getResultIntent());
        }
        Screen.settle();
    }

    /** Apple's sign-in page redirects to the attempt's redirect URI with a code and the attempt's state. */
    private static void appleRedirect(Activity activity) throws InterruptedException {
        java.util.ArrayDeque<androidx.fragment.app.Fragment> fragments = new java.util.ArrayDeque<>(((androidx.fragment.app.FragmentActivity) activity).getSupportFragmentManager().getFragments());
        while (!fragments.isEmpty()) {
            androidx.fragment.app.Fragment f = fragments.poll();
            if (f.isAdded()) fragments.addAll(f.getChildFragmentManager().getFragments());
            if (!(f instanceof com.willowtreeapps.signinwithapplebutton.view.SignInWebViewDialogFragment)) continue;
            com.willowtreeapps.signinwithapplebutton.SignInWithAppleService.AuthenticationAttempt attempt = f.requireArguments().getParcelable("authenticationAttempt");
            android.webkit.WebView web = find(((androidx.fragment.app.DialogFragment) f).getDialog().getWindow().getDecorView(), android.webkit.WebView.class);
            org.robolectric.Shadows.shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, attempt.getRedirectUri() + "?code=stand-in-apple-code&state=" + attempt.getState());
            Screen.settle();
            return;
        }
        throw new AssertionError("no Apple sign-in page");
    }

    /** Drags the filters popup's range slider with the title to from..to, as a finger would (start, change, stop). */
    private static void slide(View view, String title, int from, int to) throws Exception {
        if (view instanceof app.browse2.RangeSliderView && view.isShown() && title.equals(((app.browse2.RangeSliderView) view).getConfig().title)) {
            app.widget.RangeSeekBar bar = find(view, app.widget.RangeSeekBar.class);
            java.lang.reflect.Field field = app.widget.RangeSeekBar.class.getDeclaredField("listener");
            field.setAccessible(true);
            app.widget.RangeSeekBar.SeekBarChangeListener listener = (app.widget.RangeSeekBar.SeekBarChangeListener) field.get(bar);
            bar.setProgress(from, to);
            listener.onStart();
            listener.onProgressChanged(from, to);
            listener.onStop();
            Screen.settle();
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) slide(((ViewGroup) view).getChildAt(i), title, from, to);
        }
    }

    /** Ticks until the screen's texts pass the check (a reloaded list shows a while after its request), asserts it and gives them. */
    private static List<String> shows(Activity activity, java.util.function.Predicate<List<String>> check) throws InterruptedException {
        List<String> texts = Screen.texts(activity);
        for (int i = 0; i < 20 && !check.test(texts); i++) { tick(); texts = Screen.texts(activity); }
        assertTrue(texts.toString(), check.test(texts));
        return texts;
    }

    static void tick() throws InterruptedException {
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));
        Thread.sleep(200);
        Screen.settle();
    }

    /** Clicks the header button or the visible text (or goes Back, or waits a second), then lets the main looper's clock run. */
    private static void probe(Activity activity, String text) throws InterruptedException {
        if (text.equals("BACK")) activity.onBackPressed();
        else if (text.equals("WAIT")) Thread.sleep(1200);
        else {
            View view = button(activity, text);
            if (view == null) view = find(activity.getWindow().getDecorView(), text);
            if (view != null) {
                while (!view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
                view.performClick();
            }
        }
        for (int i = 0; i < 4; i++) tick();
    }

    /** Types into the visible text field, then lets the search's half-second debounce and the app run. */
    private static void type(Activity activity, String text) throws InterruptedException {
        android.widget.EditText field = field(activity.getWindow().getDecorView());
        assertTrue("no text field on " + Screen.texts(activity), field != null);
        field.setText(text);
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600));
        Screen.settle();
    }

    private static android.widget.EditText field(View view) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof android.widget.EditText) return (android.widget.EditText) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                android.widget.EditText found = field(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The texts a list shows while it is scrolled through from top to bottom. */
    private static List<String> scrolledTexts(Activity activity, int listId) throws InterruptedException {
        androidx.recyclerview.widget.RecyclerView list = activity.findViewById(listId);
        java.util.LinkedHashSet<String> seen = new java.util.LinkedHashSet<>();
        for (int i = 0; i < 12; i++) {
            seen.addAll(Screen.texts(activity));
            list.scrollBy(0, 300);
            // The rows' lists throttle on the main looper's clock (100 ms), so the clock is let run too.
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));
            Thread.sleep(300);
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));
        }
        return new java.util.ArrayList<>(seen);
    }

    /** Sets a field's text as typing would, then lets the app run. */
    static void type(Activity activity, int id, String text) throws InterruptedException {
        ((TextView) activity.findViewById(id)).setText(text);
        Screen.settle();
    }

    /** Scrolls the settings list row by row until the text shows; returns the screen's texts. */
    static List<String> scrollSettingsTo(Activity activity, String text) throws InterruptedException {
        RecyclerView list = activity.findViewById(R.id.settingsTabRecyclerView);
        list.scrollToPosition(0);
        Screen.settle();
        for (int row = 1; row < list.getAdapter().getItemCount() && !Screen.texts(activity).contains(text); row++) {
            list.scrollToPosition(row);
            Screen.settle();
        }
        return Screen.texts(activity);
    }

    /** The first visible view of the type. */
    static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view) && view.getVisibility() == View.VISIBLE) return type.cast(view);
        if (view instanceof ViewGroup && view.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** A first start's screens as a user goes through them: the onboarding's pages, "Let's go", Streamly and Done. */
    static void throughFirstStart(Activity activity) throws InterruptedException {
        throughFirstStart(activity, "Streamly");
    }

    /** The first start, with the services chosen by the text clicked on the services screen (a service, or "Add all"). */
    static void throughFirstStart(Activity activity, String services) throws InterruptedException {
        for (int i = 0; i < 30 && !Screen.texts(activity).contains("Next"); i++) Screen.settle();
        for (int page = 1; page < 4; page++) click(activity, "Next");
        click(activity, "Let's go");
        for (int i = 0; i < 10 && !Screen.texts(activity).contains("Selected Services"); i++) Screen.settle();
        click(activity, services);
        click(activity, "Done");
    }

    /** The e-mail login form filled in with the stand-in's user, then "Log in". */
    static void logInByEmail(Activity activity) throws InterruptedException {
        type(activity, R.id.loginEmailEmailEditText, "viewer@example.com");
        type(activity, R.id.loginEmailPasswordEditText, "password123");
        click(activity, "Log in");
    }

    /** Goes Back while the text shows, at most four times. */
    private static void backWhileShown(Activity activity, String text) throws InterruptedException {
        for (int i = 0; i < 4 && Screen.texts(activity).contains(text); i++) {
            activity.onBackPressed();
            Screen.settle();
        }
    }

    /** Clicks the clickable view that holds the visible text, then lets the app run. */
    static void click(Activity activity, String text) throws InterruptedException {
        click(activity, text, new Object());
    }

    /** Clicks while holding the lock: with the backend stand-in's, nothing the click asks of it is answered before the click returns. */
    static void click(Activity activity, String text, Object lock) throws InterruptedException {
        View view = find(activity.getWindow().getDecorView(), text);
        assertTrue(text + " not on " + Screen.texts(activity), view != null);
        while (!view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
        synchronized (lock) { view.performClick(); }
        Screen.settle();
    }

    /** The details header's button (a tracking or rating button) showing the text. */
    private static View button(Activity activity, String text) {
        java.util.ArrayDeque<View> views = new java.util.ArrayDeque<>(List.of(activity.getWindow().getDecorView()));
        while (!views.isEmpty()) {
            View view = views.poll();
            if ((view instanceof mediadetails.sourcead.TrackingButton || view instanceof mediadetails.sourcead.RatingButton)
                    && view.getVisibility() == View.VISIBLE && text.contentEquals(((TextView) view).getText())) return view;
            if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) views.add(((ViewGroup) view).getChildAt(i));
        }
        return null;
    }

    /** The name of the stand-in's title with the id. */
    private static String title(String id) {
        com.google.gson.JsonObject data = com.google.gson.JsonParser.parseReader(new java.io.InputStreamReader(
                BackendStandIn.class.getResourceAsStream("backend-data.json"), java.nio.charset.StandardCharsets.UTF_8)).getAsJsonObject();
        for (String kind : new String[] {"movies", "shows"})
            for (com.google.gson.JsonElement t : data.getAsJsonArray(kind))
                if (id.equals(t.getAsJsonObject().get("id").getAsString())) return t.getAsJsonObject().get("title").getAsString();
        throw new AssertionError("no title " + id);
    }

    /** Scrolls every list on screen down a little. */
    static void scrollDown(View view) {
        if (view instanceof RecyclerView) view.scrollBy(0, 600);
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) scrollDown(((ViewGroup) view).getChildAt(i));
    }

    /** Taps the row drawn on top that shows the text, through the button laid over its texts (a Play on TV card, a TV picker row). */
    static void tap(Activity activity, String text) throws InterruptedException {
        View view = last(activity.getWindow().getDecorView(), text);
        assertTrue(text + " not on " + Screen.texts(activity), view != null);
        View button = null;
        for (ViewGroup row = (ViewGroup) view.getParent(); button == null; row = (ViewGroup) row.getParent())
            for (int i = 0; i < row.getChildCount(); i++) if (row.getChildAt(i) instanceof android.widget.Button) button = row.getChildAt(i);
        button.performClick();
        for (int i = 0; i < 4; i++) tick();
    }

    /** The last visible view showing the text, the one drawn on top. */
    private static View last(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof ViewGroup) for (int i = ((ViewGroup) view).getChildCount() - 1; i >= 0; i--) {
            View found = last(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return view instanceof TextView && text.contentEquals(((TextView) view).getText()) ? view : null;
    }

    /** The visible image showing the drawable resource, the one drawn on top. */
    private static View image(View view, int drawable) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof android.widget.ImageView && ((android.widget.ImageView) view).getDrawable() != null
                && org.robolectric.Shadows.shadowOf(((android.widget.ImageView) view).getDrawable()).getCreatedFromResId() == drawable) return view;
        if (view instanceof ViewGroup) for (int i = ((ViewGroup) view).getChildCount() - 1; i >= 0; i--) {
            View found = image(((ViewGroup) view).getChildAt(i), drawable);
            if (found != null) return found;
        }
        return null;
    }

    private static void byId(View view, int id, List<View> out) {
        if (view.getId() == id) out.add(view);
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) byId(((ViewGroup) view).getChildAt(i), id, out);
    }

    static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
