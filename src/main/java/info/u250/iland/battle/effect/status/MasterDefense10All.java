/*
 * Leader status whose only setting is a reduction of 0.1; it reports itself as a triggered group
 * buff, and MasterDefense20All raises the reduction.
 */
package info.u250.iland.battle.effect.status;

/**
 * Leader skill "Defense10All": Hits from every monster are lowered by 10%.
 */
public class MasterDefense10All extends ActorStatus {

	public MasterDefense10All() {
		reduction = 0.1f;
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
