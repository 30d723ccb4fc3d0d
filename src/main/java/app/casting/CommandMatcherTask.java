/*
 * Checks incoming messages against one stored id and, when run, starts a coroutine job for that id
 * on the kit's shared scope.
 */
package app.casting;

import app.browse.MarkLastEpisodeUnseen;
import app.browse.RGTrackingService;
import app.core.RGKit;
import cast.IncomingMessage;
import io.reactivex.functions.Action;
import io.reactivex.functions.Predicate;
import java.util.Objects;
import kotlinx.coroutines.CoroutineScope;

// Serves both as a filter on response ids and as an action that launches a job for the id.
public final class CommandMatcherTask implements Predicate, Action {
   public final String id;

   public CommandMatcherTask(String id) {
      this.id = id;
   }

   @Override
   public boolean test(Object item) {
      // The cast expects only IncomingMessage items; any other type throws ClassCastException.
      IncomingMessage message = (IncomingMessage) item;
      // Objects.equals lets a null message id match only a null stored id.
      return Objects.equals(message.getId(), this.id);
   }

   @Override
   public void run() {
      String id = this.id;
      RGTrackingService service = RGTrackingService.INSTANCE;
      RGKit kit = RGKit.instance;
      CoroutineScope scope = RGKit.scope;
      // With no scope set, run does nothing and no job is started.
      if (scope != null) {
         kotlinx.coroutines.BuildersKt.launch(scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new app.browse.MarkLastEpisodeUnseenJob(service, id, null));
      }
   }
}
