/*
 * Shows the skill hint: the arrow moves toward (5, 570) and bobs while a single dialog is open,
 * and it is removed when OK is pressed. The board receives a fixed layout and the info bar panel
 * lays out its cells again, with no drag demonstration.
 */
package info.u250.iland.teach;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import info.u250.engine.core.AppServices;
import info.u250.iland.GameApp;
import info.u250.iland.jewel.JewelBoard;
import info.u250.iland.battle.Element;

/**
 * 
 * 技能教程
 *
 */
public final class TutorialSkillStep extends TutorialStep{
	/**
	 * Five rows of six element indices, the layout the board shows during this hint.
	 */
	private final int[][] elements = new int[][]{
			{Element.toIndex(Element.huo), Element.toIndex(Element.shui),  Element.toIndex(Element.mu),	  	   Element.toIndex(Element.guang), 	  		Element.toIndex(Element.huo), Element.toIndex(Element.shui)},
			{Element.toIndex(Element.huo), Element.toIndex(Element.shui),  Element.toIndex(Element.mu),	  	   Element.toIndex(Element.guang), 	  		Element.toIndex(Element.huo), Element.toIndex(Element.shui)},
			{Element.toIndex(Element.shui),Element.toIndex(Element.guang), Element.toIndex(Element.heal),      Element.toIndex(Element.huo),    	    Element.toIndex(Element.shui),Element.toIndex(Element.huo) },
			{Element.toIndex(Element.mu),  Element.toIndex(Element.heal),  Element.toIndex(Element.huo),	   Element.toIndex(Element.guang),     	 	Element.toIndex(Element.heal), Element.toIndex(Element.mu)},
			{Element.toIndex(Element.shui),Element.toIndex(Element.huo),    Element.toIndex(Element.shui),	   Element.toIndex(Element.guang), 	  		Element.toIndex(Element.huo), Element.toIndex(Element.mu)}
	};
	public TutorialSkillStep(JewelBoard board) {
		super(board);
	}
	@Override
	public final void show() {
		addActor(arrow);
		arrow.clearActions();
		// -360-90 = -450, the -90 heading plus one spin during the 0.3 s move; the arrow then bobs
		// 50 units vertically.
		arrow.addAction(
				Actions.sequence(Actions.parallel(Actions.rotateTo(-360-90, 0.3f),Actions.moveTo(5, 570, 0.3f)),
						Actions.forever(
								Actions.sequence(Actions.moveBy(0, -50, 0.3f),Actions.moveBy(0, 50, 0.3f))
								)
						)
				);
		GameApp.getDialogs().showSimple( AppServices.getLanguage().getString("teach_skill") ,AppServices.getLanguage().getString("command_ok"),new Runnable() {
			@Override
			public final void run() {
				// Removing the arrow on OK is the only cleanup, since this step blinks no tiles
				// and uses no finger.
				arrow.remove();

			}
		},true);

		board.setGrid(elements);
		// Runs after setGrid, so the info bar panel recomputes its cells once the grid has been
		// replaced.
		board.getInfoBar().getPanel().layoutCells();

	}

}
