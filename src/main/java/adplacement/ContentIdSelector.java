package adplacement;

import app.content.MediaTitle;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Reads a MediaTitle's scores (ContentScores), which the rating label follows; any other input fails the cast.
 */
public final class ContentIdSelector extends Lambda implements Function1 {
    public static final ContentIdSelector INSTANCE = new ContentIdSelector();

    @Override
    public Object invoke(Object value) {
        return ((MediaTitle) value).getScores();
    }

    public ContentIdSelector() {
        super(1);
    }

}
