/*
 * Draws its single tile again and again in a grid that covers the scroller's bounds, moving its
 * own X and Y before each draw. The grid is shifted by the scroller's offset scaled by tileSpeed
 * and repeats every tile size plus gap.
 */
package info.u250.effects.scroll;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;

/**
 * 平铺管理器 本身不会动，在draw的时候调整自身（X，Y）的值
 */
public final class TiledGroup extends Group {
	
	
	public Vector2 tileSpeed = new Vector2();
	public Vector2 tileGap = new Vector2();
	public Vector2 tileOrigin = new Vector2();
	
	private ScrollGroup scroller;
	

	public TiledGroup(ScrollGroup scroller,Actor tile,Vector2 tileSpeed,Vector2 tileGap,Vector2 tileOrigin){
		this.scroller = scroller;
		this.tileSpeed.set(tileSpeed);
		this.tileGap.set(tileGap);
		this.tileOrigin.set(tileOrigin);
		if(tile != null){
			addActor(tile);
			this.setSize(tile.getWidth(), tile.getHeight());
		}
	}
	
	@Override
	public final void draw(SpriteBatch batch, float parentAlpha) {

		// Java's % keeps the sign of its left side, so a positive remainder is moved back one
		// period. With width 100, gap 0, offset.x -30 and speed 1, the remainder is 30 and becomes
		// -70, so tiles land at -70, 30, 130 and onward until X reaches the scroller's width.
		float startX = ( -scroller.getOffset().position.x * tileSpeed.x % (getWidth() + tileGap.x));
		
		if (startX > 0) {
			startX -= getWidth() + tileGap.x;
		}

		// The do-while draws at least one column and one row even when the scroller has zero size.
		// Afterwards the group's position is left at the last tile drawn.
		do {
			setX(tileOrigin.x + startX);

			float startY = (-scroller.getOffset().position.y * tileSpeed.y % (getHeight() + tileGap.y));
			if (startY > 0) {
				startY -= getHeight() + tileGap.y;
			}

			do {
				setY(tileOrigin.y + startY);
				super.draw(batch, parentAlpha);
				startY += getHeight() + tileGap.y;
			} while (startY < scroller.getHeight());

			startX += getWidth() + tileGap.x;
		} while (startX < scroller.getWidth());

	}

}
