/*
 * Resolves a streaming offer to the app that should open it: providerPackages maps a key made of
 * provider, source and availability joined by hyphens to an Android application package name, and
 * isProviderSettingEnabled reports whether the user is logged in by reading AccountManager's
 * logged-in state. providerMap, isEnabled, isLoggedIn and providerSettingEnabled are other names
 * for those two, so each returns exactly what its target returns. The map is built once when the
 * class loads, while the check reads AccountManager on every call and caches nothing.
 */
package app.catalog;

import app.browse.AccountManager;
import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.Map;

/**
 * Lookups in providerPackages need an exact key: provider p, source s and availability a give
 * "p-s-a", with availability spelled in these entries as purchase, free, subscription or
 * tv_everywhere, so the camel-case enum name tvEverywhere or any other spelling gets null from
 * Map.get. The first two parts often repeat, as in "p-p-free", but where a channel is sold through
 * another service the middle part names that service, and many such keys share one package, so the
 * map cannot be inverted one-to-one.
 */
public final class ProviderPackages {

    // Maps "provider-source-availability" keys to the Android package of the app that plays them.
    public static final Map<String, String> providerPackages = MapsKt.mapOf(
            new Pair<>("amazon_buy-amazon_buy-purchase", "com.amazon.avod.thirdpartyclient"),
            new Pair<>("amazon_prime-amazon_prime-subscription", "com.amazon.avod.thirdpartyclient"),
            new Pair<>("disney_plus-disney_plus-subscription", "com.disney.disneyplus"),
            new Pair<>("netflix-netflix-subscription", "com.netflix.mediaclient"),
            new Pair<>("google_play-google_play-purchase", "com.google.android.videos"),
            new Pair<>("rakuten_free-rakuten_free-free", "tv.wuaki"),
            new Pair<>("rakuten_purchase-rakuten_purchase-purchase", "tv.wuaki"),
            new Pair<>("rakuten-rakuten-subscription", "tv.wuaki"),
            new Pair<>("shudder-shudder-subscription", "com.dramafever.shudder"),
            new Pair<>("abc-abc-free", "com.disney.datg.videoplatforms.android.abc"),
            new Pair<>("abc_tveverywhere-abc_tveverywhere-tv_everywhere", "com.disney.datg.videoplatforms.android.abc"),
            new Pair<>("acorntv-amazon_prime-subscription", "com.amazon.avod.thirdpartyclient"),
            new Pair<>("adult_swim-adult_swim-free", "com.adultswim.videoapp.android"),
            new Pair<>("adult_swim_tveverywhere-adult_swim_tveverywhere-tv_everywhere", "com.adultswim.videoapp.android"),
            new Pair<>("ae-ae-free", "com.aetn.aetv.watch"),
            new Pair<>("ae_tveverywhere-ae_tveverywhere-tv_everywhere", "com.aetn.aetv.watch"),
            new Pair<>("ahc_go-ahc_go-tv_everywhere", "com.discovery.ahcgo"),
            new Pair<>("amc-amc-tv_everywhere", "com.amctve.amcfullepisodes"),
            new Pair<>("ameba-amazon_prime-subscription", "com.amazon.avod.thirdpartyclient"),
            new Pair<>("animal_planet_go-animal_planet_go-tv_everywhere", "com.discovery.aplgo"),
            new Pair<>("bestofbritishtelevision-amazon_prime-subscription", "com.amazon.avod.thirdpartyclient"),
            new Pair<>("besttvever-amazon_prime-subscription", "com.amazon.avod.thirdpartyclient"),
            new Pair<>("bravo_tveverywhere-bravo_tveverywhere-tv_everywhere", "com.nbcu.tve.bravo"),
            new Pair<>("cartoon_network-cartoon_network-tv_everywhere", "com.turner.cnvideoapp"),
            new Pair<>("cartoon_network_free-cartoon_network_free-free", "com.turner.cnvideoapp"),
            new Pair<>("cbs-cbs-free", "com.cbs.app"),
            new Pair<>("cbs_all_access-cbs_all_access-subscription", "com.cbs.ott"),
            new Pair<>("cheddar-amazon_prime-subscription", "com.amazon.avod.thirdpartyclient"),
            new Pair<>("cinemax-amazon_prime-subscription", "com.amazon.avod.thirdpartyclient"),
            new Pair<>("comedy-comedy-free", "com.vmn.android.comedycentral"),
            new Pair<>("comedycentral_tveverywhere-comedycentral_tveverywhere-tv_everywhere", "com.vmn.android.comedycentral"),
            new Pair<>("comedycentralstandupplus-amazon_prime-subscription", "com.amazon.avod.thirdpartyclient"),
            new Pair<>("comedydynamics-amazon_prime-subscription", "com.amazon.avod.thirdpartyclient"),
            new Pair<>("comicconhq-amazon_prime-subscription", "com.amazon.avod.thirdpartyclient"),
            new Pair<>("contv-amazon_prime-subscription", "com.amazon.avod.thirdpartyclient"),
            new Pair<>("crackle-crackle-free", "com.gotv.crackle.handset"),
            new Pair<>("crunchyroll_free-crunchyroll_free-free", "com.crunchyroll.crunchyroid"),
            new Pair<>("crunchyroll_premium-crunchyroll_premium-subscription", "com.crunchyroll.crunchyroid"),
            new Pair<>("curiositystream-amazon_prime-subscription", "com.amazon.avod.thirdpartyclient"),
            new Pair<>("dailyburn-amazon_prime-subscription", "com.amazon.avod.thirdpartyclient"),
            new Pair<>("destination_america_go-destination_america_go-tv_everywhere", "com.discovery.damgo"),
            new Pair<>("destinationunknown-amazon_prime-subscription", "com.amazon.avod.thirdpartyclient"),
            new Pair<>("discovery_go-discovery_go-tv_everywhere", "com.discovery.discoverygo"),
            new Pair<>("discovery_life_go-discovery_life_go-tv_everywhere", "com.discovery.dlfgo"),
            new Pair<>("docurama-amazon_prime-subscription", "com.amazon.avod.thirdpartyclient"),
            new Pair<>("dovechannel-amazon_prime-subscription", "com.amazon.avod.thirdpartyclient"),
            new Pair<>("dramafeverinstant-amazon_prime-subscription", "com.amazon.avod.thirdpartyclient"),
            new Pair<>("e_tveverywhere-e_tveverywhere-tv_everywhere", "com.nbcu.tve.e"),
            new Pair<>("filmboxlive-amazon_prime-subscription", "com.amazon.avod.thirdpartyclient"),
            new Pair<>("fox_tveverywhere-fox_tveverywhere-tv_everywhere", "com.fox.now"),
            new Pair<>("fullmoon-amazon_prime-subscription", "com.amazon.avod.thirdpartyclient"),
            new Pair<>("fx_tveverywhere-fx_tveverywhere-tv_everywhere", "com.fxnetworks.fxnow"),
            new Pair<>("g1tv-amazon_prime-subscription", "com.amazon.avod.thirdpartyclient"),
            new Pair<>("gaia-amazon_prime-subscription", "com.amazon.avod.thirdpartyclient"),
            new Pair<>("greatcoursessignaturecollection-amazon_prime-subscription", "com.amazon.avod.thirdpartyclient"),
            new Pair<>("hbo-amazon_prime-subscription", "com.amazon.avod.thirdpartyclient"),
            new Pair<>("hbo-go-tv_everywhere", "com.HBO"),
            new Pair<>("hbo-now-subscription", "com.hbo.hbonow"),
            new Pair<>("heretv-amazon_prime-subscription", "com.amazon.avod.thirdpartyclient"),
            new Pair<>("history-history-free", "com.aetn.history.watch"),
            new Pair<>("history_tveverywhere-history_tveverywhere-tv_everywhere", "com.aetn.history.watch"),
            new Pair<>("historyvault-amazon_prime-subscription", "com.amazon.avod.thirdpartyclient"),
            new Pair<>("hiyah-amazon_prime-subscription", "com.amazon.avod.thirdpartyclient"),
            new Pair<>("hulu_plus-hulu_plus-subscription", "com.hulu.plus"),
            new Pair<>("investigation_discovery_go-investigation_discovery_go-tv_everywhere", "com.discovery.idsgo"),
            new Pair<>("lifetime-lifetime-free", "com.aetn.lifetime.watch"),
            new Pair<>("lifetime_tveverywhere-lifetime_tveverywhere-tv_everywhere", "com.aetn.lifetime.watch"),
            new Pair<>("lifetimemovieclub-amazon_prime-subscription", "com.amazon.avod.thirdpartyclient"),
            new Pair<>("machinima-amazon_prime-subscription", "com.amazon.avod.thirdpartyclient"),
            new Pair<>("mhzchoice-amazon_prime-subscription", "com.amazon.avod.thirdpartyclient"),
            new Pair<>("motorland-amazon_prime-subscription", "com.amazon.avod.thirdpartyclient"),
            new Pair<>("motortrendondemand-amazon_prime-subscription", "com.amazon.avod.thirdpartyclient"),
            new Pair<>("nbc-nbc-free", "com.nbcuni.nbc"),
            new Pair<>("nbc_tveverywhere-nbc_tveverywhere-tv_everywhere", "com.nbcuni.nbc"),
            new Pair<>("oxygen_tveverywhere-oxygen_tveverywhere-tv_everywhere", "com.nbcu.tve.oxygen"),
            new Pair<>("panna-amazon_prime-subscription", "com.amazon.avod.thirdpartyclient"),
            new Pair<>("pauladeenne2rk-amazon_prime-subscription", "com.amazon.avod.thirdpartyclient"),
            new Pair<>("pbs_kids-amazon_prime-subscription", "com.amazon.avod.thirdpartyclient"),
            new Pair<>("science_go-science_go-tv_everywhere", "com.discovery.scigo"),
            new Pair<>("screenjunkiesplus-amazon_prime-subscription", "com.amazon.avod.thirdpartyclient"),
            new Pair<>("seeso-amazon_prime-subscription", "com.amazon.avod.thirdpartyclient"),
            new Pair<>("shoutfactorytv-amazon_prime-subscription", "com.amazon.avod.thirdpartyclient"),
            new Pair<>("showtime-amazon_prime-subscription", "com.amazon.avod.thirdpartyclient"),
            new Pair<>("showtime-hulu-subscription", "com.showtime.standalone"),
            new Pair<>("showtime-showtime-tv_everywhere", "com.showtime.showtimeanytime"),
            new Pair<>("showtime-showtime_subscription-subscription", "com.showtime.standalone"),
            new Pair<>("shudder-amazon_prime-subscription", "com.amazon.avod.thirdpartyclient"),
            new Pair<>("smithsonianearth-amazon_prime-subscription", "com.amazon.avod.thirdpartyclient"),
            new Pair<>("spacerip-amazon_prime-subscription", "com.amazon.avod.thirdpartyclient"),
            new Pair<>("spike-spike-free", "com.vmn.android.spike"),
            new Pair<>("spike_tveverywhere-spike_tveverywhere-tv_everywhere", "com.vmn.android.spike"),
            new Pair<>("starz-amazon_prime-subscription", "com.amazon.avod.thirdpartyclient"),
            new Pair<>("starz-tveverywhere-tv_everywhere", "com.bydeluxe.d3.android.program.starz"),
            new Pair<>("sundancenowdocclub-amazon_prime-subscription", "com.amazon.avod.thirdpartyclient"),
            new Pair<>("syfy-syfy-free", "com.nbcu.tve.syfy"),
            new Pair<>("syfy_tveverywhere-syfy_tveverywhere-tv_everywhere", "com.nbcu.tve.syfy"),
            new Pair<>("tastemade-amazon_prime-subscription", "com.amazon.avod.thirdpartyclient"),
            new Pair<>("tbs-tbs-tv_everywhere", "com.turner.tbs.android.networkapp"),
            new Pair<>("telemundo_now-telemundo_now-tv_everywhere", "com.telemundo.awe"),
            new Pair<>("thecw-thecw-free", "com.cw.fullepisodes.android"),
            new Pair<>("tlc_go-tlc_go-tv_everywhere", "com.discovery.tlcgo"),
            new Pair<>("tnt-tnt-tv_everywhere", "com.turner.tnt.android.networkapp"),
            new Pair<>("truecrimefilesbyid-amazon_prime-subscription", "com.amazon.avod.thirdpartyclient"),
            new Pair<>("upfaithfamily-amazon_prime-subscription", "com.amazon.avod.thirdpartyclient"),
            new Pair<>("urbanmoviechannel-amazon_prime-subscription", "com.amazon.avod.thirdpartyclient"),
            new Pair<>("usa-usa-free", "com.usanetwork.watcher"),
            new Pair<>("usa_tveverywhere-usa_tveverywhere-tv_everywhere", "com.usanetwork.watcher"),
            new Pair<>("watchdisney-watchdisney-free", "com.disney.datg.videoplatforms.android.watchdc"),
            new Pair<>("watchdisney_tveverywhere-watchdisney_tveverywhere-tv_everywhere", "com.disney.datg.videoplatforms.android.watchdc"),
            new Pair<>("watchdisneyjr-watchdisneyjr-free", "com.disney.datg.videoplatforms.android.watchdc"),
            new Pair<>("watchdisneyjr_tveverywhere-watchdisneyjr_tveverywhere-tv_everywhere", "com.disney.datg.videoplatforms.android.watchdc"),
            new Pair<>("watchdisneyxd-watchdisneyxd-free", "com.disney.datg.videoplatforms.android.watchdc"),
            new Pair<>("watchdisneyxd_tveverywhere-watchdisneyxd_tveverywhere-tv_everywhere", "com.disney.datg.videoplatforms.android.watchdc"),
            new Pair<>("wwe_network-wwe_network-subscription", "com.wwe.universe"),
            new Pair<>("xivetv-amazon_prime-subscription", "com.amazon.avod.thirdpartyclient"),
            new Pair<>("yogaanytimechannel-amazon_prime-subscription", "com.amazon.avod.thirdpartyclient"),
            new Pair<>("vudu-vudu-purchase", "air.com.vudu.air.DownloaderTablet"),
            new Pair<>("mgo-mgo-purchase", "com.mgo.application"),
            new Pair<>("youtube_purchase-youtube_purchase-purchase", "com.google.android.youtube"),
            new Pair<>("tubi_tv-tubi_tv-free", "com.tubitv"),
            new Pair<>("fubo_tv-fubo_tv-subscription", "com.tubitv"),
            new Pair<>("pluto_tv-pluto_tv-free", "tv.pluto.android"),
            new Pair<>("epix-philo-subscription", "com.philo.philo.google"),
            new Pair<>("philo-philo-subscription", "com.philo.philo.google"),
            new Pair<>("starz-philo-subscription", "com.philo.philo.google"),
            new Pair<>("britbox-britbox-subscription", "com.britbox.us"),
            new Pair<>("peacock_free-peacock_free-free", "com.peacocktv.peacockandroid"),
            new Pair<>("peacock-peacock-subscription", "com.peacocktv.peacockandroid"),

            new Pair<>("npo_start-npo_start-subscription", "nl.uitzendinggemist"),
            new Pair<>("ziggo_go-ziggo_go-subscription", "com.lgi.ziggotv"),
            new Pair<>("infinitytv-infinitytv-subscription", "it.mediaset.infinitytv"),
            new Pair<>("infinitytv_purchase-infinitytv_purchase-purchase", "it.mediaset.infinitytv"),
            new Pair<>("timvision_purchase-timvision_purchase-purchase", "it.telecomitalia.cubovision"),
            new Pair<>("bbc_iplayer-bbc_iplayer-free", "bbc.iplayer.android"),
            new Pair<>("channel_4-channel_4-free", "com.channel4.ondemand"),
            new Pair<>("guidedoc-guidedoc-subscription", "com.app.guidedocs"),
            new Pair<>("hayu-hayu-subscription", "com.upst.hayu"),
            new Pair<>("itv-itv-free", "air.ITVMobilePlayer"),
            new Pair<>("my5-my5-free", "com.mobileiq.demand5"),
            new Pair<>("nowtv-nowtv-subscription", "com.bskyb.nowtv.beta"),
            new Pair<>("uktv_play-uktv_play-free", "uk.co.uktv.dave"),

            new Pair<>("chili_buy-chili_buy-purchase", "com.mgmedia.androidApp"),
            new Pair<>("curzon_buy-curzon_buy-purchase", "com.curzonhomecinema.android"),
            new Pair<>("pantaflix_buy-pantaflix_buy-purchase", "com.pantaflix.client"),
            new Pair<>("pantaflix_free-pantaflix_free-free", "com.pantaflix.client"),
            new Pair<>("sky_store-sky_store-purchase", "com.bskyb.skystore.app"),
            new Pair<>("talktalktv_buy-talktalktv_buy-purchase", "com.blinkbox.tablet.live"),
            new Pair<>("canalplay-canalplay-purchase", "com.canal.android.canal"),
            new Pair<>("sfrplay-sfrplay-subscription", "com.sfr.android.sfrplay"),
            new Pair<>("hbo-europe-subscription", "com.hbo.android.app"),
            new Pair<>("movistar_plus-movistar_plus-subscription", "es.plus.yomvi"),
            new Pair<>("maxdome-maxdome-subscription", "de.maxdome.app.android"),
            new Pair<>("sky_ticket-sky_ticket-subscription", "de.sky.online")
    );

    /**
     * Returns true only when the logged-in state's current value is Boolean.TRUE; a false or null
     * value gives false.
     */
    public static final boolean isProviderSettingEnabled() {
        AccountManager accountManager = AccountManager.instance;
        // Intrinsics.areEqual checks for null before calling equals, so a missing value is never
        // unboxed and counts as logged out.
        return Intrinsics.areEqual(AccountManager.loggedInState.getValue(), Boolean.TRUE);
    }

    // Other names of the same map and check.

    public static final Map<String, String> providerMap = providerPackages;

    /**
     * Forwards to isProviderSettingEnabled, so the result is recomputed on each call from the
     * current logged-in state.
     */
    public static final boolean isEnabled() {
        return isProviderSettingEnabled();
    }

    /**
     * Same check under another name: the provider setting counts as on exactly when the account is
     * logged in, so this returns the same value.
     */
    public static final boolean isLoggedIn() {
        return isProviderSettingEnabled();
    }

    /**
     * isEnabled, isLoggedIn and this method always agree, because each only forwards to
     * isProviderSettingEnabled.
     */
    public static final boolean providerSettingEnabled() {
        return isProviderSettingEnabled();
    }
}
