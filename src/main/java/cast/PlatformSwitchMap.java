/*
 * Lookup table indexed by Platform ordinal: roku maps to case 1, and every other platform stays 0.
 */
package cast;

public final class PlatformSwitchMap {
    public static final int[] $SwitchMap$cast$Platform;

    static {
        int[] switchMap = new int[Platform.values().length];
        // Platform.roku has ordinal 3
        switchMap[3] = 1;
        $SwitchMap$cast$Platform = switchMap;
    }
}
