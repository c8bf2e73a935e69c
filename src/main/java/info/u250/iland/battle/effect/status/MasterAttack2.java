package info.u250.iland.battle.effect.status;

/**
 * Leader skill "Attack2": Attack of the leader's element x2 after each scoring move.
 */
public final class MasterAttack2 extends ActorStatus {

	public MasterAttack2() {
		enabled = true;
		powerRate = 2f;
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
