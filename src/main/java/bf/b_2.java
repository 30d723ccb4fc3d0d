package bf;

import de.n_2;
import de.s_2;

import hg.g0_2;
import hg.z;

import java.util.Collection;
import java.util.Map;

import sd.o;
import sd.r_2;

import se.m0_2;

public class b_2 implements te.c_2, cf.h_2 {
    public static final je.i_2<?>[] f = {s_2.c(new n_2(s_2.a(b_2.class), "type", "getType()Lorg/jetbrains/kotlin/types/SimpleType;"))};
    public final qf.b_2 a_5;
    public final boolean e;
    public final hf.b_2 d;
    public final m0_2 b;
    public final gg.h_2 c;

    /**
     * With a null classLike, the source element falls back to m0_2.a, d is null and e is false.
     */
    public b_2(df.g_2 lazyContext, hf.a_2 classLike, qf.b_2 fqName) {
        m0_2 sourceElement;
        pe.f_2.h(fqName, "fqName");
        this.a_5 = fqName;
        if (classLike == null) {
            sourceElement = null;
        } else {
            sourceElement = lazyContext.a.j.a(classLike);
        }
        if (sourceElement == null) {
            sourceElement = m0_2.a;
        }
        this.b = sourceElement;
        // The type is built by b_2$a, held in c, and read in b() through the property reference
        // f[0].
        this.c = lazyContext.a.a.g(new b_2$a(lazyContext, this));
        Collection<hf.b_2> collection = classLike == null ? null : classLike.G();
        this.d = collection == null ? null : o.v0(collection);
        // e is true only when classLike is non-null and its g() returns true.
        this.e = pe.f_2.c(classLike == null ? null : Boolean.valueOf(classLike.g()), Boolean.TRUE);
    }

    @Override
    public Map<qf.d_2, vf.g_2<?>> a() {
        // Always returns the same r_2.v map, whatever the instance.
        return r_2.v;
    }

    @Override
    public qf.b_2 f() {
        return this.a_5;
    }

    @Override
    public m0_2 k() {
        return this.b;
    }

    @Override
    public z b() {
        return (g0_2) af.k_2.r(this.c, f[0]);
    }

    @Override
    public boolean g() {
        return this.e;
    }
}
