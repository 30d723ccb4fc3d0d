package reports;

/**
 * A crash report with the id of the session it belongs to.
 */
public final class CrashReportEntry {
    public final Object report;
    public final String sessionId;

    public CrashReportEntry(Object report, String sessionId) {
        this.report = report;
        this.sessionId = sessionId;
    }
}
