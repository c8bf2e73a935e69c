package info.u250.iland.battle.effect.status;

/**
 * Leader skill "Defense50": Hits from monsters of the leader's type are lowered by 50%.
 */
public final class MasterDefense50 extends ActorStatus {

	public MasterDefense50() {
		reduction = 0.5f;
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
		return true;
	}
}
