package info.u250.iland.battle;

import com.badlogic.gdx.scenes.scene2d.Actor;

import info.u250.iland.beans.cache.BattleCache;

/**
 * The controller for the battle
 *
 */
public interface BattleController{
	/**
	 * Is called when turn finish
	 */
	public void onTurnEnd();
	/**
	 * Is called when reset
	 */
	public void onReset();
	/**
	 * Is called when hit actor for something
	 * @param actor
	 */
	public void onActorHit(Actor actor);
	/**
	 * Is called when battle is finished
	 */
	public void onFinish();
	/**
	 * Is called when battle is ready
	 */
	public void onStart();
	/**
	 * Is called after the set of battle data
	 * @param bs
	 */
	public void onBattle(BattleCache bs);
	/**
	 * Is called when a round of battle is ready
	 * @param stepId
	 */
	public void onRound(int stepId);
	/**
	 * is called when elements is clash
	 * @param e1
	 * @param e2
	 */
	public void onElementClash(Element e1,Element e2);
	/**
	 * @return the current view
	 */
	public BattleIcon getCurrentView();
	/**
	 * Is called when do view refresh
	 */
	public void onRefresh();
}
