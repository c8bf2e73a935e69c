/*
 * Holds one local battle: its gate, sub-gate, helper friend, pet group, and a FightRuntimePet list
 * for each step. tallyResults sums the coins of every step, turns each egg drop into a new
 * RuntimePet kept in results with its shown flag, and then asks GameService.impl whether the
 * player levels up.
 */
package info.u250.iland.beans.cache;

import info.u250.iland.game.GameService;
import info.u250.iland.beans.RuntimeBeans;
import info.u250.iland.beans.StableBeans;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * 本地战斗缓存
 */
public class BattleCache {
	



	public StableBeans.TollGate gateHandle;
	public StableBeans.SubTollGate subGateHandel;
	public RuntimeBeans.FriendsCache.FriendItem armFriend;
	/**
	 * Per-pet figures of one battle step; tallyResults reads pet, coins, hasEgg and shown.
	 */
	public static class FightRuntimePet {
		public StableBeans.Pet pet;
		public int attack;
		public int coins;
		public int hp;
		public int mark;//当前的插桩数目
		public boolean hasEgg;
		public int attackFrequency;//攻击次数
		public boolean shown = true;//是否在战报中显示
		
		public String toString() {
			return "FightRuntimePet [pet=" + pet.getId() + ", attack="
					+ attack + ", coins=" + coins + ", hp=" + hp + ", mark="
					+ mark + ", hasEgg=" + hasEgg + ", attackFrequency="
					+ attackFrequency + "]";
		}
		
	}
	
	public static class BattleStepCache {
		public List<FightRuntimePet> pets = new ArrayList<FightRuntimePet>();
		public String toString() {
			return "BattleStepCache [pets=" + pets + "]";
		}
		
		
	}
	public BattleCache() {
	}
	public PetGroupCache groupCache;
	public int total;
	public int exp = 0;
	public int coin = 0;
	
	public List<BattleStepCache> steps = new ArrayList<BattleCache.BattleStepCache>();
	public Map<RuntimeBeans.RuntimePet,Boolean> results = new HashMap<RuntimeBeans.RuntimePet, Boolean>();
	public boolean levelUp;
	/**
	 * Adds to the existing coin value rather than resetting it, and uses the current millisecond
	 * time as the first new pet id.
	 */
	public void tallyResults(){
		long id = System.currentTimeMillis();
		for(BattleStepCache cache :steps){
			for(FightRuntimePet result:cache.pets){
				coin+=result.coins;
				if(result.hasEgg){
					// Egg level cap: maxLevel 30 gives 15, maxLevel 10 gives 8, and maxLevel 1
					// gives 0, which the next check lifts to 1 so nextInt never receives zero.
					int maxLevel =(result.pet.getMaxLevel()>20?result.pet.getMaxLevel()/2:result.pet.getMaxLevel()*4/5);
					if(maxLevel<=0){
						maxLevel = 1;
					}
					// nextInt(maxLevel) yields 0 to maxLevel-1, and 0 becomes 1, so a cap of 15
					// gives levels 1 to 14.
					int level = new Random().nextInt(maxLevel);
					if(level ==0){
						level = 1;
					}
					RuntimeBeans.RuntimePet pet = RuntimeBeans.RuntimePet.newBuilder().setId(id)
							.setAttack(GameService.impl.getPetAttack(result.pet,level)).setExp(GameService.impl.getPetExp(result.pet, level))
							.setHeal(GameService.impl.getPetHeal(result.pet, level)).setHp(GameService.impl.getPetHp(result.pet, level)).setLevel(level)
							.setPetId(result.pet.getId()).build();
					results.put(pet, result.shown);
					// Steps the id so each egg pet built in one tally gets a distinct id.
					id = id +2;
				}
				
			}
		}
		
		
		
		// Runs last so checkLevelUp sees the final coin total and the filled results.
		levelUp = GameService.impl.checkLevelUp(this);
	}
	@Override
	public String toString() {
		return "BattleCache [total=" + total + ", steps=" + steps
				+ ", results=" + results + ", exp=" + exp + ", coin=" + coin 
				+ "]";
	}
	
}
