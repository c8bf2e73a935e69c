/*
 * Leader status that starts ready with hpRate 1.5 and reports none of the four kind flags;
 * MasterIncreaseHP2 only replaces hpRate with 2.
 */
package info.u250.iland.battle.effect.status;

/**
 * Leader skill "IncreaseHP1_5": Team HP at battle start: the leader and the pets of its type count x1.5.
 */
public class MasterIncreaseHP1_5 extends ActorStatus {

	public MasterIncreaseHP1_5() {
		ready = true;
		hpRate = 1.5f;
	}

	@Override
	public boolean isElementBuff() {
		return false;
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
