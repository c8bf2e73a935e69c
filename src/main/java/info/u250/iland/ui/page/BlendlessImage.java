/*
 * Image actor that turns the batch's blending off for its own draw call and back on afterwards, so
 * its region renders opaque.
 */
package info.u250.iland.ui.page;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public  final class BlendlessImage extends Image {

	public BlendlessImage(TextureRegion region) {
		super(region);
	}
	
	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		batch.disableBlending();
		super.draw(batch, parentAlpha);
		batch.enableBlending();
	}

}
