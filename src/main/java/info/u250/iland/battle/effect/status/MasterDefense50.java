/*
 * Keeps MasterDefense30's triggered element-buff flags, replacing the 0.3 reduction with 0.5.
 */
package info.u250.iland.battle.effect.status;

/**
 * Leader skill "Defense50": Hits from monsters of the leader's type are lowered by 50%.
 */
public final class MasterDefense50 extends MasterDefense30 {

	public MasterDefense50() {
		reduction = 0.5f;
	}
}
