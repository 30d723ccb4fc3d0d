/*
 * Describes a content source: an id, its titles as an asynchronous Play Services Task, and
 * subscription by callback.
 */
package data.provider;

import com.google.android.gms.tasks.Task;

public interface ContentProvider {
    String id();

    Task<String> titles();

    interface ContentCallback {

    }

    void subscribe(ContentCallback contentCallback);
}
