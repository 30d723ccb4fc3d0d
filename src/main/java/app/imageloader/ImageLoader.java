package app.imageloader;

public interface ImageLoader {

    DefaultRequestOptions getDefaults();

    u1.i_2 execute(u1.c_2 request);

    void shutdown();

    static int zeroValue() {
        return 0;
    }

    /**
     * Set through zeroValue, so it is always 0.
     */
    int ZERO = zeroValue();
}
