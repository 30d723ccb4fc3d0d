package app.model;

/**
 * How RGRouter2.launch continues once the start-up flags are read: the main tabs as they are
 * (Default, Ignored), the main tabs with the region-changed prompt queued (RegionChanged, the
 * stored region and the IP location), a region change made elsewhere (External, old and new
 * region), or nothing (Activity).
 */
public abstract class LaunchOption {

    public static final class Default extends LaunchOption {
        public static final Default INSTANCE = new Default();
    }

    public static final class Ignored extends LaunchOption {
        public static final Ignored INSTANCE = new Ignored();
    }

    public static final class Activity extends LaunchOption {
        public static final Activity INSTANCE = new Activity();
    }

    public static final class RegionChanged extends LaunchOption {
        public final String region;
        public final String ipLocation;

        public RegionChanged(String region, String ipLocation) {
            this.region = region;
            this.ipLocation = ipLocation;
        }
    }

    public static final class External extends LaunchOption {
        public final String target;
        public final String source;

        public External(String target, String source) {
            this.target = target;
            this.source = source;
        }
    }
}
