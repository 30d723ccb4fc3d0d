/*
 * Given a platform id, reports whether the captured cast device can play it, along with the
 * localized message shown when it cannot. The result is a Pair of the availability flag and that
 * message.
 */
package app.deeplink;

import android.app.Application;
import android.content.res.Resources;

import app.cast.CastService;
import cast.CastDevice;
import cast.Platform;
import com.brisavo.reelgood.RGApplication;
import kotlin.Pair;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.Map;

public final class PlatformAvailabilityLookup extends Lambda implements Function1 {

    public final CastDevice device;

    @Override
    public Object invoke(Object obj) {
        CastService.CastPlatformSettings castPlatformSettings;
        String string;
        String platformId = (String) obj;
        boolean available = false;
        CastService castService = CastService.INSTANCE;
        Platform platform = this.device.getPlatform();
        Platform fireTV = Platform.fireTV;
        Platform dial = Platform.dial;
        // The map comes from CastService's current settings value; a null map is handled like an
        // id with no settings.
        Map<String, CastService.CastPlatformSettings> map = CastService.castPlatformSettings.getValue();
        if (map == null) {
            castPlatformSettings = null;
        } else {
            castPlatformSettings = map.get(platformId);
        }
        // dial and fireTV devices count as available either way; any other platform must appear in
        // the id's supportedPlatforms, so an id with no settings on such a platform gives false.
        if (castPlatformSettings == null) {
            if (platform == dial || platform == fireTV) {
                available = true;
            }
        } else if (castPlatformSettings.supportedPlatforms.contains(platform)
                   || platform == dial || platform == fireTV) {
            available = true;
        }
        Application application = RGApplication.instance;
        Resources resources = application == null ? null : application.getResources();
        if (resources == null) {
            string = null;
        } else {
            // The message is fetched even when available is true, and becomes an empty string if
            // the application or its resources are null.
            string = resources.getString(com.brisavo.reelgood.R.string.play_on_not_available_tv);
        }
        return new Pair(Boolean.valueOf(available), string == null ? "" : string);
    }

    public PlatformAvailabilityLookup(CastDevice castDevice) {
        super(1);
        this.device = castDevice;
    }

}
