/*
 * Fans one font result out to every callback queued under a cache key in FontResult.CACHE. The
 * list is taken and removed under FontResult.LOCK, so later requests for the key start afresh. The
 * callbacks then run outside the lock, in list order; if no list exists, nothing runs.
 */
package app.font;

import app.pool.ResultCallback;

import java.util.ArrayList;

public class FontRequestCallback implements ResultCallback<FontResult.Result> {
    public final String cacheKey;

    public FontRequestCallback(String cacheKey) {
        this.cacheKey = cacheKey;
    }

    @Override
    public void onResult(FontResult.Result result) {
        ArrayList<ResultCallback<FontResult.Result>> callbacks;
        synchronized(FontResult.LOCK) {
            callbacks = (ArrayList) FontResult.CACHE.get(cacheKey);
            if(callbacks == null) return;
            FontResult.CACHE.remove(cacheKey);
        }

        for(int i = 0; i < callbacks.size(); ++i) {
            ResultCallback<FontResult.Result> cb = (ResultCallback) callbacks.get(i);
            cb.onResult(result);
        }
    }
}
