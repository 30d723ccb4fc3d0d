package widgets;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import widget.Appender;

/** The view builders under the name the poster cells call them by; they hand on to widget.Appender. */
public final class ViewFactory {
    private ViewFactory() {
    }

    public static TextView createTextView(Context context, ViewGroup parent, ViewGroup.LayoutParams params) {
        return Appender.createTextView(context, parent, params);
    }
}
