/*
 * Turns a device reply into an Outcome on the captured emitter. It first launches an
 * UpdateDeviceGroupAction that stores the message against the device key. An installed-apps
 * message yields its app list. An error whose text contains "401" yields PairingRequired, and any
 * other message yields an empty list.
 */
package app.casting;

import app.view.ErrorLogger;
import cast.IncomingMessage;
import cast.Outcome;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import realmaccess.RealmProvider;

import java.util.List;

public final class PlatformResponseHandler extends Lambda<Unit> implements Function1<IncomingMessage, Unit> {
    public final io.reactivex.ObservableEmitter<Outcome<List<String>>> $emitter;
    public final String $pKey;

    public PlatformResponseHandler(io.reactivex.ObservableEmitter<Outcome<List<String>>> emitter, String str) {
        super(1);
        this.$emitter = emitter;
        this.$pKey = str;
    }

    @Override
    public Unit invoke(IncomingMessage message) {
        // The store update is launched for every message type, before any branch below touches the
        // emitter.
        ErrorLogger.launch$default(RealmProvider.INSTANCE, null, new UpdateDeviceGroupAction(this.$pKey, message), 1);
        if (message instanceof IncomingMessage.InstalledAppsMessage) {
            IncomingMessage.InstalledAppsMessage installedAppsMessage = (IncomingMessage.InstalledAppsMessage) message;
            this.$emitter.onNext(new Outcome.Success<>(installedAppsMessage.getApps()));
            this.$emitter.onComplete();
        } else if (!(message instanceof IncomingMessage.ErrorMessage)) {
            this.$emitter.onNext(new Outcome.Success<>(CollectionsKt.emptyList()));
            this.$emitter.onComplete();
        } else if (((IncomingMessage.ErrorMessage) message).error.contains("401")) {
            // Unauthorized: the device must be paired again
            this.$emitter.onNext(new Outcome.PairingRequired<>(false, 1));
        } else {
            this.$emitter.onNext(new Outcome.Success<>(CollectionsKt.emptyList()));
            this.$emitter.onComplete();
        }
        return Unit.INSTANCE;
    }
}
