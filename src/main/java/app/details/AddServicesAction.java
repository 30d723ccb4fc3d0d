/*
 * Adds every installed service that the view model's region supports to its selected-services
 * list, then reports the outcome as a router message. It is a no-argument callback and reaches the
 * view model only through a weak reference, so once that view model is collected a call does
 * nothing but return Unit. Each run logs an add-all click event first. It then merges the
 * services, publishes the merged list and shows one of three messages.
 */
package app.details;

import app.browse.SourceRepository;
import app.browse.collection.SourceSettings;
import app.deeplink.RGRouter;
import app.deeplink.RouterMessages;
import app.event.ServiceGroup;
import app.event.ServicesSection;
import app.event.UiEvent;
import app.util2.AppUtils;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class AddServicesAction extends Lambda implements Function0 {
    public final WeakReference<ServiceSelection> viewModel;

    @Override
    public Object invoke() {
        // Null means the view model was already collected, and the whole action is skipped.
        ServiceSelection vm = this.viewModel.get();
        if (vm != null) {
            ServiceGroup group = ServiceGroup.INSTALLED;
            String regionId = vm.regionId;
            ServicesSection section = vm.section;
            AppUtils.trackMixpanelEvent(new UiEvent.ClickAddAll(group, true, regionId, section));
            ArrayList existing = vm.selectedServices.getValue();
            if (existing == null) {
                existing = new ArrayList<>();
            }
            List regionSources = SourceRepository.instance.getRegionData(vm.regionId).getSectionNames();
            // Installed sources are de-duplicated and kept only where the region's section names
            // list them, so a service the region lacks is never added.
            Set installed = kotlin.collections.CollectionsKt.intersect(kotlin.collections.CollectionsKt.distinct(SourceSettings.instance.getInstalledSources()), regionSources);
            ArrayList added = new ArrayList<>();
            Iterator iterator = installed.iterator();
            while (iterator.hasNext()) {
                Object sourceId = iterator.next();
                // Skips sources already selected, so the list gains no duplicates. For example,
                // installed {a, b, c} with a already selected adds b and c.
                if (!existing.contains((String) sourceId)) {
                    added.add(sourceId);
                }
            }
            existing.addAll(added);
            // The list held by the relay is extended in place and then pushed back through the
            // relay, so subscribers receive the merged list.
            vm.selectedServices.accept(existing);
            RGRouter router;
            String msg;
            // An empty intersection means no installed service fits the region. Otherwise an empty
            // added list means all of them were already selected.
            if (!installed.isEmpty()) {
                if (!added.isEmpty()) {
                    router = RGRouter.instance;
                    // The plural is used only above one: 1 gives "Added 1 service!" and 3 gives
                    // "Added 3 services!".
                    msg = new StringBuilder("Added ").append(added.size()).append(" service")
                            .append(added.size() > 1 ? "s" : "").append('!').toString();
                } else {
                    router = RGRouter.instance;
                    msg = "All installed services already selected!";
                }
            } else {
                router = RGRouter.instance;
                msg = "No supported services found on your device.";
            }
            RouterMessages.showMessage(router, msg);
        }
        return Unit.INSTANCE;
    }

    public AddServicesAction(WeakReference<ServiceSelection> viewModel) {
        super(0);
        this.viewModel = viewModel;
    }
}
