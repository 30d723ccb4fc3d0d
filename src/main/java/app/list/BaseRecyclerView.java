package app.list;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.InstanceDisposableBinder;

public class BaseRecyclerView extends RecyclerView implements InstanceDisposableBinder {
    public final ItemAdapter dataSource;
    public final mc.a_2 disposables;

    public BaseRecyclerView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.disposables = new mc.a_2();
        // Subclasses may override getDataSource, in which case this adapter is created but never
        // installed.
        this.dataSource = new ItemAdapter();
        setAdapter(getDataSource());
    }

    public ItemAdapter getDataSource() {
        return this.dataSource;
    }

    /**
     * Reads through getDataSource, so clicks come from whichever adapter a subclass supplies.
     */
    public final jc.g_2<rd.g_2<Integer, ListItem>> getItemSelected() {
        return getDataSource().itemClicks;
    }

    @Override // app.binding.InstanceDisposableBinder
    public mc.a_2 getInstanceCompositeDisposable() {
        return this.disposables;
    }

    @Override // app.binding.InstanceDisposableBinder
    public void onCleared() {
        InstanceDisposableBinder.InstanceDisposeHelper.disposeInstance(this);
        // After this call, binding any view type fails until factories are added again.
        getDataSource().viewFactories.clear();
    }
}
