package info.u250.iland.battle.effect.status;

/**
 * Leader skill "Healing300EveryTurn": After each scoring move the team heals 300% of the leader's heal.
 */
public final class MasterHealing300EveryTurn extends ActorStatus {

	public MasterHealing300EveryTurn() {
		spent = true;
		healRate = 3f;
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
