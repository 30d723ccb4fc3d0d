/*
 * No-argument callback that RouletteCardView hands to its Config: it records an OpenRoulette
 * Mixpanel event with the button trigger, then passes a new RouletteFragment to the router's
 * dismiss call.
 */
package app.home;

import app.deeplink.RGRouter;
import app.event.FeedbackTrigger;
import app.event.UiEvent;
import app.tracking.EventTracking;
import app.ui.RouletteFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class RouletteButtonTapHandler extends Lambda implements Function0 {
  public static final RouletteButtonTapHandler INSTANCE = new RouletteButtonTapHandler();

  @Override
  public Object invoke() {
    FeedbackTrigger trigger = FeedbackTrigger.button;
    EventTracking.trackMixpanelEvent(new UiEvent.OpenRoulette(trigger));
    RouletteFragment fragment = new RouletteFragment();
    RGRouter.INSTANCE.dismiss(fragment);
    return Unit.INSTANCE;
  }

  public RouletteButtonTapHandler() {
    // Arity 0 matches the parameterless invoke.
    super(0);
  }
}
