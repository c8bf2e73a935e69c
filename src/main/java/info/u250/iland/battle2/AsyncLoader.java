package info.u250.iland.battle2;

import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Abstract network loader; subclasses supply transport, session and pause or resume handling.
 */
public abstract class AsyncLoader {
    /**
     * A cached pool creates threads on demand and reuses idle ones.
     */
    private ExecutorService executor = Executors.newCachedThreadPool();

    public abstract void load(String url, boolean render, ResultCallback callback);

    public abstract void fetchAsync(String url, ResultCallback callback);

    public abstract void fetchWithCache(String url, ResultCallback callback);

    public abstract String post(String url, Map<String, String> params);

    public abstract void cancelCallback(ResultCallback callback);

    public abstract void onStart(ResultCallback callback);

    public abstract void onFinish(ResultCallback callback);

    public abstract boolean isLoggedIn();

    public abstract void clearSession();

    public abstract String getUserId();

    public abstract void refresh();

    public abstract void pause();

    public abstract void resume();

    public abstract String getClientId();

    public interface ResultCallback {
        /**
         * The result is untyped; receivers cast it to what the loader delivers.
         */
        public void onResult(Object result);
    }
}
