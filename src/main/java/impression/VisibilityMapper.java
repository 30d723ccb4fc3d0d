package impression;

public final class VisibilityMapper implements io.reactivex.functions.Function {
    public final float visibilityFraction;

    public VisibilityMapper(float visibilityFraction) {
        this.visibilityFraction = visibilityFraction;
    }

    /** Maps a visibility fraction to an entered or exited state */
    @Override
    public final Object apply(Object from) {
        Float visibility = (Float) from;
        // A visibility equal to the fraction counts as entered. With 0.5, a visibility of 0.5
        // enters and 0.49 exits.
        return visibility.floatValue() >= visibilityFraction ? ImpressionEvent.entered : ImpressionEvent.exited;
    }
}
