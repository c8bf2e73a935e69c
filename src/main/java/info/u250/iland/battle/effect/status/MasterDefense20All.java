package info.u250.iland.battle.effect.status;

/**
 * Leader skill "Defense20All": Hits from every monster are lowered by 20%.
 */
public final class MasterDefense20All extends ActorStatus {

	public MasterDefense20All() {
		reduction = 0.2f;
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
		return true;
	}
}
