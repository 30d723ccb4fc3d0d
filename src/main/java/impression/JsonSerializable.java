/*
 * Marks impression data that can be turned into a plain map and that names the ContextDataType
 * able to read it back. toJSON serializes the object to a JSON string with Gson, then parses that
 * string as a string-keyed map.
 */
package impression;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import kotlin.jvm.internal.Intrinsics;

import java.lang.reflect.Type;
import java.util.Map;

public interface JsonSerializable {
   default Map<String, Object> toJSON() { return JsonMapper.toMap(this); }

   /** The type that reads this kind of impression back from its context data */
   ContextDataType<? extends JsonSerializable> getFactory();

   public static final class JsonMapper {
      public static Map<String, Object> toMap(JsonSerializable obj) {
         Type mapType = (new TypeToken<Map<String, ? extends Object>>() {
         }).getType();
         String jsonString = (new Gson()).toJson(obj);
         // Gson reads JSON numbers into Double in such maps, so 3 comes back as 3.0.
         Object result = (new Gson()).fromJson(jsonString, mapType);
         Intrinsics.checkNotNullExpressionValue(result, "Gson().fromJson(jsonString, type)");
         return (Map) result;
      }
   }
}
