/*
 * An Rx mapping function with two behaviours selected by mode, both built around one stored
 * source. Mode 0 maps a list to whether it contains the source. Any other mode maps a media title
 * to a list of the stored source and the title's default source, with nulls dropped.
 */
package app.details;

import app.content.MediaTitle;
import app.sources.MediaSourceResolver;
import java.util.ArrayList;

public final class ListFilterMapper implements io.reactivex.functions.Function {
    public final int mode;
    public final String source;

    public ListFilterMapper(String source, int mode) {
        this.mode = mode;
        this.source = source;
    }

    @Override
    public final Object apply(Object object) {
        switch (mode) {
            case 0: {
                ArrayList list = (ArrayList) object;
                return list.contains(this.source);
            }
            default: {
                MediaTitle media = (MediaTitle) object;
                // Order is kept: the stored source comes first, then the default. If both are null
                // the result is empty, and if they are equal the value appears twice.
                Iterable candidates = kotlin.collections.CollectionsKt.listOf(new String[]{this.source, MediaSourceResolver.Companion.defaultSource(media)});
                ArrayList list = new ArrayList<>();
                for (String candidate : (Iterable<String>) candidates) {
                    if (candidate != null) {
                        list.add(candidate);
                    }
                }
                return list;
            }
        }
    }
}
