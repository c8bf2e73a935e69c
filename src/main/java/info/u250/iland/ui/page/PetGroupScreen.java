/*
 * Shows and edits the player's battle team: a leader card with its master skill, four position
 * cards, and a grid of team totals. build lays out all tables once and wires each card to open the
 * pet selection panel with its slot number. update fills the cards, totals and skill text from
 * GameService.buildPetGroup and sets which cards accept touches for the current guide step.
 */
package info.u250.iland.ui.page;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;

import info.u250.engine.core.AppServices;
import info.u250.iland.GameApp;
import info.u250.iland.beans.StableBeans;
import info.u250.iland.beans.cache.PetGroupCache;
import info.u250.iland.cache.store.ParamMap;
import info.u250.iland.cache.widget.PetCard;
import info.u250.iland.game.GameService;
import info.u250.iland.label.ColoredLabel;
import info.u250.iland.jewel.GameScene;

/**
 * Host of the set master & formation pet group.
 *
 */
public final class PetGroupScreen extends PanelBase {
	/**
	 * Returned by getView; holds the leader, position and stats rows.
	 */
	private Table groupPanel;
	private ColoredLabel titleLabel;

	private TextureAtlas atlas;

	private Table leaderPanel;
	private PetCard leaderSlot;

	private Table skillPanel;
	private ColoredLabel skillNameLabel;
	private ColoredLabel skillDescLabel;

	private Table positionPanel;
	private PetCard pos1Slot;
	private PetCard pos2Slot;
	private PetCard pos3Slot;
	private PetCard pos4Slot;

	private Table statsPanel;

	private ColoredLabel costLabel;
	private ColoredLabel hpLabel;
	private ColoredLabel healLabel;
	private ColoredLabel huoAttackLabel;
	private ColoredLabel shuiAttackLabel;
	private ColoredLabel muAttackLabel;
	private ColoredLabel guangAttackLabel;
	private ColoredLabel anAttackLabel;

	public PetGroupScreen(GameScene screen) {
		super(screen);
	} 

	/**
	 * Builds one stat cell: an icon, a caption in a fixed 75-wide left column and the value in a
	 * 45-wide right column, so cells line up across rows. The value label comes from the caller
	 * and stays in a field, so update can change its text later.
	 */
	private static Table createStatCell(Drawable cellBg, TextureRegion icon, String label, Label value) {
		Table cell = new Table();
		cell.setBackground(cellBg);

		cell.add(new Image(icon));
		cell.add(new ColoredLabel(label, new Color(0.9607843f, 0.9764706f, 0.7411765f, 1f))).width(75f)
				.left();
		cell.add(value).width(45f).right();

		cell.pack();
		return cell;
	}

	@Override
	final void build() {
		this.atlas = GameApp.getAtlas();

		this.titleLabel = new ColoredLabel(AppServices.getLanguage().getString("Menu_pet_pet_group"), Color.WHITE);

		// ===== Outer group panel =====
		this.groupPanel = new Table();
		// debugMode draws the table layout lines.
		if (GameApp.debugMode) this.groupPanel.debug();
		this.groupPanel.setBackground(new NinePatchDrawable(atlas.createPatch("ui-board")));
		// Padding is top 40, left 37, bottom 20, right 30.
		this.groupPanel.pad(40, 37, 20, 30);

		// ===== Leader panel =====
		this.leaderPanel = new Table();
		if (GameApp.debugMode) this.leaderPanel.debug();
		this.leaderPanel.setBackground(new NinePatchDrawable(atlas.createPatch("ui-board-gray")));
		this.leaderPanel.pad(20);

		// Cards start empty; update supplies their pets.
		this.leaderSlot = new PetCard(null);

		this.skillNameLabel = new ColoredLabel("", Color.ORANGE);
		this.skillDescLabel = new ColoredLabel("", Color.WHITE);
		// Wrapping lets the description break within the 220 preferred width set below.
		this.skillDescLabel.setWrap(true);

		this.skillPanel = new Table();
		if (GameApp.debugMode) this.skillPanel.debug();
		this.skillPanel.setBackground(new NinePatchDrawable(atlas.createPatch("ui-master-skill-bg")));

		// For the German language id, the caption and the skill name each fill their own
		// two-column row; otherwise they share one row.
		if (AppServices.getLanguage().getString("idx").equals("ger_GER")) {
			this.skillPanel.add(new ColoredLabel(AppServices.getLanguage().getString("leaderSkill") + ":", Color.YELLOW))
					.left().colspan(2);
			this.skillPanel.row();
			this.skillPanel.add(this.skillNameLabel).colspan(2);
		} else {
			this.skillPanel.add(new ColoredLabel(AppServices.getLanguage().getString("leaderSkill") + ":", Color.YELLOW)).left();
			this.skillPanel.add(this.skillNameLabel);
		}

		// The description row spans both columns in either layout.
		this.skillPanel.row().colspan(2);
		this.skillPanel.add(this.skillDescLabel).prefWidth(220).prefHeight(60).expand();
		this.skillPanel.pack();

		this.leaderPanel.add(this.leaderSlot);
		this.leaderPanel.add(this.skillPanel).spaceLeft(20);
		this.leaderPanel.pack();

		// ===== Position panel =====
		this.positionPanel = new Table();
		if (GameApp.debugMode) this.positionPanel.debug();

		this.pos1Slot = new PetCard(null);
		this.pos2Slot = new PetCard(null);
		this.pos3Slot = new PetCard(null);
		this.pos4Slot = new PetCard(null);

		this.positionPanel.add(this.pos1Slot);
		this.positionPanel.add(this.pos2Slot).spaceLeft(10);
		this.positionPanel.add(this.pos3Slot).spaceLeft(10);
		this.positionPanel.add(this.pos4Slot).spaceLeft(10);
		this.positionPanel.pack();

		this.groupPanel.add(this.leaderPanel).padBottom(5);
		this.groupPanel.row();
		this.groupPanel.add(this.positionPanel).padBottom(15);
		this.groupPanel.row();

		// ===== Stats panel =====
		String totalCostLabel = AppServices.getLanguage().getString("totalCost");
		String totalHpLabel = AppServices.getLanguage().getString("totalHp");
		String totalHealLabel = AppServices.getLanguage().getString("heal");
		String totalAttackLabel = AppServices.getLanguage().getString("attack");

		// Zeros until update fills in the team's values.
		this.costLabel = new ColoredLabel("0", Color.WHITE);
		this.hpLabel = new ColoredLabel("0", Color.WHITE);
		this.healLabel = new ColoredLabel("0", Color.WHITE);
		this.huoAttackLabel = new ColoredLabel("0", Color.WHITE);
		this.shuiAttackLabel = new ColoredLabel("0", Color.WHITE);
		this.muAttackLabel = new ColoredLabel("0", Color.WHITE);
		this.guangAttackLabel = new ColoredLabel("0", Color.WHITE);
		this.anAttackLabel = new ColoredLabel("0", Color.WHITE);

		this.statsPanel = new Table();
		if (GameApp.debugMode) this.statsPanel.debug();
		this.statsPanel.setBackground(new NinePatchDrawable(atlas.createPatch("ui-board-orange")));
		this.statsPanel.pad(20, 15, 20, 15);

		NinePatchDrawable cellBg = new NinePatchDrawable(atlas.createPatch("ui-cell-bg"));

		// Cells form a two-column grid of four rows: cost and hp, heal and huo, shui and mu, guang
		// and an. All five attack cells share the attack caption and differ only in icon.
		this.statsPanel.add(createStatCell(cellBg, atlas.findRegion("ui-flag-cost"), totalCostLabel, this.costLabel));
		this.statsPanel.add(createStatCell(cellBg, atlas.findRegion("ui-flag-hp"), totalHpLabel, this.hpLabel)).spaceLeft(10);
		this.statsPanel.row().padTop(5);
		this.statsPanel.add(createStatCell(cellBg, atlas.findRegion("ui-flag-heal"), totalHealLabel, this.healLabel));
		this.statsPanel
				.add(createStatCell(cellBg, atlas.findRegion("ui-flag-huo"), totalAttackLabel, this.huoAttackLabel))
				.spaceLeft(10);
		this.statsPanel.row().padTop(5);
		this.statsPanel
				.add(createStatCell(cellBg, atlas.findRegion("ui-flag-shui"), totalAttackLabel, this.shuiAttackLabel));
		this.statsPanel.add(createStatCell(cellBg, atlas.findRegion("ui-flag-mu"), totalAttackLabel, this.muAttackLabel))
				.spaceLeft(10);
		this.statsPanel.row().padTop(5);
		this.statsPanel.add(
				createStatCell(cellBg, atlas.findRegion("ui-flag-guang"), totalAttackLabel, this.guangAttackLabel));
		this.statsPanel.add(createStatCell(cellBg, atlas.findRegion("ui-flag-an"), totalAttackLabel, this.anAttackLabel))
				.spaceLeft(10);

		this.statsPanel.pack();
		this.groupPanel.add(this.statsPanel);

		// ===== Click listeners =====
		this.leaderSlot.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				ParamMap p = new ParamMap();
				p.put("pos", "0");
				PetGroupScreen.this.screen.showPanel(PetGroupScreen.this.screen.petSelectScreen, p);
			}
		});

		this.pos1Slot.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				ParamMap p = new ParamMap();
				p.put("pos", "1");
				PetGroupScreen.this.screen.showPanel(PetGroupScreen.this.screen.petSelectScreen, p);
			}
		});

		this.pos2Slot.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				ParamMap p = new ParamMap();
				p.put("pos", "2");
				PetGroupScreen.this.screen.showPanel(PetGroupScreen.this.screen.petSelectScreen, p);
			}
		});

		this.pos3Slot.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				ParamMap p = new ParamMap();
				p.put("pos", "3");
				PetGroupScreen.this.screen.showPanel(PetGroupScreen.this.screen.petSelectScreen, p);
			}
		});

		this.pos4Slot.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				ParamMap p = new ParamMap();
				p.put("pos", "4");
				PetGroupScreen.this.screen.showPanel(PetGroupScreen.this.screen.petSelectScreen, p);
			}
		});
	}

	@Override
	public final void update(ParamMap param) {
		// Built again on every update, so the cards and totals show the current team each time the
		// panel opens.
		PetGroupCache teamData = GameService.impl.buildPetGroup();

		// Set pet cards
		this.leaderSlot.setPet(teamData.leader);
		this.pos1Slot.setPet(teamData.pos1);
		this.pos2Slot.setPet(teamData.pos2);
		this.pos3Slot.setPet(teamData.pos3);
		this.pos4Slot.setPet(teamData.pos4);

		// Update stats
		this.costLabel.setText(teamData.positionCost + "/" + GameService.impl.getPlayer().getPositionCapacity());
		this.hpLabel.setText(teamData.hp + "");
		this.healLabel.setText(teamData.heal + "");
		this.huoAttackLabel.setText(teamData.attack_M_HUO + "");
		this.shuiAttackLabel.setText(teamData.attack_M_SHUI + "");
		this.muAttackLabel.setText(teamData.attack_M_MU + "");
		this.guangAttackLabel.setText(teamData.attack_M_GUANG + "");
		this.anAttackLabel.setText(teamData.attack_M_AN + "");

		// Update master skill display
		String noSkill = AppServices.getLanguage().getString("noskill");
		// This lookup needs a leader to be set, since its pet id is dereferenced. An empty name or
		// description is replaced by the noskill text.
		String skName = GameService.impl.findPet(teamData.leader.getPetId()).getMasterSkill().getName();
		String skDesc = GameService.impl.findPet(teamData.leader.getPetId()).getMasterSkill().getDesc();
		this.skillNameLabel.setText(skName.equals("") ? noSkill : skName);
		this.skillDescLabel.setText(skDesc.equals("") ? noSkill : skDesc);
		// Repacked because the new texts can change the panel's size.
		this.groupPanel.pack();

		// Guide step handling
		StableBeans.GuideStep currentStep = GameService.impl.getGuideStep();
		switch (currentStep) {
		// ThirdBattle blocks all five cards.
		case ThirdBattle:
			this.leaderSlot.setTouchable(Touchable.disabled);
			this.pos1Slot.setTouchable(Touchable.disabled);
			this.pos2Slot.setTouchable(Touchable.disabled);
			this.pos3Slot.setTouchable(Touchable.disabled);
			this.pos4Slot.setTouchable(Touchable.disabled);
			break;
		// SetLeader blocks every card except pos3Slot, whose touchable state is left as it was.
		case SetLeader:
			this.leaderSlot.setTouchable(Touchable.disabled);
			this.pos1Slot.setTouchable(Touchable.disabled);
			this.pos2Slot.setTouchable(Touchable.disabled);
			this.pos4Slot.setTouchable(Touchable.disabled);
			break;
		// Any other guide step makes all five cards touchable again.
		default:
			this.leaderSlot.setTouchable(Touchable.enabled);
			this.pos1Slot.setTouchable(Touchable.enabled);
			this.pos2Slot.setTouchable(Touchable.enabled);
			this.pos3Slot.setTouchable(Touchable.enabled);
			this.pos4Slot.setTouchable(Touchable.enabled);
			break;
		}
	}

	@Override
	public final boolean isModal() {
		return true;
	}

	@Override
	public final Actor getView() {
		return this.groupPanel;
	}

	@Override
	public final Actor getTitle() {
		return this.titleLabel;
	}

	@Override
	public final boolean isCloseable() {
		return true;
	}
}
