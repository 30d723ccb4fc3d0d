/*
 * Handles the result of a deep link request by launching the channel on the device. The link is
 * the map's "link" string when it is non-empty; otherwise the device builds content parameters
 * from the media, platform and params.
 */
package app.casting;

import app.content.MediaTitle;
import app.content.StoreEntry;
import io.reactivex.functions.Consumer;
import java.util.Map;

public final class DeeplinkCallback implements Consumer {
   public final int channelId;
   public final RokuDevice2 device;
   public final MediaTitle media;
   public final StoreEntry platform;
   public final Map params;

   public DeeplinkCallback(RokuDevice2 device, int channelId, MediaTitle media, StoreEntry platform, Map params) {
      this.device = device;
      this.channelId = channelId;
      this.media = media;
      this.platform = platform;
      this.params = params;
   }

   @Override
   public final void accept(Object result) {
      // Any result that is not a Map is treated the same as a missing link.
      Map map = result instanceof Map ? (Map) result : null;
      String link = null;
      if (map != null) {
         Object value = map.get("link");
         String candidate;
         if (value instanceof String) {
            candidate = (String) value;
         } else {
            candidate = null;
         }

         // An empty string counts as no link, so {"link": ""} falls back just as {} or a
         // non-string value does.
         if (candidate != null && candidate.length() > 0) {
            link = candidate;
         }
      }

      // without a link from the API the content parameters are built locally
      if (link == null) {
         timber.log.Timber.Forest.e(new StringBuilder("Casting Deeplink API No Link Returned. Media: ")
               .append(media.getPrimaryKey()).append(", Content Type: ").append(media.getContentTypeEnum())
               .append(" Source: ").append(platform.getSourceName()).append(" Platform: ").append("roku").toString());
         link = device.buildContentParams(media, platform, params);
      }

      // launchApp is reached on both paths, with either the API link or the locally built
      // parameters.
      device.launchApp(channelId, link);
   }
}
