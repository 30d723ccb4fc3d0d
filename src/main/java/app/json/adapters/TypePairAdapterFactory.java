package app.json.adapters;

import i8.x;
import i8.y_2;

public class TypePairAdapterFactory implements y_2 {
    public final Class firstType;
    public final Class secondType;
    public final x adapter;

    public TypePairAdapterFactory(Class cls, Class cls2, x adapter) {
        this.firstType = cls;
        this.secondType = cls2;
        this.adapter = adapter;
    }

    @Override
    public <T> x<T> a(i8.i_2 gson, o8.a_2<T> token) {
        Class cls = token.a;
        // Either class matches by identity; a subclass of either one gets null.
        if (cls == this.firstType || cls == this.secondType) {
            return this.adapter;
        }
        return null;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("Factory[type=");
        sb.append(this.firstType.getName());
        sb.append("+");
        sb.append(this.secondType.getName());
        sb.append(",adapter=");
        sb.append(this.adapter);
        sb.append("]");
        return sb.toString();
    }
}
