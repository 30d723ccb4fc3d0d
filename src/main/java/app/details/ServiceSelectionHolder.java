package app.details;

import android.os.Parcelable;

import app.home.rows.Row;

import io.reactivex.Observable;

import com.jakewharton.rxrelay2.BehaviorRelay;

import java.util.ArrayList;

/**
 * Parcelable contract for a service picker: selected keys in a relay, rows and selection changes
 * as streams, and callbacks for item and section selection.
 */
public interface ServiceSelectionHolder extends Parcelable {
   BehaviorRelay<ArrayList<String>> getSelectedKeys();

   Observable<ArrayList<Row>> getRows();

   Observable<Object> getSelectionChanges();

   void selectItem(SourceSelectionSection.SelectionItem item);

   Observable<Boolean> isSelected(String key);

   String getItemTitle(SourceSelectionSection.SelectionItem item);

   String getItemSubtitle(SourceSelectionSection.SelectionItem item);

   void selectSection(SourceSelectionSection section);

   void close();

   /** The save of the selection, under the name the save button's handler uses. */
   default Observable<Object> getSelectionObservable() {
      return getSelectionChanges();
   }

   /** The picker's rows, under the name the picker's adapter uses. */
   /** The selected keys, as the service rows read them. */
   default BehaviorRelay<ArrayList<String>> getSelectionSubject() {
      return getSelectedKeys();
   }

   /** selectItem, under the name the service rows call. */
   default void selectService(SourceSelectionSection.SelectionItem item) {
      selectItem(item);
   }

   default Observable<ArrayList<Row>> getSelectedServices() {
      return getRows();
   }

   /** The rows, each update of which redraws the services list. */
   default Observable<ArrayList<Row>> serviceUpdates() {
      return getRows();
   }
}
