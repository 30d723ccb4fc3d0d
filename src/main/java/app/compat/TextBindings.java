package app.compat;

import android.widget.TextView;

import java.lang.ref.WeakReference;

/**
 * Text setters of the details header's score labels: each takes the label weakly, so a binding
 * does not keep the view alive, and sets every text it gets.
 */
public final class TextBindings {
    private TextBindings() {
    }

    /** The label held weakly, for text and fractionText. */
    public static WeakReference<TextView> weak(TextView textView) {
        return new WeakReference<>(textView);
    }

    /** Sets each text on the label while it is alive (WeakViewConsumer case 0). */
    public static io.reactivex.functions.Consumer<Object> text(WeakReference<TextView> label) {
        return new app.binding.WeakViewConsumer(label, 0);
    }

    /** The score's fraction part (beside the score) is plain text as well. */
    public static io.reactivex.functions.Consumer<Object> fractionText(WeakReference<TextView> label) {
        return new app.binding.WeakViewConsumer(label, 0);
    }
}
