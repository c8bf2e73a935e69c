/*
 * Same flags as MasterAttack1_5, element buff included; only powerRate becomes 2.5.
 */
package info.u250.iland.battle.effect.status;

/**
 * Leader skill "Attack2_5ByType": Attack of the leader's type x2.5 after each scoring move.
 */
public final class MasterAttack2_5ByType extends MasterAttack1_5 {

	public MasterAttack2_5ByType() {
		powerRate = 2.5f;
	}
}
