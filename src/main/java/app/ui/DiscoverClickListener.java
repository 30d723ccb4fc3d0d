/*
 * Handles clicks for many screens and list rows with one listener type. The id picks a branch, and
 * the Object target is cast to the type that branch expects, so the id and target given to the
 * constructor must match. Branches record UiEvents, write completion flags to shared preferences,
 * put buttons into a loading state, start Google login or navigation, and update view models. Any
 * id outside 0 to 10 treats the target as a CollapsibleViewHolder.
 */
package app.ui;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;

import app.actions.RegionSyncConsumer;
import app.cast.CastService;
import app.auth.login.LoginFragment;
import app.auth.login.LoginGoogleLoadingReset;
import app.binding.ResultConsumer;
import app.browse.EpisodeRepository;
import app.browse.PreferencesApi;
import app.content.Episode;
import app.content.Show;
import app.core.RGKit;
import app.deeplink.LoginLauncher;
import app.deeplink.RGRouter;
import app.deeplink.RouterNavigation;
import app.dispatch.ViewController;
import app.details.FilterViewModel;
import app.details.SourceSelectionSection;
import app.episode.EpisodeItemViewHolder;
import app.event.LibraryFilter;
import app.event.ModalSource;
import app.event.ResumeSource;
import app.event.UiEvent;
import ui.collapsible.CollapsibleViewHolder;
import app.ui.holders.CardRowHolder;
import app.ui.cards.WatchNextHeaderHolder;
import app.util2.AppUtils;
import app.view.ErrorLogger;
import cast.CastDevice;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import discover.DiscoverTabViewHolder;
import io.reactivex.internal.functions.Functions;
import grid2.CellPosition;
import io.reactivex.Observable;
import scheduling.MainThreadSchedulers;
import services.selection.ServiceSelectionAllViewHolder;
import ui.settingstab.SettingsTabAuthViewHolder;
import ui.settingstab.SettingsTabLoadingReset;

import com.brisavo.reelgood.R;
import com.brisavo.reelgood.RGApplication;
import com.brisavo.reelgood.VerticalViewPager;
import com.brisavo.reelgood.ui.fragments.RemoteOverlayFragment;
import com.brisavo.reelgood.ui.subclasses.RGButton;

import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function0;

public final class DiscoverClickListener implements View.OnClickListener {
    public final int id;
    public final Object fragment;

    public DiscoverClickListener(Object fragment, int id) {
        this.id = id;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.id) {
            // Onboarding "next" button: smooth-scrolls the vertical pager to page 2.
            case 0:
                OnboardingFragment onboardingFragment = (OnboardingFragment) this.fragment;
                View onboardingRoot = onboardingFragment.getView();
                ((VerticalViewPager) (onboardingRoot == null ? null : onboardingRoot.findViewById(R.id.onboardingVerticalViewPager))).setCurrentItem(2, true);
                break;
            case 1:
                // Region "done" button: does nothing until a region is selected, then tracks the
                // choice and marks region selection complete before sending it.
                RegionSelectionFragment regionFragment = (RegionSelectionFragment) this.fragment;
                String region = regionFragment.getViewModel().selectedRegion.getValue();
                if (region == null) break;
                ModalSource source = regionFragment.getSection();
                AppUtils.trackMixpanelEvent(new UiEvent.SelectRegion(source, region));
                SharedPreferences regionPreferences = RGKit.instance.getPreferences();
                if (regionPreferences != null) {
                    app.binding.AppUtils.putPreference(regionPreferences, Boolean.TRUE, "RG_DID_COMPLETE_REGION_SELECTION");
                }
                View regionRoot = regionFragment.getView();
                ((RGButton) (regionRoot == null ? null : regionRoot.findViewById(R.id.regionSelectionDoneButton))).setLoading(true);
                RGApplication application = RGApplication.instance;
                Observable regionUpdate;
                if (application == null) {
                    regionUpdate = null;
                } else {
                    // Sends the region with an empty list as the second argument.
                    regionUpdate = PreferencesApi.INSTANCE.setRegion(region, EmptyList.INSTANCE);
                    // With no application instance, no update is sent and nothing is subscribed.
                    regionUpdate.subscribe(new RegionSyncConsumer(true, region, application), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer());
                }
                Observable observed = null;
                if (regionUpdate != null) {
                    // This second subscription on the same Observable delivers results on the main
                    // thread: ResultConsumer takes each value and RegionConsumer takes errors.
                    observed = regionUpdate.observeOn(MainThreadSchedulers.mainThread());
                }
                if (observed != null) {
                    Disposable disposable = observed.subscribe(new ResultConsumer(regionFragment, 5), new RegionConsumer(regionFragment, 1), Functions.EMPTY_ACTION, Functions.emptyConsumer());
                    io.reactivex.disposables.CompositeDisposable compositeDisposable = regionFragment.getCompositeDisposable();
                    // Adding the Disposable to the fragment's CompositeDisposable ties this
                    // subscription to that container, so disposing it stops delivery to the
                    // fragment.
                    compositeDisposable.add(disposable);
                }
                break;
            case 2:
                ((RemoteOverlayFragment) this.fragment).updateOverlay();
                break;
            case 3:
                // Rename-cast-device "set" button: works only while the fragment is added and has
                // a device.
                RenameCastDeviceFragment renameFragment = (RenameCastDeviceFragment) this.fragment;
                if (!renameFragment.isAdded()) break;
                CastDevice device = renameFragment.getDevice();
                if (device == null) break;
                View renameRoot = renameFragment.getView();
                ((RGButton) (renameRoot == null ? null : renameRoot.findViewById(R.id.renameCastDeviceSetButton))).setLoading(true);
                View nicknameRoot = renameFragment.getView();
                String nickname = ((EditText) (nicknameRoot == null ? null
                        : nicknameRoot.findViewById(R.id.renameCastDeviceNicknameEditText))).getText().toString();
                String deviceId = device.getDeviceId();
                String safeDeviceId = deviceId == null ? "" : deviceId;
                String deviceName;
                String manufacturer;
                String model;
                // Each null string from the device becomes "" before it goes into the event. Type
                // and platform value are passed as returned.
                UiEvent.RenameCastDevice renameEvent = new UiEvent.RenameCastDevice(safeDeviceId, nickname,
                        (deviceName = device.getName()) == null ? "" : deviceName, device.getType(),
                        (manufacturer = device.getManufacturer()) == null ? "" : manufacturer,
                        (model = device.getModel()) == null ? "" : model, device.getPlatform().value);
                AppUtils.trackMixpanelEvent(renameEvent);
                // Stores the typed nickname together with device.getId() in CastService.nicknames,
                // then dismisses the dialog.
                app.util.AppUtils.putInMap(CastService.nicknames, nickname, device.getId());
                renameFragment.dismiss(null);
                break;
            case 4:
                LoginFragment loginFragment = (LoginFragment) this.fragment;
                View loginRoot = loginFragment.getView();
                ((RGButton) (loginRoot == null ? null : loginRoot.findViewById(R.id.loginContinueGoogle))).setLoading(true);
                // Queues LoginGoogleLoadingReset to run on the main thread after 1000 ms, then
                // starts the Google login flow with the default presentation.
                RGKit.instance.delayedExecutionOnMain(1000L, new LoginGoogleLoadingReset(loginFragment, null));
                LoginLauncher.loginWithGoogle(RGRouter.DefaultPresentation.INSTANCE);
                break;
            case 5:
                // Episode row button: needs a bound episode. Users who are not logged in get a
                // login prompt and nothing else happens.
                EpisodeItemViewHolder episodeHolder = (EpisodeItemViewHolder) this.fragment;
                Episode episode = episodeHolder.episode;
                if (episode == null) break;
                String rgId = episode.getShowId();
                if (!ErrorLogger.isLoggedIn()) {
                    LoginLauncher.showLoginPrompt(RGRouter.DefaultPresentation.INSTANCE, LoginFragment.LoginOrigin.userAction, null, false, false, 14);
                    break;
                }
                String episodeId = "";
                // episodeId stays "" when no Show matches the show id, or when the matching Show
                // has a null episodeId.
                Show show = Show.Companion.findByKey(rgId, null, null);
                if (show != null && (episodeId = show.episodeId) == null) {
                    episodeId = "";
                }
                // The event's resume source follows the current screen: details gives
                // continueWatching, watch-next gives watchNext, and any other controller records
                // no event. The next episode is resolved in every case.
                ViewController viewController = RGRouter.instance.currentController();
                if (viewController instanceof MediaDetailsFragment) {
                    AppUtils.trackMixpanelEvent(new UiEvent.ClickPrevEpisode(rgId, episodeId, ResumeSource.continueWatching));
                } else if (viewController instanceof WatchNextFragment) {
                    AppUtils.trackMixpanelEvent(new UiEvent.ClickPrevEpisode(rgId, episodeId, ResumeSource.watchNext));
                }
                EpisodeRepository.INSTANCE.resolveNextEpisode(rgId);
                break;
            case 6:
                WatchNextHeaderHolder watchNextHolder = (WatchNextHeaderHolder) this.fragment;
                FilterViewModel filterViewModel = watchNextHolder.content;
                if (filterViewModel == null) break;
                // Watch-next header: turns continue-watching off on its FilterViewModel when one
                // is bound.
                filterViewModel.setContinueWatching(false);
                break;
            case 7:
                CardRowHolder cardRowHolder = (CardRowHolder) this.fragment;
                // Card row: runs the row's bindAction if one is set.
                Function0<?> function0 = cardRowHolder.bindAction;
                if (function0 == null) break;
                function0.invoke();
                break;
            case 8:
                DiscoverTabViewHolder holder = (DiscoverTabViewHolder) this.fragment;
                LibraryFilter libraryFilter = LibraryFilter.addedThisMonth;
                AppUtils.trackMixpanelEvent(new UiEvent.ClickBrowseSection(libraryFilter));
                // Discover tab: tracks a browse click for the addedThisMonth filter, then opens
                // browse with a CellPosition built from the holder's adapter position.
                RouterNavigation.navigateBrowse(RGRouter.instance, null, new CellPosition(null, holder.getAdapterPosition()), 1);
                break;
            case 9:
                ServiceSelectionAllViewHolder serviceHolder = (ServiceSelectionAllViewHolder) this.fragment;
                SourceSelectionSection sourceSelectionSection = serviceHolder.section;
                if (sourceSelectionSection == null) break;
                // Service selection "all" row: passes its section to the provider when a section
                // is bound.
                serviceHolder.provider.selectSection(sourceSelectionSection);
                break;
            case 10:
                SettingsTabAuthViewHolder authViewHolder = (SettingsTabAuthViewHolder) this.fragment;
                authViewHolder.getButton().setLoading(true);
                // Same loading-then-login sequence as the login fragment branch, here for the
                // settings tab's auth button, reset by SettingsTabLoadingReset.
                RGKit.instance.delayedExecutionOnMain(1000L, new SettingsTabLoadingReset(authViewHolder, null));
                LoginLauncher.loginWithGoogle(RGRouter.DefaultPresentation.INSTANCE);
                break;
            default:
                CollapsibleViewHolder collapsibleViewHolder = (CollapsibleViewHolder) this.fragment;
                // Nothing happens when no position has been recorded yet.
                Number selected = collapsibleViewHolder.lastPosition;
                if (selected == null) break;
                int index = selected.intValue();
                // An already selected (expanded) position clears the selection. Otherwise the
                // position is selected and the holder is told the state changed.
                if (collapsibleViewHolder.selectedIndexViewModel.isSelected(index)) {
                    collapsibleViewHolder.selectedIndexViewModel.clearSelection();
                    break;
                }
                collapsibleViewHolder.selectedIndexViewModel.selectedIndex.accept(index);
                collapsibleViewHolder.onCollapseStateChanged();
                break;
        }
    }
}
