/*
 * One-row caption for a stable pet: its number, its name, then one star image per rarity point. If
 * that row prefers more than 300 px, the table is rebuilt as two rows with the stars centred under
 * the number and name.
 */
package info.u250.iland.cache.widget;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

import info.u250.engine.core.AppServices;
import info.u250.iland.GameApp;
import info.u250.iland.beans.StableBeans;
import info.u250.iland.label.ColoredLabel;

public final class PetInfoTable extends Table{
	public PetInfoTable(StableBeans.Pet pet){
		ColoredLabel ch_num = new ColoredLabel(AppServices.getText().getString("pet_number")+pet.getId(),Color.WHITE);
		
		ColoredLabel ch_name = new ColoredLabel(pet.getName(),Color.WHITE);
		
		this.add(ch_num);
		this.add(ch_name).spaceLeft(10f);
		
		Table starCells = new Table();
		// A rarity of zero or less gives an empty star table.
		for(int i=0;i<pet.getRarity();i++){
			Image star = new Image(GameApp.getAtlas().findRegion("star"));
			starCells.add(star);
		}
		starCells.pack();
		this.add(starCells);
		
		this.pack();
		
		// too wide for one line: move the stars to a second row
		if(this.getPrefWidth() > 300){
			// clear removes every cell, so the same three actors are added again in the two-row
			// layout.
			this.clear();
			
			this.add(ch_num);
			this.add(ch_name).spaceLeft(10f);
			this.row();
			this.add(starCells).colspan(2).center();
			
			this.pack();
		}
		
	}

}
