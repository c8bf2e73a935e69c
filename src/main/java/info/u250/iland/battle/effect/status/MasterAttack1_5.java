/*
 * Leader status that is enabled from construction with an attack multiplier of 1.5 and reports
 * itself only as an element buff; its subclasses just raise powerRate.
 */
package info.u250.iland.battle.effect.status;

/**
 * Leader skill "Attack1_5": Attack of the leader's element x1.5 after each scoring move.
 */
public class MasterAttack1_5 extends ActorStatus {

	public MasterAttack1_5() {
		enabled = true;
		powerRate = 1.5f;
	}

	@Override
	public boolean isElementBuff() {
		return true;
	}

	@Override
	public boolean isGroupBuff() {
		return false;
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
