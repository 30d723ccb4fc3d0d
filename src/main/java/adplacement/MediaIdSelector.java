package adplacement;

import app.content.MediaTitle;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Returns getContentId(), the same value ContentIdSelector returns.
 */
public final class MediaIdSelector extends Lambda implements Function1 {
    public static final MediaIdSelector INSTANCE = new MediaIdSelector();

    @Override
    public Object invoke(Object value) {
        return ((MediaTitle) value).getContentId();
    }

    public MediaIdSelector() {
        super(1);
    }

}
