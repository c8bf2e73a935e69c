package info.u250.iland.battle;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

/**
 * The need icon
 */
public class SkillIcon extends Image {
	/**
	 * Instances come only from create().
	 */
	private SkillIcon() {
	};

	private Element element;
	
	public Element getElement() {
		return element;
	}

	public void setElement(Element element) {
		this.element = element;
	}

	private int slot;
	
	public int getSlot() {
		return slot;
	}

	public void setSlot(int slot) {
		this.slot = slot;
	}

	private int index;
	
	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	/**
	 * Init the icon
	 * 
	 * @param drawable
	 *            The skill needs
	 * @param idx
	 *            Element index
	 * @param slt
	 *            slot index
	 * @param ele
	 *            The element color
	 */
	public void initIcon(final TextureRegionDrawable drawable, final int idx,
			final int slt, final Element ele) {
		index = idx;
		slot = slt;
		element = ele;
		setDrawable(drawable);
		// Size and center origin are reset from the region; alpha 1 and scale 1 make a reused icon
		// start fully visible at normal size, whatever fade or scale it had before.
		setSize(drawable.getRegion().getRegionWidth(), drawable.getRegion().getRegionHeight());
		setOrigin(getWidth() / 2f, getHeight() / 2f);
		this.setColor(getColor().r, getColor().g, getColor().b, 1);
		this.setScale(1f);
	}

	/**
	 * Remove the icon to trigger the att
	 * 
	 * @param icon
	 */
	public static void removeIcon(final SkillIcon icon) {
		icon.remove();
	}
	
	/**
	 * New a skill icon
	 * @return
	 */
	public static SkillIcon create(){
		return new SkillIcon();
	}

}
