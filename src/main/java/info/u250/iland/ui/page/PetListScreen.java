/*
 * Shows every owned pet as a card, five to a row, and opens the detail panel for the pet that is
 * tapped.
 */
package info.u250.iland.ui.page;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import info.u250.engine.core.AppServices;
import info.u250.iland.beans.RuntimeBeans.RuntimePet;
import info.u250.iland.game.GameService;
import info.u250.iland.jewel.GameScene;
import info.u250.iland.cache.store.ParamMap;
import info.u250.iland.cache.widget.PetCard;

/**
 * <pre>
 * 宠物列表
 * 弹出框
 * 全部宠物
 * 	行5个 列n个
 * 点击图标，将调出宠物信息面板
 * </pre>
 *
 */
public final class PetListScreen extends PetScreenBase{
	public PetListScreen(GameScene screen) {
		super(screen);
	}
	@Override
	public final void update(ParamMap params){
		table.clear();
		for(int i = 0 ; i < GameService.impl.getAllPets().size();i++){
			// A new row starts at cards 0, 5, 10 and so on, with uniform columns 80 px wide.
			if(i % 5 == 0)
				table.row().expandX().width(80).uniform().padBottom(10);
			final RuntimePet pet = GameService.impl.getAllPets().get(i);
			final PetCard card = new PetCard(pet);
			card.addListener(new ClickListener(){
				@Override
				public void clicked(InputEvent event, float x, float y) {
					
					ParamMap pm = new ParamMap();
					pm.put("pet", pet);
					screen.showPanel(screen.petDetailScreen, pm);					
				}
			});
			table.add(card);
		}
		table.pack();
		// This is set before super.update because the base class builds the header from title.
		title = AppServices.getLang().getText("Title_pet_all_runtime_pet");
		super.update(params);
	}
}
