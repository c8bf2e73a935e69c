package info.u250.iland.battle;

import com.badlogic.gdx.scenes.scene2d.Group;

import info.u250.iland.pet.hud.PetActor;
import info.u250.iland.pet.hud.PetInfoPanel;

import java.util.ArrayList;
import java.util.List;

final public class Board extends Group {
	BattleView view;
	BattleController controller;
	List<PetActor> cells = new ArrayList<PetActor>();
	PetActor selected;
	PetInfoPanel preview = new PetInfoPanel();

	public Board(){
		preview.setY(80f);
	}

	/**
	 * view and controller must be assigned before this runs, since each cell receives both.
	 */
	public void layoutCells() {
		for(PetActor cell : cells){
			cell.prepareSkill(view,controller);
		}
	}
}
