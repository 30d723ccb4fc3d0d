/*
 * Gives an id and a cache key of runtime class name, a dash and the id; class app.X with id 7
 * gives "app.X-7".
 */
package app.filter;

public interface Keyed {
    String getId();
    String getName2();

    public static final class KeyedHelpers {
        public static String buildCacheKey(Keyed keyed) {
            return keyed.getClass().getName() + "-" + keyed.getId();
        }
    }
}
