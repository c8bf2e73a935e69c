/*
 * Keeps the spent flag and heal-skill kind of MasterHealing50EveryTurn; only healRate changes, to
 * 3.
 */
package info.u250.iland.battle.effect.status;

/**
 * Leader skill "Healing300EveryTurn": After each scoring move the team heals 300% of the leader's heal.
 */
public final class MasterHealing300EveryTurn extends MasterHealing50EveryTurn {

	public MasterHealing300EveryTurn() {
		healRate = 3f;
	}
}
