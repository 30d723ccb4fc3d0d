/*
 * Adapts a Kotlin Function1 to an Rx Function: apply passes the input to the stored lambda and
 * casts the result, to an Optional for case 0, and for any other index to an ObservableSource
 * after casting the input to Throwable.
 */
package app.binding;

import io.reactivex.functions.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Function that forwards to a Kotlin lambda and casts its result, chosen by the case index.
 */
public final class MappingFunction implements Function {
    /**
     * 0 selects the Optional mapping, and every other value treats the input as a Throwable.
     */
    public final int caseIndex;
    public final Function1 transform;

    public MappingFunction(Function1 function1, int i) {
        this.caseIndex = i;
        this.transform = function1;
    }

    @Override
    public final Object apply(Object obj) {
        int i = this.caseIndex;
        switch (i) {
            case 0:
                Function1 transform = this.transform;
                Intrinsics.checkNotNullParameter(transform, "$tmp0");
                Optional optional = (Optional) transform.invoke(obj);
                return optional;
            default:
                Function1 transform2 = this.transform;
                Throwable th = (Throwable) obj;
                Intrinsics.checkNotNullParameter(transform2, "$tmp0");
                return (io.reactivex.ObservableSource) transform2.invoke(th);
        }
    }
}
