package info.u250.iland.battle.effect.status;

/**
 * Leader skill "Attack200EveryTurn": After each scoring move the leader strikes every monster for 200% of its attack.
 */
public final class MasterAttack200EveryTurn extends ActorStatus {

	public MasterAttack200EveryTurn() {
		enabled = true;
		spent = true;
		powerRate = 2f;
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
