/*
 * Resolves the move through applyTeamBuffs with the group's current leaders; finishTurn schedules
 * it 0.5 s after a jump is boosted.
 */
package info.u250.iland.battle;

final class ResumeAttackRunnable implements Runnable {
    final BattleGroup battleGroup;

    ResumeAttackRunnable(BattleGroup battleGroup) {
        this.battleGroup = battleGroup;
    }

    @Override
    public void run() {
        this.battleGroup.applyTeamBuffs(this.battleGroup.frontPet, this.battleGroup.backPet);
    }
}
