/*
 * Leader status that is enabled at construction with a 1.5 attack multiplier and reports itself as
 * a group buff rather than an element buff; MasterAttack2All reuses it.
 */
package info.u250.iland.battle.effect.status;

/**
 * Leader skill "Attack1_5All": Attack of every element x1.5 after each scoring move.
 */
public class MasterAttack1_5All extends ActorStatus {

	public MasterAttack1_5All() {
		enabled = true;
		powerRate = 1.5f;
	}

	@Override
	public boolean isElementBuff() {
		return false;
	}

	@Override
	public boolean isGroupBuff() {
		return true;
	}

	@Override
	public boolean isHealSkill() {
		return false;
	}

	@Override
	public boolean isTriggered() {
		return false;
	}
}
