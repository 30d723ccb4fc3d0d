/*
 * Contract for a view controller that owns tagged child controllers, reports its current child and
 * selected index, and can be refreshed and disposed.
 */
package app.dispatch;

import java.util.List;

public interface NavigationController2 extends ViewController {
    public void addChild(ViewController child, String tag);

    public List<ViewController> getChildControllers();

    public ViewController getCurrentChild();

    public int getSelectedIndex();

    public void refresh();

    public void dispose();
}
