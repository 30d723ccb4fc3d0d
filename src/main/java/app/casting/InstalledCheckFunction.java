/*
 * Turns an installed flag into a load state. When the channel is installed it is launched with a
 * content parameter and Idle is returned; otherwise it is installed with the same parameter and
 * Searching is returned.
 */
package app.casting;

import cast.LoadState;
import io.reactivex.functions.Function;

public final class InstalledCheckFunction implements Function {
   public final int channelId;
   public final RokuDevice2 device;
   public final String channel;

   public InstalledCheckFunction(RokuDevice2 device, int channelId, String channel) {
      this.device = device;
      this.channelId = channelId;
      this.channel = channel;
   }

   @Override
   public final Object apply(Object result) {
      Boolean installed = (Boolean) result;
      boolean isInstalled = installed;
      // For channel "12" the parameter is "contentID=12".
      String contentId = "contentID=" + channel;
      LoadState state;
      if (isInstalled) {
         device.launchApp(channelId, contentId);
         state = LoadState.Idle.INSTANCE;
      } else {
         device.installApp(channelId, contentId);
         state = LoadState.Searching.INSTANCE;
      }

      return state;
   }
}
