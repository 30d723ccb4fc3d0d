package app.text;

import android.widget.TextView;

import app.drawable.DagoFont;
import app.view2.TextSizer;

/** Applies a font (typeface and size) to a text view, as the service rows call it. */
public final class TextStyling {
    private TextStyling() {
    }

    public static void applyTo(TextView textView, DagoFont font) {
        TextSizer.applyTextStyle(textView, font);
    }
}
