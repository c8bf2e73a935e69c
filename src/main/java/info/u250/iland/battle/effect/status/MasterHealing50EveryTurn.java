/*
 * Leader status that starts spent with healRate 0.5 and reports itself only as a heal skill;
 * unlike the attack statuses it does not set enabled.
 */
package info.u250.iland.battle.effect.status;

/**
 * Leader skill "Healing50EveryTurn": After each scoring move the team heals 50% of the leader's heal.
 */
public class MasterHealing50EveryTurn extends ActorStatus {

	public MasterHealing50EveryTurn() {
		spent = true;
		healRate = 0.5f;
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
		return true;
	}

	@Override
	public boolean isTriggered() {
		return false;
	}
}
