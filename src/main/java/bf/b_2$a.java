/*
 * Computes the type lazily: finds the built-in class for the descriptor's fully qualified name in
 * the module's built-ins and returns that class's default type.
 */
package bf;

import kotlin.reflect.jvm.internal.impl.types.SimpleType;

public final class b_2$a extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaResolverContext val$v;
    public final b_2 val$w;

    public b_2$a(kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaResolverContext lazyContext, b_2 descriptor) {
        super(0);
        val$v = lazyContext;
        val$w = descriptor;
    }

    @Override
    public Object invoke() {
        // Only reads a_5, which the constructor of b_2 sets before creating this function.
        SimpleType type = val$v.getComponents().getModule().getBuiltIns().getBuiltInClassByFqName(val$w.a_5).getDefaultType();
        // Throws if the lookup gave null, with the source expression as the message.
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(type, "c.module.builtIns.getBuiltInClassByFqName(fqName).defaultType");
        return type;
    }
}
