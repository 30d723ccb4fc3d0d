package app.widgets;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import app.view.ViewUtils;

/** Builds plain views in code for rows laid out without XML. */
public final class TextViewFactory {
    private TextViewFactory() {
    }

    /**
     * A new TextView with an id and layout params fitting the parent (wrap content when params is
     * null); the caller adds it to the parent.
     */
    public static TextView createTextView(Context context, ViewGroup parent, ViewGroup.LayoutParams params) {
        TextView textView = new TextView(context);
        ViewUtils.prepareChild(textView, parent, params);
        return textView;
    }
}
