/*
 * Top-of-screen battle bar, held as one lazily created instance, with a coin counter, an egg
 * counter and a menu button that asks to confirm quitting. The first getInstance call builds every
 * actor from the game atlas and the screen width, so it must come after both exist. addCoins and
 * addEgg then raise the totals and repack the rows to fit the new text.
 */
package info.u250.iland.battle;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import info.u250.engine.core.AppServices;
import info.u250.iland.GameApp;
import info.u250.iland.label.ColoredLabel;
import info.u250.iland.label.NumberLabel;
import info.u250.iland.jewel.JewelBoard;

final public class Hud extends Group {
	Table coinRow;
	Table eggRow;
	ColoredLabel eggLabel;
	Image menuImage;

	NumberLabel coinLabel;
	
	int eggCount = 0;
	int coinCount = 0;
	
	private static Hud instance;
	public static  Hud getInstance(){
		if(instance==null) instance = new Hud();
		return instance;
	}

	private Hud(){
		TextureAtlas atlas = GameApp.getAtlas();
		coinLabel = new NumberLabel(Color.YELLOW);
		eggLabel = new ColoredLabel("2", Color.YELLOW);
		menuImage = new Image(atlas.findRegion("menu"));

		coinRow = new Table();
		coinRow.add(new Image(atlas.findRegion("battle-coins"))).spaceRight(100f);
		coinRow.add(coinLabel);

		eggRow = new Table();
		eggRow.add(new Image(atlas.findRegion("battle-egg-box"))).spaceRight(20f);
		eggRow.add(eggLabel);

		coinRow.pack();
		eggRow.pack();

		menuImage.setX(AppServices.getWidth() - menuImage.getWidth() - 20f);
		menuImage.setY(-20f);

		// This leaves a 20-pixel gap before the menu image. With width 480 and a 60-wide menu, the
		// menu sits at 400 and an 80-wide egg row sits at 300, ending at 380.
		eggRow.setX(AppServices.getWidth() - eggRow.getWidth() - menuImage.getWidth() - 40f);

		Image top = new Image(atlas.findRegion("blank"));
		top.setSize(AppServices.getWidth(), 35f);

		addActor(top);

		addActor(coinRow);
		addActor(eggRow);
		addActor(menuImage);

		this.setWidth(AppServices.getWidth());
		this.setHeight(Math.min(eggRow.getHeight(), menuImage.getHeight()));
		
		menuImage.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x,float y) {
				JewelBoard.confirmQuit();
			}
		});
	}
	
	/**
	 * The coin total is cumulative, and a negative argument lowers it.
	 */
	public void addCoins(int coin){
		this.coinCount +=coin;
		this.coinLabel.setValue(coinCount);
		coinRow.pack();
		eggRow.pack();
	}
	
	public void addEgg(){
		this.eggCount++;
		eggLabel.setText(eggCount+"");
		coinRow.pack();
		eggRow.pack();
	}
}
