package info.u250.iland;

import java.util.Map;

import info.u250.iland.battle2.AsyncLoader;

/** A network-free AsyncLoader to build GameApp with in tests: the device is "device"; it counts the server logins (resume). */
public class OfflineLoader extends AsyncLoader {
	public int logins;

	public void load(String url, boolean render, ResultCallback callback) {}
	public void fetchAsync(String url, ResultCallback callback) {}
	public void fetchWithCache(String url, ResultCallback callback) {}
	public String post(String url, Map<String, String> params) { return null; }
	public void cancelCallback(ResultCallback callback) {}
	public void onStart(ResultCallback callback) {}
	public void onFinish(ResultCallback callback) {}
	public boolean isLoggedIn() { return false; }
	public void clearSession() {}
	public String getUserId() { return "device"; }
	public void refresh() {}
	public void pause() {}
	public void resume() { logins++; }
	public String getClientId() { return "device"; }
}
