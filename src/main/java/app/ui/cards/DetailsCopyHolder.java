/*
 * Registers itself as its root view's click listener. On each click it turns every entry of the
 * bound model's props into a key/value pair, joins the pairs into newline-separated lines and
 * passes them with the title to RGRouter2.showAlert.
 */
package app.ui.cards;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Pair;

import kotlin.collections.CollectionsKt;

import app.deeplink.RGRouter;
import app.deeplink.RGRouter2;

import app.event.MixpanelEventLog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

/**
 * Shows the bound event's title and properties in an alert when clicked.
 */
public final class DetailsCopyHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    /**
     * Read only on click; while it is null, clicks do nothing.
     */
    public MixpanelEventLog model;
    public View root;

    public DetailsCopyHolder(View view) {
        super(view);
        this.root = view;
        view.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        MixpanelEventLog event = this.model;
        if (event != null) {
            RGRouter router = RGRouter.instance;
            String title = event.title;
            Map<String, Object> map = event.props;
            // Sized to the prop count, because exactly one pair is added per map entry.
            ArrayList arrayList = new ArrayList(map.size());
            Iterator<Map.Entry<String, Object>> iterator = map.entrySet().iterator();
            while (true) {
                Pair pair = null;
                if (!iterator.hasNext()) {
                    break;
                }
                Map.Entry<String, Object> next = iterator.next();
                Object value = next.getValue();
                // Null values become empty strings, so every key still shows; e.g. {a=1, b=null}
                // yields the lines "a - 1" and "b - ".
                if (value != null) {
                    pair = new Pair(next.getKey(), value);
                }
                if (pair == null) {
                    pair = new Pair(next.getKey(), "");
                }
                arrayList.add(pair);
            }
            // Pairs are joined with "\n" and no prefix or postfix, in the map's iteration order; a
            // limit of -1 means no truncation, so the "..." marker is never added.
            RGRouter2.showAlert(router, title, CollectionsKt.joinToString(arrayList, "\n", "", "", -1, "...", DetailEntryFormatter.instance), null);
        }
    }
}
