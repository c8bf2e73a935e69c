/*
 * Lists incoming friend requests in a scrollable modal panel and lets the player accept or delete
 * each one, or accept them all at once. build creates the scroll panel, its table and the title,
 * and must run before update, because update fills that table. update reads the cached friends
 * list from GameService, keeps only SideB items, and adds one FriendRequestRow per item. Every
 * network action, per row or for all, asks the screen to show this panel again once the net
 * client's callback fires.
 */
package info.u250.iland.ui.page;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import info.u250.engine.core.AppServices;
import info.u250.iland.GameApp;
import info.u250.iland.beans.RuntimeBeans;
import info.u250.iland.view.PatchButton;
import info.u250.iland.label.ColoredLabel;
import info.u250.iland.view.PanelFactory;
import info.u250.iland.game.GameService;
import info.u250.iland.battle2.AsyncLoader.ResultCallback;
import info.u250.iland.jewel.GameScene;
import info.u250.iland.cache.store.ParamMap;
import info.u250.iland.cache.widget.FriendCard;

public final class FriendRequestTab extends PanelBase {
	private Table table ;
	private PanelFactory.ScrollPanel panel;
	private ColoredLabel title;
	public FriendRequestTab(GameScene screen) {
		super(screen);
	}
	@Override
	final void build() {
		panel = PanelFactory.create();
		table = panel.getTable();
		// Width follows the current screen width; height stays fixed at 640 whatever the screen
		// size.
		panel.setSize(AppServices.getScreenWidth(), 640);
		panel.setPosition(0, -130);
		// Rows are aligned to the top of the table, with 120 px above the first row and 180 px
		// below the last.
		table.top().padTop(120).padBottom(180);
		this.title = new ColoredLabel(AppServices.getBundle().getText("Menu_friend_request"), Color.WHITE);
	}

	@Override
	public final void update(ParamMap params) {
		RuntimeBeans.FriendsCache list = GameService.impl.getFriends();
		// Clearing first means repeated update calls rebuild the list instead of appending
		// duplicate rows.
		table.clearChildren();
		int count = 0;
		// A null cache is treated like an empty list: count stays 0 and the no-info dialog below
		// is shown.
		if (list != null) {
			for (RuntimeBeans.FriendsCache.FriendItem item : list.getFriendsList()) {
				// only incoming requests are listed here
				if (item.getType() == RuntimeBeans.FriendsCache.FriendItem.FriendItemType.SideB) {
					FriendRequestRow row = new FriendRequestRow(item);
					table.add(row);
					// Each added card ends its table row, and the next row starts 20 px lower, so
					// cards stack vertically.
					table.row().spaceTop(20);
					++count;
				}
			}
		}
		// The confirm-all button appears only for two or more requests; a single request is
		// confirmed with its own row button.
		if(count >1){
			PatchButton confirmAllButton = new PatchButton(AppServices.getBundle().getText("command_confirm_all_friends_request"), Color.YELLOW);
			confirmAllButton.addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					super.clicked(event, x, y);
					GameApp.getNetClient().confirmAllFriends(new ResultCallback() {
						@Override
						public void onResult(Object o) {
							screen.showPanel(FriendRequestTab.this, null);
						}
					});
					
				}
			});
			table.add(confirmAllButton).prefWidth(300).spaceTop(30);
			table.row();
		}
		table.pack();
		// The table has no children only when count is 0, because the confirm-all button is never
		// added without rows. The dialog's OK action returns the player to the start panel.
		if (table.getChildren().size <= 0) {
			GameApp.getDialogs().showSimple(AppServices.getBundle().getText("text_no_info"),
					AppServices.getBundle().getText("command_ok"), new Runnable() {

						@Override
						public void run() {
							screen.clickStartPanel();
						}
					}, false);
		}
	}

	@Override
	final public boolean isModal() {
		return true;
	}

	@Override
	final public Actor getView() {
		return this.panel;
	}

	@Override
	final public Actor getTitle() {
		return title;
	}

	@Override
	final public boolean isCloseable() {
		return true;
	}
	
	/**
	 * One request card: FriendCard content plus OK and delete buttons laid out along its
	 * bottom-right edge.
	 */
	final private class FriendRequestRow extends FriendCard{
		
		PatchButton deleteButton;
		
		public FriendRequestRow(final RuntimeBeans.FriendsCache.FriendItem item) {
			super(item);
			this.deleteButton = new PatchButton(AppServices.getBundle().getText("command_delete"), Color.WHITE,GameApp.getAtlas().createPatch("ui-friend"));
			// Placement uses the card width set by super(item), leaving a 5 px margin on the right
			// and at the bottom.
			this.deleteButton.setPosition(this.getWidth()-this.deleteButton.getPrefWidth()-5, 5);
			this.okButton = new PatchButton(AppServices.getBundle().getText("command_ok"), Color.WHITE,GameApp.getAtlas().createPatch("ui-friend"));
			// OK sits 5 px left of delete, so delete must be positioned first. Example: card width
			// 400, delete width 80 gives delete x 315; OK width 60 then gives OK x 250.
			this.okButton.setPosition(this.deleteButton.getX() - this.okButton.getPrefWidth() - 5, 5);
			this.addActor(this.deleteButton);
			this.addActor(this.okButton);
			this.deleteButton.addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					// Asks for confirmation first; the cancel choice has no action, and only OK
					// sends removeFriend for this item's player id.
					GameApp.getDialogs().showOptions(AppServices.getBundle().getText("command_delete_friends"), 
							AppServices.getBundle().getText("command_cancel"), null,AppServices.getBundle().getText("command_ok"), new Runnable() {
						
						@Override
						public void run() {
							GameApp.getNetClient().removeFriend(item.getPlayer().getGreeId(), false, new ResultCallback() {
								@Override
								public void onResult(Object o) {
									screen.showPanel(FriendRequestTab.this, null);
								}
							});
						}
					}, false);
				}
			});
			
			this.okButton.addListener(new ClickListener(){
				@Override
				public void clicked(InputEvent event,
						float x, float y) {
				    // Confirming sends the request straight away with no dialog, then reopens this
				    // panel when the callback fires.
				    GameApp.getNetClient().confirmFriend(item.getPlayer().getGreeId(),new ResultCallback() {
                        @Override
                        public void onResult(Object o) {
                            screen.showPanel(FriendRequestTab.this, null);
                        }
                    });
				}
			});
		}
		PatchButton okButton;

		
	}
}
