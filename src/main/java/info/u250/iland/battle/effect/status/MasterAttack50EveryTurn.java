/*
 * Leader status that starts both enabled and spent with powerRate 0.5 and sets none of the four
 * kind flags; its two subclasses only raise powerRate, to 2 and 5.
 */
package info.u250.iland.battle.effect.status;

/**
 * Leader skill "Attack50EveryTurn": After each scoring move the leader strikes every monster for 50% of its attack.
 */
public class MasterAttack50EveryTurn extends ActorStatus {

	public MasterAttack50EveryTurn() {
		enabled = true;
		spent = true;
		powerRate = 0.5f;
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
