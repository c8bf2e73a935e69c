/*
 * A single default-seeded java.util.Random in a public static field; every caller draws from the
 * same sequence.
 */
package info.u250.iland.util;

import java.util.Random;

/**
 * One random source shared by the board, the widgets and the battle effects.
 */
public final class RandomUtil {
	public static final Random RandomSource = new Random();
}
