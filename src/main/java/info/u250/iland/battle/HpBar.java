/*
 * Builds a health bar group from an icon, a nine-patch bar, a current/max number row pinned to the
 * right edge and a hidden green bonus label. Each draw copies the bar's value into the
 * current-number label. applyBonus counts the bonus value up in timed steps, then hides the bonus
 * and zeroes it.
 */
package info.u250.iland.battle;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

import info.u250.engine.core.AppServices;
import info.u250.engine.tween.ValueAccessor;
import info.u250.engine.tween.ValueAccessor.AnimatedValue;
import info.u250.iland.GameApp;
import info.u250.iland.petwidget.ProgressBar;

final public class HpBar extends Group {
	MonsterSprite projectile;
	Label hpText;
	Label maxText;
	ProgressBar hpBar;
	Table row;
	Group bonusGroup;
	Label bonusText;
	AnimatedValue value;
	int hits = 0;

	public HpBar() {
		setSize(470f, 25f);

		Image hpIcon = new Image(GameApp.getAtlas().findRegion("m-hp-bar"));
		NinePatch bg = new NinePatch(GameApp.getAtlas().createPatch("m-hp-bar-bg"));
		NinePatch fg = new NinePatch(GameApp.getAtlas().createPatch("m-hp-bar-fg"));

		hpBar = new ProgressBar(bg, fg) {
			@Override
			public void draw(SpriteBatch batch, float parentAlpha) {
				// The fill skips the 32-pixel icon area and scales by value over max, with
				// negatives clamped to zero: for a 470-wide bar at 50 of 100, the fill is 438 *
				// 0.5 = 219 pixels.
				float width = getWidth() - 32f;
				width *= (value.getValue() < 0f ? 0f : value.getValue()) / max;
				background.draw(batch, getX() + 32f, getY() + 7f, getWidth() - 34f, getHeight());
				if (width >= 0) {
					foreground.draw(batch, getX() + 31f, getY() + 7f, width, 13f);
				}
			}
		};
		hpBar.resize(this.getWidth(), 14f);

		hpText = new Label("0", new Label.LabelStyle((BitmapFont) AppServices.getAsset("JumpFont"),Color.PINK));
		maxText = new Label("0", new Label.LabelStyle((BitmapFont) AppServices.getAsset("JumpFont"),Color.PINK));

		this.bonusGroup = new Group();
		this.bonusText = new Label("0", new Label.LabelStyle((BitmapFont) AppServices.getAsset("JumpFont"),Color.GREEN));
		bonusGroup.addActor(bonusText);
		bonusGroup.setVisible(false);

		value = new AnimatedValue();
		value.setValue(0f);

		row = new Table();
		row.add(this.hpText);
		row.add(new Label("/", new Label.LabelStyle((BitmapFont) AppServices.getAsset("JumpFont"),Color.YELLOW)));

		row.add(this.maxText);
		row.setY(-10f);

		addActor(hpBar);
		addActor(hpIcon);
		addActor(row);
		addActor(bonusGroup);
	}

	public ProgressBar getHpBar() {
		return hpBar;
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		hpText.setText(((int) hpBar.getValue().getValue()) + "");
		
		// The row is placed against the screen width, so it stays 20 pixels from the right edge
		// whatever the length of its text.
		this.row.setX(AppServices.getWidth() - row.getWidth() - 20f);
		row.pack();
		
		if (this.bonusText.isVisible()) {
			bonusText.setText("+" + (int) value.getValue());
		}
		super.draw(batch, parentAlpha);
	}

	/**
	 * Runs only while the bonus group is visible. Each step pulses the group and tweens the value
	 * up by a quarter of bonus over 500. When a step completes, hits counts it and the next step
	 * starts, until hits reaches step. So step 4 with bonus 100 climbs from zero through 25, 50,
	 * 75 to 100 and then resets; a step of zero or less resets at once.
	 */
	public void applyBonus(final int step, final int bonus) {
		if (bonusGroup.isVisible()) {
			if (step > 0) {
				bonusGroup.addAction(Actions.sequence(Actions.scaleTo(1.2f, 1.2f, 0.25f), Actions.scaleTo(1f, 1f, 0.25f)));
				Tween.to(value, ValueAccessor.VALUE, 500f).target(value.getValue() + bonus * 0.25f).setCallback(new TweenCallback() {
					@Override
					public void onEvent(int arg0, BaseTween<?> source) {
						if (TweenCallback.COMPLETE == arg0) {
							hits++;
							if (hits < step) applyBonus(step, bonus);
							else {// final
								reset();
							}
						}
					}

				}).start(AppServices.getTweenManager());
			} else {
				reset();
			}
		}
	}

	/**
	 * Zeroing hits is what lets a later applyBonus run a full count of steps again.
	 */
	private void reset() {
		this.hits = 0;
		bonusGroup.setVisible(false);
		value.setValue(0f);
	}

}
