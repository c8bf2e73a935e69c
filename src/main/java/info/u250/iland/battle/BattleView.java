package info.u250.iland.battle;

import info.u250.iland.pet.hud.PetActor;

/**
 * A facade of the euclid battle view, make it apart from impl
 */
public interface BattleView{
	
	/**
	 * Sets how many monster turns are skipped.
	 * @param turns
	 */
	void setBonusTurns(final int turns);
	
	/**
	 * Lets the active jumps hit the monsters
	 */
	void hitMonsters();
	
	/**
	 * Show skill ready message on pet
	 * @param petAgent
	 * @param delay
	 * @param immediately
	 */
	void showSkill(final PetActor petAgent, final float delay,boolean immediately);
	
	/**
	 * Takes this share of its HP from every living monster
	 * @param ratio
	 */
	void cutMonsterHp(final float ratio);
	
	/**
	 * Heals the team
	 * @param amount
	 */
	void heal(final int amount);
	
	/**
	 * Sets how many monster hits are halved.
	 * @param hits
	 */
	void setBonusHits(final int hits);
	
	/**
	 * Settles the hits, then ends the step, lets the monsters attack or gives the board back
	 * @param monstersTurn
	 */
	void settleHits(boolean monstersTurn);
	
	/**
	 * @return The battle panel
	 */
	Board getPanel();
	
	/**
	 * @return The pet board
	 */
	PetBoard getPetBoard();
}
