/*
 * Builds a fixed 400×80 friend row, with the leader's pet card on the left. Beside it sits a board
 * holding an info strip (element flag, player name and level) above a label that names the friend
 * type. Everything is built once in the constructor from the friend item, and nothing updates it
 * afterwards.
 */
package info.u250.iland.cache.widget;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;

import info.u250.engine.core.AppServices;
import info.u250.iland.GameApp;
import info.u250.iland.beans.RuntimeBeans;
import info.u250.iland.game.GameService;
import info.u250.iland.label.ColoredLabel;

/**
 * friend entry: leader pet card, element flag, name, level and friend type
 */
public class FriendCard extends Group {

	public FriendCard(RuntimeBeans.FriendsCache.FriendItem friend_item) {
		TextureAtlas atlas = GameApp.getAtlas();
		this.setSize(400, 80);
		PetCard petView = new PetCard(friend_item.getLeader());
		
		this.addActor(petView);
		
		Image elementFlag = null;
		// The flag is chosen from the leader's stable pet definition; for any type not listed,
		// elementFlag stays null when it is passed to the table.
		switch (GameService.impl.findPet(friend_item.getLeader().getPetId()).getType()) {
		case M_AN:
			elementFlag = new Image(atlas.findRegion("ui-flag-an"));
			break;
		case M_GUANG:
			elementFlag = new Image(atlas.findRegion("ui-flag-guang"));
			break;
		case M_HUO:
			elementFlag = new Image(atlas.findRegion("ui-flag-huo"));
			break;
		case M_MU:
			elementFlag = new Image(atlas.findRegion("ui-flag-mu"));
			break;
		case M_SHUI:
			elementFlag = new Image(atlas.findRegion("ui-flag-shui"));
			break;
		default:
			break;
		}
		
		Table infotable	= new Table();	
		infotable.setBackground(new NinePatchDrawable(atlas.createPatch("ui-info-name")));
		infotable.add(elementFlag);
		// A preferred width of 150 reserves room for the name, so for shorter names the level text
		// starts at the same place.
		infotable.add(new ColoredLabel(friend_item.getPlayer().getName(),new Color(19f/255f, 254f/255f, 236f/255f, 1))).left().prefWidth(150f);
		infotable.add(new ColoredLabel(AppServices.getText().getString("player_level")+":",new Color(240f/255f, 218f/255f, 21f/255f, 1)));
		infotable.add(new ColoredLabel(""+friend_item.getPlayer().getLevel(),new Color(0f/255f, 252f/255f, 24f/255f, 1)));
		infotable.pack();

		Table table = new Table();
		table.setBackground(new NinePatchDrawable(atlas.createPatch("ui-info-board")));
		table.add(infotable).left();
		table.row();
		// A Normal friend gets the "text_arm_friends" text, and any other type gets
		// "text_friends".
		table.add(new ColoredLabel(friend_item.getType() == RuntimeBeans.FriendsCache.FriendItem.FriendItemType.Normal ? AppServices.getText().getString("text_arm_friends") : AppServices.getText().getString("text_friends"), new Color(249f/255f, 203f/255f, 43f/255f, 1))).left();
		
		table.pack();
		// The size is forced after pack, so the board takes 320×80 whatever its content prefers.
		table.setSize(320f, 80f);
		// Placed right of the pet card, at x equal to the card's width.
		table.setPosition(petView.getWidth(), 0);
		if(GameApp.debugMode)
			table.debug();
		this.addActor(table);
	}
}
