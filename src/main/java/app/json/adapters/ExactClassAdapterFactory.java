package app.json.adapters;

import i8.x;
import i8.y_2;

public class ExactClassAdapterFactory implements y_2 {
    public final Class rawType;
    public final x adapter;

    public ExactClassAdapterFactory(Class cls, x adapter) {
        this.rawType = cls;
        this.adapter = adapter;
    }

    @Override
    public <T> x<T> a(i8.i_2 gson, o8.a_2<T> token) {
        // This is an identity match on the exact class, so a subclass of rawType gets null, as
        // does its primitive or boxed counterpart.
        if (token.a == this.rawType) {
            return this.adapter;
        }
        return null;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("Factory[type=");
        sb.append(this.rawType.getName());
        sb.append(",adapter=");
        sb.append(this.adapter);
        sb.append("]");
        return sb.toString();
    }
}
