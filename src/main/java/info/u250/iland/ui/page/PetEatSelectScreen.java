/*
 * Lists every owned pet as a card, five to a row, so the player can choose the pet that will do
 * the eating. Cards for pets that cannot level further are dimmed and open the pet detail panel.
 * All other cards open the feed window with the chosen pet's id. During the EatPet guide step only
 * the first card accepts touches, and the base update runs only after the table and title are
 * filled in.
 */
package info.u250.iland.ui.page;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import info.u250.lib.text.Localization;
import info.u250.iland.beans.RuntimeBeans.RuntimePet;
import info.u250.iland.beans.StableBeans.GuideStep;
import info.u250.iland.beans.StableBeans.Pet;
import info.u250.iland.cache.store.ParamMap;
import info.u250.iland.cache.widget.PetSelectCard;
import info.u250.iland.game.GameService;
import info.u250.iland.jewel.GameScene;

/**
 * 宠物吃
 *  */
public final class PetEatSelectScreen extends PetScreenBase {

	public PetEatSelectScreen(GameScene screen) {
		super(screen);
	}
	@Override
	public void update(ParamMap param) {
		final GuideStep step = GameService.impl.getGuideStep();
		
		// Empties the feed window's pets so that a newly chosen eater starts with no pets queued
		// to be eaten.
		screen.petFeedWindow.clearPets();
		table.clearChildren();
		for (int i = 0; i < GameService.impl.getAllPets().size(); i++) {
			// A row is started before adding the card at i = 0, 5, 10 and so on, which also opens
			// the first row; each row holds five uniform cells 80 wide.
			if(i % 5 == 0){
				table.row().expandX().width(80).uniform().padBottom(10);
			}
			final RuntimePet pet = GameService.impl.getAllPets().get(i);
			final Pet petInfo = GameService.impl.findPet(pet.getPetId());
			final PetSelectCard card =  new PetSelectCard(pet);
			// A pet counts as maxed when its kind's max level is 1 or it already sits at that
			// level; with max 5, a pet at level 5 is dimmed and one at level 4 is not.
			if(petInfo.getMaxLevel() == 1 || pet.getLevel() == petInfo.getMaxLevel()){
				card.getPetView().dim();
			}
			final boolean isMaxed;
			if(petInfo.getMaxLevel() == 1 || pet.getLevel() == petInfo.getMaxLevel()){
				isMaxed = true;
			}else{
				isMaxed = false;
			}
			card.addListener(new ClickListener(){
				@Override
				public void clicked(InputEvent event, float x, float y) {
					// isMaxed is captured as final so each listener keeps the value computed for
					// its own card.
					if(isMaxed){
						ParamMap param = new ParamMap();
						param.put("pet", pet);
						screen.showPanel(screen.petDetailScreen, param);
					}else{
						ParamMap param = new ParamMap();
						param.put("id", pet.getId());
						screen.showPanel(screen.petFeedWindow, param);
					}
				}
			});
			// In the EatPet guide step every card except index 0 is disabled.
			if(step == GuideStep.EatPet && i != 0){
				card.setTouchable(Touchable.disabled);
			}
			table.add(card);
		}
		table.pack();
		title = Localization.getInstance().getString("Title_pet_choose_eat_pet");

		super.update(param);
	}
}
