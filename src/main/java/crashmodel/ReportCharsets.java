package crashmodel;

import java.nio.charset.Charset;

/**
 * The character set of crash report strings.
 */
public final class ReportCharsets {
    public static final Charset UTF_8 = Charset.forName("UTF-8");
}
