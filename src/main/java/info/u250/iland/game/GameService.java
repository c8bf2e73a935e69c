/*
 * Declares the game-side API for the profile, friends, pets, toll gates, battles and kacha draws,
 * all reached through one shared instance, impl. The cache classes depend on it.
 * BattleCache.tallyResults calls the getPet* stat methods to build dropped pets and then calls
 * checkLevelUp. PetGroupCache.addPet looks up each pet's static data with findPet to get its type
 * and position cost. Callback listeners added with addListener receive load, profile and
 * friend-list notifications.
 */
package info.u250.iland.game;

import info.u250.iland.beans.NetBeans;
import info.u250.iland.beans.RuntimeBeans;
import info.u250.iland.beans.StableBeans;
import info.u250.iland.beans.cache.BattleCache;
import info.u250.iland.beans.cache.LevelUpCache;
import info.u250.iland.beans.cache.PetGroupCache;

import java.util.List;

public interface GameService {
	/**
	 * Interface fields are implicitly static and final, so one GameState is built when GameService
	 * is initialized and every caller shares it.
	 */
	public static GameService impl  = new GameState();
	
	public void clearFriends();
	
	public void saveProfile();
	
	public void widenPetBox();
	
	public void setStaticData(StableBeans.ST staticData);
	public void saveGuideStep(StableBeans.GuideStep guide);
	
	public void setStamina(int stamina);
	
	public StableBeans.GuideStep getGuideStep();
	
	public RuntimeBeans.RuntimePlayer getPlayer();
	
	public NetBeans.NetLandLogs.Builder getLogBuilder();
	
	public RuntimeBeans.FriendsCache getArmFriends();
	
	public RuntimeBeans.FriendsCache getFriends();
	
	/**
	 * 记录日志的API
	 */
	public void logEvent(NetBeans.NetLandLog.LogType type,String msg,String params);
	
	public void loadData();
	
	public void setKachaConfig(NetBeans.KaCha kacha);
	
	/**
	 * Callbacks added here receive onLoad, onProfileChanged, onArmFriendsChanged and onFriendsChanged.
	 */
	public void addListener(Callback callback);
	
	public void skipGuide();
	
	public void setName(String name);
	public void setArmFriends(String content);
	public void addFriend(String greeId);
	public void setTollGateActivitys(String content);
	public void removeArmFriend(String greeId);
	public void setExtraTollGates(String extraTolls);
	public void setPlatform(String platform);
	public void setFriends(String content);
	
	
	public void removeFriend(String greeId,boolean sideA);
	
	public RuntimeBeans.RP getProfile();
	
	public void setProfile(RuntimeBeans.RP rp);
	
	public void unlockPet(int petId);
	
	public void addCoins(int coins);
	
	public void setStar(int star);
	
	public void addFriendPoints(int points);
	
	public void sellPets(List<RuntimeBeans.RuntimePet> pets);
	
	public void setPos1(RuntimeBeans.RuntimePet pet);
	
	public String getUserId();
	
	public RuntimeBeans.RuntimePet createRuntimePet(int petId,int level,long exp);
	
	public List<StableBeans.TollGate> getTollGates();
	
	/**
	 * Returns the BattleCache for the chosen gate, sub-gate and helper friend; tallyResults on
	 * that cache fills coin, results and levelUp.
	 */
	public BattleCache startBattle(StableBeans.TollGate gateHandel,StableBeans.SubTollGate subHandel,RuntimeBeans.FriendsCache.FriendItem friend);
	
	
	/**
	 * 出售这些精灵得到的金币
	 */
	public int getSellPrice(List<RuntimeBeans.RuntimePet> pets);
	
	
	/**
	 * 检测升级
	 */
	public boolean checkLevelUp(BattleCache cache);
	
	/**
	 * materials are the pets used up by the change.
	 */
	public RuntimeBeans.RuntimePet transfigure(RuntimeBeans.RuntimePet pet,List<RuntimeBeans.RuntimePet> materials); 
	
	public void setLeader(RuntimeBeans.RuntimePet pet);
	
	/**
	 * Returns LevelUpCache entries, each holding attack, hp and heal.
	 */
	public List<LevelUpCache> feedPet(RuntimeBeans.RuntimePet pet,List<RuntimeBeans.RuntimePet> food);
	
	public int getTransfigureCost(RuntimeBeans.RuntimePet pet);
	public int getFeedCost(RuntimeBeans.RuntimePet pet,List<RuntimeBeans.RuntimePet> food);
	public int getFeedExp(RuntimeBeans.RuntimePet pet,List<RuntimeBeans.RuntimePet> food);
	
	public StableBeans.ExpTable findExpTable(String name);
	
	/**
	 * PetGroupCache calls this for every filled slot and uses the result directly, so it must find
	 * each pet id held in a lineup.
	 */
	public StableBeans.Pet findPet(int petId);
	
	/**
	 * Stats for a static pet at a given level; BattleCache uses all four to build an egg pet at
	 * its rolled level.
	 */
	public int getPetAttack(StableBeans.Pet pet,int level);
	public int getPetHp(StableBeans.Pet pet,int level);
	public int getPetHeal(StableBeans.Pet pet,int level);
	public int getPetExp(StableBeans.Pet pet,int level);
	
	public List<Integer> getPetIds();
	public boolean ownsPet(int petId);
	
	public RuntimeBeans.RuntimePet drawCommonKacha();
	
	public RuntimeBeans.RuntimePet drawMagicKacha();
	
	public RuntimeBeans.RuntimePet getFourthOwned(int petId);
	public RuntimeBeans.RuntimePet getFirstOwned(int petId);
	public int getLevelExp(int level);
	
	public NetBeans.ExtraTollGates getExtraTollGates();
	
	
	public void setPos3(RuntimeBeans.RuntimePet pet);
	
	public RuntimeBeans.RuntimePet getThirdOwned(int petId);
	public RuntimeBeans.RuntimePet getSecondOwned(int petId);
	public RuntimeBeans.RuntimePet findRuntimePet(long id);
	
	public void refillStamina();
	
	public void setPos4(RuntimeBeans.RuntimePet pet);
	
	public void setPos2(RuntimeBeans.RuntimePet pet);
	
	public List<RuntimeBeans.RuntimePet> getAllPets();
	
	/**
	 * Returns a PetGroupCache, whose totals are current only after finger runs.
	 */
	public PetGroupCache buildPetGroup();
	public void clearFriendRequests();
	
	public List<StableBeans.TollGate> getGuideTollGates();
	
	
	public float getExpRate();
}
