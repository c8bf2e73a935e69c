/*
 * Shows a modal confirmation dialog before a battle. build creates the root table and its title
 * once. update rebuilds the contents on every call from the "gate", "sgate" and "companion"
 * entries of the given ParamMap. The layout shows the player's leader card with its master skill,
 * a row of four position cards, the companion's leader and skill when a companion is passed, and a
 * confirm button. Clicking the button starts the battle through GameService and, half a second
 * later, dispatches "_enter_fight_scene" with the resulting BattleCache.
 */
package info.u250.iland.ui.page;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;

import info.u250.engine.core.AppServices;
import info.u250.iland.GameApp;
import info.u250.iland.beans.RuntimeBeans.FriendsCache.FriendItem;
import info.u250.iland.beans.StableBeans.Pet;
import info.u250.iland.beans.StableBeans.SubTollGate;
import info.u250.iland.beans.StableBeans.TollGate;
import info.u250.iland.beans.cache.BattleCache;
import info.u250.iland.beans.cache.PetGroupCache;
import info.u250.iland.game.GameService;
import info.u250.iland.jewel.GameScene;
import info.u250.iland.cache.store.ParamMap;
import info.u250.iland.cache.widget.PetCard;
import info.u250.iland.view.PatchButton;
import info.u250.iland.label.ColoredLabel;

public final class BattleConfirmPanel extends PanelBase {

	/**
	 * Created once in build; update clears and refills its children on each call.
	 */
	private Table root;
	private ColoredLabel tl;

	public BattleConfirmPanel(GameScene screen) {
		super(screen);
	}

	@Override
	final void build() {
		root = new Table();
		root.setBackground(new NinePatchDrawable(GameApp.getAtlas().createPatch("ui-board")));
		root.pad(40);
		tl = new ColoredLabel(AppServices.getLocalizer().getText("TITLE_Comfirm_Battle"), Color.WHITE);
		if(GameApp.debugMode){
			root.debug();
		}

	}

	/**
	 * Rebuilt by each update call; the leader and the four position pets shown below come from it.
	 */
	private PetGroupCache group;

	@Override
	public final void update(final ParamMap params) {
		// Clearing first keeps repeated update calls from stacking new rows under the previous
		// layout.
		root.clearChildren();
		final PatchButton btn = new PatchButton(AppServices.getLocalizer().getText("TITLE_Comfirm_Battle"), Color.WHITE);
		final TollGate tollGate = params.getValue("gate");
		final SubTollGate sub = params.getValue("sgate");
		// May be null, which means the battle runs without a companion and the companion block
		// below is skipped.
		final FriendItem companion = params.getValue("companion");

		group = GameService.impl.buildPetGroup();

		btn.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {

				AppServices.getSound().play("SoundClick");
				// Input is detached at once so further clicks cannot start a second battle while
				// the delay below runs.
				Gdx.input.setInputProcessor(null);
				// The chosen friend is removed from the armed-friend list before startBattle
				// receives the companion.
				if(companion != null){
					GameService.impl.removeArmFriend(companion.getPlayer().getGreeId());
				}
				final BattleCache cache = GameService.impl.startBattle(tollGate,sub,companion);
				// "refreshTop" is dispatched right after the battle state changes, so listeners
				// redraw with the new values.
				AppServices.getEventBus().dispatch("refreshTop");

				// The scene switch waits half a second after the click, and input is cleared again
				// just before dispatching.
				btn.addAction(Actions.delay(0.5f, Actions.run(new Runnable(){
					@Override
					public void run() {
						Gdx.input.setInputProcessor(null);
						AppServices.getEventBus().dispatch("_enter_fight_scene", cache);
					}
				})));
			}
		});

		PetCard pa = new PetCard(group.leader);
		String noskill = AppServices.getLocalizer().getText("noskill");
		// The pet is looked up by the leader's pet id, and its master skill supplies the name and
		// description labels below.
		Pet petinfo = GameService.impl.findPet(group.leader.getPetId());

		Table table = new Table();
		table.setBackground(new NinePatchDrawable(GameApp.getAtlas().createPatch("ui-board-none")));
		table.add(pa);

		Table info = new Table();
		info.add(new ColoredLabel(AppServices.getLocalizer().getText("leaderSkill") + ":", Color.RED)).left();
		// An empty skill name is replaced with the localized "noskill" text, and the description
		// below is handled the same way.
		info.add(
				new ColoredLabel(petinfo.getMasterSkill().getName().equals("")?noskill:petinfo.getMasterSkill().getName(),Color.ORANGE)
				).left();
		info.row();
		ColoredLabel label = new ColoredLabel(petinfo.getMasterSkill().getDesc().equals("")?noskill:petinfo.getMasterSkill().getDesc(),Color.WHITE);
		label.setWrap(true);
		// A fixed width of 250 with wrapping lets long descriptions break across lines, and
		// colspan 2 spans both the caption and name columns.
		info.add(label).width(250).colspan(2).left();
		table.add(info);

		// colspan(4) matches the four position cards in the next row, so the leader block spans
		// the whole grid.
		root.add(table).colspan(4).spaceBottom(30).left();
		root.row();

		PetCard pet = new PetCard(group.pos1);
		pet.setSize(80, 80); root.add(pet);
		pet = new PetCard(group.pos2);
		pet.setSize(80, 80); root.add(pet);
		pet = new PetCard(group.pos3);
		pet.setSize(80, 80); root.add(pet);
		pet = new PetCard(group.pos4);
		pet.setSize(80, 80); root.add(pet);

		root.row();
		// Mirrors the leader block, but places the skill info before the card and aligns the block
		// to the right.
		if(companion != null){
			PetCard paa = new PetCard(companion.getLeader());
			String noskilla = AppServices.getLocalizer().getText("noskill");

			Pet petinfoo = GameService.impl.findPet(companion.getLeader().getPetId());
			Table table2 = new Table();
			table2.setBackground(new NinePatchDrawable(GameApp.getAtlas().createPatch("ui-board-none")));
			Table info2 = new Table();
			info2.add(new ColoredLabel(AppServices.getLocalizer().getText("leaderSkill") + ":", Color.RED)).left();
			info2.add(
					new ColoredLabel(petinfoo.getMasterSkill().getName().equals("")?noskilla:petinfoo.getMasterSkill().getName(),Color.ORANGE)
					).left();
			info2.row();
			ColoredLabel label2 = new ColoredLabel(petinfoo.getMasterSkill().getDesc().equals("")?noskilla:petinfoo.getMasterSkill().getDesc(),Color.WHITE);
			label2.setWrap(true);
			info2.add(label2).width(250).colspan(2).left();
			table2.add(info2);
			table2.add(paa);
			root.add(table2).colspan(4).spaceTop(30).right();
			root.row();
		}
		root.add(btn).colspan(4).center().spaceTop(10);
		// pack sizes the root to its new content, since the row count differs with and without a
		// companion.
		root.pack();
	}

	@Override
	public final boolean isModal() {
		return true;
	}

	@Override
	public final Actor getView() {
		return root;
	}

	@Override
	public final Actor getTitle() {
		return tl;
	}

	@Override
	public final boolean isCloseable() {
		return true;
	}

}
