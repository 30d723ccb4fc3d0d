/*
 * Callback shared through INSTANCE that opens the all-media browse with an empty filter map;
 * createAction uses it when a top-level genre slug matches no known genre.
 */
package app.deeplink;

public final class EmptyListAction extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function0<kotlin.Unit> {
    public static final EmptyListAction INSTANCE = new EmptyListAction();

    public EmptyListAction() {
        super(0);
    }

    @Override
    public final kotlin.Unit invoke() {
        RGRouter2.browseFilteredAllMedia(RGRouter.instance, kotlin.collections.MapsKt.emptyMap(), null);
        return kotlin.Unit.INSTANCE;
    }
}
