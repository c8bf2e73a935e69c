/*
 * Keeps the spent flag and heal-skill kind of MasterHealing50EveryTurn; only healRate changes, to
 * 1.
 */
package info.u250.iland.battle.effect.status;

/**
 * Leader skill "Healing100EveryTurn": After each scoring move the team heals 100% of the leader's heal.
 */
public final class MasterHealing100EveryTurn extends MasterHealing50EveryTurn {

	public MasterHealing100EveryTurn() {
		healRate = 1f;
	}
}
