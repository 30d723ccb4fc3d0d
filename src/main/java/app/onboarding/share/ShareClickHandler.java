/*
 * Handles an invite click by opening the system share sheet with the session's share link. It
 * looks up the current view controller and does nothing unless that controller is a
 * ViewControllerFragment, whose context and startActivity it then uses. Before showing the sheet
 * it records an analytics event. On API 22 and above it waits for the chosen target to be reported
 * through NotificationCenter. Below API 22 it clears progress and finishes onboarding at once.
 */
package app.onboarding.share;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.Build;

import androidx.fragment.app.Fragment;

import app.analytics.Analytics;
import app.binding.Optional;
import app.deeplink.AppRouter;
import app.details.SwipeViewModel;
import app.details.SwipeFlowViewModel;
import app.dispatch.ViewController;
import app.dispatch.ViewControllerFragment;
import app.event.UiEvent;
import app.notification.NotificationCenter;

import com.brisavo.reelgood.ui.subclasses.ShareIntentBroadcastReceiver;

import java.lang.ref.WeakReference;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * Opens the system share sheet so the user can invite friends to a group session.
 */
public final class ShareClickHandler extends Lambda implements Function2 {
    public static final ShareClickHandler INSTANCE = new ShareClickHandler();

    @Override
    public Object invoke(Object o, Object o1) {
        OnboardingShareStep step = (OnboardingShareStep) o;
        // The dismiss action holds the step only weakly, so storing it on the view model does not
        // keep the step reachable. If the step has been collected, invoking the action does
        // nothing.
        WeakReference<OnboardingShareStep> weakStep = new WeakReference<>(step);
        SwipeFlowViewModel vmRef = step.getViewModel();
        WeakDismissAction dismissAction = new WeakDismissAction(weakStep);
        ViewController controller = AppRouter.shared.currentViewController();
        Fragment fragment;
        if (controller instanceof ViewControllerFragment) {
            fragment = (ViewControllerFragment) controller;
        } else {
            fragment = null;
        }
        if (fragment != null) {
            Optional session = vmRef.currentSession.getValue();
            String sessionId = vmRef.sessionId;
            // A null session id is tracked as an empty string.
            String eventSessionId = sessionId == null ? "" : sessionId;
            Analytics.track(new UiEvent.SessionShared(eventSessionId, false));
            Intent receiverIntent = new Intent(fragment.requireContext(), ShareIntentBroadcastReceiver.class);
            // With request code 0 and FLAG_UPDATE_CURRENT, a repeat click reuses the existing
            // PendingIntent for the same receiver intent rather than creating another.
            PendingIntent broadcast = PendingIntent.getBroadcast(fragment.requireContext(), 0, receiverIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT);
            Intent shareIntent = new Intent();
            shareIntent.setAction("android.intent.action.SEND");
            shareIntent.setType("text/plain");
            SwipeViewModel groupSession;
            String shareLink;
            // The link is read only when the optional session holds a SwipeViewModel; otherwise
            // shareLink stays null.
            if (session != null && (groupSession = (SwipeViewModel) session.value) != null) {
                shareLink = (String) groupSession.shareUrl.getValue();
            } else {
                shareLink = null;
            }
            shareIntent.putExtra("android.intent.extra.TEXT",
                    "Let's find something to watch - join my search party on WatchFinder. " + shareLink);
            Intent chooser;
            // createChooser with an IntentSender exists only from API 22, so older devices take
            // the plain branch below.
            if (Build.VERSION.SDK_INT >= 22) {
                // The chosen share target is reported back through the broadcast receiver.
                NotificationCenter.Companion.getDefault()
                        .addObserver(NotificationCenter.Name.USER_DID_SELECT_SHARE_TARGET, vmRef);
                // The dismiss action is handed to the view model as onDispose instead of being run
                // here.
                vmRef.onDispose = dismissAction;
                chooser = Intent.createChooser(shareIntent, null, broadcast.getIntentSender());
            } else {
                // Without a target callback, progress is cleared and onboarding is finished before
                // the sheet opens.
                vmRef.progressSubject.onNext(false);
                dismissAction.invoke();
                chooser = Intent.createChooser(shareIntent, null);
            }
            fragment.startActivity(chooser);
        }
        return Unit.INSTANCE;
    }

    public ShareClickHandler() {
        super(2);
    }
}
