/*
 * The contract for a media collection shown in the app. It can be parcelled and supplies
 * impression context. It exposes its title and its header and item lists as Observables, and it
 * can be reset, checked for loading and told which position is focused. ImpressionHelper gives a
 * static route to the shared context merge for any collection. EmptyState is a value type pairing
 * a text with an EmptyStateType.
 */
package adplacement;

import android.os.Parcelable;

import app.filter2.FilterSource;
import app.list.ListItem;
import app.model.EmptyStateType;

import impression.ImpressionContextProvider;
import impression.ImpressionEvent;
import impression.JsonSerializable;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public interface MediaCollectionItem extends Parcelable, ImpressionContextProvider {

    void setItemFocused(int pos, boolean item);

    void reset();

    boolean isLoaded();

    Observable<List<ListItem>> getHeaderItems();

    Observable<List<ListItem>> getItems();

    Observable<String> getTitle();

    FilterSource getBadge();


    public static final class ImpressionHelper {

        /**
         * Checks only the state and event arguments. collectionItem is handed to
         * mergeContextProperties as given.
         */
        public static <T extends JsonSerializable> Map<String, Object> buildImpressionContext(MediaCollectionItem collectionItem, ImpressionEvent impressionState, Class<T> impressionType) {
            Intrinsics.checkNotNullParameter(impressionState, "state");
            Intrinsics.checkNotNullParameter(impressionType, "event");
            return ImpressionContextProvider.DefaultImpls.mergeContextProperties(collectionItem, impressionState, impressionType);
        }
    }

    public final class EmptyState {

        public final String text;
        public final EmptyStateType state;

        public EmptyState(String text, EmptyStateType state) {
            this.text = text;
            this.state = state;
        }

        /**
         * Compares text with areEqual, which accepts nulls. Compares state by identity, which for
         * enum constants matches value equality.
         */
        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof EmptyState)) {
                return false;
            } else {
                MediaCollectionItem.EmptyState that = (MediaCollectionItem.EmptyState) other;
                return !Intrinsics.areEqual(this.text, that.text) ? false : this.state == that.state;
            }
        }

        @Override
        public int hashCode() {
            // Combines the hashes as 31 times the text hash plus the state hash, with a null state
            // counting as 0. For example, text "a" (hash 97) and a null state give 3007.
            int result = this.text.hashCode() * 31;
            EmptyStateType state = this.state;
            int stateHash;
            if (state == null) {
                stateHash = 0;
            } else {
                stateHash = state.hashCode();
            }

            return result + stateHash;
        }

        @Override
        public String toString() {
            // Prints under the name MediaCollectionEmptyState rather than the nested class name.
            StringBuilder builder = new StringBuilder("MediaCollectionEmptyState(text=");
            builder.append(this.text);
            builder.append(", state=");
            builder.append(this.state);
            builder.append(')');
            return builder.toString();
        }
    }
}
