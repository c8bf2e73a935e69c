/*
 * Notifications a GameService sends to listeners registered with addListener.
 */
package info.u250.iland.game;

public interface Callback {
	public void onLoad();
	public void onProfileChanged();
	public void onArmFriendsChanged(String msg);
	public void onFriendsChanged(String msg);
}
