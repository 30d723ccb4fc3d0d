/*
 * A RecyclerView that builds its own ItemAdapter and installs it through getDataSource(), so
 * subclasses that override that method decide which adapter is used. It exposes row clicks as an
 * Observable. It holds a CompositeDisposable, which onCleared disposes through the
 * InstanceDisposableBinder helper.
 */
package app.list;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.InstanceDisposableBinder;

public class BaseRecyclerView extends RecyclerView implements InstanceDisposableBinder {
    public final ItemAdapter dataSource;
    public final io.reactivex.disposables.CompositeDisposable disposables;

    public BaseRecyclerView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.disposables = new io.reactivex.disposables.CompositeDisposable();
        this.dataSource = new ItemAdapter();
        setAdapter(getDataSource());
    }

    public ItemAdapter getDataSource() {
        return this.dataSource;
    }

    /**
     * Reads from getDataSource(), so in a subclass that overrides it the clicks come from the
     * subclass's adapter.
     */
    public final io.reactivex.Observable<kotlin.Pair<Integer, ListItem>> getItemSelected() {
        return getDataSource().itemClicks;
    }

    @Override // app.binding.InstanceDisposableBinder
    public io.reactivex.disposables.CompositeDisposable getInstanceCompositeDisposable() {
        return this.disposables;
    }

    @Override // app.binding.InstanceDisposableBinder
    public void onCleared() {
        InstanceDisposableBinder.InstanceDisposeHelper.disposeInstance(this);
        // With the factories cleared, the adapter cannot create rows again until factories are
        // registered again.
        getDataSource().viewFactories.clear();
    }
}
