/*
 * Abstract base for the game's dialogs: platform subclasses supply the show methods, and the final
 * methods here build the stamina purchase, pet box expansion and full-box flows on top of them.
 * Both purchase flows open showOptions and check the player's magic only when the confirm button
 * runs. With magic at zero or below they fall back to showPair with no callbacks; otherwise they
 * call GameService and fire "refreshTop" so the top display picks up the change. checkBoxFull can
 * lead into showBoxExpand, and the notice string is simply stored for callers.
 */
package info.u250.iland.dialog;

import info.u250.engine.core.AppServices;
import info.u250.iland.game.GameService;
import info.u250.iland.jewel.GameScene;

/**
 * Dialog
 * 
 * display single one dialog
 */
public abstract class PromptDialog {

	/**
	 * Set and read only through the accessors at the end; nothing in this class reads it itself.
	 */
	private String notice;

	public final void showBuyStamina() {
		// The cancel label fills the yes slot with no runnable, and the ok label fills the no slot
		// with the purchase runnable, so the purchase runs from the second button. The first %s in
		// the text becomes the player's current magic.
		showOptions(AppServices.getStrings().get("buy_for_stamina").replaceFirst("%s", "" + GameService.impl.getPlayer().getMagic()), AppServices.getStrings().get("command_cancel"), null, AppServices.getStrings().get("command_ok"),
				new Runnable() {

					@Override
					public void run() {
						// Magic is read again here because it may have changed while the dialog
						// was open.
						if (GameService.impl.getPlayer().getMagic() <= 0) {
							showPair(null, null);
						} else {
							GameService.impl.refillStamina();
							AppServices.getEvents().fire("refreshTop");
						}
					}
				}, false);

	}

	public final boolean checkBoxFull() {
		int capacity = GameService.impl.getPlayer().getCapacity();
		int boxNumber = GameService.impl.getAllPets().size();
		// A box counts as full when pets reach or exceed capacity, e.g. capacity 30 with 30 pets
		// opens the dialog.
		if (capacity <= boxNumber) {
			// The two %s markers are filled in order: capacity first, then the current pet count.
			showThreeButtons(AppServices.getStrings().get("shop_button_boxnotenough").replaceFirst("%s", new StringBuilder(String.valueOf(capacity)).toString()).replaceFirst("%s", new StringBuilder(String.valueOf(boxNumber)).toString()),
					AppServices.getStrings().get("Menu_pet_eat_pet"), new Runnable() {

						@Override
						public void run() {
							GameScene.getInstance().showPanel(GameScene.getInstance().petEatSelectScreen, null);
						}
					}, AppServices.getStrings().get("Menu_Shop_BoxExpand"), new Runnable() {

						@Override
						public void run() {
							// Chains into a second confirmation dialog rather than expanding the
							// box at once.
							showBoxExpand();
						}
					}, AppServices.getStrings().get("command_cancel"));

			// True tells the caller a dialog was opened and the action that needed box space
			// should not go ahead.
			return true;
		}
		return false;
	}

	public final void showBoxExpand() {
		showOptions(AppServices.getStrings().get("shop_for_box").replaceFirst("%s", "" + GameService.impl.getPlayer().getMagic()), AppServices.getStrings().get("command_cancel"), null, AppServices.getStrings().get("command_ok"), new Runnable() {

			@Override
			public void run() {
				if (GameService.impl.getPlayer().getMagic() <= 0) {
					showPair(null, null);
				} else {
					GameService.impl.widenPetBox();
					AppServices.getEvents().fire("refreshTop");
				}
			}
		}, false);
	}

	public abstract void showPair(final Runnable onOKRunnable, final Runnable onCancelRunnable);

	public abstract void openUrl(String url);

	public abstract void showThreeButtons(String text, String yes, Runnable onYesRunnable, String no, Runnable onNoRunnable, String cancel);

	public abstract void showOptions(String text, String yes, Runnable onYesRunnable, String no, Runnable onNoRunnable, boolean dim);

	public abstract void showSimple(String text, String yes, Runnable onYesRunnable, boolean dim);

	public abstract void showSettings();

	public abstract void showChangeName();

	public abstract void showNews();

	public final String getNotice() {
		return notice;
	}

	public final void setNotice(String notice) {
		this.notice = notice;
	}
}
