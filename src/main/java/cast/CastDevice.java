package cast;

import app.cast.CastService;
import java.util.ArrayList;

public interface CastDevice {
    String getModelName();

    String getFriendlyName();

    String getIpAddress();

    String getDeviceId();

    String getSerialNumber();

    Platform getPlatform();

    int getPort();

    String getVersion();

    ArrayList<String> getCapabilities();

    String getManufacturer();

    String getServerUrl();

    boolean isOnline();

    String getFirmware();

    final class CastDeviceUtils {
        /**
         * Fixed rank per platform: roku 0, fireTV 1, webos 2, googleCast 9, dial 999. A Platform
         * constant without a case here falls through to the throw.
         */
        public static int priority(CastDevice device) {
            switch (device.getPlatform()) {
                case roku:
                    return 0;
                case dial:
                    return 999;
                case googleCast:
                    return 9;
                case fireTV:
                    return 1;
                case webos:
                    return 2;
            }

            throw new kotlin.NoWhenBranchMatchedException();
        }

        public static String uniqueKey(CastDevice device) {
            Platform e = device.getPlatform();

            // Example: roku with device id abc gives roku-abc, so equal ids on different platforms
            // stay distinct.
            return e.value + "-" + device.getDeviceId();
        }

        public static String displayName(CastDevice device) {
            return CastService.INSTANCE.getDisplayName(device);
        }

        public static String nickname(CastDevice device) {
            return CastService.INSTANCE.getNickname(device);
        }
    }
}
