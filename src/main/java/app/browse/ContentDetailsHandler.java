/*
 * Success callback for the roulette request: it reads a string id and content_type from a map
 * response and starts a follow-up fetch, a movie request for "m" or a show fetch for "s". Each
 * started subscription is added to ContentRepository.disposables so it can be disposed along with
 * the repository's other work. Responses that are not maps, lack either field, or carry another
 * type are ignored.
 */
package app.browse;

import app.ui.MultiConsumer;
import app.consumers.ShowMultiConsumer;
import app.rx.RxErrorHandlers;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.functions.Functions;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.Map;
import java.util.Objects;

public final class ContentDetailsHandler extends Lambda implements Function1 {
   public static final ContentDetailsHandler INSTANCE;

   public ContentDetailsHandler() {
      super(1);
   }

   @Override
   public Object invoke(Object response) {
      Disposable disposable = null;
      Map data;
      if (response instanceof Map) {
         data = (Map)response;
      } else {
         data = null;
      }

      if (data != null) {
         Object idValue = data.get("id");
         String id;
         if (idValue instanceof String) {
            id = (String)idValue;
         } else {
            id = null;
         }

         if (id != null) {
            Object contentTypeValue = data.get("content_type");
            String contentType;
            if (contentTypeValue instanceof String) {
               contentType = (String)contentTypeValue;
            } else {
               contentType = null;
            }

            if (contentType != null) {
               // Each branch returns early when the request method gives no Observable, so the
               // shared add below only ever receives a non-null subscription.
               if (Objects.equals(contentType, "m")) {
                  Observable movie = MovieRequest.INSTANCE.requestMovie(id);
                  if (movie != null) {
                     // MultiConsumer receives the id and the whole response map; movie errors go
                     // to RxJava's missing-handler path, while show errors below use
                     // RxErrorHandlers.ON_ERROR.
                     disposable = movie.subscribe(new MultiConsumer(id, data, 4), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer());
                  }

                  if (disposable == null) {
                     return Unit.INSTANCE;
                  }
               } else {
                  if (!Objects.equals(contentType, "s")) {
                     return Unit.INSTANCE;
                  }

                  Observable show = ShowApi.INSTANCE.fetchShow(id);
                  if (show != null) {
                     disposable = show.subscribe(new ShowMultiConsumer(id, data, 4), RxErrorHandlers.ON_ERROR, Functions.EMPTY_ACTION, Functions.emptyConsumer());
                  }

                  if (disposable == null) {
                     return Unit.INSTANCE;
                  }
               }

               ContentRepository.disposables.add(disposable);
            }
         }
      }

      return Unit.INSTANCE;
   }

   static {
      INSTANCE = new ContentDetailsHandler();
   }
}
