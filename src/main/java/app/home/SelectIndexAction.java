package app.home;

/**
 * On each emission, passes this tab's index to the tab bar's selected index, marking this tab as
 * selected.
 */
public final class SelectIndexAction extends de.h_2 implements ce.p_2 {

    public final int index;

    public SelectIndexAction(int index) {
        super(2);
        this.index = index;
    }

    @Override
    public Object g(Object receiver, Object value) {
        SegmentedTabBar tabBar = (SegmentedTabBar) receiver;
        rd.n_2 it = (rd.n_2) value;
        pe.f_2.h(tabBar, "$this$subscribeWeak");
        pe.f_2.h(it, "it");
        tabBar.getSelectedIndex().e(this.index);
        return rd.n_2.a;
    }
}
