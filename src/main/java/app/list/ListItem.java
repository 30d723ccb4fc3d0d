/*
 * Base model for a list row. A subclass fills a holder in bind and supplies the key that
 * ItemAdapter turns into its view type. equals delegates to isSameAs, which returns false by
 * default, so without an override an item is not equal even to itself.
 */
package app.list;

import androidx.recyclerview.widget.RecyclerView;

public abstract class ListItem extends KeyedListItem {
    public abstract void bind(RecyclerView.ViewHolder holder);

    public abstract String getKey();

    public boolean isSameAs(ListItem listItem) {
        return false;
    }

    @Override // java.lang.Object
    public boolean equals(Object other) {
        if (other instanceof ListItem) {
            return isSameAs((ListItem) other);
        }
        return false;
    }
}
