/*
 * A top HUD strip pinned to the screen's top edge that shows the player's element flag and name,
 * level, magic, stamina text, coins, an experience bar and a stamina bar. The constructor places
 * the widgets at fixed coordinates once and starts a countdown timer on a hidden time label.
 * refresh reads the current player from the game service and updates the other widgets, animating
 * the experience and stamina bars.
 */
package info.u250.iland.ui.page;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

import info.u250.engine.core.AppServices;
import info.u250.iland.GameApp;
import info.u250.iland.petwidget.ProgressBar;
import info.u250.iland.beans.RuntimeBeans.RuntimePlayer;
import info.u250.iland.label.ColoredLabel;
import info.u250.iland.controls.CountdownTimer;
import info.u250.iland.label.NumberLabel;
import info.u250.iland.game.GameService;

public final class TopBar extends Group {
	private ColoredLabel nameLabel;
	private NumberLabel levelLabel;
	private NumberLabel magicLabel;
	private ColoredLabel staminaLabel;// stamina / capacity text
	private NumberLabel coinLabel;
	private ProgressBar expBar;
	private ProgressBar staminaBar;
	private ColoredLabel timeLabel;
	Table flagTable;
	private CountdownTimer timer;
	public TopBar() {
		super();
		final Image bar = new Image(GameApp.getAtlas().findRegion("ui-top"));
		
		this.addActor(bar);
		this.setSize(bar.getWidth(), bar.getHeight());
		// Offsetting by its own height puts the strip's top edge on the screen's top edge.
		this.setY(AppServices.getScreenHeight()-this.getHeight());
		nameLabel = new ColoredLabel("",new Color(19/255f, 254/255f, 236/255f,1f));

		levelLabel = new NumberLabel(Color.YELLOW);
		levelLabel.setText(new StringBuilder(AppServices.getLang().getString("player_level")).append(":").toString());
		levelLabel.setPosition(260, 90);

		magicLabel = new NumberLabel(new Color(0, 1f, 24/255f, 1f));
		magicLabel.setPosition(397, 80);

		staminaLabel = new ColoredLabel("", new Color(0, 179/255f, 1f, 1f));
		staminaLabel.setPosition(236, 57);

		coinLabel = new NumberLabel(Color.YELLOW);
		coinLabel.setPosition(363, 37);

		final NinePatch redPatch = GameApp.getAtlas().createPatch("bar-red");
		final NinePatch yellowPatch = GameApp.getAtlas().createPatch("bar-yellow");
		final NinePatch bluePatch = GameApp.getAtlas().createPatch("bar-blue");
		final NinePatch greenPatch = GameApp.getAtlas().createPatch("bar-green");

		expBar = new ProgressBar(redPatch, yellowPatch);
		expBar.resize(250,8);
		expBar.setPosition(68, 79);
		
		
		staminaBar = new ProgressBar(bluePatch, greenPatch);
		staminaBar.resize(255,8);
		staminaBar.setPosition(28, 41);
		
		
		timeLabel=new ColoredLabel("10:00",new Color(0,179/255f,1,1f));
		timeLabel.setPosition(150, staminaBar.getY()+8);
		
		// The label stays hidden, but it is still handed to the CountdownTimer that starts below.
		timeLabel.setVisible(false);
		flagTable = new Table();
		flagTable.setPosition(30, 99);
		
		this.addActor(expBar);
		this.addActor(staminaBar);
		this.addActor(flagTable);
		this.addActor(levelLabel);
		this.addActor(magicLabel);
		this.addActor(staminaLabel);
		this.addActor(coinLabel);
		this.addActor(timeLabel);
		
		
		timer = new CountdownTimer(timeLabel);
		timer.start();
		
	}

	public final void refresh() {
		RuntimePlayer player = GameService.impl.getPlayer();
		nameLabel.setText(player.getName());
		// nameLabel is not added to this group in the constructor; it appears only once refresh
		// puts it into flagTable after the flag.
		nameLabel.setPosition(0,100);
		
		flagTable.clear();
		Image img = null;
		// An element type without a case leaves img null, so the flag cell stays empty.
		switch (player.getMainType()) {
		case M_GUANG:
			img = new Image(GameApp.getAtlas().findRegion("ui-flag-guang"));
			break;
		case M_MU:
			img = new Image(GameApp.getAtlas().findRegion("ui-flag-mu"));
			break;
		case M_SHUI:
			img = new Image(GameApp.getAtlas().findRegion("ui-flag-shui"));
			break;
		case M_HUO:
			img = new Image(GameApp.getAtlas().findRegion("ui-flag-huo"));
			break;
		case M_AN:
			img = new Image(GameApp.getAtlas().findRegion("ui-flag-an"));
			break;
		default:
			break;
		}
		
		flagTable.add(img);
		flagTable.add(nameLabel);
		flagTable.pack();
		
		levelLabel.animateTo(player.getLevel(), 0);
		magicLabel.setValue(player.getMagic());
		staminaLabel.setText(new StringBuilder("").append(player.getStamina())
				.append("/").append(player.getStaminaCapacity()).toString());
		coinLabel.setValue(player.getCoin());
		
		
		// level up: fill the bar before starting over
		if(player.getLevel()>levelLabel.getValue()){
			expBar.animateTo(expBar.getMax(), 1f);
			expBar.getValue().setValue(0);
		}
		
		expBar.setMax(player.getExpCapacity());
		final float current = expBar.getValue().getValue();
		// next is the player's experience above the current level's threshold, so the bar shows
		// progress within the level; for example, 1250 exp with a threshold of 1000 gives 250
		// against getExpCapacity.
		final float next = (player.getExp()-GameService.impl.getLevelExp(GameService.impl.getPlayer().getLevel()));
		
		// A drop is shown as a wrap. When next is below the bar's current value, the bar fills to
		// capacity in 0.5s, then after a 0.6s delay resets to 0 and climbs to next. Going from 800
		// to 100 therefore shows a full bar before it restarts at 0.
		if(next >= current){
			expBar.animateTo( next, 1f);
		}else{
			expBar.animateTo( player.getExpCapacity(), 0.5f);
			expBar.addAction(Actions.delay(0.6f,Actions.run(new Runnable() {
				@Override
				public void run() {
					expBar.getValue().setValue(0);
					expBar.animateTo( next, 1f);
				}
			})));
		}
		
		// The new capacity is set before the animation starts, so the stamina fill is measured
		// against it.
		staminaBar.setMax(player.getStaminaCapacity());
		staminaBar.animateTo(player.getStamina(), 0.5f);
		
	}

}
