/*
 * Delivers a font fetch result to the listener on the handler's thread: result code 0 posts the
 * typeface delivery, and any other code posts the error delivery with that code.
 */
package app.font;

import android.os.Handler;

import app.provider.FontRequestListener;

public class CallbackDispatcher {
    public final FontRequestListener callback;
    public final Handler handler;

    public CallbackDispatcher(FontRequestListener callback, Handler handler) {
        this.callback = callback;
        this.handler = handler;
    }

    public void dispatchResult(FontResult.Result result) {
        boolean success = result.resultCode == 0;
        if(success) handler.post(new TypefaceDeliveryRunnable(this, this.callback, result.typeface));
        else handler.post(new ErrorDeliveryRunnable(this, this.callback, result.resultCode));
    }
}
