/*
 * Pooled floating number that rises over a PetActor to show a battle value, animated through
 * bounces and tweens. A caller obtains one with create, sets its target and value, and calls
 * configure to colour and place it. It then drives chainJump, addBonus or boostIfScaled, and
 * release detaches the text and frees it to the pool. The target must be set before configure or
 * draw, since both read it.
 */
package info.u250.iland.battle;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pool;

import info.u250.engine.core.AppServices;
import info.u250.engine.tween.ValueAccessor;
import info.u250.engine.tween.ValueAccessor.AnimatedValue;
import info.u250.iland.beans.StableBeans;
import info.u250.iland.game.GameService;
import info.u250.iland.pet.hud.PetActor;

/**
 * 战斗跳字
 * 
 */
final public class JumpText extends Group {
	static Array<JumpText> activeJumps =new Array<JumpText>();
	/**
	 * The pool keeps at most 100 free instances. Every obtain resets the counters and appends the
	 * text to activeJumps, so activeJumps lists texts in the order they were obtained.
	 */
	private static final Pool<JumpText> pool = new Pool<JumpText>(4, 100) {
		protected JumpText newObject() {
			return new JumpText();
		}
		@Override
		public JumpText obtain() {
			JumpText ret = super.obtain();
			ret.reset();
			activeJumps.add(ret);
			return ret;
		}
	};

	PetActor target;
	float bonus = 0f;
	boolean landed = false;
	AnimatedValue value = new AnimatedValue();
	Label label;
	int hits = 0;
	float scale = 1f;

	private JumpText() {
		label = new Label("0", new Label.LabelStyle((BitmapFont) AppServices.getAsset("JumpFont"),Color.RED));
		addActor(label);
	}
	
	public static JumpText create() {
		return pool.obtain();
	}

	public void release() {
		remove();
		pool.free(this);
	}
	
	public static Array<JumpText> getActive(){
		return activeJumps;
	}
	
	public AnimatedValue getValue(){
		return this.value;
	}

	public boolean isLanded() {
		return landed;
	}

	public void setLanded(boolean landed) {
		this.landed = landed;
	}

	public PetActor getTarget() {
		return target;
	}

	public void setTarget(PetActor target) {
		this.target = target;		
	}

	public float getScale() {
		return scale;
	}

	public void setScale2(float scale) {
		this.scale = scale;
	}
	
	public void reset() {
		value.setValue(0f);
		landed = false;
		hits = 0;
		scale = 1f;
	}
	
	
	/**
	 * Each step bounces the text 32 up and back with a scale pulse and tweens the value up by a
	 * quarter of bonus. Completion counts a hit and starts the next step until hits reaches chain.
	 * With bonus 80 and chain 3, the value goes 80, 100, 120, 140. A chain of zero or less does
	 * nothing.
	 */
	public void chainJump(final int chain) {
		if(chain>0){
			setOrigin(getWidth()/2f,0f);
			addAction(Actions.parallel(
				Actions.sequence(
						Actions.moveBy(0f,32f * 1,0.25f,Interpolation.pow2Out),
						Actions.moveBy(0f,-32f * 1,0.25f,Interpolation.pow2In)
						),
				Actions.sequence(
						Actions.scaleTo(1.4f,1.4f,0.25f),
						Actions.scaleTo(1f,1f,0.25f)
						)
			));
			Tween.to(value, ValueAccessor.VALUE, 500f).target((value.getValue() + bonus * 0.25f)).setCallback(new TweenCallback() {
				@Override
				public void onEvent(int arg0, BaseTween<?> source) {
					if (TweenCallback.COMPLETE == arg0) {
						// Swallowing the error keeps an empty activeJumps from stopping the hit
						// count below.
						try {
							// only the first active jump text plays the sound
							if(JumpText.activeJumps.get(0)==JumpText.this) AppServices.getAudio().playSound("SoundJump");
						} catch (Exception e) {
						}
						hits++;
						
						if (hits < chain) {
							chainJump(chain);
						}
					}
				}
			}).start(AppServices.getTweenManager());
		}
	}

	public void configure() {
		// Freezes the current value as the per-step chain bonus, then recolours the label by the
		// target pet's element type; other types keep the current colour.
		this.bonus = value.getValue();
		label.setText(bonus+"");
		
		StableBeans.Pet pi = GameService.impl.findPet(target.getRuntimePet().getPetId());
		switch (pi.getType()) {
		case M_GUANG:
			label.getStyle().fontColor = ElementColors.light;
			break;
		case M_MU:
			label.getStyle().fontColor = ElementColors.wood;
			break;
		case M_SHUI:
			label.getStyle().fontColor = ElementColors.water;
			break;
		case M_HUO:
			label.getStyle().fontColor = ElementColors.fire;
			break;
		case M_AN:
			label.getStyle().fontColor = ElementColors.dark;
			break;
		default:
			break;
		}
		
		setSize(label.getWidth(), label.getHeight());
		setOrigin(getWidth() / 2f, getHeight() / 2f);
		
		setY(target.getY()+460f);
		
		setScale(0.1f);
		addAction(Actions.scaleTo(1f,1f,0.2f));
	}
	
	public void addBonus(final int v){
		// The new target adds v to the live value. With value 50 and v 30, the text counts to 80
		// over 200, and later chain steps add a quarter of 80.
		bonus= v + value.getValue();
		addAction(Actions.sequence(Actions.scaleTo(1.4f,1.4f,0.1f),Actions.scaleTo(1f,1f,0.1f)));
		Tween.to(value, ValueAccessor.VALUE, 200f).target(bonus).start(AppServices.getTweenManager());

	}

	public boolean boostIfScaled() {
		// Uses the multiplier from setScale2, not the actor's drawing scale. At 1.5, a value of 80
		// tweens to 120; at 1, nothing changes and the method returns false.
		if(scale!=1f){
			addAction(Actions.parallel(
					Actions.sequence(
							Actions.moveBy(0f,25f,0.25f),
							Actions.moveBy(0f,-25f,0.25f)
							),
					Actions.sequence(
							Actions.scaleTo(1.4f,1.4f,0.25f),
							Actions.scaleTo(1f,1f,0.25f)
							)
				));
				Tween.to(value, ValueAccessor.VALUE, 500f).target((value.getValue() * scale)).setCallback(new TweenCallback() {
					@Override
					public void onEvent(int arg0, BaseTween<?> source) {
						if (TweenCallback.COMPLETE == arg0) {
							try {
								// only the first active jump text plays the sound
								if(JumpText.activeJumps.get(0)==JumpText.this) AppServices.getAudio().playSound("SoundJump");
							} catch (Exception e) {
							}
						}
					}
				}).start(AppServices.getTweenManager());
				return true;
		}else return false;
	}
	
	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		this.setSize(label.getPrefWidth(), label.getPrefHeight());
		// Recentred each frame over the target's scaled width, since the label's width changes as
		// the number counts.
		this.setX(target.getX() + (target.getWidth() * target.getScaleX() - this.getWidth()) / 2);
		label.setText(((int)value.getValue()+""));
		super.draw(batch, parentAlpha);
	}
}
