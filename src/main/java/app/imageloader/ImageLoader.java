/*
 * Image loader contract: defaults, executing a load request into a disposable, and shutdown.
 */
package app.imageloader;

public interface ImageLoader {

    DefaultRequestOptions getDefaults();

    coil.request.RequestDisposable execute(coil.request.LoadRequest request);

    void shutdown();

    static int zeroValue() {
        return 0;
    }

    int ZERO = zeroValue();
}
