/*
 * Loads a fixed element layout onto the board, then runs a chain of three modal dialogs, each
 * opened from the previous one's OK callback. Before the second and third dialogs the arrow image
 * moves to a new target and keeps looping. Before the third, tiles [2][5] and [2][3] blink. After
 * the last OK, the finger actor fades in and slides from x 400 to 240 while board.selected holds
 * [2][5], so the board is dragged along. Once the slide ends, the drag is released with touchUp
 * and a closing remark dialog appears.
 */
package info.u250.iland.teach;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import info.u250.engine.core.AppServices;
import info.u250.iland.GameApp;
import info.u250.iland.jewel.JewelBoard;
import info.u250.iland.battle.Element;
import info.u250.iland.battle.SkillIcon;

/**
 * 
 * 属性增强教程
 *
 */
public final class TutorialAttributeStep  extends TutorialStep{
	/**
	 * Five rows of six element indices, handed to board.setGrid so the drag shown later always
	 * lands on the same tiles.
	 */
	private final int[][] elements = new int[][]{
			{Element.toIndex(Element.an), Element.toIndex(Element.shui),  Element.toIndex(Element.mu),	  	   Element.toIndex(Element.guang), 	  		Element.toIndex(Element.shui), Element.toIndex(Element.huo)},
			{Element.toIndex(Element.huo), Element.toIndex(Element.guang),  Element.toIndex(Element.mu),	  	   Element.toIndex(Element.guang), 	  		Element.toIndex(Element.huo), Element.toIndex(Element.shui)},
			{Element.toIndex(Element.huo),Element.toIndex(Element.shui), Element.toIndex(Element.shui),      Element.toIndex(Element.an),    	    Element.toIndex(Element.guang),Element.toIndex(Element.shui) },
			{Element.toIndex(Element.an),  Element.toIndex(Element.huo),  Element.toIndex(Element.guang),	   Element.toIndex(Element.mu),     	 	Element.toIndex(Element.huo), Element.toIndex(Element.an)},
			{Element.toIndex(Element.an),Element.toIndex(Element.guang),    Element.toIndex(Element.mu),	   Element.toIndex(Element.huo), 	  		Element.toIndex(Element.guang), Element.toIndex(Element.an)}
	};
	public TutorialAttributeStep(JewelBoard board) {
		super(board);
	}
	@Override
	public final void show() {

		// The grid is replaced before the first dialog opens, so the scripted layout is already
		// visible behind it.
		board.setGrid(elements);

		GameApp.getDialogs().showSimple( AppServices.getLanguage().getString("teach_attributeincrease") ,AppServices.getLanguage().getString("command_ok"),new Runnable() {
			@Override
			public void run() {

				// The arrow is not a child of this stage until here, and render only animates
				// actors on the stage.
				addActor(arrow);
				arrow.setPosition(0, 840);
				arrow.clearActions();
				// -360-90 = -450, the same heading as -90 but with one extra full spin during the
				// 0.3 s move to (120, 640); after that it bobs 50 units down and back forever.
				arrow.addAction(
						Actions.sequence(Actions.parallel(Actions.rotateTo(-360-90, 0.3f),Actions.moveTo(120, 640, 0.3f)),
								Actions.forever(
										Actions.sequence(Actions.moveBy(0, -50, 0.3f),Actions.moveBy(0, 50, 0.3f))
										)
								)
						);
				GameApp.getDialogs().showSimple( AppServices.getLanguage().getString("teach_gongjihuo") ,AppServices.getLanguage().getString("command_ok"),new Runnable() {
					@Override
					public void run() {
						addActor(arrow);
						// Clearing first stops the earlier endless bob, which would otherwise keep
						// running alongside the new sequence.
						arrow.clearActions();
						// -900 + 720 = -180, so the arrow turns to the opposite heading; it then
						// slides 160 left over 1 s and snaps back in 0.1 s, tracing the drag from
						// column 5 toward column 3.
						arrow.addAction(Actions.sequence(Actions.parallel(Actions.rotateTo(-900, 0.3f),Actions.moveTo(400, 180, 0.3f)),
								Actions.forever(Actions.sequence(Actions.moveBy(-160, 0 ,1f),Actions.moveBy(160, 0 ,0.1f)))));
						final SkillIcon dragStart = board.getTiles()[2][5];
						final SkillIcon dragEnd = board.getTiles()[2][3];
						// Each blink cycle takes 0.2 s and runs forever, so it can stop mid-fade;
						// the alpha reset in the next callback covers that.
						dragStart.addAction(Actions.forever(Actions.sequence(Actions.fadeOut(0.1f),Actions.fadeIn(0.1f))));
						dragEnd.addAction(Actions.forever(Actions.sequence(Actions.fadeOut(0.1f),Actions.fadeIn(0.1f))));



						GameApp.getDialogs().showSimple( AppServices.getLanguage().getString("teach_dragit") ,AppServices.getLanguage().getString("command_ok"),new Runnable() {
							@Override
							public final void run() {
								board.onTurnEnd();
								arrow.remove();
								// Alpha is forced to 1 before the blink actions are cleared, so
								// neither tile is left partly transparent.
								dragStart.getColor().a = 1;
								dragEnd.getColor().a = 1;
								dragStart.clearActions();
								dragEnd.clearActions();
								board.onTurnEnd();
								// Clears any actions and the drag timer left on the shared finger,
								// then starts it invisible at (400, 90); its 1 s move to (240, 90)
								// drags the board to y 160 because FingerActor adds 70.
								finger.reset();
								finger.setPosition(400, 90);
								finger.getColor().a = 0;
								finger.addAction(
										Actions.sequence(
												Actions.fadeIn(0.6f),
												Actions.moveTo(240, 90,1 ),
												Actions.run(new Runnable() {
													@Override
													public final void run() {
														finger.remove();
														// Ends the simulated drag. The zero coordinates are
														// passed as they stand.
														board.touchUp(0, 0, 0, 0);
														GameApp.getDialogs().showSimple( AppServices.getLanguage().getString("teach_remark") ,AppServices.getLanguage().getString("command_ok"),new Runnable() {
															@Override
															public final void run() {
															}
														},true);
														// Dropping the selection once the demo is over means
														// no tile stays attached to later board drags.
														board.selected = null;
													}
												})
												)
										);

								addActor(finger);
								// The selection is set after the finger joins the stage so the
								// finger's first drag moves dragStart.
								board.selected = dragStart ;

							}
						},true);
					}
				},true);
			}
		},true);



	}

}
