/*
 * Lists the friends the player can take into a battle as a companion. update shows guide dialogs
 * during the SecondBattle guide step. It then fills the scroll list from the cached armed friends,
 * or requests them from the network first when that cache is empty. fillFriends lists up to two
 * recent SideA friends last seen more than 18 hours ago, then the armed friends missing from the
 * recent cache, then two help boxes. Each card, and the Ok button with a null companion, opens
 * battleConfirmPanel with the incoming "gate" and "sgate" values.
 */
package info.u250.iland.ui.page;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;

import info.u250.engine.core.AppServices;
import info.u250.iland.GameApp;
import info.u250.iland.beans.RuntimeBeans;
import info.u250.iland.beans.RuntimeBeans.FriendsCache.FriendItem;
import info.u250.iland.beans.RuntimeBeans.FriendsCache.FriendItem.FriendItemType;
import info.u250.iland.beans.StableBeans;
import info.u250.iland.game.GameService;
import info.u250.iland.battle2.AsyncLoader.ResultCallback;
import info.u250.iland.jewel.GameScene;
import info.u250.iland.cache.store.ParamMap;
import info.u250.iland.cache.widget.FriendCard;
import info.u250.iland.view.PatchButton;
import info.u250.iland.label.ColoredLabel;
import info.u250.iland.view.PanelFactory;

import java.util.ArrayList;
import java.util.List;

public final class CompanionListPanel extends PanelBase {

	/**
	 * This scroll panel is returned as the view, and list is its inner table.
	 */
	private PanelFactory.ScrollPanel fc;
	private Table list;
	private ColoredLabel tl;
	private String ttl;

	public CompanionListPanel(GameScene screen) {
		super(screen);
	}
	@Override
	final void build() {
		ttl = AppServices.getLocalizer().getText("TITLE_companion_list");
		tl = new ColoredLabel(ttl, Color.WHITE);
		fc = PanelFactory.create();
		list = fc.getTable();
		fc.setSize(AppServices.getScreenWidth(), 550);
		// update later resizes it to the screen's content height plus 10.
		fc.setPosition(0, -130);

		list.top().padTop(70).padBottom(20);

		if(GameApp.debugMode){
			list.debug();
		}

	}

	@Override
	public final void update(final ParamMap params) {
		fc.setSize(AppServices.getScreenWidth(), screen.getContentHeight() + 10);
		// In this guide step two tutorial dialogs are chained, and the second one opens from the
		// first one's Ok callback.
		if(GameService.impl.getGuideStep() == StableBeans.GuideStep.SecondBattle) {
			GameApp.getDialogs().showSimple(AppServices.getLocalizer().getText("teach_choosepet"), AppServices.getLocalizer().getText("command_ok"), new Runnable() {
				@Override
				public void run() {
					 GameApp.getDialogs().showSimple(AppServices.getLocalizer().getText("teach_zudui"), AppServices.getLocalizer().getText("command_ok"), null, true);
				}
			}, true);
		}
		final RuntimeBeans.FriendsCache friends = GameService.impl.getArmFriends();
		final RuntimeBeans.FriendsCache recent = GameService.impl.getFriends();
		// Cached armed friends are used when present; otherwise they are requested and the list is
		// filled from the callback.
		if(friends != null && friends.getFriendsCount() > 0){
			fillFriends(params, recent, friends);
		}else{
			GameApp.getNetClient().requestArmedFriends(new ResultCallback() {
				@Override
				public void onResult(Object data) {
					// Filling runs as a 0.1 s delayed action on list, so it happens during the
					// stage update rather than inside the callback, and friends2 is read from
					// GameService at that moment.
					list.addAction(Actions.delay(0.1f, Actions.run(new Runnable() {
						@Override
						public void run() {
							RuntimeBeans.FriendsCache friends2 = GameService.impl.getArmFriends();
							fillFriends(params, recent, friends2);
						}
					})));
				}
			});
		}


	}

	/**
	 * Searches linearly by player id; a null cache counts as not containing the id.
	 */
	private static boolean containsFriend(String id, RuntimeBeans.FriendsCache cache){
		if(cache != null){
			for(FriendItem fi : cache.getFriendsList()){
				if(fi.getPlayer().getGreeId().equals(id)){
					return true;
				}
			}
		}
		return false;
	}


	private void fillFriends(final ParamMap params, RuntimeBeans.FriendsCache recent, final RuntimeBeans.FriendsCache friends) {
		list.clearChildren();
		if(recent != null && recent.getFriendsCount() > 0){
			int count = 0;
			for(final FriendItem item : recent.getFriendsList()){
				// 18 * 60 * 60 * 1000 is 18 hours in milliseconds, so only SideA friends whose
				// last time is more than 18 hours old qualify.
				if(item.getType() == FriendItemType.SideA && (System.currentTimeMillis() - item.getLastTime() > 18 * 60 * 60 * 1000)){
					// The third qualifying friend breaks the loop, so at most two recent friends
					// are listed.
					if(count<2) {
						count++;
					}else{
						break;
					}
					FriendCard fcard = new FriendCard(item);
					fcard.addListener(new ClickListener(){
						@Override
						public void clicked(InputEvent event, float x, float y) {
							ParamMap cc = new ParamMap();
							cc.put("companion", item);

							cc.put("gate", params.getValue("gate"));
							cc.put("sgate", params.getValue("sgate"));

							screen.showPanel(screen.battleConfirmPanel, cc);
						}
					});
					list.add(fcard);
					list.row().spaceTop(30);
				}
			}
		}


		if(friends != null && friends.getFriendsCount() > 0){
			final List<String> notoken = new ArrayList<String>();
			for(final FriendItem item : friends.getFriendsList()){
				// Any id found anywhere in the recent cache is collected and its card skipped,
				// whether or not that friend was shown above.
				if(containsFriend(item.getPlayer().getGreeId(), recent)){
					notoken.add(item.getPlayer().getGreeId());
				}
				if(recent!=null && notoken.contains(item.getPlayer().getGreeId())){
					continue;
				}

				FriendCard fcard = new FriendCard(item);
				fcard.addListener(new ClickListener(){
					@Override
					public void clicked(InputEvent event, float x, float y) {
						ParamMap cc = new ParamMap();
						cc.put("companion", item);
						cc.put("gate", params.getValue("gate"));
						cc.put("sgate", params.getValue("sgate"));
						screen.showPanel(screen.battleConfirmPanel, cc);
					}
				});
				list.add(fcard);
				list.row().spaceTop(30);
			}
			// removeArmFriend runs for the collected ids only after all cards are built.
			for(String id:notoken){
				GameService.impl.removeArmFriend(id);
			}
		}
		Table help = new Table();
		ColoredLabel helpa = new ColoredLabel(AppServices.getLocalizer().getText("Help_Offline"),Color.BLACK);
		helpa.setWrap(true);
		help.add(helpa).prefWidth(360);
		// Ok passes a null companion, so the confirm panel is built without a companion block.
		PatchButton btn = new PatchButton("Ok",Color.WHITE);
		btn.addListener(new ClickListener(){
			public void clicked(InputEvent event, float x, float y) {
				ParamMap cc = new ParamMap();
				cc.put("companion", null);

				cc.put("gate", params.getValue("gate"));
				cc.put("sgate", params.getValue("sgate"));

				screen.showPanel(screen.battleConfirmPanel, cc);
				super.clicked(event, x, y);
			}
		});
		help.row();
		help.add(btn);
		help.setBackground(new NinePatchDrawable(GameApp.getAtlas().createPatch("help")));
		help.pad(15).pack();
		list.add(help).padTop(40);
		list.row();

		Table subtable = new Table();
		ColoredLabel sublabel = new ColoredLabel(AppServices.getLocalizer().getText("Help_18"),Color.BLACK);
		sublabel.setWrap(true);
		subtable.add(sublabel).prefWidth(360);
		subtable.setBackground(new NinePatchDrawable(GameApp.getAtlas().createPatch("help")));
		subtable.pad(15).pack();
		list.add(subtable).padTop(40);
		list.pack();
		// The scroll position returns to the top after each refill.
		fc.setScrollY(0);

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

}
