package widget;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Builds a text view in code, readied for its parent (app.view.prepareView); the caller adds it.
 */
public final class Appender {
    private Appender() {
    }

    public static TextView createTextView(Context context, ViewGroup parent, ViewGroup.LayoutParams params) {
        TextView textView = new TextView(context);
        app.view.PrepareViewKt.prepareView(textView, parent, params);
        return textView;
    }
}
