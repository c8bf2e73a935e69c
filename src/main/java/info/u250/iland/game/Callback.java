package info.u250.iland.game;

/**
 * Registered through GameService.addListener; message strings accompany failures and notices.
 */
public interface Callback {
	public void onReady();
	public void onClose();
	public void onFailed(String msg);
	public void onNotify(String msg);
}
