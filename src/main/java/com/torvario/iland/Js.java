/*
 * Callbacks the buy page's script calls; IlandAndroidActivity implements them and exposes the
 * object to the page under the name b.
 */
package com.torvario.iland;

public interface Js{
	abstract void play(String saname);
	/**
	 * The activity's implementation stores url as the currency-per-stone rate and opens the offer
	 * wall.
	 */
	abstract void free(String saname, int url);
	/**
	 * call back to check if the 'play' is enable.
	 *
	 *@return true if enabled,
	 *otherwise false.
	 *	 */
	abstract boolean playenable();
	/**
	 *
	 *
	 *@return the stored offer-wall balance as a string
	 *
	 * */
	abstract String w3inumber();
}
