/*
 * Hands a loaded typeface to the font callback of the listener, on the thread the runnable is
 * posted to. If that callback is null, nothing happens. The listener must be a
 * TypefaceLoader.CallbackAdapter, or the cast throws.
 */
package app.font;

import android.graphics.Typeface;

import app.provider.FontRequestListener;
import app.res.ResourceLoader;
import app.typeface.TypefaceLoader;

public class TypefaceDeliveryRunnable implements Runnable {
    public final FontRequestListener callback;
    public final Typeface typeface;

    public TypefaceDeliveryRunnable(CallbackDispatcher dispatcher, FontRequestListener callback, Typeface typeface) {
        this.callback = callback;
        this.typeface = typeface;
    }

    @Override
    public void run() {
        ResourceLoader.FontLoadCallback fontCallback = ((TypefaceLoader.CallbackAdapter) this.callback).fontCallback;
        if (fontCallback != null) {
            fontCallback.onFontLoaded(this.typeface);
        }
    }
}
