package app.dispatch;

import android.graphics.Typeface;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Receives items, font and selection from its controller. The controller reference is weak, so the
 * host does not keep it alive.
 */
public interface NavigationHost {
    public NavigationItem getTabItem();

    public void setFont(Typeface font);

    public void setItems(List<NavigationItem> items);

    public void setNavigationController(WeakReference<NavigationController2> navigationController);

    public void setSelectedIndex(int index);

    public void setTabItem(NavigationItem item);
}
