/*
 * Builds an AsyncLoader that never touches the network: every request is a no-op, post answers
 * null, the loader reports itself offline and both ids are the fixed "device".
 */
package info.u250.iland;

import java.util.Map;

import info.u250.iland.battle2.AsyncLoader;

/** A network-free AsyncLoader to build GameApp with in tests: the device is "device"; it counts the server logins. */
public class OfflineLoader extends AsyncLoader {
	/**
	 * Raised by each login call, so tests can tell how many times the code under test logged in.
	 */
	public int logins;

	public void removeFriend(String greeId, boolean isSideA, ResultCallback callback) {}
	public void searchUser(String name, ResultCallback callback) {}
	public void confirmFriend(String greeId, ResultCallback callback) {}
	public String post(String url, Map<String, String> params) { return null; }
	public void requestFriends(ResultCallback callback) {}
	public void requestArmedFriends(ResultCallback callback) {}
	public void confirmAllFriends(ResultCallback callback) {}
	public boolean isOnline() { return false; }
	public void saveNow() {}
	public String getUserId() { return "device"; }
	public void saveIfDue() {}
	public void syncNewsIfDue() {}
	public void login() { logins++; }
	public String getClientId() { return "device"; }
}
