/*
 * A modal, closeable panel that shows a pet, the pet it transfigures into, the coin cost, the
 * required material pets and a button that starts the change. build creates the widgets once.
 * update rebuilds the board from the "rpet" parameter each time the panel is shown, resetting
 * errorMessage and materialPets, which the button's listener reads later. An empty errorMessage
 * lets the button open a confirm dialog that hands the master and the chosen materials to the
 * host's egg-hatch panel; otherwise the stored message is shown instead.
 */
package info.u250.iland.ui.page;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.forever;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.moveBy;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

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
import info.u250.iland.petwidget.PetWidget;
import info.u250.iland.beans.RuntimeBeans.RuntimePet;
import info.u250.iland.beans.StableBeans.Pet;
import info.u250.iland.view.PatchButton;
import info.u250.iland.label.ColoredLabel;
import info.u250.iland.game.GameService;
import info.u250.iland.jewel.GameScene;
import info.u250.iland.cache.store.ParamMap;
import info.u250.iland.cache.widget.PetTable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class PetTransfigurePanel extends PanelBase {
	
	TextureAtlas atlas;
	Table board;
	ColoredLabel title;
	Table materialTable;
	Table costTable;
	PatchButton transfigureButton;
	RuntimePet masterPet;
	Pet masterInfo;
	Image arrow;
	Group root;
	/**
	 * An empty string means the change is allowed. Each failing check in update overwrites the
	 * message, so the last check that fails decides what the user sees.
	 */
	String errorMessage="";
	/**
	 * Filled by refreshPets with the owned instances chosen as materials, and put under "pets"
	 * when the change is confirmed.
	 */
	List<RuntimePet> materialPets = new ArrayList<RuntimePet>();
	public PetTransfigurePanel(GameScene s) {
		super(s);
	}

	@Override
	void build() {
		atlas = GameApp.getAtlas();
		board = new Table();
		board.setBackground(new NinePatchDrawable(atlas.createPatch("ui-board")));
		board.padTop(40);
		
		title = new ColoredLabel(AppServices.getLang().getString("Menu_pet_transfiguration"), Color.WHITE);
		materialTable = new Table();
		materialTable.setBackground(new NinePatchDrawable(atlas.createPatch("ui-board-none")));
		
		costTable = new Table();
		transfigureButton = new PatchButton(AppServices.getLang().getString("command_transfiguration"), Color.WHITE);
		arrow = new Image(atlas.findRegion("arrow"));
		root = new Group();
		root.addActor(board);
		root.addActor(arrow);
		
		transfigureButton.addListener(new ClickListener() {
			
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// Checked at click time, so the decision reflects the most recent update call.
				if(errorMessage.equals("")){
					GameApp.getDialogs().showOptions(AppServices.getLang().getString("command_transifigurepet"), AppServices.getLang().getString("command_cancel"), null, 
							AppServices.getLang().getString("command_ok"), new Runnable() {
						@Override
						public void run() {
							ParamMap params = new ParamMap();
							params.put("master", masterPet);
							params.put("pets",materialPets);
							screen.showPanel(screen.eggHatchScreen, params);
						}
					}, false);
				}else{
					GameApp.getDialogs().showSimple(errorMessage, AppServices.getLang().getString("command_ok"), null,false);
				}
			}
		});
		
	}

	@Override
	public void update(ParamMap params) {
		// Reset first so an error or materials left from a previous showing do not carry over into
		// this one.
		errorMessage = "";
		materialPets.clear();
		// update needs a RuntimePet under "rpet"; its pet id is then looked up for the master's
		// static data and its transfiguration target.
		masterPet = params.getValue("rpet");
		masterInfo = GameService.impl.findPet(masterPet.getPetId());
		final Pet targetPet = GameService.impl.findPet(masterInfo.getTransfigurationTo());
		board.clear();
		PetTable masterTable = new PetTable(masterPet, new NinePatchDrawable(GameApp.getAtlas().createPatch("ui-board-gray")));
		masterTable.setPosition(0, 200);
		masterTable.getPetView().addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent arg0, float arg1, float arg2) {
				ParamMap params = new ParamMap();
				params.put("pet", masterInfo);
				screen.showPanel(screen.petDetailScreen, params);
			}
		});
		
		// Preview of the target pet at level 1 with zero exp, id -1 and its base attack, hp and
		// heal cast to int.
		RuntimePet targetRPet = RuntimePet.newBuilder().setPetId(targetPet.getId()).setAttack((int)targetPet.getBaseAttack())
				.setHp((int)targetPet.getBaseHp()).setHeal((int)targetPet.getBaseHeal())
				.setLevel(1).setId(-1l).setExp(0).build();
		
		PetTable targetTable = new PetTable(targetRPet,new NinePatchDrawable(GameApp.getAtlas().createPatch("ui-board-orange")));
		// The target view is active and clickable only when its id is in getPetIds; otherwise it
		// is shown deactivated and has no listener.
		if(GameService.impl.getPetIds().contains(targetPet.getId())){
			targetTable.getPetView().activate();
			targetTable.getPetView().addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					ParamMap params = new ParamMap();
					params.put("pet", targetPet);
					screen.showPanel(screen.petDetailScreen, params);
				}
			});
		}else{
			targetTable.getPetView().deactivate();
		}
		
		board.add(masterTable);
		board.add(targetTable).spaceLeft(10);
		board.row().padTop(20);
		
		// A cost above the player's coins turns the label red and sets the not-enough-coin
		// message; an equal amount passes, so a cost of 500 with 500 coins stays yellow.
		int score = GameService.impl.getTransfigureCost(masterPet);
		ColoredLabel cost = new ColoredLabel(score+"", Color.YELLOW);
		if(score>GameService.impl.getProfile().getPlayer().getCoin()){
			cost.setColor(Color.RED);
			errorMessage = AppServices.getLang().getString("command_coin_notenough");
		}
		costTable.clear();
		costTable.add(new ColoredLabel(AppServices.getLang().getString("sucai"), Color.CYAN)).padRight(100);
		costTable.add(new ColoredLabel(AppServices.getLang().getString("coinNeed"), Color.WHITE));
		costTable.add(cost);
		
		costTable.pack();
		
		board.add(costTable).left().colspan(2);
		board.row();
		
		// refreshPets appends the material row to the board itself, so it must run between the
		// cost row and the button row.
		refreshPets();
		
		board.row();
		board.add(transfigureButton).colspan(2).spaceTop(10);
		board.pack();
		
		// Runs after refreshPets, so a master below its max level replaces any coin or material
		// message set earlier.
		if(masterPet.getLevel()<masterInfo.getMaxLevel()){
			errorMessage = AppServices.getLang().getString("command_trans_maxlevel");
		}
		
		root.setSize(board.getPrefWidth(), board.getPrefHeight());
		
		// Centres the arrow horizontally, 65 units below the board's top edge. Clearing the old
		// actions first stops repeated updates from stacking several loops of the 10-unit wiggle,
		// which moves out and back every 0.2s.
		arrow.setPosition((board.getPrefWidth()-arrow.getWidth())/2, board.getPrefHeight()-arrow.getHeight()-65);
		arrow.clearActions();
		arrow.addAction(forever(sequence(moveBy(10, 0,0.2f),moveBy(-10, 0,0.2f))));
	}

	@Override
	public boolean isModal() {
		return true;
	}

	@Override
	public Actor getView() {
		return root;
	}

	@Override
	public Actor getTitle() {
		return title;
	}

	@Override
	public boolean isCloseable() {
		return true;
	}
	
	/**
	 * Adds one widget per required material id, in list order, and picks an owned instance for
	 * each. The counter records how often each id has been asked for, so a repeated id takes the
	 * first, second, third and then fourth owned copy; a fifth or later request finds none.
	 */
	private void refreshPets(){
		materialTable.clear();
		Map<Integer,Integer> counter = new HashMap<Integer,Integer>();
		int petlength = masterInfo.getTransfigurationPetsList().size();
		for(int index = 0;index<petlength;index++){
			final int pId = masterInfo.getTransfigurationPets(index);
			final Pet pet = GameService.impl.findPet(pId);
			
			RuntimePet  ownedPet;
			// The master is never its own material: when a lookup finds it, the next instance
			// of that id is taken.
			do {
			if(counter.containsKey(pet.getId())){
				counter.put(pet.getId(), counter.get(pet.getId())+1);
			}else{
				counter.put(pet.getId(), 1);
			}
			
			// For example, with materials [7, 7] and a master whose id matches the first owned 7,
			// the first lookup gets count 1, hits the master and retries with count 2. The second
			// material then gets count 3, the third copy.
			int count = counter.get(pet.getId());
			
			ownedPet = null;
			
			switch (count) {
			case 1:
				ownedPet = GameService.impl.getFirstOwned(pet.getId());
				break;
			case 2:
				ownedPet = GameService.impl.getSecondOwned(pet.getId());
				break;
			case 3:
				ownedPet = GameService.impl.getThirdOwned(pet.getId());
				break;
			case 4:
				ownedPet = GameService.impl.getFourthOwned(pet.getId());
				break;
			default:
				break;
			}
			} while (ownedPet != null && ownedPet.getId() == masterPet.getId());
			
			PetWidget pw = new PetWidget(pet);
			// Both an id missing from getPetIds and an id with no free owned copy set the
			// not-enough message. Only copies that are found join materialPets, so the list can be
			// shorter than the requirement.
			if(GameService.impl.getPetIds().contains(pet.getId())){
				pw.addListener(new ClickListener() {
					@Override
					public void clicked(InputEvent event, float x, float y) {
						ParamMap params = new ParamMap();
						params.put("pet", pet);
						screen.showPanel(screen.petDetailScreen, params);
					}
				});
				if(ownedPet == null){
					pw.dim();
					errorMessage = AppServices.getLang().getString("command_trans_notenough");
				}else{
					materialPets.add(ownedPet);
				}
				
			}else{
				pw.deactivate();
				errorMessage = AppServices.getLang().getString("command_trans_notenough");
			}
			// Scaling does not change an actor's layout size, so width and height are set to 80%
			// of their values for the table cell.
			pw.setScale(0.8f);
			pw.setSize(pw.getScaleX()*pw.getWidth(), pw.getScaleY()*pw.getHeight());
			materialTable.add(pw);
		}
		
		// pad the row to the width of five scaled slots
		materialTable.padRight((5-petlength)*80.0f*0.8f);
		materialTable.pack();
		board.add(materialTable).colspan(2).fillX();
		
	}

}
