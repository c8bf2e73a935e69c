/*
 * Same flags as MasterAttack1_5, element buff included; only powerRate becomes 2.
 */
package info.u250.iland.battle.effect.status;

/**
 * Leader skill "Attack2ByType": Attack of the leader's type x2 after each scoring move.
 */
public final class MasterAttack2ByType extends MasterAttack1_5 {

	public MasterAttack2ByType() {
		powerRate = 2f;
	}
}
