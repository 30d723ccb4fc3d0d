// Stand-in: DataTransport's CCT upload answer (com.google.android.datatransport.cct.internal.LogResponse),
// for the merged library code in app/binding/RunnableTask (kind 1).
package app.network.model;

/**
 * The body of a successful upload's response: how long to wait before the next upload.
 */
public final class ResponseBody {
    public final long waitMillis;

    public ResponseBody(long waitMillis) {
        this.waitMillis = waitMillis;
    }
}
