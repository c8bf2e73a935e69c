/*
 * When run, sets the held BattleIcon's blinking flag back to false and changes nothing else.
 */
package info.u250.iland.battle;

/**
 * Ends a shake of the battle backdrop, so the next one may start.
 */
final class ResetBlinkRunnable implements Runnable {
	final BattleIcon icon;

	ResetBlinkRunnable(BattleIcon icon) {
		this.icon = icon;
	}

	@Override
	public void run() {
		this.icon.blinking = false;
	}
}
