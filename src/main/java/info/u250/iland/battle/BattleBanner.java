/*
 * Shows a battle message as a one-shot banner that removes itself from its parent when done. In
 * letter mode each character is its own label and the letters drop in one after another. Otherwise
 * one label grows from nothing, then slides off to the left. Each call clears earlier content, so
 * one instance can be shown again.
 */
package info.u250.iland.battle;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import info.u250.engine.core.AppServices;

final public class BattleBanner extends Group {

	public void showText(boolean perLetter, String text) {
		// Drops earlier children and actions so a reused instance starts empty.
		this.clear();
		
		final float time = 0.5f;
		
		if (perLetter) {
			
			// Each piece of the split becomes its own label laid out left to right.
			String[] arr = text.split("");
			float x = 0f;
			
			for(int i=0;i<arr.length;i++){
				String c = arr[i];
				
				Label label = new Label(c,new Label.LabelStyle((BitmapFont) AppServices.getAsset("BattleFont"), Color.WHITE));
				label.setPosition(x, 300f);//start from upside
				
				// Letters start 0.1 s apart, drop 300 px to y 0 over 0.5 s, hold 1 s, then rise
				// back over 0.3 s.
				label.addAction(Actions.delay( (i * 0.1f),
						Actions.sequence(
							Actions.moveBy(0,-300f,time,Interpolation.swingOut),
							Actions.delay(1f, Actions.moveBy(0, 300f, time-0.2f))
						)
				));
				
				this.addActor(label);
				
				// x ends as the total width of all letters; it is used for centring below.
				x += label.getPrefWidth();
			}
			
			// Centres the whole word using the summed letter widths.
			setPosition(AppServices.getWidth() /2f-x/2f,650f);
			
			// The group removes itself after 1.1 s plus 2 s, about 3.1 s after the call.
			addAction(Actions.sequence(
					Actions.delay(time * 1 + 0.6f,
							Actions.run(new Runnable() {
								@Override
								public void run() {
								}
							})
							),
					Actions.delay(2f,
							Actions.run(new Runnable() {
								@Override
								public void run() {
									BattleBanner.this.remove();
								}
							})
							)
					));
			// Keeps the single-label path from also running after the letter animation is set up.
			return;
		}
		Label label = new Label(text, new Label.LabelStyle((BitmapFont) AppServices.getAsset("BattleFont"), Color.WHITE));
		// The group takes the label's size so the origin set below is its centre and the scale
		// grows from the middle.
		this.setSize(label.getPrefWidth(), label.getPrefHeight());
		this.setPosition(AppServices.getWidth()/ 2f - label.getPrefWidth() / 2f, 690f);
		this.setOrigin(this.getWidth() / 2f, this.getHeight() / 2f);

		// Starts at zero scale, so nothing shows until the scale action runs.
		this.setScale(0f);

		// Grows from 0 around its centre over 1 s, holds 1 s, nudges right 50, slides 1500 left in
		// 0.3 s, then removes itself; about 2.4 s in all.
		this.addAction(Actions.sequence(
				Actions.scaleTo(1f, 1f,1f, Interpolation.swingOut),
				Actions.delay(1f),
				Actions.moveBy(50f, 0f, 0.1f),
				Actions.moveBy(-1500f, 0f, 0.3f),
				Actions.run(new Runnable() {
					@Override
					public void run() {
						BattleBanner.this.remove();
					}
				})
		));
		this.addActor(label);
	}
}
