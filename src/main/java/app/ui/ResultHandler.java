/*
 * Reacts to RxJava emissions with one of four UI or device actions chosen by an integer index,
 * using three captured objects whose types depend on that index. Index 0 places a filter popup at
 * an emitted rectangle, and 1 sends a remote key to a Roku device with haptic feedback and
 * analytics. Index 2 syncs a range seek bar with an optional range, and any other index sends a
 * launch payload to a webOS device that is looked up, or created, in Realm by its key. Captures
 * are cast and null-checked on each call, so a handler built with mismatched captures fails with
 * ClassCastException or NullPointerException instead of acting.
 */
package app.ui;

import android.view.View;

import app.analytics.tracking.AnalyticsTracker;
import app.binding.Optional;
import app.browse2.RangeSliderView;
import app.casting.CreateDeviceGroupAction;
import app.casting.WebOsDevice;
import app.drawable.Rect2;
import app.filters.FiltersPopupViewConfig;
import realmaccess.RealmProvider;
import app.widget.RangeSeekBar;
import app.ui.actions.Constrained;
import app.ui.actions.ConstraintAttribute;
import app.ui.actions.ConstraintExtensionsKt;
import app.util.AppUtils;
import ui.stack.StackView;
import cast.CastDevice;
import cast.CastDeviceList;
import cast.RemoteKey;
import io.realm.Realm;
import io.realm.RealmQuery;
import java.lang.ref.WeakReference;
import java.util.Map;

public final class ResultHandler implements io.reactivex.functions.Consumer {
    public final int action;
    /**
     * Their meaning depends on action. For 0 they are a weak fragment reference, a popup config
     * and the target StackView; for 1 the remote fragment, the button and the key; for 2 a weak
     * slider reference, the slider view and a label callback; otherwise the device, the pKey and
     * the app id.
     */
    public final Object firstCapture;
    public final Object secondCapture;
    public final Object thirdCapture;

    public ResultHandler(Object firstCapture, Object secondCapture, Object thirdCapture, int action) {
        this.action = action;
        this.firstCapture = firstCapture;
        this.secondCapture = secondCapture;
        this.thirdCapture = thirdCapture;
    }

    @Override
    public final void accept(Object value) {
        switch(this.action) {
            case 0: {
                // Pin the filter popup to the measured frame under the target view
                WeakReference weakSelf = (WeakReference)this.firstCapture;
                FiltersPopupViewConfig filtersPopupViewConfig = (FiltersPopupViewConfig)this.secondCapture;
                StackView stackView = (StackView)this.thirdCapture;
                Rect2 rect = (Rect2)value;
                int defaultValue = SwipeFilterFragment.DEFAULT_VALUE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(weakSelf, "$weakSelf");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(filtersPopupViewConfig, "$newPopup");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(stackView, "$target");
                // The fragment is held weakly; once it is collected or its anchor view is gone,
                // the emission is ignored and the popup keeps its current state.
                SwipeFilterFragment swipeFilterFragment = (SwipeFilterFragment)weakSelf.get();
                WeakReference<View> anchorReference;
                if(swipeFilterFragment == null) {
                    anchorReference = null;
                }
                else {
                    anchorReference = swipeFilterFragment.anchorView;
                }
                if(anchorReference != null && anchorReference.get() != null) {
                    // 0 is View.VISIBLE, so the popup is shown only when an anchor exists.
                    filtersPopupViewConfig.view.setVisibility(0);
                    Constrained wrapConstraints = ConstraintExtensionsKt.wrapView(filtersPopupViewConfig.view);
                    // Top, leading and width constraints are cleared first so that the ones added
                    // below replace them on later emissions rather than join them.
                    ConstraintExtensionsKt.clearConstraints(wrapConstraints, ConstraintAttribute.top);
                    ConstraintExtensionsKt.clearConstraints(wrapConstraints, ConstraintAttribute.leading);
                    ConstraintExtensionsKt.clearConstraints(wrapConstraints, ConstraintAttribute.width);
                    // The rect gives offsets from the target. For x 16, y 120 and width 300, the
                    // popup's top sits 120 below the StackView's top and its start 16 from the
                    // StackView's start, its width is 300, and its height wraps its content.
                    ConstraintExtensionsKt.constrainTopTo$default(wrapConstraints, stackView, null, rect.y, false, 10);
                    ConstraintExtensionsKt.constrainStartTo$default(wrapConstraints, stackView, null, rect.x, false, 10);
                    ConstraintExtensionsKt.constrainWidth$default(wrapConstraints, rect.width, null, false, 6);
                    ConstraintExtensionsKt.wrapHeight$default(wrapConstraints, false, 1);
                }
                return;
            }
            case 1: {
                RokuRemoteFragment rokuRemoteFragment = (RokuRemoteFragment)this.firstCapture;
                View button = (View)this.secondCapture;
                RemoteKey remoteKey = (RemoteKey)this.thirdCapture;
                kotlin.Unit unit = (kotlin.Unit)value;
                int defaultFlag = RokuRemoteFragment.DEFAULT_FLAG;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(rokuRemoteFragment, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(button, "$button");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(remoteKey, "$action");
                // With no Roku device attached the tap does nothing at all, not even haptic
                // feedback.
                CastDeviceList castDeviceList = rokuRemoteFragment.rokuDevice;
                if(castDeviceList != null) {
                    CastDevice device = null;
                    button.performHapticFeedback(1, 3);
                    // Analytics needs a CastDevice; a device list of another kind still gets the
                    // key but no tracking event.
                    if(castDeviceList instanceof CastDevice) {
                        device = (CastDevice)castDeviceList;
                    }
                    if(device != null) {
                        AnalyticsTracker.INSTANCE.trackRemoteKeyPress(remoteKey, device);
                    }
                    // The field is read again before sending, so if it was cleared after the check
                    // above, the key is dropped.
                    CastDeviceList currentDevice = rokuRemoteFragment.rokuDevice;
                    if(currentDevice != null) {
                        currentDevice.sendKey(remoteKey);
                    }
                }
                return;
            }
            case 2: {
                // Sync the slider thumbs with the selected range, or reset them when there is none
                WeakReference weakSlider = (WeakReference)this.firstCapture;
                RangeSliderView rangeSliderView = (RangeSliderView)this.secondCapture;
                kotlin.jvm.functions.Function2 updateSetValueLabel = (kotlin.jvm.functions.Function2)this.thirdCapture;
                Optional optional = (Optional)value;
                int defaultValue = RangeSliderView.DEFAULT_VALUE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(weakSlider, "$weakSlider");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(rangeSliderView, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(updateSetValueLabel, "$updateSetValueLabel");
                // The seek bar is held weakly; if it is gone, the emission is ignored.
                RangeSeekBar rangeSlider = (RangeSeekBar)weakSlider.get();
                if(rangeSlider != null) {
                    kotlin.Pair range = (kotlin.Pair)optional.value;
                    Object applied = null;
                    if(range != null) {
                        // Range ends are truncated to int, so a pair of 1990.7 and 2020.2 sets
                        // thumbs 1990 and 2020, and each thumb is set only when its value differs.
                        if(rangeSlider.getMinThumbValue() != (int)((Number)range.getFirst()).floatValue()) {
                            rangeSlider.setMinThumbValue((int)((Number)range.getFirst()).floatValue());
                        }
                        if(rangeSlider.getMaxThumbValue() != (int)((Number)range.getSecond()).floatValue()) {
                            rangeSlider.setMaxThumbValue((int)((Number)range.getSecond()).floatValue());
                        }
                        // The label callback receives the same truncated values, and is called
                        // only when a range is present.
                        updateSetValueLabel.invoke((int)((Number)range.getFirst()).floatValue(), (int)((Number)range.getSecond()).floatValue());
                        applied = range;
                    }
                    // An empty Optional resets both thumbs to the seek bar's defaults without
                    // calling the label callback.
                    if(applied == null) {
                        rangeSlider.setMinThumbValue(rangeSlider.defaultMinThumbValue);
                        rangeSlider.setMaxThumbValue(rangeSlider.defaultMaxThumbValue);
                    }
                }
                return;
            }
            default: {
                // Send the launch payload, with the content id when a link came back
                WebOsDevice webOsDevice = (WebOsDevice)this.firstCapture;
                String pKey = (String)this.secondCapture;
                String appId = (String)this.thirdCapture;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(webOsDevice, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(pKey, "$pKey");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(appId, "$appId");
                // The launch carries a content id only when the emission is a Map holding a
                // non-empty String under "link". Any other value, including an empty string, falls
                // through to a payload without parameters.
                Map map = value instanceof Map ? ((Map)value) : null;
                if(map != null) {
                    Object linkValue = map.get("link");
                    String link = linkValue instanceof String ? ((String)linkValue) : null;
                    if(link != null && link.length() <= 0) {
                        link = null;
                    }
                    if(link != null) {
                        WebOsDevice device = null;
                        // An empty pKey skips the database, so the device stays null, the fallback
                        // below also finds none, and nothing is sent.
                        if(pKey.length() != 0) {
                            Realm realm = RealmProvider.INSTANCE.getRealm();
                            // checkIfValid fails early if this Realm instance can no longer be
                            // used, before any query runs.
                            realm.checkIfValid();
                            RealmQuery query = new RealmQuery<>(realm, WebOsDevice.class);
                            query.equalTo("_pKey", pKey);
                            device = (WebOsDevice)query.findFirst();
                            if(device == null) {
                                device = null;
                            }
                            if(device == null) {
                                // When no device is stored for this key, a transaction runs
                                // CreateDeviceGroupAction and the query is repeated, which can
                                // still return null.
                                AppUtils.runInTransaction(realm, new CreateDeviceGroupAction(pKey, null, realm));
                                realm.checkIfValid();
                                RealmQuery query2 = new RealmQuery<>(realm, WebOsDevice.class);
                                query2.equalTo("_pKey", pKey);
                                device = (WebOsDevice)query2.findFirst();
                            }
                        }
                        if(device != null) {
                            // Returns straight after sending so the fallback launch below does not
                            // also fire.
                            device.sendPayload(appId, kotlin.collections.MapsKt.mapOf(new kotlin.Pair<>("contentId", link)), null);
                            return;
                        }
                    }
                }
                // Reached when there was no usable link or no device to send it to; the device is
                // looked up or created the same way as above.
                WebOsDevice fallbackDevice;
                if(pKey.length() == 0) {
                    fallbackDevice = null;
                }
                else {
                    Realm realm = RealmProvider.INSTANCE.getRealm();
                    realm.checkIfValid();
                    RealmQuery query = new RealmQuery<>(realm, WebOsDevice.class);
                    query.equalTo("_pKey", pKey);
                    fallbackDevice = (WebOsDevice)query.findFirst();
                    if(fallbackDevice == null) {
                        fallbackDevice = null;
                    }
                    if(fallbackDevice == null) {
                        AppUtils.runInTransaction(realm, new CreateDeviceGroupAction(pKey, null, realm));
                        realm.checkIfValid();
                        RealmQuery query2 = new RealmQuery<>(realm, WebOsDevice.class);
                        query2.equalTo("_pKey", pKey);
                        fallbackDevice = (WebOsDevice)query2.findFirst();
                    }
                }
                if(fallbackDevice != null) {
                    // Launches the app with no parameters.
                    fallbackDevice.sendPayload(appId, null, null);
                }
                return;
            }
        }
    }
}
