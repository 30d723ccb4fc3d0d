package app.browse2;

public final class BooleanNegator extends de.h_2 implements ce.l_2 {

    public static final BooleanNegator INSTANCE = new BooleanNegator();

    @Override
    public Object invoke(Object obj) {
        // Unboxing comes first, so a null argument throws instead of producing a value.
        return !(Boolean) obj;
    }

    public BooleanNegator() {
        super(1);
    }
}
