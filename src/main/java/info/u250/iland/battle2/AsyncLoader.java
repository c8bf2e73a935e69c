/*
 * Declares the operations a network loader provides. Friend and user-search requests report their
 * outcome through ResultCallback rather than returning it, while post, isOnline, getUserId and
 * getClientId hand back their answer directly.
 */
package info.u250.iland.battle2;

import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Abstract network loader; subclasses supply transport, the device's id, the network check and the queueing of requests.
 */
public abstract class AsyncLoader {
    private ExecutorService executor = Executors.newCachedThreadPool();

    public abstract void removeFriend(String greeId, boolean isSideA, ResultCallback callback);

    public abstract void searchUser(String name, ResultCallback callback);

    public abstract void confirmFriend(String greeId, ResultCallback callback);

    /**
     * Unlike the callback methods, returns the response text itself, so the result is available as
     * soon as the call returns.
     */
    public abstract String post(String url, Map<String, String> params);

    public abstract void requestFriends(ResultCallback callback);

    public abstract void requestArmedFriends(ResultCallback callback);

    public abstract void confirmAllFriends(ResultCallback callback);

    public abstract boolean isOnline();

    public abstract void saveNow();

    public abstract String getUserId();

    public abstract void saveIfDue();

    public abstract void syncNewsIfDue();

    public abstract void login();

    public abstract String getClientId();

    public interface ResultCallback {
        /**
         * The result arrives as a plain Object, so each caller must know and cast the type its
         * request produces.
         */
        public void onResult(Object result);
    }
}
