/*
 * Puts text into a collapsed episode row's top title. CollapsedEpisodeViewHolder subscribes it to
 * the DESCRIPTION_TEXT stream, and on each emission it finds episodeItemTopTitleTextview in the
 * holder's itemView5 and sets the string there.
 */
package app.episode;

import android.widget.TextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.brisavo.reelgood.R;

public final class CollapsedTopTitleBinder extends Lambda<Object> implements Function2<Object, Object, Object> {
    public static final CollapsedTopTitleBinder INSTANCE;

    public CollapsedTopTitleBinder() {
        super(2);
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final CollapsedEpisodeViewHolder collapsedEpisodeViewHolder = (CollapsedEpisodeViewHolder)o;
        // Only the holder is null-checked; the text goes to setText as received.
        final String text = (String)o2;
        Intrinsics.checkNotNullParameter(collapsedEpisodeViewHolder, "$this$subscribeWeak");
        final TextView textView = (TextView)collapsedEpisodeViewHolder.itemView5.findViewById(R.id.episodeItemTopTitleTextview);
        // The view lookup runs on every emission, and a layout without this view makes the update
        // a no-op.
        if (textView != null) {
            textView.setText(text);
        }
        return Unit.INSTANCE;
    }

    static {
        INSTANCE = new CollapsedTopTitleBinder();
    }
}
