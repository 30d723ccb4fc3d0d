package app.adholder;

/**
 * The mapper of the summary text's layout, under the name the header holder uses.
 */
public final class SummaryMappers {
    /** The summary's laid-out bounds give whether the whole text fits under the 86 dp cap. */
    public static final MediaMappers LINE_STATE = MediaMappers.Mapper0;

    private SummaryMappers() {
    }
}
