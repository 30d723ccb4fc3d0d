package app.ui;

import android.os.Bundle;
import android.view.View;

import app.account.AccountRoutes;
import app.binding.Optional;
import app.cast.CastService;
import app.catalog.Inbox;
import app.catalog.InboxMessage;
import app.catalog.MessageChannel;
import app.catalog.MessageUtils;
import app.content.MediaTitle;
import app.deeplink.MediaActions;
import app.deeplink.RGRouter;
import app.deeplink.RGRouter2;
import app.event.AccountSource;
import app.event.CastPickerSource;
import app.event.ClickRenameDevice;
import app.event.DetailSource;
import app.event.LinkTarget;
import app.event.ModalSource;
import app.event.PickerSource;
import app.event.UiEvent;
import app.store.InboxStore;
import app.browse.collection.CollectionsCache;
import app.util2.AppUtils;
import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/** Shared click listener; the index given at construction picks the action. */
public final class MenuClickListener implements View.OnClickListener {
    public static final MenuClickListener STATUS = new MenuClickListener(0);
    public static final MenuClickListener SWITCH_LOCATION = new MenuClickListener(1);
    public static final MenuClickListener REMOTE_OVERLAY_A = new MenuClickListener(2);
    public static final MenuClickListener REMOTE_OVERLAY_B = new MenuClickListener(3);
    public static final MenuClickListener REMOTE_DEVICE = new MenuClickListener(4);
    public static final MenuClickListener ROULETTE = new MenuClickListener(5);
    public static final MenuClickListener SWITCH_SECTION = new MenuClickListener(6);
    public static final MenuClickListener START_SCREEN = new MenuClickListener(7);
    public static final MenuClickListener STAGING_DEBUG = new MenuClickListener(8);
    public static final MenuClickListener ANNOUNCEMENTS = new MenuClickListener(9);
    public static final MenuClickListener CAST_PICKER = new MenuClickListener(10);
    public static final MenuClickListener SETTINGS = new MenuClickListener(11);
    public static final MenuClickListener NO_OP = new MenuClickListener(12);
    // The same instances under the names their callers use.
    public static final MenuClickListener ACTION_10 = CAST_PICKER;
    /**
     * ACCOUNT is the same object as NO_OP (index 12), so onClick falls to the default branch for
     * it. The account screen is opened by SETTINGS (index 11).
     */
    public static final MenuClickListener ACCOUNT = NO_OP;
    /**
     * Selects the onClick branch. Indexes 0 to 11 have cases, and 12 or any other value reaches
     * default and does nothing.
     */
    public final int extraFlags;

    public MenuClickListener(int i) {
        this.extraFlags = i;
    }

    @Override
    public final void onClick(View view) {
        switch (this.extraFlags) {
            case 0:
                // The tracking event is recorded before the status page is opened in the router.
                AppUtils.track(new UiEvent.OpenLink(LinkTarget.status));
                RGRouter2.openUrl(RGRouter.INSTANCE, "https://status.example");
                return;
            case 1:
                openRegionSelection();
                return;
            case 2:
                return;
            case 3:
                return;
            case 4: {
                AppUtils.track(new UiEvent.OpenRemoteDevicePicker(PickerSource.remoteDevicePicker));
                // The "section" argument tells the pushed manual-IP screen that it was opened from
                // the remote device picker.
                Bundle bundle = new Bundle();
                bundle.putString("section", "remote_device_picker");
                CastManualIpFragment fragment = new CastManualIpFragment();
                fragment.setArguments(bundle);
                RGRouter.push$default(RGRouter.INSTANCE, fragment, true, false, false, 12);
                return;
            }
            case 5: {
                MediaTitle item = null;
                // Uses the title currently held in CollectionsCache.cachedTitle. If there is no
                // cached value, or the Optional holds null, nothing is shared.
                Optional current = CollectionsCache.cachedTitle.getValue();
                if (current != null) {
                    item = (MediaTitle) current.value;
                }
                if (item != null) {
                    String primaryKey = item.getPrimaryKey();
                    // Items without a primary key cannot be shared and are skipped.
                    if (primaryKey != null) {
                        // The primary key identifies the title to the share action sheet, and
                        // ClickRenameDevice.roulette is passed along as the source.
                        MediaActions.shareMedia(RGRouter.ActionSheetPresenter.INSTANCE, primaryKey, ClickRenameDevice.roulette);
                    }
                }
                return;
            }
            case 6:
                openRegionSelection();
                return;
            case 7:
                RGRouter2.openStartScreen(RGRouter.INSTANCE);
                return;
            case 8: {
                RGRouter router = RGRouter.INSTANCE;
                // Only reachable in staging builds.
                if (Intrinsics.areEqual("production", "staging")) {
                    Bundle bundle = new Bundle();
                    MixpanelLoggingFragment fragment = new MixpanelLoggingFragment();
                    fragment.setArguments(bundle);
                    RGRouter.push$default(router, fragment, true, false, false, 12);
                }
                return;
            }
            case 9: {
                List messages = null;
                Inbox inbox = InboxStore.Holder.inbox.getValue();
                if (inbox != null) {
                    messages = inbox.messages;
                }
                if (messages == null) {
                    // A missing inbox or a null message list both become an empty list, so the
                    // event is tracked with no ids instead of failing.
                    messages = EmptyList.INSTANCE;
                }
                // collectionSizeOrDefault returns the list's size here, so the capacity matches
                // the message count; 10 is used only for an iterable that is not a collection.
                ArrayList<String> messageIds = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(messages, 10));
                Iterator iterator = messages.iterator();
                while (iterator.hasNext()) {
                    // Ids keep the inbox order, one per message, and duplicates are kept.
                    messageIds.add(MessageUtils.getId((InboxMessage) iterator.next()));
                }
                AppUtils.track(new UiEvent.ViewAnnouncements(messageIds));
                // The announcements event is tracked before the inbox opens on the announcement
                // channel.
                RGRouter2.openInbox(RGRouter.INSTANCE, MessageChannel.announcement);
                return;
            }
            case 10:
                // Opens the cast device picker and tags the request with the settings source.
                CastService.INSTANCE.showDevicePicker(5, CastPickerSource.settings);
                return;
            case 11:
                // Tracks the account-open event, then routes to the account screen.
                AppUtils.track(new UiEvent.OpenAccount(AccountSource.account));
                AccountRoutes.openAccount(RGRouter.Account.INSTANCE);
                return;
            default:
                return;
        }
    }

    /** Opens the region picker, as a child of the location settings screen when that is showing. */
    private static void openRegionSelection() {
        // Default source, which is kept when the region screen's change source has ordinal 1.
        ModalSource source = ModalSource.switchCountryModal;
        RGRouter router = RGRouter.INSTANCE;
        Object currentScreen = router.getCurrentScreen();
        // When the current screen is not a RegionChangedFragment, the source becomes discover.
        // When it is, ordinal 0 selects switchLocationModal, ordinal 1 keeps switchCountryModal,
        // and any other ordinal throws NoWhenBranchMatchedException.
        if (currentScreen instanceof RegionChangedFragment) {
            int ordinal = ((RegionChangedFragment) currentScreen).getChangeSource().ordinal();
            if (ordinal != 0) {
                if (ordinal != 1) {
                    throw new NoWhenBranchMatchedException();
                }
            } else {
                source = ModalSource.switchLocationModal;
            }
        } else {
            source = ModalSource.discover;
        }
        AppUtils.track(new UiEvent.ClickRegionSelector(source));
        Bundle bundle = new Bundle();
        // The chosen source's value is passed as the "mp_section" argument, so the picker carries
        // the same source that was just tracked.
        bundle.putString("mp_section", source.value);
        RegionSelectionFragment fragment = new RegionSelectionFragment();
        fragment.setArguments(bundle);
        // The current screen is read again here. A RegionChangedFragment gets the picker as a
        // child; any other screen gets it pushed onto the router stack.
        if (router.getCurrentScreen() instanceof RegionChangedFragment) {
            router.showChild(fragment);
        } else {
            RGRouter.push$default(router, fragment, true, false, false, 12);
        }
    }
}
