/*
 * Plain attack, hp and heal holder; feedPet returns a list of them.
 */
package info.u250.iland.beans.cache;

/**
 * 记录等级提升的数据
 */
public class LevelUpCache {
	public int attack;
	public int hp;
	public int heal;
}
