/*
 * Runs a scripted tutorial on a fixed board in three guided moves. After each dialog is confirmed,
 * its callback runs the next stage: it clears the previous hints, animates a finger across the
 * board and then calls touchUp on the board as if the player had released a drag. The callback
 * then points the arrow at the next pair of tiles and makes them blink. Each stage sets
 * board.selected just before the finger animation starts, and the finger's end callback releases
 * that selection through touchUp. The nested callbacks enforce this order, since each stage is
 * built inside the previous one's callback.
 */
package info.u250.iland.teach;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import info.u250.engine.core.AppServices;
import info.u250.iland.GameApp;
import info.u250.iland.jewel.JewelBoard;
import info.u250.iland.battle.Element;
import info.u250.iland.battle.SkillIcon;

public final class TeachCycle extends TutorialStep {
	public TeachCycle(JewelBoard board) {
		super(board);
	}
	// Fixed board layout used while this tutorial runs
	private final int [][] elements = new int[][]{
		{	Element.toIndex(Element.huo) , Element.toIndex(Element.shui) ,Element.toIndex(Element.mu), Element.toIndex(Element.heal), Element.toIndex(Element.huo), Element.toIndex(Element.shui)},
		{	Element.toIndex(Element.huo) , Element.toIndex(Element.shui) ,Element.toIndex(Element.mu), Element.toIndex(Element.heal), Element.toIndex(Element.huo), Element.toIndex(Element.shui)},
		{	Element.toIndex(Element.shui) , Element.toIndex(Element.mu) ,Element.toIndex(Element.heal), Element.toIndex(Element.huo), Element.toIndex(Element.shui), Element.toIndex(Element.huo)},
		{	Element.toIndex(Element.mu) , Element.toIndex(Element.heal) ,Element.toIndex(Element.huo), Element.toIndex(Element.shui), Element.toIndex(Element.heal), Element.toIndex(Element.mu)},
		{	Element.toIndex(Element.huo) , Element.toIndex(Element.shui) ,Element.toIndex(Element.shui), Element.toIndex(Element.huo), Element.toIndex(Element.heal), Element.toIndex(Element.mu)},
	};
	@Override
	public void show() {
		this.board.onTurnEnd();
		this.addActor(this.arrow);
		this.arrow.setPosition(100, 580);
		// Nudges the arrow 20 px right and back every 0.2 s until its actions are cleared.
		this.arrow.addAction(Actions.forever(Actions.sequence(Actions.moveBy(20, 0, 0.1f),Actions.moveBy(-20, 0, 0.1f))));
		
		GameApp.getDialogs().showSimple(
				AppServices.getLanguage().getString("teach_cycle"), 
				AppServices.getLanguage().getString("command_ok"), 
				new Runnable() {
					@Override
					public void run() {
						board.onTurnEnd();
						// Stops the looping nudge first; otherwise it would keep adding offsets on
						// top of the new move below.
						arrow.clearActions();
						arrow.addAction(Actions.sequence(
								Actions.parallel(Actions.rotateTo(720, 0.3f),Actions.moveTo(300, 340, 0.5f)),
								Actions.forever(Actions.sequence(Actions.moveBy(100, 0, 1f),Actions.moveBy(-100, 0, 0.1f)))
								));
						// Declared final so the nested callbacks can reach these icons to stop
						// their blinking later.
						final SkillIcon skillA = board.getTiles()[4][4];
						final SkillIcon skillB = board.getTiles()[4][5];
						skillA.addAction(Actions.forever(Actions.sequence(Actions.fadeOut(0.1f),Actions.fadeIn(0.1f))));
						skillB.addAction(Actions.forever(Actions.sequence(Actions.fadeOut(0.1f),Actions.fadeIn(0.1f))));
						GameApp.getDialogs().showSimple(
								AppServices.getLanguage().getString("teach_cycle1"), 
								AppServices.getLanguage().getString("command_ok"), 
								new Runnable() {
									@Override
									public void run() {
										board.onTurnEnd();
										arrow.remove();
										// Clearing a fade part-way can leave the icon partly
										// transparent, so alpha is first set back to fully opaque.
										skillA.getColor().a = 1;
										skillB.getColor().a = 1;
										skillA.clearActions();
										skillB.clearActions();
										board.onTurnEnd();
										finger.reset();
										finger.setPosition(320, 250);
										// Alpha starts at 0 so that the fadeIn below really fades
										// the finger in from invisible.
										finger.getColor().a = 0;
										// Fades in over 0.5 s, then slides 90 px to the right (320
										// to 410) before releasing the drag.
										finger.addAction(Actions.sequence(Actions.fadeIn(0.5f),Actions.moveTo(410, 250, 0.5f), Actions.run(new Runnable() {
											@Override
											public void run() {
												finger.remove();
												// Acts on the board.selected set in step 148, so the
												// scripted release works on skillA.
												board.touchUp(0, 0, 0, 0);
												board.onTurnEnd();
												arrow.clearActions();
												addActor(arrow);
												arrow.addAction(Actions.sequence(
														Actions.parallel(Actions.rotateTo(180, 0.3f),Actions.moveTo(400, 340, 0.5f)),
														Actions.forever(Actions.sequence(Actions.moveBy(-100, 0, 1f),Actions.moveBy(100, 0, 0.1f)))
														));
												// The same two cells are read again, so the blink
												// goes to whichever icons sit there after the
												// release.
												final SkillIcon skillC = board.getTiles()[4][4];
												final SkillIcon skillD = board.getTiles()[4][5];
												skillC.addAction(Actions.forever(Actions.sequence(Actions.fadeOut(0.1f),Actions.fadeIn(0.1f))));
												skillD.addAction(Actions.forever(Actions.sequence(Actions.fadeOut(0.1f),Actions.fadeIn(0.1f))));
												GameApp.getDialogs().showSimple(
														AppServices.getLanguage().getString("teach_cycle2"), 
														AppServices.getLanguage().getString("command_ok"), 
														new Runnable() {
															@Override
															public void run() {
																board.onTurnEnd();
																arrow.remove();
																skillC.getColor().a = 1;
																skillD.getColor().a = 1;
																skillC.clearActions();
																skillD.clearActions();
																finger.reset();
																finger.setPosition(410, 250);
																finger.getColor().a = 0;
																// Drags back the opposite way, from 410 to 320, over
																// the same two cells.
																finger.addAction(Actions.sequence(Actions.fadeIn(0.5f),Actions.moveTo(320, 250, 0.5f),Actions.run(new Runnable() {
																	@Override
																	public void run() {
																		finger.remove();
																		board.touchUp(0, 0, 0, 0);
																		board.onTurnEnd();
																		arrow.clearActions();
																		addActor(arrow);
																		arrow.addAction(Actions.sequence(
																				Actions.parallel(Actions.rotateTo(900, 0.3f),Actions.moveTo(240, 180, 0.5f)),
																				Actions.forever(Actions.sequence(Actions.moveBy(-100, 0, 1f),Actions.moveBy(100, 0, 0.1f)))
																				));
																		// The third move uses cells [2][3] and [2][2]
																		// instead of the bottom-row pair.
																		final SkillIcon skillE = board.getTiles()[2][3];
																		final SkillIcon skillF = board.getTiles()[2][2];
																		skillE.addAction(Actions.forever(Actions.sequence(Actions.fadeOut(0.1f),Actions.fadeIn(0.1f))));
																		skillF.addAction(Actions.forever(Actions.sequence(Actions.fadeOut(0.1f),Actions.fadeIn(0.1f))));
																		GameApp.getDialogs().showSimple(
																				AppServices.getLanguage().getString("teach_heal"), 
																				AppServices.getLanguage().getString("command_ok"), 
																				new Runnable() {
																					@Override
																					public void run() {
																						board.onTurnEnd();
																						arrow.remove();
																						skillE.getColor().a = 1;
																						skillF.getColor().a = 1;
																						skillE.clearActions();
																						skillF.clearActions();
																						finger.reset();
																						finger.setPosition(270, 90);
																						finger.getColor().a = 0;
																						// The last drag moves 85 px to the left, from 270 to
																						// 185.
																						finger.addAction(Actions.sequence(Actions.fadeIn(0.5f),Actions.moveTo(185, 90, 0.5f),Actions.run(new Runnable() {
																							@Override
																							public void run() {
																								finger.remove();
																								board.touchUp(0, 0, 0, 0);
																								// No further stage follows, so the selection is
																								// cleared here after the release.
																								board.selected = null;
																							}
																						})));
																						addActor(finger);
																						// Set after the finger action is queued, so touchUp
																						// at the end of the slide finds skillE selected.
																						board.selected = skillE;
																					}
																		}, true);
																		// Runs right after the next dialog is requested, so
																		// no tile stays selected while that dialog is shown.
																		board.selected = null;
																	}
																})));
																addActor(finger);
																board.selected = skillC;
															}
												}, true);
												board.selected = null;
											}
										})));
										addActor(finger);
										board.selected = skillA;
									}
						}, true);
					}
		}, true);
		
		// The grid is set after the first dialog is requested; every later stage happens in that
		// dialog's callback.
		this.board.setGrid(elements);
		
	}
}
