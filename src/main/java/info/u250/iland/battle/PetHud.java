/*
 * Shows one battle pet as a portrait with a type-coloured hp bar below it and an attack countdown
 * above it; the "GOD"+id texture must already be loaded. consumeAttack advances the countdown and
 * yields the pet's attack once per cycle. applyDamage subtracts smog damage, shakes the hud and,
 * when hp reaches zero, fades it out and adds the pet's coins. The hp field is the target value,
 * while the bar holds the value that is shown, and isDead reads the bar.
 */
package info.u250.iland.battle;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

import info.u250.engine.core.AppServices;
import info.u250.iland.GameApp;
import info.u250.iland.beans.cache.BattleCache;
import info.u250.iland.label.ColoredLabel;
import info.u250.iland.petwidget.ProgressBar;

/**
 * The runtime information for a pet
 */
public final class PetHud extends Group {

	/**
	 * Used for calculating the attack countdown
	 */
	public static final class AttackCounter extends Table {
		/**
		 * Seconds since the last blink restart, used only while count is 3 or less.
		 */
		float elapsed = 0f;
		private int maxCount;
		private int count;
		private ColoredLabel label;

		private Group badge;

		public AttackCounter(BattleCache.FightRuntimePet pet) {
			ColoredLabel hint = null;
			// Marks 1 and 2 add a hint row, spanning both columns, above the countdown; other
			// marks add nothing.
			switch (pet.mark) {
			case 1:
				hint = new ColoredLabel(AppServices.getStrings().get("enemy_1"),
						Color.BLUE);
				break;
			case 2:
				hint = new ColoredLabel(AppServices.getStrings().get("enemy_2"),
						Color.BLUE);
				break;
			default:
				break;
			}

			maxCount = pet.attackFrequency;
			count = maxCount;
			label = new ColoredLabel(String.valueOf(maxCount), Color.WHITE);

			badge = new Group();
			// The badge is sized to the label's first text, and its origin is centred so the pop
			// in tick grows from the middle.
			badge.setSize(label.getPrefWidth(), label.getPrefHeight());
			badge.setOrigin(badge.getWidth() / 2f, badge.getHeight() / 2f);

			badge.addActor(label);

			Color textColor = new Color();

			switch (pet.pet.getType()) {
			case M_SHUI:
				textColor.set(Color.RED);
				break;
			case M_HUO:
				textColor.set(Color.BLUE);
				break;
			case M_MU:
				textColor.set(Color.RED);
				break;
			case M_GUANG:
				textColor.set(Color.RED);
				break;
			case M_AN:
				textColor.set(Color.YELLOW);
				break;
			}
			if (null != hint) {
				add(hint).colspan(2);
				row();

			}

			// When the "idx" string is "zh_TW", the number is wrapped in text on both sides;
			// otherwise one label comes before it.
			if (AppServices.getStrings().get("idx").equals("zh_TW")) {
				add(new ColoredLabel("剩 ", textColor));
				add(badge);
				add(new ColoredLabel(" 回", textColor));
			} else {
				add(new ColoredLabel(" "
						+ AppServices.getStrings().get("text_attack") + " ", textColor));
				add(badge);

			}
			pack();

		}

		@Override
		public void draw(SpriteBatch batch, float parentAlpha) {
			// The label blinks red, and the blink gets faster as the count drops: red after
			// 0.15*count s, back to white after 0.3*count s. Count 3 gives a 0.9 s cycle, count 1
			// a 0.3 s cycle.
			if (count <= 3) {
				if (elapsed > (0.15f * count)) {
					label.setColor(Color.RED);
				}

				if (elapsed > (0.3f * count)) {
					label.setColor(Color.WHITE);
					elapsed = 0f;
				}
				elapsed += AppServices.getDeltaTime();
			} else {
				label.setColor(Color.WHITE);
			}
			super.draw(batch, parentAlpha);
		}

		/**
		 * 
		 * @return The attack counter
		 */
		public int getCount() {
			return count;
		}

		/**
		 * Tick the counter
		 */
		public void tick() {
			// The step from 1, the attacking tick, pops the badge to 2x instead of 1.5x.
			if (count == 1) {
				badge.addAction(Actions.sequence(
						Actions.scaleTo(2f, 2f, 0.2f),
						Actions.scaleTo(1f, 1f, 0.1f)));
			} else {
				badge.addAction(Actions.sequence(
						Actions.scaleTo(1.5f, 1.5f, 0.2f),
						Actions.scaleTo(1f, 1f, 0.1f)));

			}
			count--;
			// On reaching 0 the count wraps to maxCount, so with frequency 3 the counts run 3, 2,
			// 1, 3.
			if (count == 0) {
				count = maxCount;
			}
			label.setText(String.valueOf(count));
		}

	}

	private boolean selected;

	/**
	 * The hp count
	 */
	public float hp;

	/**
	 * if smog , this value is != 0
	 */
	public int smogLevel = 0;

	/**
	 * The runtime information
	 */
	BattleCache.FightRuntimePet runtime;

	/**
	 * The center image
	 */
	Image portrait;

	/**
	 * The attack countdown
	 */
	AttackCounter counter;

	/**
	 * The remain hp
	 */
	private ProgressBar hpBar;

	/**
	 * Create by the fight runtime pet
	 */
	public PetHud(final BattleCache.FightRuntimePet runtime) {
		final float svalue = GameApp.getHeightShortfall();
		this.runtime = runtime;
		this.counter = new AttackCounter(runtime);
		this.selected = false;
		this.portrait = new Image((Texture) AppServices.getAsset("GOD"
				+ runtime.pet.getId()));
		// A portrait taller than 265 - svalue is moved down so its top sits at that height; with
		// svalue 0 and height 300, y becomes -35.
		if (portrait.getHeight() > 265 - svalue) {
			portrait.setY((265 - svalue) - portrait.getHeight());
		}

		NinePatch profileFg = new NinePatch(GameApp.getAtlas().createPatch(
				"e-hp-bar"));
		NinePatch profileValue = new NinePatch(GameApp.getAtlas().createPatch(
				"e-hp-bar-fg"));

		hpBar = new ProgressBar(profileFg, profileValue) {
			@Override
			public void draw(SpriteBatch batch, float parentAlpha) {
				// The fill spans the width minus a 7 px inset on each side, scaled by value/max
				// and clamped at 0. For a 100-wide bar, value 50 and max 200, that gives 86 * 0.25
				// = 21.5 px.
				float width = getWidth() - 14;
				float position = width
						* ((this.value.get() <= 0f ? 0f : this.value.get())
								/ max);
				background
						.draw(batch, getX(), getY(), getWidth(), getHeight());
				if (position > 0) {
					foreground.draw(batch, getX() + 7, getY() + 3, position,
							4);
				}
			}
		};

		this.hpBar.resize(this.portrait.getWidth() * 0.7f, 10f);
		switch (runtime.pet.getType()) {
		case M_SHUI:
			this.hpBar.setColors(Color.WHITE, new Color(32 / 255f, 181 / 255f,
					224 / 255f, 1f));
			break;
		case M_HUO:
			this.hpBar.setColors(Color.WHITE, Color.RED);
			break;
		case M_MU:
			this.hpBar.setColors(Color.WHITE, Color.GREEN);
			break;
		case M_GUANG:
			this.hpBar.setColors(Color.WHITE, Color.YELLOW);
			break;
		case M_AN:
			this.hpBar.setColors(Color.WHITE, Color.MAGENTA);
			break;
		}
		// hp, the bar maximum and the bar value all start at the runtime hp.
		this.hp = runtime.hp;
		this.hpBar.setMax(runtime.hp);
		this.hpBar.getValue().set(runtime.hp);

		this.counter.setWidth(this.portrait.getWidth());
		addActor(portrait);
		addActor(counter);

		setSize(this.portrait.getWidth(), this.portrait.getHeight());
		addActor(this.hpBar);
		this.hpBar.setX((this.portrait.getWidth() - this.hpBar.getWidth()) / 2f);
		this.hpBar.setY(-10);
		// The counter sits 10 px in, at the portrait top or at 200 - svalue, whichever is lower.
		counter.setPosition(
				10,
				this.portrait.getHeight() < 200 - svalue ? this.portrait
						.getHeight() : 200 - svalue);

	}

	/**
	 * @return The center position of this hud
	 */
	public Vector2 getStagePosition() {
		// The hud centre is mapped through the parent's offset and scale. With a parent at x 0 and
		// scale 0.8, and a 100-wide hud at x 200, x = 250 * 0.8 = 200.
		return new Vector2(getParent().getX()
				+ (getX() + getWidth() / 2) * getParent().getScaleX(),
				getParent().getY()
						+ (getY() + getHeight() / 2) * getParent().getScaleY());
	}

	/**
	 * @return is the pet dead
	 */
	public boolean isDead() {
		return hpBar.getValue().get() <= 0;
	}

	/**
	 * 
	 * @return runtime
	 */
	public BattleCache.FightRuntimePet getRuntime() {
		return runtime;
	}

	/**
	 * Add a smog
	 * 
	 * @param level
	 *            the smog level
	 */
	public void addSmog(int level) {
		// Levels of 0 or less are ignored. Each positive call appends another smog icon and
		// another endless green pulse, and replaces smogLevel.
		if (level > 0) {
			Image smog = new Image(GameApp.getAtlas().findRegion("skill-smog"));
			counter.add(smog);
			counter.pack();
			this.smogLevel = level;
			portrait.addAction(Actions.forever(Actions.sequence(Actions.color(
					Color.GREEN, 0.2f), Actions.color(Color.WHITE, 0.5f))));
		}

	}

	/**
	 * @return is selected
	 */
	public boolean isSelected() {
		return selected;
	}

	/**
	 * Set the pet is selected
	 * 
	 * @param selected
	 */
	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	/**
	 * Consume an attack
	 * 
	 * @return The counted attack value
	 */
	public int consumeAttack() {
		int r = 0;
		// The attack is returned only when the counter shows 1 before ticking; otherwise the
		// result is 0.
		if (counter.getCount() == 1) {
			r = runtime.attack;
		}
		counter.tick();

		return r;
	}

	/**
	 * Apply the smog damage and play the hit animation
	 */
	public void applyDamage() {
		// A hud whose bar is already empty ignores further damage.
		if (hpBar.getValue().get() <= 0) {
			return;
		}
		if (smogLevel > 0) {
			// Each call removes attack * smogLevel; attack 20 at level 2 costs 40 hp, and the
			// result is floored at 0.
			hp -= (runtime.attack * smogLevel);
		}
		if (hp < 0) {
			hp = 0;
		}
		// When hp has not dropped below the shown value, as with no smog, nothing animates.
		if (hpBar.getValue().get() <= hp) {
			return;
		}
		hpBar.animateTo(hp, 1f);
		final MonsterSprite dying;
		if (hp <= 0) {
			// A coin sprite starts at the hud's centre x and a fixed y of 530 on the stage.
			dying = MonsterSprite.obtainCoin();
			dying.getEffect().start();
			dying.setPosition(getStagePosition().x, 530);
			getStage().addActor(dying);
		}else{
			dying = null;
		}
		// Two shake cycles (right 5, left 5, up 4, down 4) end at the starting position after 0.8
		// s. After that, a dead pet's bar is forced to 0, the hud fades for 0.2 s and is then
		// hidden.
		this.addAction(Actions.sequence(
				Actions.repeat(
						2,
						Actions.sequence(
								Actions.moveBy(5, 0, 0.1f,
										Interpolation.bounceIn),
								Actions.moveBy(-5, 0, 0.1f,
										Interpolation.bounceIn),

								Actions.moveBy(0, 4, 0.1f,
										Interpolation.bounceIn),
								Actions.moveBy(0, -4, 0.1f,
										Interpolation.bounceIn))),

				Actions.run(new Runnable() {

					@Override
					public void run() {
						if (hp <= 0) {
							hpBar.getValue().set(0);
							addAction(Actions.sequence(
									Actions.fadeOut(0.2f), 
									Actions.run(new Runnable() {
										@Override
										public void run() {
											setVisible(false);
											if(null !=dying){
												// Coins are added only when the coin sprite was
												// created, which is when hp reached 0 during this
												// call.
												Hud.getInstance().addCoins(runtime.coins);
											}
										}
									})));

						}

					}
				})));

	}
}
