// Stand-in: Firebase's LibraryVersionComponent (its VersionExtractor, a version read from the Context), for the
// merged library code in app/binding/DispatchTask.
package app.platform;

/**
 * Versions reported with the platform info.
 */
public final class VersionInfo {
    /** Reads a version from a Context; an empty string when there is none. */
    public interface VersionExtractor {
        String extract(Object context);
    }

    private VersionInfo() {
    }
}
