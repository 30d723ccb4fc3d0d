/*
 * Handles each reply to a request sent through the client. An error reply whose text starts with
 * "401" makes the client register again, carrying the original request's fields. A "403" error or
 * any pairing message is dropped. Every other message, including all other errors, reaches the
 * completion function.
 */
package app.casting;

import cast.DeviceKind;
import cast.IncomingMessage;
import io.reactivex.functions.Consumer;
import java.util.Map;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

public final class AuthRetryCallback implements Consumer<IncomingMessage> {
   public final Function1 completion;
   public final TvRemoteClient client;
   public final Function1 callback;
   public final String uri;
   public final Map payload;
   public final Map extras;
   public final String type;
   public final DeviceKind destination;

   public AuthRetryCallback(TvRemoteClient client, Function1 completion, String uri, String type, Map payload, Map extras, DeviceKind destination, Function1 callback) {
      this.client = client;
      this.completion = completion;
      this.uri = uri;
      this.type = type;
      this.payload = payload;
      this.extras = extras;
      this.destination = destination;
      this.callback = callback;
   }

   @Override
   public final void accept(IncomingMessage response) {
      if (response instanceof IncomingMessage.ErrorMessage) {
         IncomingMessage.ErrorMessage error = (IncomingMessage.ErrorMessage) response;
         // 401 is answered by registering again, 403 responses are dropped
         if (StringsKt.startsWith(error.error, "401", false)) {
            // The SendRequestAction gets the same uri, type, payload, extras, destination and
            // callback, so the re-registration works on this same request; completion is not
            // invoked for this reply.
            client.registerClient(new SendRequestAction(client, uri, type, payload, extras, destination, callback));
            return;
         }

         if (StringsKt.startsWith(error.error, "403", false)) {
            return;
         }
      } else if (response instanceof IncomingMessage.PairingMessage) {
         return;
      }

      // Successful replies and errors other than the two codes above land here.
      completion.invoke(response);
   }
}
