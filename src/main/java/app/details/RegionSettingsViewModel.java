package app.details;

import androidx.lifecycle.ViewModel;

import app.browse.collection.SourceSettings;
import app.event.ModalSource;

import com.jakewharton.rxrelay2.BehaviorRelay;

public final class RegionSettingsViewModel extends ViewModel {
   public final BehaviorRelay<String> region;
   public final ModalSource settingsRepository;
   /** The same section, as the region rows read it for tracking. */
   public final ModalSource section;
   /** The chosen region, as the region screen's Done button reads it. */
   public final BehaviorRelay<String> selectedRegion;

   public RegionSettingsViewModel(boolean promoComingSoon, ModalSource settingsRepository) {
      this.settingsRepository = settingsRepository;
      this.section = settingsRepository;
      SourceSettings.Companion companion = SourceSettings.Companion;
      String current = SourceSettings.instance.region.getValue();
      // The region is copied once from the shared settings, or "us" if they hold none. Later
      // changes to the shared region are not followed.
      this.region = BehaviorRelay.createDefault(current == null ? "us" : current);
      this.selectedRegion = this.region;
   }
}
