/*
 * Session lifecycle hooks for casting. Both setup and a return to the foreground start device
 * discovery with the argument 5 and a launch or foreground region. Going to the background stops
 * every volume interceptor and marks discovery off, but only when discovery was running.
 * clearCache removes the stored cast-device entry from shared preferences.
 */
package appstate;

import android.content.Context;
import android.content.SharedPreferences;

import app.binding.AppUtils;

import app.cast.CastService;

import app.core.RGKit;

import app.event.ClickRegionSelector;

import cast.Connectable;
import cast.VolumeController;

import grid2.SetupResult;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import io.reactivex.Observable;

import kotlin.Lazy;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

import session.SessionListener;

import io.reactivex.internal.operators.observable.ObservableJust;

public final class SessionCallbacks implements SessionListener {
  public static final SessionCallbacks INSTANCE = new SessionCallbacks();

  /**
   * Weak reference, so the held Connectable can still be garbage-collected; nothing in this class
   * reads or writes it.
   */
  public static WeakReference<Connectable> delegate;

  @Override
  public Observable<SetupResult> setup(Context context) {
    CastService.INSTANCE.startDiscovery(5, ClickRegionSelector.appLaunch);
    // setup always returns one SetupResult holding an empty list, and the Observable completes
    // right after emitting it.
    SetupResult result = new SetupResult(EmptyList.INSTANCE);
    return new ObservableJust<>(result);
  }

  @Override
  public void onBackground() {
    // areEqual treats a null relay value as not discovering, so a missing value skips the
    // shutdown.
    if (Intrinsics.areEqual(CastService.isDiscovering.getValue(), Boolean.TRUE)) {
      // interceptors is a Lazy, so getValue builds the list the first time it is read.
      for (VolumeController interceptor : (ArrayList<VolumeController>) ((Lazy) CastService.interceptors).getValue()) {
        interceptor.stop();
      }

      // The flag is cleared only after every interceptor has been stopped.
      CastService.isDiscovering.accept(Boolean.FALSE);
    }
  }

  @Override
  public void onForeground() {
    CastService.INSTANCE.startDiscovery(5, ClickRegionSelector.appToForeground);
  }

  @Override
  public void clearCache() {
    RGKit core = RGKit.INSTANCE;
    SharedPreferences p = core.getPreferences();

    if (p != null) {
      // The map read here is not kept; only the removal below changes what is stored.
      AppUtils.loadJsonMap(p, "RG_CACHED_CAST_DEVICES");
      SharedPreferences local = core.getPreferences();
      // Preferences are fetched again and null-checked before the key is removed.
      if (local != null) AppUtils.removePreference(local, "RG_CACHED_CAST_DEVICES");
    }
  }
}
