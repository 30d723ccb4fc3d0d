package app.details;

import app.content.MediaTitle;
import app.sources.MediaSourceResolver;
import java.util.ArrayList;

/**
 * Mode 0 tests whether a list contains the source. Any other mode lists the source and then the
 * media's default source, dropping nulls, which leaves zero to two entries.
 */
public final class ListFilterMapper implements oc.h_2 {
    public final int mode;
    public final String source;

    public ListFilterMapper(String source, int mode) {
        this.mode = mode;
        this.source = source;
    }

    @Override
    public final Object b(Object object) {
        switch (mode) {
            case 0: {
                ArrayList list = (ArrayList) object;
                return list.contains(this.source);
            }
            default: {
                MediaTitle media = (MediaTitle) object;
                Iterable candidates = c0.b_2.G(new String[]{this.source, MediaSourceResolver.Companion.defaultSource(media)});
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
