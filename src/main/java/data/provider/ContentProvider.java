package data.provider;

import n5.i_2;

/**
 * Identifies a content source and lets a callback subscribe to it.
 */
public interface ContentProvider {
    String id();

    i_2<String> titles();

    interface ContentCallback {

    }

    void subscribe(ContentCallback contentCallback);
}
