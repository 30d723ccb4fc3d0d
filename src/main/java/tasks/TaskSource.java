package tasks;

import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Completes a Task with a result or an exception.
 */
public class TaskSource<T> extends TaskCompletionSource<T> {
}
