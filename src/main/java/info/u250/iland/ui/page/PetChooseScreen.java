/*
 * Lists every owned pet as cards, five to a row, for choosing one to transfigure. Pets whose
 * definition has a positive transfiguration target and a max level above 1 open the transfigure
 * panel with that pet. The rest are dimmed and open their detail panel instead.
 */
package info.u250.iland.ui.page;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import info.u250.engine.core.AppServices;
import info.u250.iland.beans.RuntimeBeans.RuntimePet;
import info.u250.iland.beans.StableBeans.Pet;
import info.u250.iland.game.GameService;
import info.u250.iland.jewel.GameScene;
import info.u250.iland.cache.store.ParamMap;
import info.u250.iland.cache.widget.PetSelectCard;

/**
 * <pre>
 * 选宠物（进化时）
 * </pre>
 *
 */
public final class PetChooseScreen extends PetScreenBase{
	public PetChooseScreen(GameScene screen) {
		super(screen);
	}

	@Override
	public final void update(ParamMap params){
		table.clear();
		for(int i = 0 ; i < GameService.impl.getAllPets().size();i++){
			if(i % 5 == 0)
				table.row().expandX().width(80).uniform().padBottom(10);
			final RuntimePet pet = GameService.impl.getAllPets().get(i);
			final Pet petInfo = GameService.impl.findPet(pet.getPetId());
			final PetSelectCard card = new PetSelectCard(pet);
			// Both checks must pass, so a pet with no target, or one capped at level 1, cannot be
			// chosen.
			if(petInfo.getTransfigurationTo() > 0 && petInfo.getMaxLevel() > 1){
				card.addListener(new ClickListener(){
					@Override
					public void clicked(InputEvent event, float x,
							float y) {
						final ParamMap params = new ParamMap();
						params.put("rpet", pet);
						screen.showPanel(screen.petTransfigurePanel, params);
					}
				});
			}else{
				card.getPetView().dim();
				card.addListener(new ClickListener(){
					@Override
					public void clicked(InputEvent event, float x,
							float y) {
						ParamMap pm = new ParamMap();
						pm.put("pet", pet);
						screen.showPanel(screen.petDetailScreen, pm);	
					}
				});
			}
			table.add(card);
		}
		table.pack();
		// title must be set before super.update, which builds the header label from it.
		title = AppServices.getLang().getText("Title_pet_choose_t_pet");
		super.update(params);
	}
}
