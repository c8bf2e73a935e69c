/*
 * Inherits enabled and the group-buff flag from MasterAttack1_5All, and sets powerRate to 2.
 */
package info.u250.iland.battle.effect.status;

/**
 * Leader skill "Attack2All": Attack of every element x2 after each scoring move.
 */
public final class MasterAttack2All extends MasterAttack1_5All {

	public MasterAttack2All() {
		powerRate = 2f;
	}
}
