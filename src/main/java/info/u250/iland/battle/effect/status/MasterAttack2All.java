package info.u250.iland.battle.effect.status;

/**
 * Leader skill "Attack2All": Attack of every element x2 after each scoring move.
 */
public final class MasterAttack2All extends ActorStatus {

	public MasterAttack2All() {
		enabled = true;
		powerRate = 2f;
	}

	@Override
	public boolean isElementBuff() {
		return false;
	}

	@Override
	public boolean isGroupBuff() {
		return true;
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
