/*
 * Puts text into an expanded episode row's top title. EpisodeViewHolder subscribes it to the
 * titleOf stream, and on each emission it finds episodeItemTopTitleTextview in the holder's
 * itemView4 and sets the string there.
 */
package app.episode;

import android.widget.TextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.brisavo.reelgood.R;

public final class EpisodeTopTitleBinder extends Lambda<Object> implements Function2<Object, Object, Object> {
    public static final EpisodeTopTitleBinder INSTANCE;

    public EpisodeTopTitleBinder() {
        super(2);
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final EpisodeViewHolder episodeViewHolder = (EpisodeViewHolder)o;
        // Only the holder is null-checked; the text goes to setText as received.
        final String text = (String)o2;
        Intrinsics.checkNotNullParameter(episodeViewHolder, "$this$subscribeWeak");
        final TextView textView = (TextView)episodeViewHolder.itemView4.findViewById(R.id.episodeItemTopTitleTextview);
        // A layout without this view makes the update a no-op.
        if (textView != null) {
            textView.setText(text);
        }
        return Unit.INSTANCE;
    }

    static {
        INSTANCE = new EpisodeTopTitleBinder();
    }
}
