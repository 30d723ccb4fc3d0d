package app.ui;

public final class IntEqualsPredicate implements io.reactivex.functions.Function {
    public final int value;

    public IntEqualsPredicate(int i) {
        this.value = i;
    }

    @Override
    public final Object apply(Object obj) {
        Integer integer = (Integer) obj;
        // A null input fails when it is unboxed.
        return integer.intValue() == this.value;
    }
}
