package features;

import app.browse.SourceRepository;

/**
 * The purchase features the settings call switches (FeatureFlagsHandler): purchase options of a
 * title (flag purchase_linking_enabled) and their rent and buy prices (purchase_pricing_enabled).
 * Both are on until the settings say otherwise.
 */
public final class FeatureFlags {

    public static boolean isPurchaseOptionsEnabled() {
        return Boolean.TRUE.equals(SourceRepository.newSupported.getValue());
    }

    public static boolean canUsePlayOnExperience() {
        return Boolean.TRUE.equals(SourceRepository.weblinkEnabled.getValue());
    }
}
