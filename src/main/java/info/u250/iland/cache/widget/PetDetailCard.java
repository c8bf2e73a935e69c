package info.u250.iland.cache.widget;

import info.u250.engine.core.AppServices;
import info.u250.iland.beans.StableBeans;

/**
 * Card to preview one {@link StableBeans.Pet}, labelled with its number
 * 
 * @see StableBeans.Pet
 * @see PetCard
 */ 
public final class PetDetailCard extends AbstractPetCard {

	public PetDetailCard(final StableBeans.Pet pet) {
		petView.setPet(pet);
		// The label is set only if the view ends up holding a pet; otherwise it stays empty.
		if (petView.getPet()!=null) {
			this.setLabelText(AppServices.getText().getString("pet_number") + petView.getPet().getId());
		}
	}
}
