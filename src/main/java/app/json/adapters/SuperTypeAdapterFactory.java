package app.json.adapters;

import i8.u_2;
import i8.x;
import i8.y_2;

/**
 * Covers baseType and every subtype of it with one shared adapter.
 */
public class SuperTypeAdapterFactory implements y_2 {
    public final Class baseType;
    public final x adapter;

    // Delegates to the shared adapter and checks that what was read fits the requested type.
    class TypeCheckingAdapter extends x<Object> {
        final Class rawType;

        TypeCheckingAdapter(Class cls) {
            this.rawType = cls;
        }

        @Override
        public Object a(p8.a_2 reader) {
            Object a = SuperTypeAdapterFactory.this.adapter.a(reader);
            // Null passes through without a type check.
            if (a != null && !this.rawType.isInstance(a)) {
                StringBuilder sb = new StringBuilder();
                sb.append("Expected a ");
                sb.append(this.rawType.getName());
                sb.append(" but was ");
                sb.append(a.getClass().getName());
                throw new u_2(sb.toString());
            } else if (a == null) {
                return null;
            } else {
                return a;
            }
        }

        @Override
        public void b(p8.b_2 writer, Object obj) {
            // Writes are not type-checked.
            SuperTypeAdapterFactory.this.adapter.b(writer, obj);
        }
    }

    public SuperTypeAdapterFactory(Class cls, x adapter) {
        this.baseType = cls;
        this.adapter = adapter;
    }

    @Override
    public <T> x<T> a(i8.i_2 gson, o8.a_2<T> token) {
        Class cls = token.a;
        // Each request gets a fresh checker bound to the requested class, so a read for one
        // subtype rejects its siblings. E.g. with baseType Number, a request for Integer that
        // reads a Long throws "Expected a java.lang.Integer but was java.lang.Long".
        if (this.baseType.isAssignableFrom(cls)) {
            return (x<T>) new TypeCheckingAdapter(cls);
        }
        return null;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("Factory[typeHierarchy=");
        sb.append(this.baseType.getName());
        sb.append(",adapter=");
        sb.append(this.adapter);
        sb.append("]");
        return sb.toString();
    }
}
