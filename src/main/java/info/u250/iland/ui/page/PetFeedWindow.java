/*
 * A modal panel for feeding one pet, looked up by the id passed to update, with up to five other
 * pets held in five slots. build creates the widgets once, and update fills them with slot cards,
 * experience figures and the coin cost. update also sets a warning that blocks composing. The add
 * button opens the select window with the current picks, and that window writes its choice back
 * through clearPets and setPet. The compose button asks for confirmation, empties the slots and
 * shows the eat result panel. update needs the widgets that build creates, so build must run
 * first.
 */
package info.u250.iland.ui.page;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.Align;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;

import info.u250.engine.core.AppServices;
import info.u250.iland.GameApp;
import info.u250.iland.beans.RuntimeBeans;
import info.u250.iland.beans.StableBeans;
import info.u250.iland.view.PatchButton;
import info.u250.iland.label.ColoredLabel;
import info.u250.iland.game.GameService;
import info.u250.iland.jewel.GameScene;
import info.u250.iland.cache.store.ParamMap;
import info.u250.iland.cache.widget.AnimatedBar;
import info.u250.iland.cache.widget.PetCard;
import info.u250.iland.cache.widget.PetStatsCard;

import java.util.ArrayList;
import java.util.List;

/**
 * feed pet
 */
public final class PetFeedWindow extends PanelBase{
    private Table root;

	private TextureAtlas atlas;

	/**
	 * These are the five feed slots, where null marks an empty slot. They are filled from
	 * PetSelectWindow through clearPets and setPet, then drawn as cards on the next update.
	 */
	private RuntimeBeans.RuntimePet pets[];
	private ColoredLabel title;
	/**
	 * This is the pet being fed, which update replaces. It is package-visible because
	 * PetDetailListener and PetSlotListener read it when their cards are clicked.
	 */
	RuntimeBeans.RuntimePet pet;
	private StableBeans.Pet petBean;
	private Table petPanel;
	private PetStatsCard petInfo;
	private Table statsTable;
	private AnimatedBar expBar;
	private Table petList;
	private Table buttonRow;
	private PatchButton addButton, composeButton;
	
	/**
	 * An empty string lets compose proceed, while any other text is shown in a simple dialog
	 * instead. update resets it, then sets it for max level, then for too few coins, then for no
	 * picked pets, so the last case that applies wins.
	 */
	String warning = "";
	

	public PetFeedWindow(final GameScene s) {
		super(s);
	}

	@Override
	final void build() {
		atlas = GameApp.getAtlas();
		root = new Table();
		root.setBackground(new NinePatchDrawable(atlas.createPatch("ui-board")));
        root.pad(40, 37, 30, 30);
        if (GameApp.debugMode) {
			root.debug();
		}
		// The array is made once here rather than in update, so picks survive repeated updates
		// until clearPets.
		pets = new RuntimeBeans.RuntimePet[5];
		
        title = new ColoredLabel(AppServices.getTexts().get("Menu_pet_eat_pet"),
                Color.WHITE);
		
		petPanel = new Table();
		if (GameApp.debugMode) {
			petPanel.debug();
		}
		petPanel.setBackground(new NinePatchDrawable(atlas.createPatch("ui-board-green")));
		petPanel.pad(15);
		
		statsTable = new Table();
		statsTable.pad(20);
		expBar = new AnimatedBar();
		expBar.resize(220, 10);

		petList = new Table();
		if (GameApp.debugMode) {
			petList.debug();
		}
		petList.setBackground(new NinePatchDrawable(atlas.createPatch("ui-board-none")));
		
		buttonRow = new Table();
        if (GameApp.debugMode) {
			buttonRow.debug();
		}
        addButton = new PatchButton(AppServices.getTexts().get("command_add"), Color.WHITE);
        composeButton = new PatchButton(AppServices.getTexts().get("command_compose"), Color.WHITE);
		buttonRow.add(addButton);
		buttonRow.add(composeButton).spaceLeft(20);
		buttonRow.pack();
        
		composeButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// The confirm dialog appears only when update found nothing blocking.
				if (warning.equals("")) {
                    GameApp.getDialogs().showOptions(
                            AppServices.getTexts().get("command_eatpet"),
                            AppServices.getTexts().get("command_cancel"),
                            null,
                            AppServices.getTexts().get("command_ok"),
                            new Runnable() {
                                @Override
                                public void run() {
                                    // Only real pets are collected here: null slots and pets with
                                    // ids of zero or less are skipped, using the same filter as
                                    // getRetinue.
                                    List<RuntimeBeans.RuntimePet> removed = new ArrayList<RuntimeBeans.RuntimePet>();
                                    for (RuntimeBeans.RuntimePet p : pets) {
                                        if (p != null && p.getId() > 0) {
                                            removed.add(p);
                                        }
                                    }
                                    ParamMap params = new ParamMap();
                                    params.put("rpet", pet);
                                    params.put("retinue", removed);
                                    // The eaten pets leave their slots, so coming back shows
                                    // the window empty.
                                    clearPets();
                                    // The result panel receives the fed pet as "rpet" and the
                                    // collected list as "retinue". The slots are cleared
                                    // beforehand.
                                    screen.showPanel(
                                            screen.petEatResultScreen,
                                            params);
                                }
                            }, false);
				}
				else GameApp.getDialogs().showSimple(warning, AppServices.getTexts().get("command_ok"), null, false);
			}
		});
        addButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
                // The current picks go over as a new list, with the fed pet as "master", so the
                // select window starts from what is already chosen.
                ArrayList<RuntimeBeans.RuntimePet> picked = new ArrayList<RuntimeBeans.RuntimePet>();
                for (RuntimeBeans.RuntimePet p : pets) {
                    if (p != null && p.getId() > 0) {
                        picked.add(p);
                    }
                }
                ParamMap params = new ParamMap();
                params.put("pets", picked);
                params.put("master", pet);
                screen.showPanel(
                        screen.petSelectWindow,
                        params);
			}
		});

	}

	@Override
	public void update(ParamMap params) {
		warning = "";
		// The id comes from the params. petBean holds the static data for this pet, and its max
		// level and experience table drive everything below.
		pet = GameService.impl
				.findRuntimePet(params.getLong("id"));
		petBean = GameService.impl.findPet(pet
				.getPetId());
		// petPanel, petList and buttonRow are added to root again at the end, so root is emptied
		// first to avoid duplicate cells.
		root.clearChildren();
		petList.clearChildren();
		for (int i = 0; i < 5; i++) {
			// Empty slots also get a card, built from a null entry, so five cards are always laid
			// out.
			PetCard card = new PetCard(pets[i]);
			card.addListener(new PetSlotListener(this, i));
			card.setScale(0.8f);
			// The stored size is multiplied by the 0.8 scale so the table cell matches the drawn
			// size. For example, a 100x120 card is laid out as 80x96.
			card.setSize(card.getWidth() * card.getScaleX(), card.getHeight() * card.getScaleY());
			petList.add(card).spaceLeft(3);
			// During the EatPet guide step, only slot 0 accepts touches.
			if (GameService.impl.getGuideStep() == StableBeans.GuideStep.EatPet && i != 0) {
				card.setTouchable(Touchable.disabled);
			}
		}
		petList.pack();
		petInfo = new PetStatsCard(pet);
		petInfo.addListener(new PetDetailListener(this));
		int expNext = 0;
		boolean maxLevel = false;

		// At max level there is no next target, so expNext stays 0 and the stats show the max
		// level label instead.
		if (pet.getLevel() == petBean.getMaxLevel()) {
			maxLevel = true;
			warning = AppServices.getTexts().get("warning_level_to_max");
		} else {
			// This is the experience still needed for the next level. For example, if the table
			// gives 300 for the next level and the pet has 250, the result is 50.
			expNext = GameService.impl
					.findExpTable(petBean.getExpTable()).getExps(
							pet.getLevel() + 1) - pet.getExp();
		}
		// The cost depends on the pets now in the slots. If it exceeds the player's coins, the
		// label turns red and the warning is set.
		int coinCost = GameService.impl.getFeedCost(pet, getRetinue());
		ColoredLabel coinLabel = new ColoredLabel(coinCost + "", Color.YELLOW);
		if (coinCost > GameService.impl.getProfile().getPlayer().getCoin()) {
			warning = AppServices.getTexts().get("command_coin_notenough");
			coinLabel.setColor(Color.RED);
		}
		// The bar spans only the current level: its max is the gap between the two level
		// thresholds, and its value is the experience past the lower one. With thresholds of 200
		// and 300 and 250 exp, the max is 100 and the value is 50.
		expBar.setMax(GameService.impl
				.findExpTable(petBean.getExpTable()).getExps(
						pet.getLevel() + 1)
				- GameService.impl.findExpTable(petBean.getExpTable())
						.getExps(pet.getLevel()));
		expBar.getValue().setValue(
				pet.getExp()
						- GameService.impl.findExpTable(
								petBean.getExpTable()).getExps(
								pet.getLevel()));
		// statsTable is kept from build, so its old rows are removed before the new ones are
		// added.
		statsTable.clearChildren();
        statsTable.add(
                new ColoredLabel(AppServices.getTexts().get("expNow") + ":",
                        Color.BLACK)).align(Align.left);
		statsTable.add(
                new ColoredLabel(pet.getExp() + "", Color.YELLOW)).align(Align.right);
		statsTable.row();
		if (maxLevel) {
			statsTable.add();
			statsTable.add(
                    new ColoredLabel(AppServices.getTexts().get("maxLevel"),
                            Color.YELLOW)).align(Align.right);
		} else {
            statsTable.add(
                    new ColoredLabel(AppServices.getTexts().get("expNext"),
                            Color.BLACK)).align(Align.left);
			statsTable.add(
                    new ColoredLabel(expNext + "", Color.YELLOW)).align(Align.right);
		}
		// colspan(2) becomes the row default, so the bar stretches across both label columns.
		statsTable.row().colspan(2);
		statsTable.add(expBar).spaceBottom(20).spaceTop(20);
		statsTable.row();
        statsTable.add(
                new ColoredLabel(AppServices.getTexts().get("coinNeed") + ":",
                        Color.PINK)).align(Align.left).spaceRight(40);
		statsTable.add(coinLabel).align(Align.right);
		statsTable.row();
        statsTable.add(
                new ColoredLabel(AppServices.getTexts().get("expGot"),
                        Color.PINK)).align(Align.left);
        statsTable.add(
                new ColoredLabel(expGained(pet) + "", Color.RED)).align(Align.right);
		statsTable.pack();
		statsTable.left();

		petPanel.clearChildren();
		petPanel.add(petInfo);
		petPanel.add(statsTable).align(Align.bottom);
		petPanel.pack();

		// With every slot empty, this warning replaces any earlier one, so there is nothing to
		// compose.
		if (isEmpty()) {
            warning = AppServices.getTexts().get("command_nopetselector");
		}
        root.add(petPanel).padBottom(10);
		root.row();
        root.add(petList).padBottom(10);
        root.row();
		root.add(buttonRow);
		root.pack();
		
		// The add button persists between updates, so touch must be set again in both branches. It
		// is disabled during the EatPet guide step.
		if (GameService.impl.getGuideStep() == StableBeans.GuideStep.EatPet) {
			this.addButton.setTouchable(Touchable.disabled);
		}
		else {
			this.addButton.setTouchable(Touchable.enabled);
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
	
	/**
	 * index must be 0 to 4. Any other value throws ArrayIndexOutOfBoundsException.
	 */
	protected void setPet(int index, RuntimeBeans.RuntimePet pet) {
		pets[index] = pet;
	}
	
	protected RuntimeBeans.RuntimePet getPetAt(int index) {
		return pets[index];
	}
	
	/**
	 * This empties all five slots. Both the compose confirmation and the select window's OK rely
	 * on it before refilling.
	 */
	protected void clearPets() {
		pets[0] = pets[1] = pets[2] = pets[3] = pets[4] = null;
	}
	
	/**
	 * This builds a new list of the filled slots in slot order, skipping null entries and ids of
	 * zero or less. The cost and experience shown are computed from it.
	 */
	private List<RuntimeBeans.RuntimePet> getRetinue() {
        ArrayList<RuntimeBeans.RuntimePet> result = new ArrayList<RuntimeBeans.RuntimePet>();
        for (RuntimeBeans.RuntimePet p : pets) {
            if (p != null && p.getId() > 0) {
                result.add(p);
            }
        }
		return result;
	}

	private int expGained(RuntimeBeans.RuntimePet pet) {
		return GameService.impl.getFeedExp(pet, getRetinue());
	}

	/**
	 * Returns true only when all five slot entries are null.
	 */
	public boolean isEmpty() {
		return pets[0] == null && pets[1] == null && pets[2] == null
				&& pets[3] == null && pets[4] == null;
	}

}
