/*
 * Shows a pet's name, skill name and remaining charge turns as label rows on a nine-patch dialog
 * background. refresh reads the values from a PetActor, repacks the panel, and hides it when the
 * pet's skill has no name.
 */
package info.u250.iland.pet.hud;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;

import info.u250.engine.core.AppServices;
import info.u250.iland.GameApp;
import info.u250.iland.label.ColoredLabel;

public final class PetInfoPanel extends Table {
	
	private ColoredLabel nameLabel = new ColoredLabel("", Color.RED);
	private ColoredLabel turnsLabel = new ColoredLabel("", Color.WHITE);
	private ColoredLabel skillLabel = new ColoredLabel("", Color.WHITE);
	
	public PetInfoPanel() {
		this.addActor(this.nameLabel);
		this.addActor(this.turnsLabel);
		this.add(nameLabel).colspan(2).left();
		this.row();
		this.add(new ColoredLabel(AppServices.getLanguage().get("skill"), Color.YELLOW)).left();
		this.add(skillLabel);
		this.row();
		this.add(new ColoredLabel(AppServices.getLanguage().get("skill_time"), Color.YELLOW)).left();
		this.add(turnsLabel);
		this.row();
		this.setBackground(new NinePatchDrawable(GameApp.getAtlas().createPatch("dialog")));
	}

	public final void refresh(PetActor pet) {
		// The remaining turns are clamped at 0. A pet without a skill has skillTurns -1 and
		// elapsedTurns -1, so this gives 0, and a fully charged skill also shows 0.
		int tr = pet.skillTurns - pet.elapsedTurns;
		if(tr < 0) tr = 0;
		this.turnsLabel.setText(new StringBuilder().append(tr).toString());
		this.skillLabel.setText(pet.getPet().getSkill().getName());
		this.nameLabel.setText(pet.getPet().getName());
		this.pack();
		// The panel is hidden for a pet with an empty skill name, even though its labels were
		// already updated above.
		if(pet.getPet().getSkill().getName().equals(""))
		    this.setVisible(false);
		else
			this.setVisible(true);
	}
}
