/*
 * Runs on each primary source value for a poster view and replaces that view's play-on card. It
 * detaches the previous card and builds an availability card labelled with the source's display
 * name. The new card fills sourcePlacementView, and the view keeps it in playOnView for the next
 * call.
 */
package app.media.cards;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import app.compat.Views;
import app.ui.actions.ConstraintExtensionsKt;
import app.ui.actions.ViewCallback;

import impressions.MediaAvailabilityCard;
import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import app.browse.SourceRepository;
import viewdsl.ViewAttacher;

import java.util.List;

public final class PlayOnSourceBinder extends Lambda implements Function2 {
   public static final PlayOnSourceBinder INSTANCE = new PlayOnSourceBinder();

   @Override
   public Object invoke(Object receiver, Object source) {
      MediaPosterView2 posterView = (MediaPosterView2) receiver;
      String primarySource = (String) source;
      View previousView = posterView.playOnView;
      // Detaching the previous card first keeps exactly one card in the slot when the source
      // changes.
      if (previousView != null) {
         Views.removeFromParent(previousView);
      }

      String displayName = SourceRepository.instance.displayName(primarySource);
      ViewGroup placement = posterView.sourcePlacementView;
      Context context = placement.getContext();
      // Label example: a source whose display name is X gives Play On X. The card also gets an
      // empty list and the poster's current view model.
      MediaAvailabilityCard card = new MediaAvailabilityCard(context, null, 0, true, primarySource, "Play On " + displayName, (List) EmptyList.INSTANCE, posterView.getViewModel(), 6);
      ViewAttacher.addToParent(card, placement, null);
      if (placement instanceof ViewCallback) {
         ((ViewCallback) placement).onView(card);
      } else {
         placement.addView(card);
      }

      ConstraintExtensionsKt.matchParentSize(ConstraintExtensionsKt.wrapView(card));
      posterView.playOnView = card;
      // Returns Unit to satisfy the Function2 contract; the result carries no data.
      return Unit.INSTANCE;
   }

   public PlayOnSourceBinder() {
      super(2);
   }
}
