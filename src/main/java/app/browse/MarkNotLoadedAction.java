/*
 * Marks the captured key as no longer loading by putting false for it into the shared
 * ContentRepository.loadingKeys map.
 */
package app.browse;

public final class MarkNotLoadedAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final String key;

    public MarkNotLoadedAction(String str) {
        super(0);
        this.key = str;
    }

    @Override
    public Object invoke() {
        ContentRepository.loadingKeys.put(key, Boolean.FALSE);
        return kotlin.Unit.INSTANCE;
    }
}
