/*
 * Card for picking one of the player's pets. It shows the pet with a level caption, turns the
 * caption yellow at max level or when the pet is in the team, and opens the pet's detail panel on
 * a long press. All state is set in the constructor, and isInTeam reports the team check.
 */
package info.u250.iland.cache.widget;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

import info.u250.engine.core.AppServices;
import info.u250.iland.beans.RuntimeBeans;
import info.u250.iland.beans.StableBeans;
import info.u250.iland.game.GameService;

/**
 * Select Pet card, its label shows "used" in yellow if the pet is in the team
 * 
 */
public final class PetSelectCard extends AbstractPetCard {

	RuntimeBeans.RuntimePet pet;

	/**
	 * @param pet
	 *            to preview, may be null
	 */
	public PetSelectCard(RuntimeBeans.RuntimePet pet) {
		this.pet = pet;
		if (pet != null) {
			// The stable definition supplies the view and the max level; the runtime pet supplies
			// the level.
			final StableBeans.Pet petInfo = GameService.impl.findPet(pet.getPetId());
			this.petView.setPet(petInfo);
			if (this.petView.isActive()) {
				// The view's own listeners are removed, and the long press is handled on the card
				// instead.
				this.petView.clearListeners();
				this.addListener(new ActorGestureListener() {
					@Override
					public boolean longPress(Actor actor, float x, float y) {
						AppServices.getNavigator().open("_pet_detail",PetSelectCard.this.pet);
						return true;
					};
				});
			}
			// For example, max level 50 with level 12 shows the level in white; level 50, or a max
			// level of zero or less, shows the yellow max-level text.
			if(petInfo.getMaxLevel() > 0&& pet.getLevel() != petInfo.getMaxLevel()){
				this.setLabelText(AppServices.getText().getString("pet_level") + pet.getLevel());
				this.nameLabel.setColor(Color.WHITE);
			}else{
				this.nameLabel.setColor(Color.YELLOW);
				this.setLabelText(AppServices.getText().getString("maxLevel"));
			}
			// The pet's id is compared with the leader and the four team positions.
			inTeam = GameService.impl.getProfile().getLeader().getId() == pet.getId() ||
					GameService.impl.getProfile().getPos1().getId() == pet.getId() ||
					GameService.impl.getProfile().getPos2().getId() == pet.getId() ||
					GameService.impl.getProfile().getPos3().getId() == pet.getId() ||
					GameService.impl.getProfile().getPos4().getId() == pet.getId();
			// The team caption replaces the level or max-level caption and its colour.
			if(inTeam){
				this.nameLabel.setColor(Color.YELLOW);
				this.nameLabel.setText(AppServices.getText().getString("used"));
			}
		}
	}

	/**
	 * Field initialisers run before the constructor body, so this false does not undo the value
	 * set there; it stays false for a null pet.
	 */
	private boolean inTeam = false;

	/**
	 * @return if this Pet is in current player team
	 */
	public final boolean isInTeam() {
		return inTeam;
	}

}
