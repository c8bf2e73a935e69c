/*
 * hitMonsters uses it for M_MU jumps. It returns -1 when the first hud is M_SHUI, which M_MU
 * doubles on, or the second is M_HUO, which halves it; otherwise it returns 0.
 */
package info.u250.iland.battle;

import info.u250.iland.beans.StableBeans.Pet.MonsterType;

import java.util.Comparator;

final class ShuiHuoComparator  implements Comparator {
    final BattleGroup battleGroup;

    ShuiHuoComparator(BattleGroup battleGroup) {
        this.battleGroup = battleGroup;
    }

    @Override
    public int compare(Object o1, Object o2) {
        if (((PetHud) o1).getRuntime().pet.getType().compareTo(MonsterType.M_SHUI) == 0) {
            return -1;
        }
        if (((PetHud) o2).getRuntime().pet.getType().compareTo(MonsterType.M_HUO) == 0) {
            return -1;
        }
        return 0;
    }
}
