/*
 * Lets the player mark owned pets for sale and sell them as one confirmed batch. build makes the
 * scrolling grid and a bottom bar holding cancel, a coin/count/capacity summary and OK. update
 * rebuilds the grid from all pets. The selected list lives as long as the panel, so marks are
 * redrawn after each rebuild. Card taps toggle membership and call updateSummary, which recomputes
 * the price and sets the buttons. OK only opens a confirmation dialog; the sale runs from the task
 * handed to it.
 */
package info.u250.iland.ui.page;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;

import info.u250.engine.core.AppServices;
import info.u250.iland.GameApp;
import info.u250.iland.beans.RuntimeBeans.RuntimePet;
import info.u250.iland.game.GameService;
import info.u250.iland.jewel.GameScene;
import info.u250.iland.cache.store.ParamMap;
import info.u250.iland.cache.widget.PetSelectCard;
import info.u250.iland.view.PatchButton;
import info.u250.iland.label.ColoredLabel;
import info.u250.iland.view.PanelFactory;

import java.util.ArrayList;

public final class PetSellScreen extends PanelBase{
	Group content ;
	PanelFactory.ScrollPanel scroll ;
	Table table;
	TextureAtlas atlas;
	/**
	 * Pets marked for sale. The list is created once in build and emptied only by cancel or by a
	 * completed sale.
	 */
	ArrayList<RuntimePet> selected;
	ColoredLabel tabLabel;
	
	private Table buttonBar; 
	private ColoredLabel coinLabel;
	private ColoredLabel countLabel;
	private ColoredLabel capacityLabel;
	private PatchButton cancelButton;
	private PatchButton okButton;
	private int sellTotal = 0;
	
	public PetSellScreen(GameScene screen) {
		super(screen);
	}
	@Override
	final void build() {
		atlas = GameApp.getAtlas();
		selected = new ArrayList<RuntimePet>();
		tabLabel = new ColoredLabel(AppServices.getLang().getText("Menu_pet_sell"), Color.WHITE);
		


		scroll = PanelFactory.create();
		table = scroll.getTable();
		scroll.setSize(AppServices.getWidth(), 550);
		scroll.setY(0);
		
//////////////////bottom-container begin/////////////////////
		buttonBar = new Table();
		if(GameApp.debugMode)
			buttonBar.debug();
		buttonBar.setBackground(new NinePatchDrawable(atlas.createPatch("ui-board-none")));
		buttonBar.pad(1,10,1,10);
			cancelButton = new PatchButton(AppServices.getLang().getText("command_cancel"), Color.WHITE);
			cancelButton.addListener(new ClickListener(){
				@Override
				public void clicked(InputEvent event, float x, float y) {
					// Clearing and then rebuilding with update(null) removes every selector mark;
					// update never reads its params.
					if(selected.size() > 0){
						selected.clear();
						update(null);
					}
				}
			});
			okButton = new PatchButton(AppServices.getLang().getText("command_ok"), Color.WHITE);
			okButton.addListener(new ClickListener(){
				@Override
				public void clicked(InputEvent event, float x, float y) {
					if(selected.size() > 0){
						
						// This is handed to the options dialog instead of being run here, so the
						// sale waits on the player's choice in that dialog.
						final Runnable sellTask = new Runnable() {
							@Override
							public void run() {
								//exec sell
								GameService.impl.sellPets(selected);//执行出售
								// Emptied after selling so the reopened panel starts with no marks
								// and a zero summary.
								selected.clear();
								screen.showPanel(screen.petSellScreen, null);
								AppServices.getEvents().post("refreshTop");
							}
						};
						GameApp.getDialogs().showOptions(AppServices.getLang().getText("command_sellpet"), AppServices.getLang().getText("command_cancel"), null, AppServices.getLang().getText("command_ok"), sellTask , false);
						
					}
				}
			});
		//summary begin
			Table summaryTable = new Table();
			summaryTable.padLeft(20);
			coinLabel = new ColoredLabel("0", Color.WHITE);
			capacityLabel = new ColoredLabel("0", Color.WHITE);
			countLabel = new ColoredLabel("0", Color.WHITE);
			summaryTable.add(new ColoredLabel(AppServices.getLang().getText("sell_getcoin"), Color.WHITE)).prefWidth(160);
			summaryTable.add(coinLabel).prefWidth(80);
			summaryTable.row();
			summaryTable.add(new ColoredLabel(AppServices.getLang().getText("sell_count"), Color.WHITE)).prefWidth(160);
			summaryTable.add(countLabel).prefWidth(80);
			summaryTable.row();
			summaryTable.add(new ColoredLabel(AppServices.getLang().getText("sell_pet_capacity"), Color.WHITE)).prefWidth(160);
			summaryTable.add(capacityLabel).prefWidth(80);
			summaryTable.pack();
		//summary end
		buttonBar.add(cancelButton);
		buttonBar.add(summaryTable);
		buttonBar.add(okButton);
		buttonBar.pack();
//////////////////bottom-container end/////////////////////
		
		content = new Group();
		// Starts at the scroll's 550 px height; update resizes it to the live content height.
		content.setSize(AppServices.getWidth(), scroll.getHeight());
		
				
		
		// Centres the bar horizontally along the bottom edge of content.
		buttonBar.setPosition((content.getWidth() - buttonBar.getWidth())/2, 0);
		
		content.addActor(scroll);
		content.addActor(buttonBar);
	}

	@Override
	public final void update(ParamMap params) {
		content.setSize(AppServices.getWidth(), screen.getContentHeight() + 10);
		updateSummary();
		table.clear();
		for(int i = 0 ; i < GameService.impl.getAllPets().size();i++){
			if(i % 5 == 0)
				table.row().expandX().width(80).uniform().padBottom(10);
			final RuntimePet pet = GameService.impl.getAllPets().get(i);
			final PetSelectCard card = new PetSelectCard(pet);
			
			final Image selectorImage = new Image(atlas.findRegion("ui-selector-base"));
			// Pets in a team are dimmed and never get a mark; the click listener below ignores
			// them.
			if(card.isInTeam()){
				card.getPetView().dim();
			}else {
				if(selected.contains(pet)){
					// The selector badge sits in the top-right corner of the pet view.
					selectorImage.setPosition(card.getPetView().getWidth() - selectorImage.getWidth(), card.getPetView().getHeight() - selectorImage.getHeight());
					card.addActor(selectorImage);
				}
			}
			card.addListener(new ClickListener(){

				@Override
				public void clicked(InputEvent event, float x,
						float y) {
					// A tap toggles the pet. A selected pet is removed along with its badge, and
					// an unselected one is added and badged. The summary is then recomputed.
					if(!card.isInTeam()){
						if(selected.contains(pet)){
							selected.remove(pet);
							card.removeActor(selectorImage);
						}
						else {
							selected.add(pet);
							selectorImage.setPosition(card.getPetView().getWidth() - selectorImage.getWidth(), card.getPetView().getHeight() - selectorImage.getHeight());
							card.addActor(selectorImage);
						}					
						updateSummary();
					}
				}
			});
			table.add(card);
		}
		table.pack();
		// The padding keeps cards clear of the top 70 px and the bottom 65 px, where the button
		// bar is drawn.
		table.top().padTop(70).padBottom(65);
		// A short grid is stretched to the scroll height so that top() pins a few cards to the top
		// of the panel.
		if(table.getHeight() < scroll.getHeight())
			table.setHeight(scroll.getHeight());
	}

	@Override
	public final boolean isModal() {
		return true;
	}

	@Override
	public final Actor getView() {
		return content;
	}

	@Override
	public final Actor getTitle() {
		return tabLabel;
	}

	@Override
	public final boolean isCloseable() {
		return true;
	}
	
	private void updateSummary(){
		// The price comes from the service for the whole selection at once rather than being
		// summed here.
		this.sellTotal = GameService.impl.getSellPrice(selected);
		coinLabel.setText(this.sellTotal + "");
		countLabel.setText(selected.size()+"");
		capacityLabel.setText(GameService.impl.getAllPets().size() + "/" + GameService.impl.getPlayer().getCapacity());
		
		// Both buttons are enabled exactly when at least one pet is selected. Each setDisabled
		// call runs only when the state actually changes.
		if(selected.size() > 0 && okButton.isDisabled()){
			okButton.setDisabled(false);
		}
		if(selected.size() == 0 && !okButton.isDisabled()){
			okButton.setDisabled(true);
		}
		if(selected.size() > 0 && cancelButton.isDisabled()){
			cancelButton.setDisabled(false);
		}
		if(selected.size() == 0 && !cancelButton.isDisabled()){
			cancelButton.setDisabled(true);
		}
		
	}
}
