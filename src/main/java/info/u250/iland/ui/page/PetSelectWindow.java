/*
 * Shows every pet the player has except the master in a scrollable grid of five per row. The
 * player toggles up to five picks there. The picks and the master arrive through update params,
 * and every click or cancel calls update again with the same list to redraw the grid, the pick
 * badges, the cost, exp and capacity labels, and the button states. OK copies the picks, in pick
 * order, into the feed window's slots and returns through clickStartPanel. build must run before
 * update.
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
import info.u250.iland.beans.RuntimeBeans;
import info.u250.iland.view.PatchButton;
import info.u250.iland.label.ColoredLabel;
import info.u250.iland.view.PanelFactory;
import info.u250.iland.game.GameService;
import info.u250.iland.jewel.GameScene;
import info.u250.iland.cache.store.ParamMap;
import info.u250.iland.cache.widget.PetSelectCard;

import java.util.ArrayList;

/**
 * select the pet for composing
 * 
 */
public final class PetSelectWindow extends PanelBase {

	Group root;

	Table petGrid;

	TextureAtlas atlas;
	
	

	/**
	 * These are the picked pets in pick order, capped at five by the click handler. The list is
	 * changed in place, and the same object is handed back to update.
	 */
	ArrayList<RuntimeBeans.RuntimePet> selected;
	RuntimeBeans.RuntimePet master;

	private ColoredLabel coinLabel;

	private ColoredLabel expLabel;

	private ColoredLabel capacityLabel;

	private ColoredLabel title;

	private PatchButton cancelButton;

	private PatchButton okButton;

	public PetSelectWindow(final GameScene s) {
		super(s);		
	}

	@Override
	final void build() {
		atlas = GameApp.getAtlas();
		
		title = new ColoredLabel(AppServices.getTexts().get("Menu_pet_choose"),
                Color.WHITE);
		
		PanelFactory.ScrollPanel fp = PanelFactory.create();
		petGrid = fp.getTable();	
		fp.setSize(AppServices.getScreenWidth(), 550);
		fp.setY(0);

		Table bottomBar = new Table();
		bottomBar.setBackground(new NinePatchDrawable(atlas.createPatch("ui-board-none")));
		bottomBar.pad(1, 10, 1, 10);
        cancelButton = new PatchButton(AppServices.getTexts().get("command_cancel"), Color.WHITE);
		cancelButton.addListener(new ClickListener() {			
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// After emptying the picks, the update below redraws the grid with no badges and
				// disables both buttons.
				selected.clear();		
				ParamMap params = new ParamMap();
				params.put("pets", selected);
				params.put("master", master);
				PetSelectWindow.this.update(params);
			}
		});
		okButton = new PatchButton(AppServices.getTexts().get("command_ok"), Color.WHITE);
		okButton.addListener(new ClickListener() {			
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// OK does nothing without a pick. Otherwise the slots are cleared first, so a
				// shorter pick list leaves the later slots empty, and the picks fill slots 0
				// upward.
				if (selected.size() > 0) {
					screen.petFeedWindow.clearPets();
					for (int i = 0; i < selected.size(); i++) {
						RuntimeBeans.RuntimePet pet = selected.get(i);
						screen.petFeedWindow.setPet(i, pet);
					}
					screen.clickStartPanel();
				}				
			}
		});

		coinLabel = new ColoredLabel("0", Color.WHITE);
		expLabel = new ColoredLabel("0", Color.WHITE);
		capacityLabel = new ColoredLabel("0", Color.WHITE);

		Table bottomInfo = new Table();
		bottomInfo.padLeft(20);
        bottomInfo.add(
                new ColoredLabel(AppServices.getTexts().get("coinNeed"), Color.WHITE))
                .prefWidth(160);
		bottomInfo.add(coinLabel).prefWidth(80);
		bottomInfo.row();
        bottomInfo.add(
                new ColoredLabel(AppServices.getTexts().get("expGot"), Color.WHITE))
                .prefWidth(160);
		bottomInfo.add(expLabel).prefWidth(80);
		bottomInfo.row();
        bottomInfo
                .add(
                        new ColoredLabel(
                                AppServices.getTexts().get("sell_pet_capacity"),
                                Color.WHITE)).prefWidth(160);
		bottomInfo.add(capacityLabel).prefWidth(80);
		bottomInfo.pack();

		bottomBar.add(cancelButton);
		bottomBar.add(bottomInfo);
		bottomBar.add(okButton);
		bottomBar.pack();

		root = new Group();		
		root.setSize(AppServices.getScreenWidth(), 550);
		root.addActor(fp);
		bottomBar.setPosition((root.getWidth() - bottomBar.getWidth()) / 2, 0);
		root.addActor(bottomBar);

	}

	@Override
	public void update(ParamMap params) {
		selected = params.getValue("pets");
		master = params.getValue("master");
		petGrid.clearChildren();
		int index = -1;
		for (int i = 0; i < GameService.impl.getAllPets().size(); i++) {
			final RuntimeBeans.RuntimePet pet = GameService.impl
					.getAllPets().get(i);	
			// The master is skipped by reference, and index counts only shown cards. For example,
			// with the master in position 2, the first row holds positions 0, 1, 3, 4 and 5.
			if (pet == master) continue;
			index++;
			// A new row starts before every fifth shown card.
			if (index%5 == 0) {
				petGrid.row().expandX().width(80).uniform().padBottom(10);
			}
			final PetSelectCard card = new PetSelectCard(pet);
			// Team pets are dimmed, and the click handler ignores them.
			if (card.isInTeam()) {
				card.getPetView().dim();
			}
			// Once five pets are picked, every card is drawn at half alpha, picked ones included.
			// Picked cards can still be clicked to remove them.
			if (selected.size() == 5) {
				card.getPetView().getColor().a = 0.5f;
			}
			card.addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					// A click removes a picked pet, or adds an unpicked one while fewer than five
					// are picked. Otherwise the list is unchanged, and update then rebuilds the
					// whole grid.
					if (!card.isInTeam() && pet != master) {
						if (selected.contains(pet)) {
							selected.remove(pet);
						} else if (selected.size() < 5) {
							selected.add(pet);
						}
						ParamMap params = new ParamMap();
						params.put("pets", selected);
						params.put("master", master);
						PetSelectWindow.this.update(params);
					}
				}
			});
			// The badge number is the 1-based pick position, so the second pick shows the
			// "ui-selector-2" region. The badge is placed at the top-right corner of the pet view.
			int pickNumber = selected.indexOf(pet);
			if (pickNumber >= 0) {
				pickNumber++;
				Image num = new Image(atlas.findRegion("ui-selector-" + pickNumber));
				num.setPosition(card.getPetView().getWidth() - num.getWidth(),
						card.getPetView().getHeight() - num.getHeight());
				card.addActor(num);
			}
			petGrid.add(card);
		}
		petGrid.pack();
		petGrid.top().padTop(70).padBottom(65);
		// The cost and experience are computed for the master with the current picks.
		coinLabel.setText(GameService.impl.getFeedCost(master, selected) + "");
		expLabel.setText(GameService.impl.getFeedExp(master, selected) + "");
        // The count includes every pet the player has, the master as well.
        capacityLabel.setText(GameService.impl.getAllPets().size() + "/"
                + GameService.impl.getPlayer().getCapacity());
		// Both buttons are enabled exactly when at least one pet is picked. setDisabled is called
		// only when the state has to change.
		if (selected.size() > 0 && okButton.isDisabled()) {
			okButton.setDisabled(false);
		}
		if (selected.size() == 0 && !okButton.isDisabled()) {
			okButton.setDisabled(true);
		}
		if (selected.size() > 0 && cancelButton.isDisabled()) {
			cancelButton.setDisabled(false);
		}
		if (selected.size() == 0 && !cancelButton.isDisabled()) {
			cancelButton.setDisabled(true);
		}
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

}
