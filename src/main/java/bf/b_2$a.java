package bf;

import hg.g0_2;

/**
 * Supplies the type for b_2. That type is the default type of the built-in class named by the
 * descriptor's fqName.
 */
public final class b_2$a extends de.h_2 implements ce.a_2 {
    public final df.g_2 val$v;
    public final b_2 val$w;

    public b_2$a(df.g_2 lazyContext, b_2 descriptor) {
        super(0);
        val$v = lazyContext;
        val$w = descriptor;
    }

    @Override
    public Object invoke() {
        g0_2 type = val$v.a.o.v().j(val$w.a_5).r();
        pe.f_2.g(type, "c.module.builtIns.getBuiltInClassByFqName(fqName).defaultType");
        return type;
    }
}
