/*
 * A Sprite that, while trailing is on, draws a chain of ghost sprites at stored positions after
 * itself, each matching its size and rotation, with alpha set by index; while disabled, neither
 * the sprite nor its trail is drawn.
 */
package info.u250.effects;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;

/**
 * 带有尾影的Sprite精灵
 * 在常规Sprite的基础上新增了一些尾影效果
 */
public final class TrailSprite extends Sprite {
	private boolean enabled = true;

	public TrailSprite(TextureRegion region) {
		super(region);
	}

	private int trailLength = 12;
	private boolean trailing;
	private Sprite[] ghosts;
	private float ghostSpacing = 0.01f;
	private float elapsed = 0f;
	private Array<Vector2> positions = new Array<Vector2>();
	private Vector2 tmpPoint = new Vector2();

	@Override
	public final void draw(SpriteBatch batch) {
		if(enabled){
			super.draw(batch);
			this.drawTrail(batch);
		}
	}

	@Override
	public final void draw(SpriteBatch batch, float parentAlpha) {
		if(enabled){
			super.draw(batch, parentAlpha);
			this.drawTrail(batch);
		}
	}

	/**
	 * ghosts must be non-null whenever trailing is true. Ghosts are drawn from the last index to
	 * the first, so ghost 0 ends up on top, and a ghost with no matching entry in positions is
	 * skipped.
	 */
	private void drawTrail(SpriteBatch batch) {
		if(trailing){
			Sprite ghost;
			Vector2 position;
			for (int i = ghosts.length - 1; i >= 0; i--) 
			{
				ghost = ghosts[i];
				ghost.setSize(this.getWidth(), this.getHeight());
				ghost.setRotation(this.getRotation());
				if (positions.size <= i)
					continue;

				position = positions.get(i);

				// 离本体太近的影子不画
				if (position.dst(tmpPoint.set(this.getX(), this.getY())) > 5) 
				{
					ghost.setPosition(position.x, position.y);
					// With trailLength 12 and full sprite alpha, ghost 0 gets 0.64 - 0.03*12 =
					// 0.28 and ghost 11 gets 0.64 - 0.03*1 = 0.61.
					ghost.draw(batch, (0.64f - (0.36f / trailLength)
							* (trailLength - i)) * this.getColor().a);
				}
			}
		}
	}

}
