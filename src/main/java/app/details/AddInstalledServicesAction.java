/*
 * Adds every installed service that the current region supports to a source selection, then shows
 * a message saying what changed. It holds a SourceSelectionViewModel only through a weak
 * reference, so a screen that has gone away is not kept alive, and invoking the action then does
 * nothing. The view model's selectionStore is read, extended and written back. SourceRepository
 * supplies the region's section names and SourceSettings supplies the installed sources.
 */
package app.details;

import app.browse.SourceRepository;
import app.browse.collection.SourceSettings;
import app.deeplink.Router;
import app.deeplink.RouterMessages;

import kotlin.jvm.functions.Function0;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public final class AddInstalledServicesAction extends Lambda implements Function0 {
   /**
    * Weak, so a pending action does not hold the view model; get returns null once the view model
    * has been collected.
    */
   public final WeakReference<SourceSelectionViewModel> viewRef;

   @Override
   public Object invoke() {
      SourceSelectionViewModel viewModel = this.viewRef.get();
      if (viewModel != null) {
         ArrayList selected = viewModel.selectionStore.getValue();
         // A store with no value yet is treated as an empty selection.
         if (selected == null) {
            selected = new ArrayList<>();
         }

         List supported = SourceRepository.instance.getRegionData(viewModel.countryCode).getSectionNames();
         SourceSettings.Companion companion = SourceSettings.Companion;
         // Installed services that are offered in the selected region.
         Set installed = CollectionsKt.intersect(CollectionsKt.toSet(SourceSettings.instance.getInstalledSources()), supported);
         ArrayList added = new ArrayList<>();
         Iterator iterator = installed.iterator();

         while (iterator.hasNext()) {
            Object source = iterator.next();
            // Only services not yet selected are added, so no key is duplicated. Example:
            // installed a, b and c, supported a and b, and selected [a] give added [b].
            if (!selected.contains((String) source)) {
               added.add(source);
            }
         }

         selected.addAll(added);
         viewModel.selectionStore.accept(selected);
         app.deeplink.RGRouter router;
         String message;
         if (!installed.isEmpty()) {
            if (!added.isEmpty()) {
               router = Router.instance;
               // One added service gives "Added 1 service!" and two give "Added 2 services!".
               message = new StringBuilder("Added ").append(added.size()).append(" service")
                       .append(added.size() > 1 ? "s" : "").append('!').toString();
            } else {
               router = Router.instance;
               message = "All installed services already selected!";
            }
         } else {
            router = Router.instance;
            message = "No supported services found on your device.";
         }

         RouterMessages.showMessage(router, message);
      }

      return Unit.INSTANCE;
   }

   public AddInstalledServicesAction(WeakReference<SourceSelectionViewModel> viewRef) {
      super(0);
      this.viewRef = viewRef;
   }
}
