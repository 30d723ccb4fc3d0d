package reporting;

import serialization.ReportJsonTransform;

/**
 * Sends crash reports, written with its JSON transform.
 */
public final class ReportSender {
    public static final ReportJsonTransform TRANSFORM = new ReportJsonTransform();
}
