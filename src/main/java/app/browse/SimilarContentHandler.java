/*
 * Success callback for a similar-content request bound to one pKey, handling two response shapes.
 * A map response carries paging data and content, which are applied through ResetSeenFlag and
 * ContentFlagUpdater; a plain list is applied through ClearCacheFlagAction and
 * SaveMediaItemsAction. Both pairs run via ErrorLogger.executeWithCallbacks on the Realm provider,
 * and any other response does nothing.
 */
package app.browse;

import app.view.ErrorLogger;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import realmaccess.RealmProvider;

import java.util.List;
import java.util.Map;

public final class SimilarContentHandler extends Lambda implements Function1 {
   public final String pKey;

   public SimilarContentHandler(String pKey) {
      super(1);
      this.pKey = pKey;
   }

   @Override
   public Object invoke(Object response) {
      List items = null;
      Map data;
      if (response instanceof Map) {
         data = (Map)response;
      } else {
         data = null;
      }

      if (data != null) {
         String key = this.pKey;
         Object useSimilarValue = data.get("use_similar_next_skip");
         Boolean useSimilarFlag;
         if (useSimilarValue instanceof Boolean) {
            useSimilarFlag = (Boolean)useSimilarValue;
         } else {
            useSimilarFlag = null;
         }

         int nextSkip = 0;
         // Defaults: use_similar_next_skip false, next_skip 0, content an empty list. next_skip
         // must be an Integer, e.g. {"next_skip":25} gives nextSkip 25, while a non-Integer number
         // leaves it at 0.
         boolean useSimilarNextSkip = useSimilarFlag == null ? false : useSimilarFlag.booleanValue();
         Object nextSkipValue = data.get("next_skip");
         Integer nextSkipNumber;
         if (nextSkipValue instanceof Integer) {
            nextSkipNumber = (Integer)nextSkipValue;
         } else {
            nextSkipNumber = null;
         }

         if (nextSkipNumber != null) {
            nextSkip = nextSkipNumber;
         }

         Object contentValue = data.get("content");
         List contentList;
         if (contentValue instanceof List) {
            contentList = (List)contentValue;
         } else {
            contentList = null;
         }

         List content = contentList == null ? CollectionsKt.emptyList() : contentList;
         ErrorLogger.executeWithCallbacks(RealmProvider.INSTANCE, new ResetSeenFlag(key), new ContentFlagUpdater(key, useSimilarNextSkip, nextSkip, content));
      }

      // a plain list response carries the media items directly
      if (data == null) {
         // Reached only when the response is not a map, so the two branches never both run.
         String key = this.pKey;
         if (response instanceof List) {
            items = (List)response;
         }

         if (items != null) {
            ErrorLogger.executeWithCallbacks(RealmProvider.INSTANCE, new ClearCacheFlagAction(key), new SaveMediaItemsAction(key, items));
         }
      }

      return Unit.INSTANCE;
   }
}
