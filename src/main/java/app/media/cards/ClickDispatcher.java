/*
 * Routes clicks from many unrelated screens through one listener type: the action number given at
 * construction picks a branch of the switch in onClick, and that branch casts the stored target to
 * the owner type it expects and runs that owner's click behavior. Branches log events, move a
 * pager, flip a checkbox or a relay, dismiss popups, open device renaming, start a login, sync
 * episode progress or open a URI. The caller must pair action and target correctly, since a target
 * of the wrong type fails with ClassCastException only when the view is clicked.
 */
package app.media.cards;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.CheckBox;

import com.brisavo.reelgood.R;
import com.brisavo.reelgood.VerticalViewPager;
import com.brisavo.reelgood.impressions.MediaPosterImpression;
import com.brisavo.reelgood.ui.fragments.RemoteOverlayFragment;
import com.brisavo.reelgood.ui.subclasses.RGButton;
import com.brisavo.rgkit.core.core.resources.enums.RGMediaContentType;

import impression.ImpressionEvent;
import impression.ImpressionTracker;
import tracking.ImpressionReporter;

import adplacement.MediaCellView;
import grid2.CellPosition;

import app.ui.ClickXHandler;
import app.ui.OnboardingFragment;
import app.ui.RatingPopupFragment;
import app.ui.RegionChangedFragment;
import app.ui.RemoteNavigationFragment;
import app.ui.RokuRemoteFragment;

import app.auth.login.LoginAppleLoadingReset;
import app.auth.login.LoginFragment;
import app.auth.login.SignUpEmailFragment;

import app.event.ClickFindIpInfo;
import app.event.PromoSurface;
import app.event.UiEvent;

import app.episode.EpisodeItemViewHolder;
import app.content.Episode;
import app.content.MediaTitle;
import app.filter.ItemFields;
import app.actions.MediaActions;
import app.adholder.MediaDetailsHeaderHolder;
import app.adholder.TrailerHolder;
import app.ui.holders.MediaRowHolder;
import app.core.DelayedExecutor;
import app.deeplink.LoginLauncher;
import app.deeplink.PresentationStyle;
import app.tooltip.TooltipController;
import app.util2.AppUtils;

import remote.DeviceRenameRouter;

import ui.settingstab.SettingsAppleLoadingReset;
import ui.settingstab.SettingsTabAuthViewHolder;
import ui.settingstab.SettingsTabMoreViewHolder;

import cast.CastDevice;
import cast.CastDeviceList;

import com.jakewharton.rxrelay2.BehaviorRelay;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function0;


public final class ClickDispatcher implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0 to 14 map to specific owners, and any other value falls
     * through to the default tooltip branch.
     */
    public final int action;
    /**
     * Its runtime type must match the cast in the branch chosen by action, and each branch rejects
     * a null target through checkNotNullParameter.
     */
    public final Object target;

    public ClickDispatcher(Object obj, int i10) {
        this.action = i10;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Shared by the two rename branches, each of which assigns it before reading it.
        CastDevice castDevice;
        switch (this.action) {
            // Impression tracking always runs; the view model event is added only when the poster
            // has a view model, using the poster surface and a CellPosition with both parts null.
            case 0:
                MediaPosterView this$0 = (MediaPosterView) this.target;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                MediaPosterView mediaPosterView = this$0;
                Intrinsics.checkNotNullExpressionValue(view, "view");
                ImpressionReporter.INSTANCE.track(view, ImpressionEvent.clicked, MediaPosterImpression.FACTORY, this$0);
                MediaCellView viewModel = mediaPosterView.getViewModel();
                if (viewModel != null) {
                    viewModel.logEvent(mediaPosterView.getCollection(), PromoSurface.poster, new CellPosition(null, null));
                    return;
                }
                return;
            case 1:
                OnboardingFragment this$02 = (OnboardingFragment) this.target;
                int i11 = OnboardingFragment.DEFAULT_TAB;
                Intrinsics.checkNotNullParameter(this$02, "this$0");
                // Scrolls the pager smoothly to page index 3; if getView() returns null the null
                // passes through the cast and the call throws NullPointerException, so the
                // fragment's view must exist.
                View view2 = this$02.getView();
                ((VerticalViewPager) (view2 == null ? null : view2.findViewById(R.id.onboardingVerticalViewPager))).setCurrentItem(3, true);
                return;
            case 2:
                RatingPopupFragment this$03 = (RatingPopupFragment) this.target;
                int i12 = RatingPopupFragment.initialValue;
                Intrinsics.checkNotNullParameter(this$03, "this$0");
                this$03.dismiss(new ClickXHandler(this$03));
                return;
            case 3:
                RegionChangedFragment this$04 = (RegionChangedFragment) this.target;
                int i13 = RegionChangedFragment.DEFAULT_STATE;
                Intrinsics.checkNotNullParameter(this$04, "this$0");
                // The choice rests on the enum's declaration order: ordinal 0 changes the region,
                // 1 keeps it, and any later constant does nothing, so reordering those constants
                // changes what this click does.
                int ordinal = this$04.getChangeSource().ordinal();
                if (ordinal == 0) {
                    this$04.changeRegion();
                    return;
                } else if (ordinal == 1) {
                    this$04.keepRegion();
                    return;
                } else {
                    return;
                }
            case 4:
                RemoteOverlayFragment this$05 = (RemoteOverlayFragment) this.target;
                int i16 = RemoteOverlayFragment.initialIndex;
                Intrinsics.checkNotNullParameter(this$05, "this$0");
                // The recorded source depends on both flags: visible and connecting logs
                // firstTimeTooltip, hidden logs deviceButton, and visible but not connecting logs
                // nothing.
                if (this$05.overlayVisible && this$05.connecting) {
                    this$05.updateOverlay();
                    AppUtils.trackMixpanelEvent(new UiEvent.ClickRemoteDevicePicker(ClickFindIpInfo.firstTimeTooltip));
                } else if (!this$05.overlayVisible) {
                    AppUtils.trackMixpanelEvent(new UiEvent.ClickRemoteDevicePicker(ClickFindIpInfo.deviceButton));
                }
                this$05.updateOverlay();
                return;
            case 5:
                RokuRemoteFragment this$06 = (RokuRemoteFragment) this.target;
                int i17 = RokuRemoteFragment.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(this$06, "this$0");
                // Haptic constant 1 is HapticFeedbackConstants.VIRTUAL_KEY and flags 3 ask to
                // ignore both the view's and the global haptic setting; a null view here throws
                // NullPointerException.
                View view3 = this$06.getView();
                ((RGButton) (view3 == null ? null : view3.findViewById(R.id.rokuRemoteRenameButton))).performHapticFeedback(1, 3);
                CastDeviceList castDeviceList = this$06.rokuDevice;
                // Only a CastDevice can be renamed; any other CastDeviceList value, or null,
                // leaves the click with haptic feedback alone.
                if (castDeviceList instanceof CastDevice) {
                    castDevice = (CastDevice) castDeviceList;
                } else {
                    castDevice = null;
                }
                if (castDevice != null) {
                    DeviceRenameRouter.show(PresentationStyle.ListingPresenter.INSTANCE, castDevice);
                    return;
                }
                return;
            case 6:
                RemoteNavigationFragment this$07 = (RemoteNavigationFragment) this.target;
                int i18 = RemoteNavigationFragment.INITIAL_STATE;
                Intrinsics.checkNotNullParameter(this$07, "this$0");
                View view4 = this$07.getView();
                ((RGButton) (view4 == null ? null : view4.findViewById(R.id.webosRemoteRenameButton))).performHapticFeedback(1, 3);
                // Same flow as the branch above, but the device comes from getConnectedDevice().
                CastDeviceList castDeviceList2 = this$07.getConnectedDevice();
                if (castDeviceList2 instanceof CastDevice) {
                    castDevice = (CastDevice) castDeviceList2;
                } else {
                    castDevice = null;
                }
                if (castDevice != null) {
                    DeviceRenameRouter.show(PresentationStyle.ListingPresenter.INSTANCE, castDevice);
                    return;
                }
                return;
            case 7:
                LoginFragment this$08 = (LoginFragment) this.target;
                int i19 = LoginFragment.DEFAULT_STATE;
                Intrinsics.checkNotNullParameter(this$08, "this$0");
                // The button shows loading before the login starts, and LoginAppleLoadingReset is
                // scheduled on the main thread 1000 ms later whatever the login's outcome.
                View view5 = this$08.getView();
                ((RGButton) (view5 == null ? null : view5.findViewById(R.id.loginContinueApple))).setLoading(true);
                DelayedExecutor.instance.delayedExecutionOnMain(1000L, new LoginAppleLoadingReset(this$08, null));
                LoginLauncher.loginWithApple(PresentationStyle.DefaultPresentation.INSTANCE);
                return;
            case 8:
                SignUpEmailFragment this$09 = (SignUpEmailFragment) this.target;
                int i20 = SignUpEmailFragment.BASE_INDEX;
                Intrinsics.checkNotNullParameter(this$09, "this$0");
                View view6 = this$09.getView();
                ((CheckBox) (view6 == null ? null : view6.findViewById(R.id.signUpEmailOptInCheckBox))).setChecked(!this$09.isOptInChecked());
                return;
            case 9:
                EpisodeItemViewHolder this$010 = (EpisodeItemViewHolder) this.target;
                int i21 = EpisodeItemViewHolder.VISIBLE;
                Intrinsics.checkNotNullParameter(this$010, "this$0");
                Episode episode = this$010.episode;
                // Without a bound episode the click does nothing; note the argument order, with
                // sequence number passed before episode number.
                if (episode != null) {
                    String string = episode.getShowId();
                    String itemSummary = ItemFields.Companion.getItemSummary(episode);
                    int number = episode.getNumber();
                    int sequenceNumber = episode.getSequenceNumber();
                    MediaActions mediaActions = MediaActions.INSTANCE;
                    mediaActions.syncEpisodeProgress(string, itemSummary, sequenceNumber, number);
                    return;
                }
                return;
            case 10:
                MediaDetailsHeaderHolder this$011 = (MediaDetailsHeaderHolder) this.target;
                int i22 = MediaDetailsHeaderHolder.FLAG_NONE;
                Intrinsics.checkNotNullParameter(this$011, "this$0");
                MediaTitle mediaTitle = this$011.unusedMediaItem;
                // The event needs a title, but the relay toggle below runs either way.
                if (mediaTitle != null) {
                    RGMediaContentType rGMediaContentType = mediaTitle.getContentType();
                    String mediaId = mediaTitle.getRgId();
                    // The state after the toggle: a current value of TRUE gives false, while FALSE
                    // or no value yet gives true, matching what the relay receives below.
                    boolean z3 = !Intrinsics.areEqual(this$011.visibleSubject.getValue(), Boolean.TRUE);
                    Intrinsics.checkNotNullParameter(rGMediaContentType, "type");
                    Intrinsics.checkNotNullParameter(mediaId, "rgId");
                    AppUtils.trackMixpanelEvent(new UiEvent.ToggleMediaSummary(rGMediaContentType.getRawValue(), mediaId, z3));
                }
                BehaviorRelay<Boolean> valueSubject = this$011.visibleSubject;
                valueSubject.accept(!Intrinsics.areEqual(valueSubject.getValue(), Boolean.TRUE));
                return;
            case 11:
                TrailerHolder this$012 = (TrailerHolder) this.target;
                int i23 = TrailerHolder.DEFAULT_VIEW_TYPE;
                Intrinsics.checkNotNullParameter(this$012, "this$0");
                MediaTitle mediaTitle2 = this$012.mediaTitle;
                // Without a title the click does nothing; otherwise the content URI opens with a
                // no-op listener.
                if (mediaTitle2 != null) {
                    AppUtils.openContentUri(MediaActions.NoOpListener.INSTANCE, mediaTitle2.getContentUri());
                    return;
                }
                return;
            case 12:
                MediaRowHolder this$013 = (MediaRowHolder) this.target;
                MediaRowHolder.Companion companion = MediaRowHolder.Companion;
                Intrinsics.checkNotNullParameter(this$013, "this$0");
                // A null callback makes the click a no-op.
                Function0<?> function0 = this$013.bindAction;
                if (function0 != null) {
                    function0.invoke();
                    return;
                }
                return;
            case 13:
                SettingsTabAuthViewHolder this$014 = (SettingsTabAuthViewHolder) this.target;
                int i24 = SettingsTabAuthViewHolder.VIEW_TYPE;
                Intrinsics.checkNotNullParameter(this$014, "this$0");
                // Same order as the login screen branch: loading on, SettingsAppleLoadingReset
                // scheduled 1000 ms later on the main thread, then login.
                this$014.getAppleLoginButton().setLoading(true);
                DelayedExecutor.instance.delayedExecutionOnMain(1000L, new SettingsAppleLoadingReset(this$014, null));
                LoginLauncher.loginWithApple(PresentationStyle.DefaultPresentation.INSTANCE);
                return;
            case 14:
                SettingsTabMoreViewHolder this$015 = (SettingsTabMoreViewHolder) this.target;
                int i25 = SettingsTabMoreViewHolder.VIEW_TYPE;
                Intrinsics.checkNotNullParameter(this$015, "this$0");
                // Logged before the intent starts, so the event is recorded even if startActivity
                // throws for lack of a handler.
                AppUtils.trackMixpanelEvent(UiEvent.ResetAction.INSTANCE);
                Context context = this$015.containerView.getContext();
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("https://trakt.tv/oauth/authorize?client_id=YOUR_TRAKT_CLIENT_ID&redirect_uri=https%3A%2F%2Fapp.example%2Ftrakt-sync&response_type=code"));
                // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK, needed when startActivity runs on a
                // context that is not an Activity.
                intent.setFlags(268435456);
                context.startActivity(intent);
                return;
            // Any action outside 0 to 14 lands here; only a tooltip that is currently showing gets
            // dismissed.
            default:
                TooltipController this$016 = (TooltipController) this.target;
                Intrinsics.checkNotNullParameter(this$016, "this$0");
                if (this$016.showing) {
                    this$016.dismiss();
                    return;
                }
                return;
        }
    }
}
