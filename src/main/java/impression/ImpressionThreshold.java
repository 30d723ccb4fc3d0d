package impression;

/**
 * A time a view must stay visible before the tracker reports the next state; the tracker hands its
 * thresholds to FlowTransformer, which reads them as ImpressionDuration.
 */
public abstract class ImpressionThreshold {
    public abstract long toMillis();
}
