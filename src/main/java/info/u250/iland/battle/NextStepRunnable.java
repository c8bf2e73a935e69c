/*
 * Moves the battle to its next step: stepIndex is raised first, because beginStep loads
 * steps[stepIndex].
 */
package info.u250.iland.battle;

final class NextStepRunnable implements Runnable {
    final BattleGroup battleGroup;

    NextStepRunnable(BattleGroup battleGroup) {
        this.battleGroup = battleGroup;
    }

    @Override
    public void run() {
        this.battleGroup.stepIndex++;
        this.battleGroup.beginStep();
    }
}
