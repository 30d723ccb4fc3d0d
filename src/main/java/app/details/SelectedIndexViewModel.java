/*
 * Holds one selected index in a relay, with -1 meaning nothing is selected.
 */
package app.details;

import androidx.lifecycle.ViewModel;

import com.jakewharton.rxrelay2.BehaviorRelay;

public final class SelectedIndexViewModel extends ViewModel {
   public final BehaviorRelay<Integer> selectedIndex;

   public final boolean isSelected(int index) {
      Integer current = this.selectedIndex.getValue();
      // Because -1 stands for none, isSelected(-1) is true while nothing is selected.
      return current != null && current == index;
   }

   public final void clearSelection() {
      this.selectedIndex.accept(-1);
   }

   /** clearSelection, under the name the details presenter's rebuild uses. */
   public final void reset() {
      clearSelection();
   }

   public SelectedIndexViewModel() {
      this.selectedIndex = BehaviorRelay.createDefault(-1);
   }
}
