/*
 * Orders monster huds so that M_AN ones come first; ties and pairs with no M_AN compare equal.
 * hitMonsters uses it for M_GUANG jumps, which deal double damage to M_AN monsters.
 */
package info.u250.iland.battle;

import info.u250.iland.beans.StableBeans.Pet.MonsterType;

import java.util.Comparator;

final class AnComparator  implements Comparator {
    final BattleGroup battleGroup;

    AnComparator(BattleGroup battleGroup) {
        this.battleGroup = battleGroup;
    }

    @Override
    public int compare(Object o1, Object o2) {
        if (((PetHud) o1).getRuntime().pet.getType().compareTo(MonsterType.M_AN) == 0) {
            return ((PetHud) o2).getRuntime().pet.getType().compareTo(MonsterType.M_AN) == 0 ? 0 : -1;
        }
        return ((PetHud) o2).getRuntime().pet.getType().compareTo(MonsterType.M_AN) == 0 ? 1 : 0;
    }
}
