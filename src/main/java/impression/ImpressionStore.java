/*
 * Persists queues of impression records per id in app-private files, one Java-serialized ArrayList
 * per file. saveQueue reads any queue already on disk, appends the new records and rewrites the
 * whole file. loadQueue reads the file back, optionally deletes it, and deletes a file that cannot
 * be read. File access in both methods runs under one static lock.
 */
package impression;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import core.logging.ErrorReporter;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

public final class ImpressionStore {
    public static final ImpressionStore INSTANCE = new ImpressionStore();
    /** The name the controller uses for INSTANCE */
    public static final ImpressionStore instance = INSTANCE;
    /**
     * A single monitor shared by every caller, so reads and writes of any queue file do not
     * interleave.
     */
    public final static Object lock;

    // bit 4 of the mask selects the default value for remove
    @Nullable()
    public static ArrayList loadQueue(
      ImpressionStore store,
      @NonNull() Context context,
      @NonNull() String id,
      boolean remove,
      int mask
    ) {
        // Every call in this class passes mask 4, so remove is forced to false there; mask 4 with
        // remove true still leaves the file in place.
        if ((mask & 4) != 0) {
            remove = false;
        }
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(id, "id");
        ArrayList queue;
        synchronized (lock) {
            // The same prefix-plus-id formula is used in saveQueue, and both must agree or saved
            // queues will not be found.
            String path = "velocirabbit-impression-" + id;
            queue = null;
            Object object = null;
            readDone: {
                readFailed: {
                    FileInputStream fileStream;
                    ObjectInputStream inputStream;
                    try {
                        fileStream = context.openFileInput(path);
                        Intrinsics.checkNotNullExpressionValue(fileStream, "context.openFileInput(filePath)");
                        inputStream = new ObjectInputStream(fileStream);
                        object = inputStream.readObject();
                    } catch (IOException | ClassNotFoundException e) {
                        // A missing file, a corrupt stream or an unknown class all end up here,
                        // and the file is deleted below.
                        break readFailed;
                    }
                    try {
                        inputStream.close();
                        fileStream.close();
                        // Only a read whose streams both close cleanly skips the deletion; if
                        // closing fails, the file is deleted but the object already read is still
                        // returned.
                        break readDone;
                    } catch (IOException e) {
                    }
                }
                // a queue file that cannot be read is discarded
                context.deleteFile(path);
            }

            // Anything other than an ArrayList, including null, yields null, and after a clean
            // read the file is left as it is.
            ArrayList loaded = object instanceof ArrayList ? (ArrayList) object : null;
            if (loaded != null) {
                // With remove, deletion follows a successful read, so the caller holds the only
                // copy of those records.
                if (remove) {
                    context.deleteFile(path);
                }
                queue = loaded;
            }
        }
        return queue;
    }

    public final void saveQueue(
                  @NonNull() Context context,
                  @NonNull() ArrayList<Map<String, Object>> queue,
                  @NonNull() String id
    ) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(queue, "queue");
        Intrinsics.checkNotNullParameter(id, "id");
        // Reads the existing queue without removing it; no file or an unreadable one counts as
        // empty.
        List oldQueueCollection = loadQueue(this, context, id, false, 4);
        if (oldQueueCollection == null) {
            oldQueueCollection = CollectionsKt.emptyList();
        }

        // Old records come first, then the new ones; 3 stored and 2 passed in gives 5 written.
        ArrayList jsonArray = new ArrayList(
            CollectionsKt.plus((Collection)oldQueueCollection, (Iterable)queue)
        );
        // The read above and this write each take the lock separately, not as one step.
        synchronized (lock) {
            String path = "velocirabbit-impression-" + id;

            try {
                // Mode 0 is MODE_PRIVATE, which replaces the file rather than appending, so the
                // merged list must be complete.
                FileOutputStream fileStream = context.openFileOutput(path, 0);
                Intrinsics.checkNotNullExpressionValue(fileStream, "context.openFileOutput(\n                path,\n                Context.MODE_PRIVATE\n            )");
                ObjectOutputStream outputStream = new ObjectOutputStream(fileStream);
                outputStream.writeObject(jsonArray);
                outputStream.close();
                fileStream.close();
            } catch (IOException e) {
                // Write errors are reported, not thrown, so the caller cannot tell whether the
                // save succeeded.
                ErrorReporter.instance.report(e);
            }

        }

    }
    static {
        lock = new Object();
    }

    /** The stored queue for id, left in place; null when there is none. */
    @Nullable()
    public final ArrayList<Map<String, Object>> loadQueue(@NonNull() Context context, @NonNull() String id) {
        // Passes mask 4, so a successful read leaves the file in place.
        return loadQueue(this, context, id, false, 4);
    }
}
