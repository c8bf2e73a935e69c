package info.u250.iland.battle.effect.status;

/**
 * Leader skill "Healing100EveryTurn": After each scoring move the team heals 100% of the leader's heal.
 */
public final class MasterHealing100EveryTurn extends ActorStatus {

	public MasterHealing100EveryTurn() {
		spent = true;
		healRate = 1f;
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
