/*
 * One class serves as both an RxJava Action (run) and an Observable source (subscribe). It holds
 * two captured objects and an integer kind that picks which deferred job to do. subscribe handles
 * kind 3 by opening a deeplink destination and signalling the outcome on the emitter; any other
 * kind binds a lifecycle StateListener to the emitter. run handles kinds 0, 1, 2 and 4: calling a
 * block on a weakly held target, resolving a DIAL device through Realm, finding or inserting a
 * Roku device record, and scheduling a delayed job. Every other kind ends an impression. Because
 * first and second change meaning with kind, each construction must pair the right objects with
 * the right kind.
 */
package app.binding;

import android.net.Uri;

import com.brisavo.velocirabbit.StateListener;

import app.core.RGKit;

import app.view.ErrorLogger;

import app.catalog.DeeplinkHandler;

import cast.DiscoveryListener;
import cast.SsdpResponse;

import app.cast2.ConnectDeviceLambda;
import app.cast2.DialDiscoveryClient;
import app.cast2.ResolveDialDeviceLambda;
import app.cast2.RokuDiscoveryClient;

import extensions.CommonExtensions;

import impression.ImpressionEvent;
import impression.ImpressionTracker;
import impression.LifecycleObserverDisposable;

import io.realm.RealmQuery;
import io.realm.Realm;

import java.lang.ref.WeakReference;

import logging.ErrorReporter;

import app.browse.MarkLastEpisodeUnseenJob;
import app.browse.RGTrackingService;

import app.casting.InsertRecordAction;
import app.casting.RokuDevice2;

import kotlin.jvm.internal.Intrinsics;

import realmaccess.RealmProvider;

public final class DeferredTask implements io.reactivex.functions.Action, io.reactivex.ObservableOnSubscribe {

    /**
     * Chosen at construction. Kind 3 and the listener source belong to subscribe; kinds 0, 1, 2, 4
     * and the impression job belong to run.
     */
    public final int kind;

    public final Object first;

    public final Object second;

    /**
     * Objects must match the kind's casts. For example, kind 2 expects a String key in first and a
     * RokuDiscoveryClient in second; a mismatch throws ClassCastException when the task runs.
     */
    public DeferredTask(final Object first, final Object second, final int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public void subscribe(final io.reactivex.ObservableEmitter observer) {
        // Only kind 3 has its own branch; every other kind is treated as the lifecycle-listener
        // source.
        switch (this.kind) {
            case 3: {
                DeeplinkHandler.Destination deeplink = (DeeplinkHandler.Destination) first;
                DeeplinkHandler this_DeeplinkHandler = (DeeplinkHandler) second;

                Intrinsics.checkNotNullParameter(deeplink, "$deeplink");
                Intrinsics.checkNotNullParameter(this_DeeplinkHandler, "this$0");
                Intrinsics.checkNotNullParameter(observer, "observer");
                if (deeplink instanceof DeeplinkHandler.Destination.ServiceContent) {
                    DeeplinkHandler.Destination.ServiceContent serviceContent = (DeeplinkHandler.Destination.ServiceContent) deeplink;

                    // Prefer the app link unless it is empty or an intent:// link
                    String outputLink = serviceContent.androidLink;
                    boolean i = serviceContent.androidLink == null || serviceContent.androidLink.length() == 0;
                    if (i == false) {
                        boolean isIntentLink = kotlin.text.StringsKt.startsWith(serviceContent.androidLink, "intent://", false);
                        if (isIntentLink == false) {
                            outputLink = serviceContent.androidLink;
                        } else {
                            outputLink = serviceContent.webLink;
                        }
                    } else {
                        outputLink = serviceContent.webLink;
                    }

                    // openDeeplink is given the emitter, so the launch result or error is
                    // signalled from there.
                    this_DeeplinkHandler.openDeeplink(outputLink, serviceContent.sourceId, observer);
                } else if (deeplink instanceof DeeplinkHandler.Destination.ServicePlacement) {
                    DeeplinkHandler.Destination.ServicePlacement servicePlacement = (DeeplinkHandler.Destination.ServicePlacement) deeplink;

                    // Placements are not launched; the subscriber gets LaunchFailedError and no
                    // item.
                    observer.onError(DeeplinkHandler.DeeplinkException.LaunchFailedError.INSTANCE);
                } else if (deeplink instanceof DeeplinkHandler.Destination.WebDestination) {
                    DeeplinkHandler.Destination.WebDestination webDestination = (DeeplinkHandler.Destination.WebDestination) deeplink;

                    // Only a missing link leads to InvalidUriError; any non-null link is parsed
                    // and checked with isWebUri.
                    Uri uri = webDestination.getLink() == null ? null : Uri.parse(webDestination.getLink());
                    if (uri != null) {
                        boolean callback = this_DeeplinkHandler.isWebUri(uri);
                        if (callback == true) {
                            this_DeeplinkHandler.openExternalUri(uri);
                            // Success emits openedWeb; this branch does not call onComplete.
                            observer.onNext(DeeplinkHandler.OpenResult.openedWeb);
                            return;
                        }

                        observer.onError(DeeplinkHandler.DeeplinkException.NoHandlerError.INSTANCE);
                        return;
                    }

                    observer.onError(DeeplinkHandler.DeeplinkException.InvalidUriError.INSTANCE);
                }
                // A Destination of any other type leaves the emitter with no item and no error.
                return;
            }
            default: {
                final String label = (String) first;
                WeakReference weakBase = (WeakReference) second;
                Intrinsics.checkNotNullParameter(label, "$label");
                Intrinsics.checkNotNullParameter(weakBase, "$weakBase");
                Intrinsics.checkNotNullParameter(observer, "emitter");
                // The listener is held in an ObjectRef so the cancellable below can reach it when
                // the subscription is disposed.
                final kotlin.jvm.internal.Ref.ObjectRef refObserver = new kotlin.jvm.internal.Ref.ObjectRef<>();
                StateListener listener = new StateListener(label, observer);
                refObserver.element = listener;
                // The lifecycle is only weakly held. If it has been collected, the listener is not
                // registered, but the cancellable is still installed.
                androidx.lifecycle.Lifecycle lifecycle = (androidx.lifecycle.Lifecycle) weakBase.get();
                if (lifecycle != null) {
                    lifecycle.addObserver(listener);
                }
                observer.setCancellable(new LifecycleObserverDisposable(refObserver, weakBase));
                return;
            }
        }
    }

    @Override
    public void run() {
        // Kinds 0, 1, 2 and 4 have branches; every other kind, including 6 from the two-argument
        // constructor, takes the impression branch.
        switch (this.kind) {
            case 0: {
                kotlin.jvm.functions.Function1 block = (kotlin.jvm.functions.Function1) first;
                WeakReference weakSelf = (WeakReference) second;

                Intrinsics.checkNotNullParameter(weakSelf, "$weakSelf");
                // The block may be null. Nothing runs unless a block exists and its weakly held
                // target is still alive.
                if (block != null) {
                    Object it = weakSelf.get();
                    if (it != null) {
                        block.invoke(it);
                        return;
                    }
                }
                return;
            }
            case 1: {
                DialDiscoveryClient this_dialDiscoveryClient = (DialDiscoveryClient) first;
                SsdpResponse service = (SsdpResponse) second;

                Intrinsics.checkNotNullParameter(this_dialDiscoveryClient, "this$0");
                Intrinsics.checkNotNullParameter(service, "$service");
                // ref_deviceId starts empty and is the only state shared between the two lambdas.
                // Both lambdas are handed to withRealm together with the app's RealmProvider.
                kotlin.jvm.internal.Ref.ObjectRef<String> ref_deviceId = new kotlin.jvm.internal.Ref.ObjectRef<>();
                ConnectDeviceLambda block = new ConnectDeviceLambda(ref_deviceId, this_dialDiscoveryClient);
                ResolveDialDeviceLambda block2 = new ResolveDialDeviceLambda(service, ref_deviceId);
                ErrorLogger.withRealm(RealmProvider.instance, block, block2);
                return;
            }
            case 2: {
                String deviceId = (String) first;
                RokuDiscoveryClient this_RokuDiscoveryClient = (RokuDiscoveryClient) second;

                Intrinsics.checkNotNullParameter(deviceId, "$key");
                Intrinsics.checkNotNullParameter(this_RokuDiscoveryClient, "this$0");
                // An empty key skips the database entirely, leaves model null and ends without a
                // callback.
                boolean key = deviceId.length() == 0;
                RokuDevice2 model = null;
                if (key == false) {
                    Realm realm = RealmProvider.instance.getRealm();
                    // checkIfValid throws if this Realm is no longer usable, before any query is
                    // built.
                    realm.checkIfValid();
                    RealmQuery realmQuery = new RealmQuery<>(realm, RokuDevice2.class);
                    realmQuery.equalTo("_pKey", deviceId);
                    model = (RokuDevice2) realmQuery.findFirst();
                    // A missing record is inserted in a transaction and then queried again. For a
                    // new key "abc", the listener gets the freshly stored RokuDevice2; if the
                    // second query still finds nothing, no callback is made.
                    if (model == null) {
                        CommonExtensions.runInTransaction(realm, new InsertRecordAction(deviceId, null, realm));
                        realm.checkIfValid();
                        realmQuery = new RealmQuery<>(realm, RokuDevice2.class);
                        realmQuery.equalTo("_pKey", deviceId);
                        model = (RokuDevice2) realmQuery.findFirst();
                    }
                }

                if (model != null) {
                    // The listener is optional; without one, a found device is dropped silently.
                    DiscoveryListener discoveryListener = this_RokuDiscoveryClient.discoveryListener;
                    if (discoveryListener != null) {
                        discoveryListener.onDeviceDiscovered(model);
                    }
                }
                return;
            }
            case 4: {
                RGTrackingService this_RGTrackingService = (RGTrackingService) first;
                String id = (String) second;

                Intrinsics.checkNotNullParameter(this_RGTrackingService, "$this_run");
                Intrinsics.checkNotNullParameter(id, "$id");
                // The job does not run now; it is handed to delayedExecutionOnMain with 1000L, and
                // the null third argument is passed through unchanged.
                RGKit.instance.delayedExecutionOnMain(1000L,
                        new MarkLastEpisodeUnseenJob(this_RGTrackingService, id, null));
                return;
            }
            default: {
                WeakReference weakThis = (WeakReference) second;
                ImpressionTracker this_ImpressionTracker = (ImpressionTracker) first;

                Intrinsics.checkNotNullParameter(weakThis, "$weakThis");
                Intrinsics.checkNotNullParameter(this_ImpressionTracker, "this$0");
                // The exit is sent only while the weakly held tracker still exists and its last
                // state is entered or impression. A tracker in any other state sends nothing.
                ImpressionTracker it = (ImpressionTracker) weakThis.get();
                if (it != null) {
                    ImpressionEvent lastState = it.lastState;
                    if (lastState == ImpressionEvent.entered || lastState == ImpressionEvent.impression) {
                        try {
                            // trackEvent is called on the tracker held strongly in first, not on
                            // the one read from the weak reference.
                            this_ImpressionTracker.trackEvent(ImpressionEvent.exited);
                            return;
                        } catch (Exception e) {
                            // Failures are reported and swallowed, so run itself returns normally.
                            ErrorReporter.instance.error(e);
                        }
                    }
                }
                return;
            }
        }
    }

    /**
     * Sets kind 6 so run takes its impression branch. The arguments are stored crosswise, tracker
     * in first and weak reference in second, to match that branch's casts.
     */
    public DeferredTask(final WeakReference weakThis, final ImpressionTracker tracker) {
        this.kind = 6;
        this.second = weakThis;
        this.first = tracker;
    }
}
