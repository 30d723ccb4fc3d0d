// Stand-in: DataTransport's one-step function (the retries Function of CctTransportBackend's upload and the
// cursor Function of SQLiteEventStore), for the merged library code in app/binding/RunnableTask (map).
package app.network.core;

/**
 * One step that turns its input into a result: an upload request into its response, or a cursor into
 * what was read from it.
 */
public interface Mapper {
    Object map(Object obj);
}
