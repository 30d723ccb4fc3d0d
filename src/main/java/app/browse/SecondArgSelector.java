/*
 * Two-argument function that ignores its first argument and returns the second; fetchListing
 * passes it to GridViewUtils.merge when combining paging and caller parameters.
 */
package app.browse;

public final class SecondArgSelector extends kotlin.jvm.internal.Lambda<Object> implements kotlin.jvm.functions.Function2<Object, Object, Object> {

    public static final SecondArgSelector INSTANCE = new SecondArgSelector();

    public SecondArgSelector() {
        super(2);
    }

    @Override
    public final Object invoke(Object first, Object second) {
        return second;
    }
}
