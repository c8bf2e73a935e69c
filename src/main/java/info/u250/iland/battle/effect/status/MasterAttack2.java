/*
 * Inherits enabled and the element-buff flags, replacing only powerRate with 2.
 */
package info.u250.iland.battle.effect.status;

/**
 * Leader skill "Attack2": Attack of the leader's element x2 after each scoring move.
 */
public final class MasterAttack2 extends MasterAttack1_5 {

	public MasterAttack2() {
		powerRate = 2f;
	}
}
