package crashlytics;

/**
 * Crashlytics' native (NDK) crash component (not served here) under the package the merged
 * Crashlytics code names. Only handed around here.
 */
public interface NativeComponent {
}
