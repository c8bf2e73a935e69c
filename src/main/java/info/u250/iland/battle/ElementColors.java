/*
 * Shared colours for the five elements. Each is its own Color object, made new rather than
 * pointing at libGDX's constants, so tinting through one of these fields does not change the
 * library constants.
 */
package info.u250.iland.battle;

import com.badlogic.gdx.graphics.Color;

/**
 * The colour of each element, the same as the monsters' HP bars: used for jump numbers, labels
 * and particle tints.
 */
public final class ElementColors {
	public static final Color light = new Color(Color.YELLOW);
	public static final Color wood = new Color(Color.GREEN);
	public static final Color water = new Color(32 / 255f, 181 / 255f, 224 / 255f, 1f);
	public static final Color fire = new Color(Color.RED);
	public static final Color dark = new Color(Color.MAGENTA);
}
