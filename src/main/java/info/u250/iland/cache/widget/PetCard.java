package info.u250.iland.cache.widget;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

import info.u250.engine.core.AppServices;
import info.u250.iland.beans.RuntimeBeans;
import info.u250.iland.beans.StableBeans;
import info.u250.iland.game.GameService;

/**
 * Card to preview one {@link RuntimeBeans.RuntimePet}, labelled with its level
 * 
 * @see StableBeans.Pet
 */
public final class PetCard extends AbstractPetCard {

	RuntimeBeans.RuntimePet pet;
	private boolean longPressAdded;
	
	/**
	 * @return current pet
	 */
	public final RuntimeBeans.RuntimePet getPet() {
		return pet;
	}

	/**
	 * @param pet
	 *            to preview, may be null
	 */
	public PetCard(RuntimeBeans.RuntimePet pet) {
		this.pet = pet;
		refresh();
	}

	/**
	 * change current Pet to be previewed
	 * 
	 * @param pet
	 *            to preview, may be null
	 */
	public final void setPet(final RuntimeBeans.RuntimePet pet) {
		this.pet = pet;
		refresh();
	}

	/**
	 * Runs on every pet change. A null pet hides the label but leaves the view as it was.
	 */
	private void refresh() {
		if (pet != null) {
			final StableBeans.Pet petInfo = GameService.impl.findPet(pet.getPetId());
			petView.setPet(petInfo);
			if (petView.isActive()) {
				// The long press is handled on the card, after the view's own listeners are
				// cleared.
				petView.clearListeners();
				// The listener reads the pet field at press time, so it opens the detail of the
				// current pet.
				// One listener per card: setPet comes here again.
				if (!longPressAdded) {
					longPressAdded = true;
				this.addListener(new ActorGestureListener() {						
					@Override
					public boolean longPress(Actor actor, float x, float y) {
						AppServices.getNavigator().open("_pet_detail", pet);
						return true;
					}
				});
				}
			}
			
			// Only positive ids get a level label; other ids get empty text.
			if(petInfo.getId() > 0){
				this.setLabelText(AppServices.getText().getString("pet_level") + pet.getLevel());
			}else{
				this.setLabelText("");
			}
			nameLabel.setVisible(true);
		}else{
			nameLabel.setVisible(false);
		}
	}

}
