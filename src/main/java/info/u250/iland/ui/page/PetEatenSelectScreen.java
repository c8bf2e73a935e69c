/*
 * Lets the player pick the pet to be eaten for one slot of the feed window: param "index" is the
 * slot and "id" is the eating pet, which is left out of the list. The first cell holds an empty
 * card that clears the slot. Each other card either fills the slot, or, if its pet is already in
 * one of the five feed slots or in the team, is dimmed and opens the pet detail panel instead.
 * Filling or clearing a slot pops one history entry before the feed window is shown again with the
 * same id.
 */
package info.u250.iland.ui.page;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import info.u250.lib.text.Localization;
import info.u250.iland.beans.RuntimeBeans.RuntimePet;
import info.u250.iland.beans.StableBeans.GuideStep;
import info.u250.iland.cache.store.ParamMap;
import info.u250.iland.cache.widget.PetCard;
import info.u250.iland.cache.widget.PetSelectCard;
import info.u250.iland.game.GameService;
import info.u250.iland.jewel.GameScene;

/**
 * 宠物被吃
 *  */
public final class PetEatenSelectScreen extends PetScreenBase {

	public PetEatenSelectScreen(GameScene screen) {
		super(screen);
	}
	@Override
	public void update(ParamMap param) {
		final GuideStep step = GameService.impl.getGuideStep();
		table.clear();
		final int index = param.getInt("index");
		final long id = param.getLong("id");
		// A PetCard built with null is the empty choice; clicking it sets slot index to null.
		PetCard card=new PetCard(null);
		card.addListener(new ClickListener(){//清空该位置
			@Override
			public void clicked(InputEvent event, float x, float y) {
				screen.petFeedWindow.setPet(index, null);
				ParamMap param = new ParamMap();
				param.put("id", id);
				
				screen.history.pop();
				screen.showPanel(screen.petFeedWindow, param);
			}
		});
		table.add(card);
		// i counts the table cells already filled and starts at 1 because the empty card holds
		// cell 0.
		int i=1;
		for(final RuntimePet pet:GameService.impl.getAllPets()){
			// The eater is skipped by its runtime id (getId, not getPetId), so another pet of the
			// same kind is still listed.
			if(pet.getId()!=id){
				final PetSelectCard petCard= new PetSelectCard(pet);

				// All five feed slots, 0 to 4, are checked, so a pet already queued in any slot
				// cannot be picked a second time.
				boolean inFeedSlot=false;
				if(screen.petFeedWindow.getPetAt(0)!=null&&screen.petFeedWindow.getPetAt(0).getId()==pet.getId()){
					inFeedSlot=true;
				}
				 if(screen.petFeedWindow.getPetAt(1)!=null&&screen.petFeedWindow.getPetAt(1).getId()==pet.getId()){
					inFeedSlot=true;
				}
				 if(screen.petFeedWindow.getPetAt(2)!=null&&screen.petFeedWindow.getPetAt(2).getId()==pet.getId()){
					inFeedSlot=true;
				}
				 if(screen.petFeedWindow.getPetAt(3)!=null&&screen.petFeedWindow.getPetAt(3).getId()==pet.getId()){
					inFeedSlot=true;
				}
				 if(screen.petFeedWindow.getPetAt(4)!=null&&screen.petFeedWindow.getPetAt(4).getId()==pet.getId()){
					inFeedSlot=true;
				}
				// Pets already in a feed slot or in the team stay visible, but they can only be
				// inspected.
				if(inFeedSlot||petCard.isInTeam()){
					petCard.getPetView().dim();
					petCard.addListener(new ClickListener(){
						@Override
						public void clicked(InputEvent event, float x, float y) {
							ParamMap param = new ParamMap();
							param.put("pet", pet);
							screen.showPanel(screen.petDetailScreen, param);
						};
					});
				}else{
					petCard.addListener(new ClickListener(){
						@Override
						public void clicked(InputEvent event, float x, float y) {
							screen.petFeedWindow.setPet(index, pet);
							ParamMap param = new ParamMap();
							param.put("id", id);
							
							screen.history.pop();
							screen.showPanel(screen.petFeedWindow, param);
						}
					});
				}
				table.add(petCard);
				// The check runs before i is incremented, so i is this card's cell index; in the
				// EatPet step only cell 5, the fifth pet and first card of the second row, stays
				// touchable.
				if(step == GuideStep.EatPet && i != 5){
					petCard.setTouchable(Touchable.disabled);
				}
				i++;
				// After the increment i is the number of cells filled; at 5, 10 and so on a new
				// row starts, so the empty card plus four pets fill the first row.
				if(i % 5 == 0){
					table.row().expandX().width(80).uniform().padBottom(10);
				}
			}
		}
		table.pack();
		this.title = Localization.getInstance().getString("Title_pet_choose_eated_pet");
		super.update(param);
	}
}
