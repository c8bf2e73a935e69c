/*
 * Keeps the triggered group-buff flags of MasterDefense10All; the reduction becomes 0.2.
 */
package info.u250.iland.battle.effect.status;

/**
 * Leader skill "Defense20All": Hits from every monster are lowered by 20%.
 */
public final class MasterDefense20All extends MasterDefense10All {

	public MasterDefense20All() {
		reduction = 0.2f;
	}
}
