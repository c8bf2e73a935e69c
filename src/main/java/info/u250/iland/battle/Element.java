package info.u250.iland.battle;

/**
 * The elements in the game
 */
public enum Element {
	/**
	 * water
	 */
	shui,
	/**
	 * fire
	 */
	huo,
	/**
	 * wood
	 */
	mu,
	/**
	 *  light
	 */
	guang,
	/**
	 * the dark
	 */
	an,
	
	/**
	 * heal
	 */
	heal,
	
	/**
	 * Nil change
	 */
	nil;

	/**
	 * return the enum value for index
	 * 
	 * @param idx
	 * @return
	 */
	public static Element fromIndex(int idx) {
		// Index order differs from declaration order (3 is an, 4 is guang), so ordinal() cannot
		// replace this. Unknown indexes give nil.
		switch (idx) {
		case 0:
			return Element.shui;
		case 1:
			return huo;
		case 2:
			return mu;
		case 3:
			return an;
		case 4:
			return guang;
		case 5:
			return heal;
		default:
			return nil;
		}
	}

	/**
	 * Return then index of element
	 * 
	 * @param ele
	 * @return
	 */
	public static int toIndex(final Element ele) {
		switch (ele) {
		case shui:
			return 0;
		case huo:
			return 1;
		case mu:
			return 2;
		case an:
			return 3;
		case guang:
			return 4;
		case heal:
			return 5;
		// nil maps to 0, the same as shui.
		default:
			return 0;
		}

	}
}
