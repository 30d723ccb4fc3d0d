/*
 * Supplies, as one shared function, the Changes that set the content-kind filter to
 * ContentKind.both and remove nothing. It backs the "Both" entry of the Type toggle in
 * FilterViewModel.
 */
package app.filter2;

import app.filter.ContentKind;
import app.filter.FilterValue;
import app.filter2.Option.Changes;
import app.util.AppUtils;

public final class BothDefault extends kotlin.jvm.internal.Lambda<Changes> implements kotlin.jvm.functions.Function0<Changes> {
    public static final BothDefault INSTANCE = new BothDefault();

    @Override
    public Changes invoke() {
        // This sets ContentKind.both rather than removing contentKind.
        return new Changes(
                AppUtils.singletonListOf(
                        new FilterValue.ContentKindFilter(ContentKind.both)
                ),
                kotlin.collections.EmptyList.INSTANCE,
                kotlin.collections.EmptyList.INSTANCE
        );
    }

    public BothDefault() {
        super(0);
    }
}
