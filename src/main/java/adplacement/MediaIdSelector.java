package adplacement;

import app.content.MediaTitle;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Reads a MediaTitle's scores (ContentScores), the same value ContentIdSelector returns, which the score label follows.
 */
public final class MediaIdSelector extends Lambda implements Function1 {
    public static final MediaIdSelector INSTANCE = new MediaIdSelector();

    @Override
    public Object invoke(Object value) {
        return ((MediaTitle) value).getScores();
    }

    public MediaIdSelector() {
        super(1);
    }

}
