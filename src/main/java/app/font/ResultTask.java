/*
 * Calls the callable on whatever thread runs this task, then posts the outcome to the handler,
 * whose thread invokes the result callback. An Exception from the callable is swallowed and
 * delivered as null, so the callback cannot tell failure from a null result.
 */
package app.font;

import android.os.Handler;

import app.pool.ResultCallback;

import java.util.concurrent.Callable;

public class ResultTask<T> implements Runnable {
    public Handler handler;
    public Callable<T> callable;
    public ResultCallback<T> resultCallback;

    public ResultTask(Handler handler, Callable<T> callable, ResultCallback<T> resultCallback) {
        this.callable = callable;
        this.resultCallback = resultCallback;
        this.handler = handler;
    }

    @Override
    public void run() {
        T result = null;

        try {
            result = callable.call();
        } catch (Exception ignored) {
        }

        final T value = result;
        final ResultCallback<T> callback = this.resultCallback;

        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onResult(value);
            }
        });
    }
}
