package app.text;

import android.widget.TextView;

import app.drawable.DagoFont;
import app.view2.TextSizer;

/** The font helper of TextSizer under the name the option rows use. */
public final class TextStyles {
    private TextStyles() {
    }

    /** Sets the view's typeface and size from the font. */
    public static void applyTextStyle(TextView textView, DagoFont font) {
        TextSizer.applyTextStyle(textView, font);
    }
}
