package app.imageloader;

/**
 * Reads the request defaults of Coil's image loader into this package's DefaultRequestOptions, whose
 * fields the inline request builders read directly.
 */
public final class RequestDefaults {

    private RequestDefaults() {
    }

    public static DefaultRequestOptions of(coil.ImageLoader imageLoader) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(imageLoader, "imageLoader");
        coil.DefaultRequestOptions defaults = imageLoader.getDefaults();
        return new DefaultRequestOptions(defaults.getDispatcher(), defaults.getTransition(), defaults.getPrecision(), defaults.getAllowHardware(), defaults.getAllowRgb565(), defaults.getPlaceholder(), defaults.getError(), defaults.getFallback());
    }
}
