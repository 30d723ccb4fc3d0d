/*
 * Row holder for an underlined text button. The constructor attaches a DispatchingClickListener to
 * the text view. bind forwards to bindText, which turns a string resource into underlined HTML
 * text and stores the click action in onClick.
 */
package app.ui.cards;

import android.app.Application;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;

import app.media.cards.DispatchingClickListener;

import com.brisavo.reelgood.RGApplication;

import kotlin.jvm.functions.Function0;

import androidx.core.text.HtmlCompat;

public final class TextButtonHolder extends RecyclerView.ViewHolder {
    public static final int VIEW_TYPE;
    /** VIEW_TYPE's default (0), under the name the click dispatcher reads. */
    public static final int UNSET = 0;
    /**
     * Null until the first bind; each bind replaces it.
     */
    public Function0<Unit> onClick;
    public View root;

    static {
        VIEW_TYPE = 0;
    }

    public TextButtonHolder(View view) {
        super(view);
        this.root = view;
        ((TextView) view.findViewById(com.brisavo.reelgood.R.id.textButtonTextView)).setOnClickListener(new DispatchingClickListener(this, 9));
    }

    /** bindText under the name the row adapter binds it by. */
    public final void bind(int textRes, Function0<Unit> onClick) {
        bindText(textRes, onClick);
    }

    /**
     * Shows the given string resource underlined and stores the click action.
     */
    public final void bindText(int textRes, Function0<Unit> onClick) {
        TextView textButtonTextView = (TextView) this.root.findViewById(com.brisavo.reelgood.R.id.textButtonTextView);
        // If the root has no such text view, the text is left alone, but onClick is still replaced
        // below.
        if (textButtonTextView != null) {
            StringBuilder builder = new StringBuilder("<u>");
            Application applicationContext = RGApplication.instance;
            Resources resources = null;
            // RGApplication.instance may be unset, in which case no resources are read.
            if (applicationContext != null) {
                resources = applicationContext.getResources();
            }
            String string = resources == null ? null : resources.getString(textRes);
            // With no application or string, the markup becomes "<u></u>" and the button shows
            // empty text rather than throwing.
            if (string == null) {
                string = "";
            }
            builder.append(string);
            builder.append("</u>");
            // The resource text sits between the tags as it is, so any HTML in it is parsed too;
            // e.g. "Sign in" becomes "<u>Sign in</u>" and is shown underlined.
            textButtonTextView.setText(HtmlCompat.fromHtml(builder.toString(), 0));
        }
        // Stored even when the text view was missing, so the latest bind always sets the action.
        this.onClick = onClick;
    }
}
