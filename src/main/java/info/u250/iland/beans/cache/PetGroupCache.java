/*
 * Sums a pet lineup's attack for each element type, plus total hp, heal and position cost. Call
 * finger after changing any slot so the totals are rebuilt from scratch.
 */
package info.u250.iland.beans.cache;

import info.u250.iland.game.GameService;
import info.u250.iland.beans.RuntimeBeans;

/**
 * 一个精灵阵容
 */
public class PetGroupCache {
	/**带队的精灵队长*/
	public RuntimeBeans.RuntimePet leader;
	/**援助的精灵*/
	public RuntimeBeans.RuntimePet armLeader;
	public RuntimeBeans.RuntimePet pos1;
	public RuntimeBeans.RuntimePet pos2;
	public RuntimeBeans.RuntimePet pos3;
	public RuntimeBeans.RuntimePet pos4;
	public int attack_M_GUANG;
	public int attack_M_MU;
	public int attack_M_SHUI;
	public int attack_M_HUO;
	public int attack_M_AN;
	public int hp;
	public int heal;
	public int positionCost;
	
	/**
	 * Resets first, then adds each non-null slot once; for example, an M_HUO leader with attack
	 * 100 and an M_HUO pos1 with attack 50 give attack_M_HUO 150.
	 */
	public void finger(){
		reset();
		if(null!= leader){
			addPet(leader);
		}
		if(null !=pos1){
			addPet(pos1);
		}
		if(null !=pos2){
			addPet(pos2);
		}
		if(null !=pos3){
			addPet(pos3);
		}
		if(null !=pos4){
			addPet(pos4);
		}
		if(null!= armLeader){
			addPet(armLeader);
		}
	}
	void addPet(RuntimeBeans.RuntimePet addPet){
		// Types outside the five cases add no attack but still add hp, heal and cost.
		switch (GameService.impl.findPet(addPet.getPetId()).getType()) {
		case M_GUANG:
			attack_M_GUANG+=addPet.getAttack();
			break;
		case M_MU:
			attack_M_MU+=addPet.getAttack();
			break;
		case M_SHUI:
			attack_M_SHUI+=addPet.getAttack();
			break;
		case M_HUO:
			attack_M_HUO+=addPet.getAttack();
			break;
		case M_AN:
			attack_M_AN+=addPet.getAttack();
			break;
		default:
			break;
		}
		hp+=addPet.getHp();
		heal+=addPet.getHeal();
		// the assisting pet does not count towards the position cost
		if(addPet!=armLeader){
			// The comparison is by reference, so a slot holding the same object as armLeader also
			// adds no cost.
			positionCost+=GameService.impl.findPet(addPet.getPetId()).getPositionCost();
		}
	}
	void reset(){
		attack_M_GUANG=0;
		attack_M_MU=0;
		attack_M_SHUI=0;
		attack_M_HUO=0;
		attack_M_AN=0;
		heal=0;
		hp=0;
		positionCost=0;
	}
}
