package app.ref;

/** A view held for the subscriptions that then keep it only weakly (target is the view). */
public final class ViewRefs {
    private ViewRefs() {
    }

    public static <V> Ref<V> wrap(V view) {
        return new Ref<>(view);
    }

    public static final class Ref<V> {
        public final V target;

        public Ref(V target) {
            this.target = target;
        }
    }
}
