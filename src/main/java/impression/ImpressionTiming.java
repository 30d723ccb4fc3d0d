package impression;

/**
 * The name the tracker's setup uses for its thresholds: ImpressionTiming.Duration(millis) is an
 * ImpressionDuration.Millis.
 */
public final class ImpressionTiming {
    private ImpressionTiming() {
    }

    public static final class Duration extends ImpressionDuration.Millis {
        public Duration(long millis) {
            super(millis);
        }
    }
}
