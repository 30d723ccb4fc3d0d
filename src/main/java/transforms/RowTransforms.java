package transforms;

import app.avatar.CaseMapper;

/** Mappers from result lists to list rows, under the names the list adapters use. */
public final class RowTransforms {
    private RowTransforms() {
    }

    /** A list of titles to one poster card item each (CardHolder.Item), in list order. */
    public static final io.reactivex.functions.Function<Object, Object> LIST_ITEMS = CaseMapper.TO_MEDIA_ITEMS;
}
