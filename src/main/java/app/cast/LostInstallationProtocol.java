/*
 * Reports the same UiEvent.LostNetworkDevice event as LostHandoffProtocol, built from the same
 * device fields and UUID, but this coroutine body captures a CastSession where that one captures a
 * CastChannel. Construction only stores the four values. create and invoke both make a new
 * instance carrying them plus the given continuation, and invoke runs its body straight away. With
 * no suspension points inside, the body completes within that single call.
 */
package app.cast;

import app.event.ClickRegionSelector;
import app.event.UiEvent;
import app.util.AppUtils;
import cast.CastDevice;
import cast.CastSession;
import kotlin.jvm.functions.Function2;
import java.util.Objects;
import java.util.UUID;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

@DebugMetadata(c = "com.brisavo.rgkit.cast.services.RGCastService$lostInstallationProtocol$1", f = "RGCastService.kt", l = {}, m = "invokeSuspend")
public final class LostInstallationProtocol extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final ClickRegionSelector service;
    public final CastDevice session;
    public final UUID uuid;
    public final CastSession installation;

    public LostInstallationProtocol(ClickRegionSelector clickRegionSelector, CastDevice castDevice, UUID uuid, CastSession castSession, Continuation<? super LostInstallationProtocol> continuation) {
        // Arity 2 matches Function2's two parameters, the scope and the continuation.
        super(2, (Continuation) continuation);
        this.service = clickRegionSelector;
        this.session = castDevice;
        this.uuid = uuid;
        this.installation = castSession;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new LostInstallationProtocol(this.service, this.session, this.uuid, this.installation, (Continuation) continuation);
    }

    @Override // ce.Function2
    public Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        LostInstallationProtocol lostInstallationProtocol = new LostInstallationProtocol(this.service, this.session, this.uuid, this.installation, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        // The body runs to completion here, on the caller's thread, before Unit is returned.
        lostInstallationProtocol.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // AppUtils.throwOnFailure sees the resume value before anything else runs. Only the four
        // text fields are defaulted; platform, the active flag, capabilities, host and id are
        // forwarded as the CastDevice supplies them.
        AppUtils.throwOnFailure(obj);
        // Missing text values are reported as empty strings.
        app.util2.AppUtils.trackMixpanelEvent(new UiEvent.LostNetworkDevice(this.service, Objects.toString(this.session.getName(), ""), Objects.toString(this.session.getModel(), ""), this.session.getPlatform(), Objects.toString(this.session.getManufacturer(), ""), Objects.toString(this.session.getSoftwareVersion(), ""), this.session.isActive(), this.session.getCapabilities(), this.session.getHost(), this.uuid, this.session.getId()));
        return Unit.INSTANCE;
    }
}
