/*
 * Orders monster huds so that M_GUANG ones come first; ties and pairs with no M_GUANG compare
 * equal. hitMonsters uses it for M_AN jumps, which deal double damage to M_GUANG monsters.
 */
package info.u250.iland.battle;

import info.u250.iland.beans.StableBeans.Pet.MonsterType;

import java.util.Comparator;

final class GuangComparator  implements Comparator {
    final BattleGroup battleGroup;

    GuangComparator(BattleGroup battleGroup) {
        this.battleGroup = battleGroup;
    }

    @Override
    public int compare(Object o1, Object o2) {
        if (((PetHud) o1).getRuntime().pet.getType().compareTo(MonsterType.M_GUANG) == 0) {
            return ((PetHud) o2).getRuntime().pet.getType().compareTo(MonsterType.M_GUANG) == 0 ? 0 : -1;
        }
        return ((PetHud) o2).getRuntime().pet.getType().compareTo(MonsterType.M_GUANG) == 0 ? 1 : 0;
    }
}
