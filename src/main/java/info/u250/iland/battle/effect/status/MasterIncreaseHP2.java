package info.u250.iland.battle.effect.status;

/**
 * Leader skill "IncreaseHP2": Team HP at battle start: the leader and the pets of its type count x2.
 */
public final class MasterIncreaseHP2 extends ActorStatus {

	public MasterIncreaseHP2() {
		ready = true;
		hpRate = 2f;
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
