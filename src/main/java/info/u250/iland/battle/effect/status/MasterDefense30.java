/*
 * Leader status that sets a reduction of 0.3 and reports itself as a triggered element buff, not a
 * group buff; MasterDefense50 inherits these flags with 0.5.
 */
package info.u250.iland.battle.effect.status;

/**
 * Leader skill "Defense30": Hits from monsters of the leader's type are lowered by 30%.
 */
public class MasterDefense30 extends ActorStatus {

	public MasterDefense30() {
		reduction = 0.3f;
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
