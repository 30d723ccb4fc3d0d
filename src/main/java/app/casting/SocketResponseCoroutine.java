/*
 * Runs as a two-argument suspend lambda whose body never suspends. create and invoke each build a
 * fresh instance with the same client and message, and invokeSuspend reads the client's weakly
 * held listener and hands it the registration client key.
 */
package app.casting;

import cast.IncomingMessage;
import java.lang.ref.WeakReference;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

// Passes the client key of a registration response to the listener, if it is still alive.
@DebugMetadata(
   c = "com.brisavo.rgkit.cast.model.devices.handoff.RGCastDeviceConnectionWebOSSocket$handleSocketResponse$1",
   f = "RGCastDeviceConnectionWebOSSocket.kt",
   l = {},
   m = "invokeSuspend"
)
public final class SocketResponseCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
   public final IncomingMessage message;
   public final TvRemoteClient client;

   public SocketResponseCoroutine(TvRemoteClient client, IncomingMessage message, Continuation<? super SocketResponseCoroutine> completion) {
      super(2, (Continuation) completion);
      this.client = client;
      this.message = message;
   }

   @Override
   public final Continuation<Unit> create(Object value, Continuation<?> completion) {
      return (Continuation<Unit>) (Continuation) new SocketResponseCoroutine(this.client, this.message, (Continuation) completion);
   }

   @Override
   public Object invoke(Object scope, Object continuation) {
      SocketResponseCoroutine coroutine = new SocketResponseCoroutine(this.client, this.message, (Continuation) continuation);
      Unit unit = Unit.INSTANCE;
      // invoke runs the body directly with Unit and returns Unit, so the work finishes
      // synchronously inside the call.
      coroutine.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      // A failed result passed in on resume is rethrown here, before any listener work.
      kotlin.ResultKt.throwOnFailure(result);

      try {
         // The listener is held weakly, so a missing reference or a collected listener skips
         // delivery without error.
         WeakReference<MessageListener> listenerRef = this.client.listenerRef;
         if (listenerRef != null) {
            MessageListener listener = listenerRef.get();
            if (listener != null) {
               // The message is cast to RegisteredMessage; any other type throws
               // ClassCastException, which the catch below logs.
               listener.onMessage(((IncomingMessage.RegisteredMessage) this.message).clientKey);
            }
         }
      } catch (Throwable e) {
         // Failures in delivery or in the listener are logged and swallowed, so the coroutine
         // still completes with Unit.
         timber.log.Timber.Forest.e(e);
      }

      return Unit.INSTANCE;
   }
}
