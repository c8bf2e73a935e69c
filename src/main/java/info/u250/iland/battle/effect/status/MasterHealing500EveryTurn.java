package info.u250.iland.battle.effect.status;

/**
 * Leader skill "Healing500EveryTurn": After each scoring move the team heals 500% of the leader's heal.
 */
public final class MasterHealing500EveryTurn extends ActorStatus {

	public MasterHealing500EveryTurn() {
		spent = true;
		healRate = 5f;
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
