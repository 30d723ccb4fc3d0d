/*
 * Success callback that walks a decoded response map. For each of the content and people sections
 * that holds an items list, it starts one Realm job. Each job gets a fresh key list, shared
 * between a collector that is given the item maps and a loader that is given the same list.
 * Content uses MediaByKeysLoader, and people use ShowsByKeysLoader. Each section is checked on its
 * own, so a response with only people still has its people processed.
 */
package app.browse;

import app.view.ErrorLogger;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import realmaccess.RealmProvider;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

// Runs realm work for the content and people items of a response
public final class ResponseParser extends Lambda<Unit> implements Function1<Object, Unit> {
  public static final ResponseParser INSTANCE = new ResponseParser();

  public ResponseParser() {
    super(1);
  }

  @Override
  public Unit invoke(Object response) {
    Intrinsics.checkNotNullParameter(response, "response");

    // Every level is checked with instanceof, so a response that is not a map does nothing.
    Map<String, Object> localMap1 = (response instanceof Map ? (Map<String, Object>)response : null);
    if (localMap1 != null) {
      Object content = localMap1.get("content");
      Map<String, Object> localMap2 = (content instanceof Map ? (Map<String, Object>)content : null);
      if (localMap2 != null) {
        Object items = localMap2.get("items");
        // Only the List type is checked here; the items are taken to be string-keyed maps without
        // inspecting them.
        List<Map<String, Object>> local = (items instanceof List ? (List<Map<String, Object>>)items : null);
        if (local != null) {
          // A new list is made for each section, so content keys and people keys never mix.
          ArrayList<String> localList = new ArrayList<String>();
          ErrorLogger.executeInRealm(RealmProvider.INSTANCE, new MediaByKeysLoader(localList), new ContentKeyCollector(local, localList));
        }
      }

      Object people = localMap1.get("people");
      Map<String, Object> localMap3 = people instanceof Map ? (Map<String, Object>) people : null;
      if (localMap3 != null) {
        Object items = localMap3.get("items");
        List<Map<String, Object>> local = (items instanceof List ? (List<Map<String, Object>>) items : null);
        if (local != null) {
          ArrayList<String> localList = new ArrayList<String>();
          ErrorLogger.executeInRealm(RealmProvider.INSTANCE, new ShowsByKeysLoader(localList), new PersonsCollector(local, localList));
        }
      }
    }

    return Unit.INSTANCE;
  }
}
