package info.u250.iland.cache.widget;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;

import info.u250.engine.core.AppServices;
import info.u250.iland.GameApp;
import info.u250.iland.petwidget.PetWidget;
import info.u250.iland.beans.RuntimeBeans;
import info.u250.iland.beans.StableBeans;
import info.u250.iland.game.GameService;
import info.u250.iland.label.ColoredLabel;

/**
 * table to preview one pet with its level, attack, heal and hp; without a pet
 * it shows an inactive empty view and empty values
 * 
 * @see StableBeans.Pet
 * @see PetSelectCard
 */
public final class PetTable extends Table {

	PetWidget petView;

	ColoredLabel levelLabel;
	ColoredLabel attackLabel;
	ColoredLabel healLabel;
	ColoredLabel hpLabel;

	int level;
	int attack;
	int heal;
	int hp;

	/**
	 * @return the view
	 */
	public final PetWidget getPetView() {
		return petView;
	}

	/**
	 * @param pet
	 *            to preview, may be null
	 * @param drawable
	 *            background of the table
	 */
	public PetTable(RuntimeBeans.RuntimePet pet, NinePatchDrawable drawable) {
		this.setBackground(drawable);
		// One background drawable is shared by all four stat rows.
		final NinePatchDrawable cellBg = new NinePatchDrawable(GameApp.getAtlas()
				.createPatch("ui-cell-bg"));
		if(GameApp.debugMode)
			this.debug();
		
		// Without a pet, the view is an inactive empty widget, the labels are empty and the stat
		// fields stay 0.
		if (pet==null) {
			this.petView = new PetWidget(null);
			this.petView.deactivate();
			this.levelLabel = new ColoredLabel("",Color.WHITE);
			this.attackLabel = new ColoredLabel("",Color.WHITE);
			this.healLabel = new ColoredLabel("",Color.WHITE);
			this.hpLabel = new ColoredLabel("",Color.WHITE);
			this.pad(20, 10, 20, 10);
			this.add(petView);
			// Both branches build the same layout: the view, then the level, attack, heal and hp
			// rows. Keep the two in step.
			this.row().padTop(5f);
			this.add(
					createStatRow(cellBg,
							AppServices.getText().getString("pet_level"),
							levelLabel)).fillX();
			this.row();
			this.add(
					createStatRow(cellBg,
							AppServices.getText().getString("attack"), attackLabel))
					.fillX();
			this.row();
			this.add(
					createStatRow(cellBg, AppServices.getText().getString("heal"),
							healLabel)).fillX();
			this.row();
			this.add(
					createStatRow(cellBg, AppServices.getText().getString("hp"),
							hpLabel)).fillX();
		}else{
			final StableBeans.Pet petInfo = GameService.impl.findPet(pet.getPetId());
			this.petView = new PetWidget(petInfo);
			level = pet.getLevel();
			attack = pet.getAttack();
			heal = pet.getHeal();
			hp = pet.getHp();
			// At max level the level cell shows the "maxLevel_" text instead of the number.
			levelLabel = new ColoredLabel(petInfo.getMaxLevel() == level ? AppServices.getText().getString("maxLevel_") : level + "",Color.WHITE);
			attackLabel = new ColoredLabel(attack + "",Color.WHITE);
			healLabel = new ColoredLabel(heal + "",Color.WHITE);
			hpLabel = new ColoredLabel(hp + "",Color.WHITE);
			
			this.pad(20, 10, 20, 10);
			
			this.add(petView);
			this.row().padTop(5f);
			this.add(
					createStatRow(cellBg,
							AppServices.getText().getString("pet_level"),
							levelLabel)).fillX();
			this.row();
			this.add(
					createStatRow(cellBg,
							AppServices.getText().getString("attack"), attackLabel))
					.fillX();
			this.row();
			this.add(
					createStatRow(cellBg, AppServices.getText().getString("heal"),
							healLabel)).fillX();
			this.row();
			this.add(
					createStatRow(cellBg, AppServices.getText().getString("hp"),
							hpLabel)).fillX();
		}
		
		// Sizes the table to its content after either branch has built it.
		pack();
	}

	/**
	 * table in table to show label and value
	 * 
	 * @param bg
	 *            background of the row
	 * @param in
	 *            name of the stat
	 * @param value
	 *            label holding the value
	 * @return the row table
	 */
	private static final Table createStatRow(Drawable bg,
			String in, Label value) {
		// Each row pairs the stat name, shown in pale yellow, with the caller's value label, so
		// later text set on that label appears in the row.
		final Table c = new Table();
		c.setBackground(bg);
		c.add( new ColoredLabel(in, new Color(245/255f, 249/255f, 189/255f, 1))).width(75).left();
		c.add(value).width(45).right();

		c.pack();
		return c;
	}

}
