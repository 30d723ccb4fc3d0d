package platforminfo;

/**
 * Platform facts reported with the library versions.
 */
public final class LibraryVersions {
    /** Reads the installer's package name from a Context. */
    public interface Extractor {
        String getInstallerName(Object context);
    }
}
