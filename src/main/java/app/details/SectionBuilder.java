/*
 * One Rx Function whose caseId picks what it builds from a value, using an owner held through a
 * weak reference. Case 0 and the default both turn a list of source selection sections into picker
 * rows. Each starts with an intro text and an add-all button, followed for each section by a
 * header and one row per item. The two cases differ only in the button's action, which receives
 * the weak reference. Case 1 wraps a MediaTitle in a MediaCellModel whose parent provider is the
 * ImpressionTracker behind the reference.
 */
package app.details;

import adplacement.MediaCellModel;

import app.content.MediaTitle;
import app.home.rows.Row;

import io.reactivex.functions.Function;

import kotlin.collections.CollectionsKt;

import kotlin.collections.CollectionsKt;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public final class SectionBuilder implements Function {
   public final int caseId;
   public final WeakReference weakSelf;

   @Override
   public final Object apply(Object value) {
      switch (this.caseId) {
         case 0: {
            WeakReference weakSelf = this.weakSelf;
            Iterable sections = (List) value;
            // The button's AddInstalledServicesAction keeps only the weak reference, so the rows
            // do not hold the view model.
            ArrayList rows = CollectionsKt.arrayListOf(new Row[]{new Row.LeftAlignedTextRow("Showfinder will show you movies and TV from all of the ones you choose."),
                    new Row.TextButtonRow(com.brisavo.reelgood.R.string.add_all_installed, new AddInstalledServicesAction(weakSelf))});
            for (SourceSelectionSection section : (Iterable<SourceSelectionSection>) sections) {
               // A section with an empty title gets no header. Example: sections ("", [a, b]) and
               // ("Other", [c]) give intro, button, a, b, header Other and c, six rows in all.
               if (section.title.length() > 0) {
                  rows.add(new Row.ServiceSelectionHeaderRow(section));
               }

               Iterable items = section.getItems();
               ArrayList itemRows = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(items, 10));
               for (SourceSelectionSection.SelectionItem item : (Iterable<SourceSelectionSection.SelectionItem>) items) {
                  itemRows.add(new Row.ServiceSelectionItemRow(item));
               }
               rows.addAll(itemRows);
            }

            return rows;
         }
         case 1: {
            WeakReference weakSelf = this.weakSelf;
            MediaTitle media = (MediaTitle) value;
            MediaCellModel cellModel = new MediaCellModel(media, null);
            ImpressionTracker tracker = (ImpressionTracker) weakSelf.get();
            // A new weak reference to the tracker is made here; if the tracker has been collected,
            // the cell has no parent provider.
            cellModel.parentProvider = tracker != null ? new WeakReference<>(tracker) : null;
            return cellModel;
         }
         default: {
            WeakReference weakSelf = this.weakSelf;
            Iterable sections = (List) value;
            ArrayList rows = CollectionsKt.arrayListOf(new Row[]{new Row.LeftAlignedTextRow("Showfinder will show you movies and TV from all of the ones you choose."),
                    new Row.TextButtonRow(com.brisavo.reelgood.R.string.add_all_installed, new AddServicesAction(weakSelf))});
            for (SourceSelectionSection section : (Iterable<SourceSelectionSection>) sections) {
               if (section.title.length() > 0) {
                  rows.add(new Row.ServiceSelectionHeaderRow(section));
               }

               Iterable items = section.getItems();
               ArrayList itemRows = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(items, 10));
               for (SourceSelectionSection.SelectionItem item : (Iterable<SourceSelectionSection.SelectionItem>) items) {
                  itemRows.add(new Row.ServiceSelectionItemRow(item));
               }
               rows.addAll(itemRows);
            }

            return rows;
         }
      }
   }

   public SectionBuilder(WeakReference weakSelf, int caseId) {
      this.caseId = caseId;
      this.weakSelf = weakSelf;
   }
}
