package impression;

import java.util.Map;

/** Listener interface to observe Impression data logic without messing with internals */
public interface ImpressionListener {

    /** Observer callback for Impression tracking */
    public void didTrackImpression(ImpressionEvent state, Class<? extends JsonSerializable> event, Map<String, ? extends Object> data);

    /** Observer callback for flushed Impression batches */
    public void didFlushBatch(int batchSize, boolean handleFailure, boolean success);

    /** Formats the default Impression properties */
    public Map<String, Object> formatDefaultImpressionProperties(ImpressionEvent state, Class<? extends JsonSerializable> event, Map<String, ? extends Object> defaultKeys);

    /** Global context properties added to an Impression */
    public Map<String, Object> getImpressionGlobalContext(ImpressionEvent state, Class<? extends JsonSerializable> event);
}
