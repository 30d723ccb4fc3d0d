/*
 * A single Consumer class serves three unrelated reactive callbacks, chosen by kind. Kind 0
 * handles a slug-lookup response by opening content, and kind 1 handles the result of checking a
 * manually typed cast IP. Any other value handles a remote-control key press. The types and
 * meaning of target, argument and extra depend on kind, and each branch casts them, so a handler
 * built with mismatched objects fails with a ClassCastException when its first item arrives.
 */
package app.deeplink;

import android.view.View;
import android.widget.EditText;

import app.actions.ActionResultHandler;
import app.analytics.tracking.AnalyticsTracker;
import app.model.Deeplink;
import app.ui.CastManualIpFragment;
import app.ui.RemoteNavigationFragment;
import cast.CastDevice;
import cast.CastDeviceList;
import cast.RemoteKey;
import com.brisavo.reelgood.R;
import com.brisavo.rgkit.core.core.resources.enums.RGMediaContentType;
import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import ui.actionsheet.ActionSheetFragment;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;

public final class ResponseHandler implements io.reactivex.functions.Consumer {
    /**
     * Selects the branch in accept; every value other than 0 and 1 falls to the remote-key branch.
     */
    public final int kind;
    public final Object target;
    public final Object argument;
    public final Object extra;

    public ResponseHandler(Object target, Object argument, Object extra, int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
        this.extra = extra;
    }

    @Override
    public final void accept(Object obj) {
        int kind = this.kind;
        boolean z = false;
        CastDevice castDevice = null;
        Object obj2 = null;
        switch (kind) {
            case 0:
                Function3 open = (Function3) this.target;
                Deeplink deeplink = (Deeplink) this.argument;
                RGMediaContentType type = (RGMediaContentType) this.extra;
                Intrinsics.checkNotNullParameter(open, "$open");
                Intrinsics.checkNotNullParameter(deeplink, "$deeplink");
                Object obj3 = null;
                // A response that is not a map, has no id, or has a non-string id is ignored
                // without error.
                Map map = obj instanceof Map ? (Map) obj : null;
                if (!(map == null)) {
                    Object obj4 = map.get("id");
                    if (obj4 instanceof String) {
                        obj3 = obj4;
                    }
                    String str = (String) obj3;
                    if (!(str == null)) {
                        // The open callback receives the looked-up id, the deeplink's optional id
                        // and the content type, in that order.
                        open.invoke(str, deeplink.optionalId, type);
                    }
                }
                return;

            case 1:
                // Held weakly so the pending check does not keep a destroyed fragment alive; once
                // the reference is cleared, the result is ignored.
                WeakReference weakReference = (WeakReference) this.target;
                String str2 = (String) this.argument;
                CastManualIpFragment castDevicePickerFragment = (CastManualIpFragment) this.extra;
                Boolean bool = (Boolean) obj;
                int i = CastManualIpFragment.CLASS_MARKER;
                Intrinsics.checkNotNullParameter(weakReference, "$weakSelf");
                Intrinsics.checkNotNullParameter(str2, "$ip");
                Intrinsics.checkNotNullParameter(castDevicePickerFragment, "this$0");
                CastManualIpFragment weakSelf = (CastManualIpFragment) weakReference.get();
                if (!(weakSelf == null)) {
                    // The flag is only touched when the typed manual IP still equals the checked one
                    View view = weakSelf.getView();
                    // Trace: a true result with the text still equal to the checked ip sets the
                    // flag true, and a false result with the text unchanged sets it false. If the
                    // text no longer equals the ip, the flag keeps its old value whatever the
                    // result.
                    if (bool.booleanValue() || !Intrinsics.areEqual(str2, ((EditText) (view == null ? null : view.findViewById(R.id.castManualIPEditText))).getText().toString())) {
                        View view2 = castDevicePickerFragment.getView();
                        if (Intrinsics.areEqual(str2, ((EditText) (view2 != null ? view2.findViewById(R.id.castManualIPEditText) : null)).getText().toString())) {
                            z = true;
                            weakSelf.manualIpMatches = z;
                        }
                    } else {
                        z = false;
                        weakSelf.manualIpMatches = z;
                    }
                    // State is refreshed whenever the fragment still exists, even when the flag
                    // was left as it was.
                    weakSelf.refreshState();
                    return;
                }
                return;

            default:
                RemoteNavigationFragment remoteNavigationFragment = (RemoteNavigationFragment) this.target;
                View view3 = (View) this.argument;
                RemoteKey remoteKey = (RemoteKey) this.extra;
                Unit unit = (Unit) obj;
                int i2 = RemoteNavigationFragment.CLASS_MARKER;
                Intrinsics.checkNotNullParameter(remoteNavigationFragment, "this$0");
                Intrinsics.checkNotNullParameter(view3, "$button");
                Intrinsics.checkNotNullParameter(remoteKey, "$action");
                // With no connected device the key press is ignored entirely, including the haptic
                // feedback.
                CastDeviceList castDeviceList = remoteNavigationFragment.getConnectedDevice();
                if (!(castDeviceList == null)) {
                    view3.performHapticFeedback(1, 3);
                    // Analytics are recorded only when the connection is a single CastDevice.
                    if (castDeviceList instanceof CastDevice) {
                        castDevice = (CastDevice) castDeviceList;
                        obj2 = castDevice;
                    }
                    if (!(obj2 == null)) {
                        AnalyticsTracker.INSTANCE.trackRemoteKeyPress(remoteKey, castDevice);
                    }
                    // An input key first sends the tuner key to the device, before the action
                    // sheet is shown.
                    if (remoteKey instanceof RemoteKey.InputKey) {
                        castDeviceList.sendKey(RemoteKey.TunerKey.INSTANCE);
                    }
                    io.reactivex.Observable<List<RemoteKey>> actions = castDeviceList.getActions();
                    Intrinsics.checkNotNullParameter(actions, "actions");
                    // The sheet opens at once with the key's title and an empty action list;
                    // DialogActionsConsumer fills it as the device's actions arrive.
                    ActionSheetFragment dialog = RGRouter2.showDialog(RGRouter.instance, remoteKey.getTitle(), "", null, null, false, null, EmptyList.INSTANCE, NoOpListener.INSTANCE, null, null, null, null, null, null, null, 32572);
                    // Actions are delivered on the Android main thread, and stream errors go to
                    // ActionResultHandler's logger.
                    actions.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new DialogActionsConsumer(dialog, remoteKey, castDeviceList, 0), ActionResultHandler.subscriptionErrorLogger, io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer());
                    return;
                }
                return;

        }
    }
}
