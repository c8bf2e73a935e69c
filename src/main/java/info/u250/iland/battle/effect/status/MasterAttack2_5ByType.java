package info.u250.iland.battle.effect.status;

/**
 * Leader skill "Attack2_5ByType": Attack of the leader's type x2.5 after each scoring move.
 */
public final class MasterAttack2_5ByType extends ActorStatus {

	public MasterAttack2_5ByType() {
		enabled = true;
		powerRate = 2.5f;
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
