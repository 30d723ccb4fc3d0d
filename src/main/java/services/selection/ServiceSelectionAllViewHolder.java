/*
 * Drives the "select all / remove all" toggle row of a service selection list. The constructor
 * sends clicks on select_all_button to DiscoverClickListener(this, 9) and subscribes
 * UiConsumer(this, 16) to the provider's selection subject. refreshToggleAll sets the row's label
 * and icon by checking whether every item key of section is in that subject's value; with section
 * null, the check runs against an empty list.
 */
package services.selection;

import io.reactivex.internal.util.OpenHashSet;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.LoggingConsumer;
import app.binding.UiConsumer;

import app.ui.DiscoverClickListener;

import app.details.SourceSelectionSection;
import app.details.ServiceSelectionHolder;

import com.brisavo.reelgood.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;

public final class ServiceSelectionAllViewHolder extends RecyclerView.ViewHolder {
    /**
     * Shadows the inherited itemView and is set to v in the constructor; refreshToggleAll looks
     * views up through this field.
     */
    public View itemView;

    /** The holder's root view, under the name the details rows look its views up by. */
    public final View root = super.itemView;

    public final ServiceSelectionHolder provider;

    public SourceSelectionSection section;
    public static final int DEFAULT_POSITION = 0;

    public ServiceSelectionAllViewHolder(View v, ServiceSelectionHolder provider) {
        super(v);
        this.provider = provider;

        itemView = v;
        ((LinearLayout) v.findViewById(R.id.select_all_button)).setOnClickListener(new DiscoverClickListener(this, 9));

        // Errors go to LoggingConsumer.CASE_25, while completion and subscription use Rx's empty
        // action and consumer.
        io.reactivex.disposables.Disposable rxDisposable = provider.getSelectionSubject().subscribe(new UiConsumer(this, 16), LoggingConsumer.CASE_25, io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer());
        new OpenHashSet<>(16, 0.75f).add(rxDisposable);
    }

    public final void refreshToggleAll() {
        SourceSelectionSection current = section;
        Iterable items = current == null ? null : current.getItems();

        List keys = null;
        if (items != null) {
            keys = new ArrayList(CollectionsKt.collectionSizeOrDefault(items, 10));
            Iterator iterator = items.iterator();
            while (iterator.hasNext()) {
                Object item = iterator.next();
                keys.add(((SourceSelectionSection.SelectionItem) item).key());
            }
        }

        // A null section gives an empty key list, so with any non-null selection the count 0
        // equals size 0 and the row shows the remove-all state.
        List all = keys == null ? EmptyList.INSTANCE : keys;
        ArrayList selectedKeys = (ArrayList) provider.getSelectionSubject().getValue();

        Integer count = null;
        if (selectedKeys != null) {
            // intersect returns a set, so duplicate keys collapse: keys [a, b, c] with selection
            // [c, a, d] give 2, which is not 3, so add-all shows. A null selection leaves count
            // null and also shows add-all.
            count = CollectionsKt.intersect(selectedKeys, all).size();
        }

        boolean allSelected = false;
        if (count != null && (count.intValue() == all.size())) {
            allSelected = true;
        }

        TextView toggleAllText = (TextView) itemView.findViewById(R.id.toggle_all_text);
        ImageView toggleImage   = (ImageView) itemView.findViewById(R.id.toggle_image);

        if (allSelected) {
            toggleAllText.setText(itemView.getContext().getString(R.string.remove_all_services));
            toggleImage.setImageResource(R.drawable.rg_symbols_service_remove_all_minus);
        } else {
            toggleAllText.setText(itemView.getContext().getString(R.string.add_all_services));
            toggleImage.setImageResource(R.drawable.rg_symbols_service_select_all_plus);
        }
    }
}
