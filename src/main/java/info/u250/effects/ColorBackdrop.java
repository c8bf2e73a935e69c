/*
 * Fills the whole app area with one rectangle in a fixed color, blended over what is already
 * drawn, using the adjustable alpha in place of the color's own.
 */
package info.u250.effects;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer.ShapeType;

import info.u250.engine.core.AppServices;

/**
 * 全屏半透明遮罩层，alpha为遮罩层的透明度
 */
public class ColorBackdrop {

	private float alpha = 0.6f;
	private Color color = null;

	public ColorBackdrop(Color color) {
		// The color is copied so that later changes to the caller's Color don't tint the backdrop,
		// and so that render can overwrite its alpha.
		this.color = new Color(color);
	}

	public final float getAlpha() {
		return alpha;
	}

	public final void setAlpha(float alpha) {
		this.alpha = alpha;
	}

	public final void render() {
		color.a = alpha;
		// Blending is on only for this fill and is switched off again afterwards.
		Gdx.gl.glEnable(GL10.GL_BLEND);
		Gdx.gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		AppServices.getShapeRenderer().setProjectionMatrix(AppServices.getCamera().combined);
		AppServices.getShapeRenderer().begin(ShapeType.Filled);
		AppServices.getShapeRenderer().setColor(this.color);
		AppServices.getShapeRenderer().rect(0, 0, AppServices.getWidth(), AppServices.getHeight());
		AppServices.getShapeRenderer().end();
		Gdx.gl.glDisable(GL10.GL_BLEND);
	}

}
