/*
 * Shows the player's friend list with a delete button on each friend. update rebuilds the list
 * from GameService's friends cache, keeping only SideA entries. When nothing is listed it shows a
 * notice that returns to the start panel. The title shows the friend count against the friend
 * capacity. Deleting asks for confirmation, calls removeFriend on the net client, and shows
 * friendPage once the call returns.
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
import info.u250.iland.beans.RuntimeBeans.FriendsCache.FriendItem;
import info.u250.iland.beans.RuntimeBeans.FriendsCache.FriendItem.FriendItemType;
import info.u250.iland.game.GameService;
import info.u250.iland.battle2.AsyncLoader.ResultCallback;
import info.u250.iland.jewel.GameScene;
import info.u250.iland.cache.store.ParamMap;
import info.u250.iland.cache.widget.FriendCard;
import info.u250.iland.view.PatchButton;
import info.u250.iland.label.ColoredLabel;
import info.u250.iland.view.PanelFactory;

public final class FriendListPanel extends PanelBase {

	private Table list;
	private ColoredLabel tl;
	private PanelFactory.ScrollPanel fc;

	public FriendListPanel(GameScene screen) {
		super(screen);
	}
	@Override
	final void build() {
		fc = PanelFactory.create();
		list = fc.getTable();
		fc.setSize(AppServices.getScreenWidth(), 640);
		fc.setPosition(0, -130);
		list.top().padTop(180).padBottom(180);
		tl = new ColoredLabel(AppServices.getLocalizer().getText("Menu_friend_friends"), Color.WHITE);
	}

	@Override
	public final void update(final ParamMap params) {
		final RuntimeBeans.FriendsCache cache = GameService.impl.getFriends();
		list.clearChildren();
		// A null cache leaves the list empty, which leads to the "text_no_info" dialog below.
		if(cache != null) for(final FriendItem item : cache.getFriendsList()){
			if(item.getType() == FriendItemType.SideA){
				FriendEntry fcard = new FriendEntry(item);
				list.add(fcard);
				list.row().spaceTop(20);
			}
		}


		list.pack();
		// Each row adds exactly one FriendEntry, so the child count is the number of listed
		// friends, and 0 means no SideA friends.
		if(list.getChildren().size <= 0){
			GameApp.getDialogs().showSimple(AppServices.getLocalizer().getText("text_no_info"), AppServices.getLocalizer().getText("command_ok"), new Runnable() {
				@Override
				public void run() {
					screen.clickStartPanel();
				}
			}, false);
		}

		int capacity = GameService.impl.getPlayer().getFriendsCapacity();
		int count = list.getChildren().size;
		// For example, 12 friends with a capacity of 30 gives the title followed by "  12/30".
		tl.setText(AppServices.getLocalizer().getText("Menu_friend_friends") + "  "+count+"/"+capacity);	
	}


	@Override
	public final boolean isModal() {
		return true;
	}

	@Override
	public final Actor getView() {
		return fc;
	}

	@Override
	public final Actor getTitle() {
		return tl;
	}

	@Override
	public final boolean isCloseable() {
		return true;
	}

	/**
	 * A friend card with a delete button placed in its bottom-right corner, 5 units from the
	 * edges.
	 */
	private final class FriendEntry extends FriendCard{
		PatchButton deleteButton = new PatchButton(AppServices.getLocalizer().getText("command_delete"), 
				new Color(214f/255,212f/255,213f/255,1),
				GameApp.getAtlas().createPatch("ui-friend"));

		public FriendEntry(final FriendItem item) {
			super(item);
			// The position depends on the card width set by the FriendCard constructor, so it has
			// to be set after super.
			deleteButton.setPosition(getWidth()-deleteButton.getPrefWidth()-5, 5);
			addActor(deleteButton);
			deleteButton.addListener(new ClickListener(){
				public void clicked(InputEvent event, float x, float y) {

 					GameApp.getDialogs().showOptions(AppServices.getLocalizer().getText("command_delete_friends"), 
							AppServices.getLocalizer().getText("command_cancel"), null, 
							AppServices.getLocalizer().getText("command_ok"), new Runnable() {
						@Override
						public void run() {
							GameApp.getNetClient().removeFriend(item.getPlayer().getGreeId(), true, new ResultCallback() {
								@Override
								public void onResult(Object data) {
									// Runs only from the removal callback, so the page is shown
									// again after the server has answered.
									screen.showPanel(screen.friendPage, null);
								}
							});
						}
					}, false);
				}
			});
		}
	}
}
