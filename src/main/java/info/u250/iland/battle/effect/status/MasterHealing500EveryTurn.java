/*
 * Keeps the spent flag and heal-skill kind of MasterHealing50EveryTurn; only healRate changes, to
 * 5.
 */
package info.u250.iland.battle.effect.status;

/**
 * Leader skill "Healing500EveryTurn": After each scoring move the team heals 500% of the leader's heal.
 */
public final class MasterHealing500EveryTurn extends MasterHealing50EveryTurn {

	public MasterHealing500EveryTurn() {
		healRate = 5f;
	}
}
