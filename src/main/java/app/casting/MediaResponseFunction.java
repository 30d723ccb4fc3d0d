/*
 * Turns the outcome of a device check into a load state and starts the matching launch path.
 * PairingRequired yields Stopped with no further action. A Success holding true asks the cast
 * service for a deep link; results go to DeeplinkCallback and errors to CastingFailureHandler. A
 * Success holding false installs through the device and yields Searching.
 */
package app.casting;

import app.cast.CastService;
import app.content.MediaTitle;
import app.content.StoreEntry;
import cast.LoadState;
import cast.Outcome;
import cast.WebOsPlatform;
import com.brisavo.rgkit.core.core.resources.enums.RGMediaContentType;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.internal.functions.Functions;
import java.util.Map;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;

public final class MediaResponseFunction implements Function {
   public final MediaTitle media;
   public final StoreEntry platform;
   public final int channelId;
   public final RokuDevice2 device;
   public final Map params;

   public MediaResponseFunction(MediaTitle media, StoreEntry platform, int channelId, RokuDevice2 device, Map params) {
      this.media = media;
      this.platform = platform;
      this.channelId = channelId;
      this.device = device;
      this.params = params;
   }

   @Override
   public final Object apply(Object result) {
      Outcome response = (Outcome) result;
      LoadState state;
      if (response instanceof Outcome.PairingRequired) {
         state = LoadState.Stopped.INSTANCE;
      } else {
         if (!(response instanceof Outcome.Success)) {
            // Only PairingRequired and Success are handled; any other outcome throws instead of
            // returning a state.
            throw new NoWhenBranchMatchedException();
         }

         // a true value asks the deep link API for a link, a false one sends the content launch directly
         if ((Boolean) ((Outcome.Success) response).value) {
            CastService service = CastService.INSTANCE;
            WebOsPlatform roku = WebOsPlatform.roku;
            String primaryKey = media.getPrimaryKey();
            String sourceName = platform.getSourceName();
            RGMediaContentType contentType = media.getContentTypeEnum();
            Integer channel = channelId;
            // The channel id travels as the "casting_channel_id" extra, and observeOn makes both
            // callbacks run on the Android main thread.
            Disposable disposable = service.requestDeepLink(roku, primaryKey, sourceName, contentType, kotlin.collections.MapsKt.mapOf(new Pair<>("casting_channel_id", channel)))
                  .observeOn(AndroidSchedulers.mainThread())
                  .subscribe(new DeeplinkCallback(device, channelId, media, platform, params),
                        new CastingFailureHandler(device, channelId, media, platform, params),
                        Functions.EMPTY_ACTION, Functions.emptyConsumer());
            CompositeDisposable compositeDisposable = device.compositeDisposable;
            // Keeping the subscription in the device's CompositeDisposable means disposing that
            // container cancels a deep link request still pending.
            compositeDisposable.add(disposable);
            // Idle is returned at once, before the deep link answers; the actual launch happens
            // later in DeeplinkCallback.
            state = LoadState.Idle.INSTANCE;
         } else {
            device.installApp(platform, params);
            state = LoadState.Searching.INSTANCE;
         }
      }

      return state;
   }
}
