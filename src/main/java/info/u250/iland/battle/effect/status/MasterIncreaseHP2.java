/*
 * Keeps ready and the cleared kind flags of MasterIncreaseHP1_5; hpRate becomes 2.
 */
package info.u250.iland.battle.effect.status;

/**
 * Leader skill "IncreaseHP2": Team HP at battle start: the leader and the pets of its type count x2.
 */
public final class MasterIncreaseHP2 extends MasterIncreaseHP1_5 {

	public MasterIncreaseHP2() {
		hpRate = 2f;
	}
}
