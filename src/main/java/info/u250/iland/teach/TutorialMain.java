/*
 * Runs the first-play walkthrough as nested dialogs, each opened from the OK callback of the one
 * before. A greeting that includes the player's name comes first. Then an arrow image is moved to
 * a new target and put into a new endless motion before each of the following hints. Two scripted
 * drags follow, in which the finger actor moves the selected tile while FingerActor drags the
 * board. The first drag goes rightward on row 4, from [4][0]. The second goes leftward on row 2,
 * from [2][5] toward [2][0], and ends with board.onReset. The grid is replaced synchronously at
 * the end of show, right after the first dialog is requested.
 */
package info.u250.iland.teach;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import info.u250.engine.core.AppServices;
import info.u250.iland.GameApp;
import info.u250.iland.game.GameService;
import info.u250.iland.jewel.JewelBoard;
import info.u250.iland.battle.Element;
import info.u250.iland.battle.SkillIcon;

/**
 * 
 * 主线教程
 *
 */
public final class TutorialMain extends TutorialStep{
	/**
	 * Five rows of six element indices. Tiles [4][0], [4][5], [2][5] and [2][0] of this layout are
	 * the ones the two demonstrations drag between.
	 */
	private final int[][] elements = new int[][]{
			{Element.toIndex(Element.huo), Element.toIndex(Element.shui),  Element.toIndex(Element.mu),	  	   Element.toIndex(Element.heal), 	  		Element.toIndex(Element.huo), Element.toIndex(Element.shui)},
			{Element.toIndex(Element.huo), Element.toIndex(Element.shui),  Element.toIndex(Element.mu),	  	   Element.toIndex(Element.heal), 	  		Element.toIndex(Element.huo), Element.toIndex(Element.shui)},
			{Element.toIndex(Element.shui),Element.toIndex(Element.mu),	  Element.toIndex(Element.heal),   Element.toIndex(Element.huo),    	    Element.toIndex(Element.shui),Element.toIndex(Element.huo) },
			{Element.toIndex(Element.mu),  Element.toIndex(Element.heal),  Element.toIndex(Element.huo),	   Element.toIndex(Element.shui),     	 	Element.toIndex(Element.heal), Element.toIndex(Element.mu)},
			{Element.toIndex(Element.huo), Element.toIndex(Element.shui),  Element.toIndex(Element.huo), 	   Element.toIndex(Element.shui), 	  		Element.toIndex(Element.heal), Element.toIndex(Element.mu)}
	};
	public TutorialMain(JewelBoard board) {
		super(board);

	}
	@Override
	public final void show() {
		// The greeting appends the name from GameService.impl.getPlayer(), so a player must exist
		// before this step is shown.
		GameApp.getDialogs().showSimple( AppServices.getLanguage().getString("welcome")+ GameService.impl.getPlayer().getName() ,AppServices.getLanguage().getString("command_ok"),new Runnable() {
			public final void run() {
				addActor(arrow);
				// The first loop keeps y at 450: move right to x 165 in 0.6 s, flip to 180 degrees
				// in 0.1 s, move back to x 10, flip to 0, then repeat.
				arrow.setPosition(0, 450);
				arrow.addAction(
						Actions.forever(						
								Actions.sequence(Actions.moveTo(165, 450, 0.6f),Actions.rotateTo(180,0.1f),
										Actions.moveTo(10, 450, 0.6f),Actions.rotateTo(0,0.1f))
								)
						);
				GameApp.getDialogs().showSimple( AppServices.getLanguage().getString("teach_pet") ,AppServices.getLanguage().getString("command_ok"),new Runnable() {
					@Override
					public final void run() {
						// Every hint clears the previous endless loop first; otherwise two forever
						// actions would move the arrow at once.
						arrow.clearActions();
						// -450 is -90 plus one spin. The arrow goes to (200, 650) and then bobs 50
						// units vertically.
						arrow.addAction(
								Actions.sequence(Actions.parallel(Actions.rotateTo(-450, 0.3f),Actions.moveTo(200, 650, 0.3f)),
										Actions.forever(
												Actions.sequence(Actions.moveBy(0, -50, 0.3f),Actions.moveBy(0, 50, 0.3f))
												)
										)
								);
						GameApp.getDialogs().showSimple( AppServices.getLanguage().getString("teach_enemy") ,AppServices.getLanguage().getString("command_ok"),new Runnable() {
							@Override
							public final void run() {
								arrow.clearActions();
								// 360+145 = 505, which is 145 degrees after one extra turn. The
								// arrow goes to (430, 300) and then swings 50 units along a
								// diagonal.
								arrow.addAction(
										Actions.sequence(Actions.parallel(Actions.rotateTo(360+145, 0.3f),Actions.moveTo(430, 300, 0.3f)),
												Actions.forever(
														Actions.sequence(Actions.moveBy(-50, 50, 0.3f),Actions.moveBy(50, -50, 0.3f))
														)
												)
										);
								GameApp.getDialogs().showSimple( AppServices.getLanguage().getString("teach_hp") ,AppServices.getLanguage().getString("command_ok"),new Runnable() {
									@Override
									public final void run() {
										arrow.clearActions();
										// The target y is 720 minus GameApp.getHeightShortfall();
										// for example, a shortfall of 40 gives (35, 680). -315 is
										// the same heading as 45.
										arrow.addAction(
												Actions.sequence(Actions.parallel(Actions.rotateTo(-315, 0.3f),Actions.moveTo(35, 720 - GameApp.getHeightShortfall(), 0.5f)),
														Actions.forever(
																Actions.sequence(Actions.moveBy(-50, -50, 0.3f),
																		Actions.moveBy(50, 50, 0.3f))
																)
														)
												);
										GameApp.getDialogs().showSimple( AppServices.getLanguage().getString("teach_coin") ,AppServices.getLanguage().getString("command_ok"),new Runnable() {
											@Override
											public final void run() {
												arrow.clearActions();
												// 360+360-45 = 675, which is -45 after subtracting
												// 720. The arrow moves to (100, 250) and swings on
												// the opposite diagonal.
												arrow.addAction(
														Actions.sequence(Actions.parallel(Actions.rotateTo(360+360-45, 0.3f),Actions.moveTo(100, 250, 0.5f)),
																Actions.forever(
																		Actions.sequence(
																				Actions.moveBy(50, -50, 0.3f),
																				Actions.moveBy(-50, 50, 0.3f)
																				)
																		)
																)
														);
												GameApp.getDialogs().showSimple( AppServices.getLanguage().getString("teach_move") ,AppServices.getLanguage().getString("command_ok"),new Runnable() {
													@Override
													public final void run() {
														arrow.clearActions();
														// From (0, 320) the arrow sweeps 400 right in 1 s
														// and snaps back in 0.1 s, previewing the finger's
														// path.
														arrow.addAction(
																Actions.sequence(Actions.parallel(Actions.rotateTo(0, 0.3f),Actions.moveTo(0, 320, 0.5f)),
																		Actions.forever(Actions.sequence(Actions.moveBy(400, 0 ,1f),Actions.moveBy(-400, 0 ,0.1f))))
																);

														// These two tiles mark the ends of the first drag.
														final SkillIcon dragStart = board.getTiles()[4][0];
														final SkillIcon dragEnd = board.getTiles()[4][5];
														dragStart.addAction(Actions.forever(Actions.sequence(Actions.fadeOut(0.1f),Actions.fadeIn(0.1f))));
														dragEnd.addAction(Actions.forever(Actions.sequence(Actions.fadeOut(0.1f),Actions.fadeIn(0.1f))));
														
														GameApp.getDialogs().showSimple( AppServices.getLanguage().getString("teach_dragit") ,AppServices.getLanguage().getString("command_ok"),new Runnable() {
															@Override
															public final void run() {
																board.onTurnEnd();
																arrow.remove();
																// Alpha is reset before clearing, because the blink
																// may have stopped mid-fade.
																dragStart.getColor().a = 1;
																dragEnd.getColor().a = 1;
																dragStart.clearActions();
																dragEnd.clearActions();
																board.onTurnEnd();

																// The finger starts invisible at (0, 270), fades in
																// over 1 s and moves to (480, 270) over 1 s.
																// Meanwhile the board is dragged to (x, 340).
																finger.reset();
																finger.setPosition(0, 270);
																finger.getColor().a = 0;
																finger.addAction(Actions.sequence(
																		Actions.fadeIn(1f),
																		Actions.moveTo(480, 270, 1),
																		Actions.run(new Runnable() {
																			@Override
																			public final void run() {
																				finger.remove();
																				// Completes the first drag once the finger has
																				// reached the right edge.
																				board.touchUp(0, 0, 0, 0);
																				arrow.clearActions();
																				// The arrow was removed before the first drag, so it
																				// is added again. It turns to 180, moves to (400,
																				// 170) and sweeps 400 left.
																				addActor(arrow);
																				arrow.addAction(
																						Actions.sequence(Actions.parallel(Actions.rotateTo(180, 0.3f),Actions.moveTo(400, 170, 0.5f)),
																								Actions.forever(Actions.sequence(Actions.moveBy(-400, 0 ,1f),Actions.moveBy(400, 0 ,0.1f))))
																						);
																				// These locals shadow the outer dragStart/dragEnd. They mark
																				// row 2, columns 5 and 0, for the leftward
																				// demonstration.
																				final SkillIcon dragStart = board.getTiles()[2][5];
																				final SkillIcon dragEnd = board.getTiles()[2][0];
																				dragStart.addAction(Actions.forever(Actions.sequence(Actions.fadeOut(0.1f),Actions.fadeIn(0.1f))));
																				dragEnd.addAction(Actions.forever(Actions.sequence(Actions.fadeOut(0.1f),Actions.fadeIn(0.1f))));
																				

																				// This dialog's OK starts the second, leftward drag.
																				GameApp.getDialogs().showSimple( AppServices.getLanguage().getString("teach_clear") ,AppServices.getLanguage().getString("command_ok"),new Runnable() {
																					@Override
																					public final void run() {
																						// Same cleanup as before the first drag, applied to
																						// the row 2 tiles.
																						arrow.remove();
																						dragStart.getColor().a = 1;
																						dragEnd.getColor().a = 1;
																						dragStart.clearActions();
																						dragEnd.clearActions();
																						board.onTurnEnd();
																						finger.reset();
																						// The finger goes from (410, 90) to (0, 90), so the
																						// board is dragged at y 160.
																						finger.setPosition(410, 90);
																						finger.getColor().a = 0;
																						
																						finger.addAction(
																								Actions.sequence(
																										Actions.fadeIn(1f),
																										Actions.moveTo(0, 90,1 ),
																										Actions.run(new Runnable() {
																											@Override
																											public final void run() {
																												finger.remove();
																												board.touchUp(0, 0, 0, 0);
																												board.selected = null;
																												// Last action of the walkthrough: the selection is
																												// cleared and the board is reset.
																												board.onReset();
																											}
																										})
																										)
																								);
																						addActor(finger);
																						// Here dragStart is the shadowing local [2][5], set
																						// only after the finger has joined the stage.
																						board.selected = dragStart ;

																					}
																				}, true);
																				// Cleared as soon as the teach_clear dialog is
																				// requested, so nothing is selected while it waits
																				// for OK.
																				board.selected = null;

																			}
																		})																
																		)
																		);

																addActor(finger);
																// This dragStart is the outer [4][0] tile, the start
																// of the rightward drag.
																board.selected = dragStart ;

															}
														},true);
													}
												},true);
											}
										},true);
									}
								},true);
							}
						},true);
					}
				},true);
			}
		}, true);

		// Runs before any dialog callback, so the layout is in place when the player first taps
		// OK.
		board.setGrid(elements);

	}


}
