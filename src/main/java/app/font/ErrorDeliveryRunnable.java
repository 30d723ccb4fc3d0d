/*
 * Reports a failed font load on the thread it is posted to. It passes the result code to the
 * adapter's font callback and does nothing if that callback is null. The listener must be a
 * TypefaceLoader.CallbackAdapter, or the cast throws.
 */
package app.font;

import app.provider.FontRequestListener;
import app.res.ResourceLoader;
import app.typeface.TypefaceLoader;

public class ErrorDeliveryRunnable implements Runnable {
    public final FontRequestListener callback;
    public final int resultCode;

    public ErrorDeliveryRunnable(CallbackDispatcher dispatcher, FontRequestListener callback, int resultCode) {
        this.callback = callback;
        this.resultCode = resultCode;
    }

    @Override
    public void run() {
        ResourceLoader.FontLoadCallback fontCallback = ((TypefaceLoader.CallbackAdapter) this.callback).fontCallback;
        if (fontCallback != null) {
            fontCallback.onFontLoadFailed(this.resultCode);
        }
    }
}
