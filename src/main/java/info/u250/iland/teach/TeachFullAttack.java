/*
 * Runs a shorter tutorial in which a dialog shows a fixed board, then points an arrow at two
 * blinking tiles and performs one scripted drag between them. The stages are chained through
 * dialog callbacks. board.selected is set just before the finger animation, and the finger's end
 * callback consumes it with touchUp and then clears it.
 */
package info.u250.iland.teach;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import info.u250.engine.core.AppServices;
import info.u250.iland.GameApp;
import info.u250.iland.jewel.JewelBoard;
import info.u250.iland.battle.Element;
import info.u250.iland.battle.SkillIcon;

public final class TeachFullAttack extends TutorialStep {
	public TeachFullAttack(JewelBoard board) {
		super(board);
	}

	// Fixed board layout used while this tutorial runs
	private final int[][] elements = new int[][] {
			{ Element.toIndex(Element.huo), Element.toIndex(Element.shui),
					Element.toIndex(Element.mu),
					Element.toIndex(Element.guang), Element.toIndex(Element.huo),
					Element.toIndex(Element.shui) },
			{ Element.toIndex(Element.huo), Element.toIndex(Element.shui),
					Element.toIndex(Element.mu),
					Element.toIndex(Element.guang), Element.toIndex(Element.huo),
					Element.toIndex(Element.shui) },
			{ Element.toIndex(Element.shui), Element.toIndex(Element.guang),
					Element.toIndex(Element.heal), Element.toIndex(Element.huo),
					Element.toIndex(Element.shui), Element.toIndex(Element.huo) },
			{ Element.toIndex(Element.mu), Element.toIndex(Element.heal),
					Element.toIndex(Element.huo),
					Element.toIndex(Element.guang),
					Element.toIndex(Element.heal), Element.toIndex(Element.mu) },
			{ Element.toIndex(Element.shui), Element.toIndex(Element.huo),
					Element.toIndex(Element.shui),
					Element.toIndex(Element.guang),
					Element.toIndex(Element.huo), Element.toIndex(Element.mu) }, };

	@Override
	public void show() {
		GameApp.getDialogs().showSimple(
				AppServices.getLanguage().getString("teach_full_attack"),
				AppServices.getLanguage().getString("command_ok"), 
				new Runnable() {
					@Override
					public void run() {
						board.onTurnEnd();
						addActor(arrow);
						arrow.setPosition(50, 160);
						arrow.clearActions();
						addActor(arrow);
						// Sweeps the arrow 200 px right over 1 s, then snaps it back in 0.1 s,
						// over and over.
						arrow.addAction(Actions.forever(Actions.sequence(
								Actions.moveBy(200, 0, 1f),
								Actions.moveBy(-200, 0, 0.1f))));
						// The two tiles are in the same row, at columns 1 and 3, and are final so
						// the later callback can stop their blinking.
						final SkillIcon skillA = board.getTiles()[2][1];
						final SkillIcon skillB = board.getTiles()[2][3];
						skillA.addAction(Actions.forever(Actions.sequence(
								Actions.fadeOut(0.1f), Actions.fadeIn(0.1f))));
						skillB.addAction(Actions.forever(Actions.sequence(
								Actions.fadeOut(0.1f), Actions.fadeIn(0.1f))));
						GameApp.getDialogs().showSimple(
								AppServices.getLanguage().getString("teach_full_attack_move"),
								AppServices.getLanguage().getString("command_ok"), 
								new Runnable() {

									@Override
									public void run() {
										board.onTurnEnd();
										arrow.remove();
										// Alpha is reset before clearing, because the fade loop
										// may have stopped with the icons partly faded.
										skillA.getColor().a = 1;
										skillB.getColor().a = 1;
										skillA.clearActions();
										skillB.clearActions();
										finger.reset();
										finger.setPosition(95, 100);
										finger.getColor().a = 0;
										// The finger starts invisible at x = 95, fades in over 0.5
										// s and slides 165 px to x = 260.
										finger.addAction(Actions.sequence(
												Actions.fadeIn(0.5f), Actions
														.moveTo(260, 100, 0.5f),
												Actions.run(new Runnable() {
													@Override
													public void run() {
														finger.remove();
														// Releases the drag started from the skillA
														// selection set in step 247, then clears the
														// selection.
														board.touchUp(0, 0, 0,
																0);
														board.selected = null;
													}
												})));
										addActor(finger);
										board.selected = skillA;
									}
								}, true);
					}
				}, true);
		// The grid is installed right after the first dialog is requested, before any of its
		// callbacks run.
		this.board.setGrid(elements);
	}
}
