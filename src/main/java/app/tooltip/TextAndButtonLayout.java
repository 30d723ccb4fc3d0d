/*
 * LinearLayout whose constructor creates a TextView and a Button from the same context, attribute
 * set and style attribute. It gives each view layout params and styles the button as a centred,
 * bold, green-backed button with black text. Callers reach the two views through getters that
 * throw if the matching field is null.
 */
package app.tooltip;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brisavo.reelgood.R;

import app.binding.AppUtils;

import app.view.ViewUtils;

import app.view2.TextSizer;

public final class TextAndButtonLayout extends LinearLayout {
    public Button bottomButton;
    public TextView textView;

    public TextAndButtonLayout(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        TextView textView2 = new TextView(context, attributeSet, i);
        // -2 is WRAP_CONTENT for both width and height.
        textView2.setLayoutParams(new LinearLayout.LayoutParams(-2, -2));
        this.textView = textView2;
        Button button = new Button(context, attributeSet, i);
        // -1 makes the button MATCH_PARENT wide, and its height comes from
        // AppUtils.dpToPixels(40).
        button.setLayoutParams(new LinearLayout.LayoutParams(-1, AppUtils.dpToPixels(40)));
        Resources resources = context.getResources();
        ThreadLocal<TypedValue> typedValueCache = app.util.ResourceCache.TYPED_VALUE_CACHE;
        button.setBackground(resources.getDrawable(R.drawable.rg_button_green, null));
        Resources resources2 = context.getResources();
        // getColor(int, Theme) exists only from API 23, so older devices fall back to the
        // deprecated one-argument form.
        button.setTextColor(Build.VERSION.SDK_INT >= 23 ? resources2.getColor(R.color.reelgoodBlack, null)
                : resources2.getColor(R.color.reelgoodBlack));
        // 4 is View.TEXT_ALIGNMENT_CENTER.
        button.setTextAlignment(4);
        TextSizer.apply(button, text.AppUtils.createBoldTextStyleForView(button, 16.0f));
        // 17 is Gravity.CENTER, that is CENTER_VERTICAL (16) OR CENTER_HORIZONTAL (1).
        button.setGravity(17);
        ViewUtils.setMargins(button, null, 16, null, null, 13);
        this.bottomButton = button;
    }

    /**
     * Kotlin lateinit-style accessor: it throws UninitializedPropertyAccessException when the
     * public field holds null. The trailing throw null only satisfies the compiler.
     */
    public final Button getBottomButton() {
        Button button = this.bottomButton;
        if (button != null) {
            return button;
        }
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("bottomButton");
        throw null;
    }

    /**
     * The same null guard, applied to the text view.
     */
    public final TextView getTextView() {
        TextView textView2 = this.textView;
        if (textView2 != null) {
            return textView2;
        }
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("textView");
        throw null;
    }
}
