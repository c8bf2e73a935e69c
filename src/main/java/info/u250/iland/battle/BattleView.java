package info.u250.iland.battle;

import info.u250.iland.pet.hud.PetActor;

/**
 * A facade of the euclid battle view, make it apart from impl
 */
public interface BattleView{
	
	/**
	 * Set turn count.
	 * @param turn
	 */
	void setTurn(final int turn);
	
	/**
	 * refresh the view for the rendering data
	 */
	void refresh();
	
	/**
	 * Show skill ready message on pet
	 * @param petAgent
	 * @param delay
	 * @param immediately
	 */
	void showSkill(final PetActor petAgent, final float delay,boolean immediately);
	
	/**
	 * Set delay default delay
	 * @param delay 
	 */
	void setDelay(final float delay);
	
	/**
	 * Set round
	 * @param round
	 */
	void setRound(final int round);
	
	/**
	 * Set the battle target id
	 * @param target
	 */
	void setTarget(final int target);
	
	/**
	 * Set the view is paused
	 * @param paused
	 */
	void setPaused(boolean paused);
	
	/**
	 * @return The battle panel
	 */
	Board getPanel();
	
	/**
	 * @return The pet board
	 */
	PetBoard getPetBoard();
}
