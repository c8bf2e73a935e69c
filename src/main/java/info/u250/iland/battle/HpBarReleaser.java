/*
 * Task that hands the owner's projectile back to its pool.
 */
package info.u250.iland.battle;

final class HpBarReleaser implements Runnable {
	final HpBar owner;

	HpBarReleaser(HpBar owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.projectile.release();
	}
}
