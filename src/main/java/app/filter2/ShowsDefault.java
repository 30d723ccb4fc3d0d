/*
 * Supplies, as one shared function, the Changes that set the content-kind filter to
 * ContentKind.show and remove nothing. It backs the "TV" entry of the Type toggle in
 * FilterViewModel.
 */
package app.filter2;

import app.filter.ContentKind;
import app.filter.FilterValue;
import app.filter2.Option.Changes;
import app.util.AppUtils;

public final class ShowsDefault extends kotlin.jvm.internal.Lambda<Changes> implements kotlin.jvm.functions.Function0<Changes> {
    public static final ShowsDefault INSTANCE = new ShowsDefault();

    @Override
    public Changes invoke() {
        return new Changes(
                AppUtils.singletonListOf(
                        new FilterValue.ContentKindFilter(ContentKind.show)
                ),
                kotlin.collections.EmptyList.INSTANCE,
                kotlin.collections.EmptyList.INSTANCE
        );
    }

    public ShowsDefault() {
        super(0);
    }
}
