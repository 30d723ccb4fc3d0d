/*
 * Exposes RGRouter's ListingPresenter and DefaultPresentation markers as nested INSTANCE fields.
 * Each field holds the very object RGRouter's own INSTANCE holds, so identity checks match.
 */
package app.deeplink;

/**
 * RGRouter's presentation markers, under the name some screens use.
 */
public final class PresentationStyle {
    private PresentationStyle() {
    }

    public static final class ListingPresenter {
        public static final RGRouter.ListingPresenter INSTANCE = RGRouter.ListingPresenter.INSTANCE;
    }

    public static final class DefaultPresentation {
        public static final RGRouter.DefaultPresentation INSTANCE = RGRouter.DefaultPresentation.INSTANCE;
    }
}
