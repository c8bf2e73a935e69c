/*
 * Inherits the enabled and spent flags of MasterAttack50EveryTurn; only powerRate changes, to 2.
 */
package info.u250.iland.battle.effect.status;

/**
 * Leader skill "Attack200EveryTurn": After each scoring move the leader strikes every monster for 200% of its attack.
 */
public final class MasterAttack200EveryTurn extends MasterAttack50EveryTurn {

	public MasterAttack200EveryTurn() {
		powerRate = 2f;
	}
}
