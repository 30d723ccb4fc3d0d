package impression;

/**
 * How long a view must stay visible before an impression event; only milliseconds exist.
 */
public abstract class ImpressionDuration extends ImpressionThreshold {
    @Override
    public abstract long toMillis();

    public static class Millis extends ImpressionDuration {
        public final long millis;

        public Millis(long millis) {
            this.millis = millis;
        }

        @Override
        public long toMillis() {
            return millis;
        }
    }
}
