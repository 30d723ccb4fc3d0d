/*
 * Runs FontResult.fetch with the stored authority, context, request and fetch mode. Any Throwable
 * from the fetch becomes a Result with code -3, so whoever runs this gets a Result instead of an
 * exception.
 */
package app.font;

import android.content.Context;

import java.util.concurrent.Callable;

public class FontFetchCallable implements Callable<FontResult.Result> {
    public final String authority;
    public final Context context;
    public final FontRequest request;
    public final int fetchMode;

    public FontFetchCallable(String authority, Context context, FontRequest request, int fetchMode) {
        this.authority = authority;
        this.context = context;
        this.request = request;
        this.fetchMode = fetchMode;
    }

    @Override
    public FontResult.Result call() {
        try {
            return FontResult.fetch(authority, context, request, fetchMode);
        } catch (Throwable t) {
            return new FontResult.Result(-3);
        }
    }
}
