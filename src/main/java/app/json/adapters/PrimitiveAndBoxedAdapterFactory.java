package app.json.adapters;

import i8.x;
import i8.y_2;

public class PrimitiveAndBoxedAdapterFactory implements y_2 {
    public final Class primitiveType;
    public final Class boxedType;
    public final x adapter;

    public PrimitiveAndBoxedAdapterFactory(Class cls, Class cls2, x adapter) {
        this.primitiveType = cls;
        this.boxedType = cls2;
        this.adapter = adapter;
    }

    @Override
    public <T> x<T> a(i8.i_2 gson, o8.a_2<T> token) {
        Class cls = token.a;
        // One adapter covers both forms, e.g. int and Integer. Any other class gets null,
        // including subclasses.
        if (cls == this.primitiveType || cls == this.boxedType) {
            return this.adapter;
        }
        return null;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("Factory[type=");
        sb.append(this.boxedType.getName());
        sb.append("+");
        sb.append(this.primitiveType.getName());
        sb.append(",adapter=");
        sb.append(this.adapter);
        sb.append("]");
        return sb.toString();
    }
}
