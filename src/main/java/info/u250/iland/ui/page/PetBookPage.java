/*
 * Shows a scrollable grid of every pet card. build() creates 224 inactive cards once, and update()
 * brings the listed ones to life. For each id that GameService reports, update() wires a click
 * that opens the pet detail panel with a "pet" entry, activates the card, and either shows it when
 * owned or dims it. Cards live in petButtons at index id minus one, so build() must run before
 * update().
 */
package info.u250.iland.ui.page;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import info.u250.engine.core.AppServices;
import info.u250.iland.GameApp;
import info.u250.iland.game.GameService;
import info.u250.iland.jewel.GameScene;
import info.u250.iland.cache.store.ParamMap;
import info.u250.iland.cache.widget.PetDetailCard;
import info.u250.iland.label.ColoredLabel;
import info.u250.iland.view.PanelFactory;

public final class PetBookPage extends PanelBase {
	private PanelFactory.ScrollPanel scrollPane;
	private Table table;
	private ColoredLabel title;
	private PetDetailCard[] petButtons;
	
	public PetBookPage(GameScene screen){
		super(screen);
	}
	@Override
	final void build() {
		title = new ColoredLabel(AppServices.getStrings().get("Menu_pet_show_all_pet"), Color.WHITE);
		scrollPane = PanelFactory.create();
		table = scrollPane.getTable();
		scrollPane.setSize(AppServices.getScreenWidth(), 565);
		scrollPane.setY(-150);
		
		// Slot k holds pet id k+1, so every id returned by getPetIds must lie in 1..224 or update
		// indexes outside the array.
		petButtons = new PetDetailCard[224];
		for(int i = 1; i<=224;i++){
			// five pets per row
			if ((i-1)%5 == 0) {
				table.row().expandX().width(80).uniform().padBottom(10);
			}

			final PetDetailCard button = new PetDetailCard(GameService.impl.findPet(i));
			button.getPetView().deactivate();
			table.add(button);
			
			petButtons[i -1] = button; 

		}
		table.pack();
		//控制初始位置
		table.top().padTop(70);
		if(GameApp.debugMode){
			table.debug();
		}
	}
	@Override
	public final void update(ParamMap params) {
		// Refits the panel to the scene's current content height on each show, replacing the fixed
		// 565 used at build time.
		scrollPane.setSize(AppServices.getScreenWidth(), screen.getContentHeight()+10);
		
		for(int i:GameService.impl.getPetIds()){
			// A card is still inactive only on the first update that lists it, so its listener is
			// cleared and added once; later updates skip this block and do not stack handlers.
			if (!petButtons[i - 1].getPetView().isActive()) {
				petButtons[i - 1].clearListeners();
				final int petNumber = i;
				petButtons[i - 1].addListener(new ClickListener() {
					@Override
					public void clicked(InputEvent event, float x, float y) {
						ParamMap params = new ParamMap();
						params.put("pet", GameService.impl.findPet(petNumber));
						screen.showPanel(screen.petDetailScreen, params);
					}
				});
			}
			petButtons[i - 1].getPetView().activate();
			if (GameService.impl.ownsPet(i)){
				petButtons[i - 1].getPetView().show();
			} else {
				petButtons[i - 1].getPetView().dim();
			}

		}
	}
	@Override
	public final boolean isModal() {
		return true;
	}
	@Override
	public final Actor getView() {
		return scrollPane;
	}
	@Override
	public final Actor getTitle() {
		return title;
	}
	@Override
	public final boolean isCloseable() {
		return true;
	}
}
