/*
 * Checks SourceSettings.hasFreePlatform: a source with no platforms, or only paid ones, is not
 * free, and adding one free platform makes it free.
 */
package app.catalog;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;

public class SourceSettingsTest {

    /**
     * Only the platform map varies between sources; every other field is fixed.
     */
    private static SourceSettings source(Map<String, SourcePlatformSettings> platforms) {
        return new SourceSettings("src", "Source", 1, 1, platforms, "logo", false, false, false);
    }

    private static SourcePlatformSettings platform(String key, AvailabilityType type) {
        // The key fills the platform's first three string fields.
        return new SourcePlatformSettings(key, key, key, type, "scheme://");
    }

    @Test
    public void aSourceIsFreeOnlyWhenOneOfItsPlatformsIsFree() {
        // A source with no platforms is not free.
        assertFalse(source(Collections.emptyMap()).hasFreePlatform());

        Map<String, SourcePlatformSettings> paid = new LinkedHashMap<>();
        paid.put("android", platform("android", AvailabilityType.subscription));
        paid.put("web", platform("web", AvailabilityType.purchase));
        paid.put("tv", platform("tv", AvailabilityType.tvEverywhere));
        // Subscription, purchase and tvEverywhere all count as not free.
        assertFalse(source(paid).hasFreePlatform());

        // The same map is reused, so the source now has three paid platforms and one free one, and
        // that single free one is enough.
        paid.put("roku", platform("roku", AvailabilityType.free));
        assertTrue(source(paid).hasFreePlatform());
    }
}
