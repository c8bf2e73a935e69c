package info.u250.iland.battle.effect.status;

/**
 * Leader skill "Attack500EveryTurn": After each scoring move the leader strikes every monster for 500% of its attack.
 */
public final class MasterAttack500EveryTurn extends ActorStatus {

	public MasterAttack500EveryTurn() {
		enabled = true;
		spent = true;
		powerRate = 5f;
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
