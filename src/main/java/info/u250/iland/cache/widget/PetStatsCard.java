/*
 * Stacks a pet view above a two-column table of level, attack, heal and hp taken from one of the
 * player's pets. The numbers are copied into fields, so applyGrowth can raise them one level at a
 * time and refresh the labels without touching the pet. When the view is active, a long press on
 * the card opens the pet's detail panel.
 */
package info.u250.iland.cache.widget;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.badlogic.gdx.scenes.scene2d.utils.Align;

import info.u250.engine.core.AppServices;
import info.u250.iland.petwidget.PetWidget;
import info.u250.iland.beans.RuntimeBeans;
import info.u250.iland.beans.StableBeans;
import info.u250.iland.game.GameService;
import info.u250.iland.label.ColoredLabel;

/**
 * {@link PetWidget} + Level/Attack/Heal/HP
 * 
 */
public final class PetStatsCard extends Group {

	/**
	 * Counters copied from the pet at construction; applyGrowth changes only these and the labels.
	 */
	PetWidget petView;
	int level;
	int attack;
	int heal;
	int hp;

	ColoredLabel levelLabel;
	ColoredLabel attackLabel;
	ColoredLabel healLabel;
	ColoredLabel hpLabel;

	/**
	 * @param pet
	 *            to preview
	 */
	public PetStatsCard(final RuntimeBeans.RuntimePet pet) {
		
		final StableBeans.Pet petInfo = GameService.impl.findPet(pet.getPetId());
				
		petView = new PetWidget(petInfo);
		if (petView.isActive()) {
			// The view's own listeners are removed and the long press is handled on the card,
			// which also receives events from its children.
			petView.clearListeners();
			this.addListener(new ActorGestureListener() {						
				@Override
				public boolean longPress(Actor actor, float x, float y) {
					AppServices.getNavigator().open("_pet_detail", pet);
					return true;
				}
			});
		}
		// Adds an 8 px margin on each side of the pet view, matching the centring below.
		this.setWidth(petView.getWidth() + 16);
		level = pet.getLevel();
		attack = pet.getAttack();
		heal = pet.getHeal();
		hp = pet.getHp();

		levelLabel = new ColoredLabel(level + "", Color.WHITE);
		attackLabel = new ColoredLabel(attack + "", Color.WHITE);
		healLabel = new ColoredLabel(heal + "", Color.WHITE);
		hpLabel = new ColoredLabel(hp + "", Color.WHITE);

		Table labelTable = new Table();
		labelTable.add(
				new ColoredLabel(AppServices.getText().getString("pet_level"), Color.WHITE))
				.align(Align.left);
		labelTable.add(levelLabel).align(Align.right);
		labelTable.row();
		labelTable.add(
				new ColoredLabel(AppServices.getText().getString("attack"), Color.WHITE)).align(Align.left);
		labelTable.add(attackLabel).align(Align.right);
		labelTable.row();
		labelTable.add(
				new ColoredLabel(AppServices.getText().getString("heal"), Color.WHITE)).align(Align.left);
		labelTable.add(healLabel).align(Align.right);
		labelTable.row();
		labelTable.add(
				new ColoredLabel(AppServices.getText().getString("hp"), Color.WHITE))
				.align(Align.left);
		labelTable.add(hpLabel).align(Align.right);
		labelTable.row();
		// An empty last row with preferred widths 52 and 43 keeps the name and value columns at
		// least that wide when their texts are short.
		labelTable.add().prefWidth(52);
		labelTable.add().prefWidth(43);
		labelTable.pack();
		
		this.addActor(petView);
		this.addActor(labelTable);
		
		// Height is the table plus the view, with nothing between them.
		this.setHeight(labelTable.getHeight()+petView.getHeight());
		
		
		// The table stays at the origin and the view sits right above it; for example, a 100-wide
		// view gives a 116-wide card with the view at x 8.
		petView.setPosition((getWidth() - petView.getWidth())/2, labelTable.getHeight());
	}

	/**
	 * raises the level by one and adds the given growth
	 * 
	 * @param attack
	 *            add
	 * @param heal
	 *            add
	 * @param hp
	 *            add
	 */
	public void applyGrowth(int attack, int heal, int hp) {
		// Each call adds exactly one level, whatever the growth values.
		this.level++;
		this.levelLabel.setText("" + this.level);
		// Growth is added to the copied totals; for example, attack 120 with growth 8 shows 128.
		this.attack += attack;
		this.attackLabel.setText("" + this.attack);
		this.heal += heal;
		this.healLabel.setText("" + this.heal);
		this.hp += hp;
		this.hpLabel.setText("" + this.hp);
	}
}
