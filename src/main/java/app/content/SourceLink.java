package app.content;

/**
 * One place a title can be watched: the service (source) that offers it.
 */
public final class SourceLink {
    public final String sourceId;

    public SourceLink(String sourceId) {
        this.sourceId = sourceId;
    }

    public String getSourceId() {
        return sourceId;
    }
}
