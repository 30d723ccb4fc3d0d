/*
 * Selects a fixed tab: given a SegmentedTabBar and a Unit signal, it pushes its stored index into
 * the bar's selected-index consumer and uses the signal only for a null check.
 */
package app.home;

public final class SelectIndexAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {

    public final int index;

    public SelectIndexAction(int index) {
        super(2);
        this.index = index;
    }

    @Override
    public Object invoke(Object receiver, Object value) {
        SegmentedTabBar tabBar = (SegmentedTabBar) receiver;
        kotlin.Unit it = (kotlin.Unit) value;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(tabBar, "$this$subscribeWeak");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
        tabBar.getSelectedIndex().accept(this.index);
        return kotlin.Unit.INSTANCE;
    }
}
