package app.casting;

import com.gitlab.mvysny.konsumexml.Konsumer;

import kotlin.jvm.functions.Function1;

/** Reads a TV's XML answer (Roku's apps and active-app lists). */
public final class ResponseParser {
    private ResponseParser() {
    }

    /** Runs block on the child named query of response; a malformed answer is reported, not thrown. */
    public static Object runQuerySafely(Konsumer response, String query, Function1 block) {
        return app.compat.AppUtils.runQuerySafely(response, query, block);
    }
}
