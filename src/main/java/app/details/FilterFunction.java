/*
 * One Rx Function whose behaviour is picked by caseId, and each case tests a value against the
 * fixed source string. Cases 0 and 2 test list membership and case 1 tests string equality, and
 * all three give a Boolean. Case 3 maps membership to a banner type. Any other id loads a page of
 * a SwipeSession found for source.
 */
package app.details;

import adplacement.CellBannerType;

import app.content.SwipeSession;
import app.filter.RealmCreator;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.Observable;

import java.util.ArrayList;

public final class FilterFunction implements Function {
   public final int caseId;
   public final String source;

   @Override
   public final Object apply(Object value) {
      switch (this.caseId) {
         case 0:
            return ((ArrayList) value).contains(this.source);
         case 1:
            return Intrinsics.areEqual((String) value, this.source);
         case 2:
            return ((ArrayList) value).contains(this.source);
         case 3:
            // Source in the list gives onServices; otherwise the result is promotion.
            return ((ArrayList) value).contains(this.source) ? CellBannerType.onServices : CellBannerType.promotion;
         default:
            Observable pageLoad = null;
            SwipeSession session = (SwipeSession) RealmCreator.Finder.findOrCreateWithDefaults(RealmCreator.Finder.INSTANCE, SwipeSession.class, SwipeSession.DEFAULT_FACTORY, this.source, null, false, null, 16);
            if (session != null) {
               pageLoad = session.loadPage(false);
            }
            // With no session found, a single false is emitted, so callers still get an
            // Observable.
            return pageLoad == null ? Observable.just(Boolean.FALSE) : pageLoad;
      }
   }

   public FilterFunction(String source, int caseId) {
      this.caseId = caseId;
      this.source = source;
   }
}
