/*
 * Puts the shared fireworks actor on the group's stage; finishStep schedules it 2 s into a
 * victory.
 */
package info.u250.iland.battle;

final class ShowFireworksRunnable implements Runnable {
    final BattleGroup battleGroup;

    ShowFireworksRunnable(BattleGroup battleGroup) {
        this.battleGroup = battleGroup;
    }

    @Override
    public void run() {
        this.battleGroup.getStage().addActor(battleGroup.fireworks);
    }
}
