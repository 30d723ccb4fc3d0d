/*
 * Error callback for a casting deeplink request sent through a RokuDevice2. On failure it launches
 * the app under the same request id, using content parameters built from the captured media, store
 * entry and extra params. It then logs the error, so the fields carry everything the fallback and
 * the log need.
 */
package app.casting;

import app.content.MediaTitle;
import app.content.StoreEntry;

import java.util.Map;

public final class CastingFailureHandler implements io.reactivex.functions.Consumer {
    public final RokuDevice2 this$0;
    public final int $requestId;
    public final MediaTitle $media;
    public final StoreEntry $platform;
    public final Map $params;

    @Override
    public final void accept(Object obj) {
        RokuDevice2 rokuDevice2 = this.this$0;
        int i = this.$requestId;
        MediaTitle mediaTitle = this.$media;
        StoreEntry storeEntry = this.$platform;
        Map map = this.$params;
        // The stream hands the error over as a plain Object; it is only cast here so it can be
        // attached to the debug log.
        Throwable throwable = (Throwable) obj;
        // Fall back to launching the app with plain content parameters
        rokuDevice2.launchApp(i, rokuDevice2.buildContentParams(mediaTitle, storeEntry, map));
        // The log records the media key, content type and source, with "roku" written in as the
        // platform name.
        timber.log.Timber.Forest.d(throwable, "Casting Deeplink API Failed. Media: " + mediaTitle.getPrimaryKey() + ", Content Type: " + mediaTitle.getContentTypeEnum() + " Source: " + storeEntry.getSource() + " Platform: " + "roku");
    }

    public CastingFailureHandler(RokuDevice2 rokuDevice2, int i, MediaTitle media, StoreEntry platform, Map params) {
        this.this$0 = rokuDevice2;
        this.$requestId = i;
        this.$media = media;
        this.$platform = platform;
        this.$params = params;
    }
}
