/*
 * Inherits the enabled and spent flags of MasterAttack50EveryTurn; only powerRate changes, to 5.
 */
package info.u250.iland.battle.effect.status;

/**
 * Leader skill "Attack500EveryTurn": After each scoring move the leader strikes every monster for 500% of its attack.
 */
public final class MasterAttack500EveryTurn extends MasterAttack50EveryTurn {

	public MasterAttack500EveryTurn() {
		powerRate = 5f;
	}
}
