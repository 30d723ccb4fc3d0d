/*
 * Gives the settings screen one relay per setting, each seeded at construction from the shared
 * SourceSettings, account and cast state. The relays are snapshots: later changes to the shared
 * settings reach them only when refresh is called, which seeds every relay again in the same way.
 * A null value becomes false, or an empty string for email, and betaEnabled holds the inverse of
 * the cast remote setting. getServicesByCategory gives a mapped view of the shared
 * services-by-category relay.
 */
package app.details;

import androidx.lifecycle.ViewModel;

import app.browse.AccountManager;
import app.browse.collection.SourceSettings;
import app.cast.CastService;
import app.catalog.NotificationKind;
import app.dispatch.MultiCaseFunction;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.internal.operators.observable.ObservableMap;

import io.reactivex.Observable;

import com.jakewharton.rxrelay2.BehaviorRelay;

import java.util.ArrayList;
import java.util.Objects;

public final class SettingsViewModel extends ViewModel {
   public final BehaviorRelay<Boolean> trackingEnabled;
   public final BehaviorRelay<Boolean> syncEnabled;
   public final BehaviorRelay<Boolean> adsEnabled;
   public final BehaviorRelay<Boolean> notificationsEnabled;
   public final BehaviorRelay<Boolean> betaEnabled;
   public final BehaviorRelay<String> email;
   public final BehaviorRelay<Boolean> autoSelectEnabled;

   public final Observable<String> getServicesByCategory(NotificationKind category) {
      SourceSettings.Companion companion = SourceSettings.Companion;
      BehaviorRelay servicesByCategory = SourceSettings.instance.servicesByCategory;
      // A MultiCaseFunction built with the category and case 3 does the mapping; each call builds
      // a new mapped stream.
      MultiCaseFunction mapper = new MultiCaseFunction(category, 3);
      // Throws NullPointerException here if the shared relay is missing.
      Objects.requireNonNull(servicesByCategory);
      return new ObservableMap(servicesByCategory, mapper);
   }

   public SettingsViewModel() {
      SourceSettings.Companion companion = SourceSettings.Companion;
      SourceSettings settings = SourceSettings.instance;
      ArrayList<String> sources = settings.sources.getValue();
      BehaviorRelay.createDefault(sources == null ? new ArrayList<>() : sources);
      AccountManager accountManager = AccountManager.instance;
      Boolean loggedIn = AccountManager.loggedIn.getValue();
      // A setting with no value yet gives false instead of null, since BehaviorRelay.createDefault
      // rejects a null default.
      this.autoSelectEnabled = BehaviorRelay.createDefault(loggedIn == null ? Boolean.FALSE : loggedIn);
      Boolean pendingRefresh = settings.pendingRefresh.getValue();
      this.notificationsEnabled = BehaviorRelay.createDefault(pendingRefresh == null ? Boolean.FALSE : pendingRefresh);
      Boolean watchNextHome = settings.watchNextHome.getValue();
      this.trackingEnabled = BehaviorRelay.createDefault(watchNextHome == null ? Boolean.FALSE : watchNextHome);
      Boolean trackingMedia = settings.trackingMedia.getValue();
      this.syncEnabled = BehaviorRelay.createDefault(trackingMedia == null ? Boolean.FALSE : trackingMedia);
      Boolean episodeOnSources = settings.episodeOnSources.getValue();
      this.adsEnabled = BehaviorRelay.createDefault(episodeOnSources == null ? Boolean.FALSE : episodeOnSources);
      CastService castService = CastService.INSTANCE;
      Object remoteSetting = CastService.remoteSetting.getValue();
      Boolean enabled = Boolean.TRUE;
      // Inverted: a remote setting of true gives false, while false or no value gives true.
      this.betaEnabled = BehaviorRelay.createDefault(!Intrinsics.areEqual(remoteSetting, enabled));
      BehaviorRelay.createDefault(!Intrinsics.areEqual(CastService.playOnSetting.getValue(), enabled));
      String locale = settings.locale.getValue();
      // The email relay is seeded from the locale setting, with an empty string when it is unset.
      this.email = BehaviorRelay.createDefault(locale == null ? "" : locale);
   }

   /**
    * Seeds the relays again from the current shared settings, as the constructor does, so the
    * rows show settings changed since the model was made. A null setting becomes false.
    */
   public final void refresh() {
      SourceSettings settings = SourceSettings.instance;
      Boolean loggedIn = AccountManager.loggedIn.getValue();
      this.autoSelectEnabled.accept(loggedIn == null ? Boolean.FALSE : loggedIn);
      Boolean pendingRefresh = settings.pendingRefresh.getValue();
      this.notificationsEnabled.accept(pendingRefresh == null ? Boolean.FALSE : pendingRefresh);
      Boolean watchNextHome = settings.watchNextHome.getValue();
      this.trackingEnabled.accept(watchNextHome == null ? Boolean.FALSE : watchNextHome);
      Boolean trackingMedia = settings.trackingMedia.getValue();
      this.syncEnabled.accept(trackingMedia == null ? Boolean.FALSE : trackingMedia);
      Boolean episodeOnSources = settings.episodeOnSources.getValue();
      this.adsEnabled.accept(episodeOnSources == null ? Boolean.FALSE : episodeOnSources);
      // Applies the same inversion as the constructor.
      this.betaEnabled.accept(!Intrinsics.areEqual(CastService.remoteSetting.getValue(), Boolean.TRUE));
      String locale = settings.locale.getValue();
      this.email.accept(locale == null ? "" : locale);
   }
}
