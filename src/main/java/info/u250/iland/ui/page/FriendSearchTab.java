/*
 * Shows the result of a friend search as a single card in a modal panel, or a no-such-user dialog
 * when there is nothing to show. update expects the found FriendItem under the "item" key of
 * params. A null item, or one whose id equals the current player's own id, leads to the dialog,
 * whose OK returns to the start panel. Otherwise update checks whether the player is already
 * linked to that id, through the cached friends list or the profile's request list. A
 * FriendSearchRow then shows either a label saying so or an add-friend button. build must run
 * first, since it creates the table that update fills.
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
import info.u250.iland.game.GameService;
import info.u250.iland.jewel.GameScene;
import info.u250.iland.cache.store.ParamMap;
import info.u250.iland.cache.widget.FriendCard;

public final class FriendSearchTab extends PanelBase {
	private Table table ;
	private ColoredLabel title;
	public FriendSearchTab(GameScene screen) {
		super(screen);
	}
	@Override
	final void build() {
		this.table = new Table();
		// The single result card is centred, with 150 px of padding below it.
		this.table.center().padBottom(150);
		this.title = new ColoredLabel(AppServices.getBundle().getText("Menu_friend_search"), Color.WHITE);
	}

	@Override
	public final void update(ParamMap params) {
		// Cleared before either branch, so the dialog branch leaves the panel empty instead of
		// showing a previous result.
		this.table.clearChildren();
		final RuntimeBeans.FriendsCache.FriendItem item = params.getValue("item");
		if(item == null || item.getPlayer().getGreeId().equals(GameService.impl.getPlayer().getGreeId())){//找不到或者搜索自己时给出提示
			GameApp.getDialogs().showSimple(AppServices.getBundle().getText("text_no_such_user"), AppServices.getBundle().getText("command_ok"), new Runnable() {
				@Override
				public void run() {
					screen.clickStartPanel();
				}
			}, false);
		}else{
			boolean hasThisFriend = false;
			String greeId = item.getPlayer().getGreeId();
			// When the friends cache is null, this loop is skipped and only the profile request
			// list can set the flag.
			if(GameService.impl.getFriends()!=null)
				for(RuntimeBeans.FriendsCache.FriendItem fi : GameService.impl.getFriends().getFriendsList()) {
					// Ids are compared with equals, so the match is by id value.
					if(fi.getPlayer().getGreeId().equals(greeId) ){
						hasThisFriend = true;
						break;
					}
				}
			// Catches requests that are already recorded in the profile but that the friends cache
			// check above did not find.
			if(GameService.impl.getProfile().getFriendsList().contains(greeId)){//已经在请求列表里面
				hasThisFriend = true;
			}
			FriendSearchRow row = new FriendSearchRow(item,hasThisFriend);
			this.table.add(row);
			this.table.pack();
		}
	}

	@Override
	final public boolean isModal() {
		return true;
	}

	@Override
	final public Actor getView() {
		return this.table;
	}

	@Override
	final public Actor getTitle() {
		return title;
	}

	@Override
	final public boolean isCloseable() {
		return true;
	}
	final class FriendSearchRow extends FriendCard{

		public FriendSearchRow(final RuntimeBeans.FriendsCache.FriendItem item,boolean hasFriend) {
			super(item);
			// An existing link replaces the add button with a label, so a second request cannot be
			// sent from this card.
			if(hasFriend){
				ColoredLabel label = new ColoredLabel(AppServices.getBundle().getText("text_hasthisfriend"),Color.WHITE);
				// Right-aligned with a 5 px margin, using the card width set by super(item).
				label.setPosition(this.getWidth()-label.getPrefWidth()-5, 5);
				this.addActor(label);
			}else{
				PatchButton addFriendButton = new PatchButton(AppServices.getBundle().getText("command_add_friends_button"), Color.WHITE,GameApp.getAtlas().createPatch("ui-friend"));
				addFriendButton.setPosition(this.getWidth()-addFriendButton.getPrefWidth()-5, 5);
				this.addActor(addFriendButton);
				addFriendButton.addListener(new ClickListener(){
					@Override
					public void clicked(InputEvent event,
							float x, float y) {
					    // The accept choice performs the request; the cancel choice runs an empty
					    // action and leaves the screen as it is.
					    GameApp.getDialogs().showOptions(AppServices.getBundle().getText("addfvmsg"), AppServices.getBundle().getText("Btn_accept"), new Runnable() {
                            
                            @Override
                            public void run() {
                                // The request is queued in the profile before the profile is
                                // saved to the server. The search screen closes before the wait notice opens,
                                // and that notice has no follow-up action.
                                GameService.impl.addFriend(item.getPlayer().getGreeId());
                                GameApp.getNetClient().saveNow();
                                FriendSearchTab.this.screen.clickStartPanel();
                                GameApp.getDialogs().showSimple(AppServices.getBundle().getText("friendwait"), AppServices.getBundle().getText("command_ok"), null,  false);
                            }
                        }, AppServices.getBundle().getText("Btn_cancel"), new Runnable() {
                            
                            @Override
                            public void run() {
                                // cancelled: nothing to do
                            }
                        }, false);
					    
						
					}
				});
			}
		}
	}
}
