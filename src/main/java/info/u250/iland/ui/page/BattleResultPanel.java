/*
 * Shows the animated result of a won battle. build creates the reusable widgets once: a full-width
 * group with a background, a rows table, the exp bar and hidden number labels. update fills the
 * rows from the "cache" BattleCache and queues a timed sequence: the coin count runs up, then the
 * exp count and bar, then the obtained pets fade in one per second. Only after that last step are
 * the close listener attached and the game saved. The show flag blocks refilling until reset is
 * called.
 */
package info.u250.iland.ui.page;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.Align;

import info.u250.engine.core.AppServices;
import info.u250.iland.GameApp;
import info.u250.iland.petwidget.ProgressBar;
import info.u250.iland.beans.RuntimeBeans.RuntimePet;
import info.u250.iland.beans.RuntimeBeans.RuntimePlayer;
import info.u250.iland.beans.cache.BattleCache;
import info.u250.iland.game.GameService;
import info.u250.iland.jewel.GameScene;
import info.u250.iland.cache.store.ParamMap;
import info.u250.iland.cache.widget.PetCard;
import info.u250.iland.label.ColoredLabel;
import info.u250.iland.label.NumberLabel;

public final class BattleResultPanel extends PanelBase {

	/**
	 * Package-visible so BattleResultCloseListener can clear its listeners.
	 */
	Group root;

	private Table rows;
	private ProgressBar expBar;
	private ColoredLabel tl;
	private ColoredLabel levelUpLab;
	private NumberLabel coinNum;
	private NumberLabel expNum;
	/**
	 * Set once update has filled the panel; later update calls do nothing until reset clears it.
	 */
	private boolean show = false;
	public final void reset(){
		this.show = false;
	}

	public BattleResultPanel(GameScene screen) {
		super(screen);
	}

	@Override
	final void build() {
		TextureAtlas atlas = GameApp.getAtlas();
		rows = new Table();

		tl = new ColoredLabel(AppServices.getLocalizer().getText("TITLE_Battle_Success"), Color.WHITE);

		NinePatch redPatch = atlas.createPatch("bar-red");
		NinePatch yellowPatch = atlas.createPatch("bar-yellow");

		expBar = new ProgressBar(redPatch, yellowPatch);
		expBar.resize(350, 8);
		Image bg = new Image(atlas.findRegion("blank"));

		levelUpLab = new ColoredLabel("Level Up", Color.WHITE);
		coinNum = new NumberLabel(Color.WHITE);
		expNum = new NumberLabel(Color.WHITE);


		levelUpLab.setVisible(false);
		coinNum.setVisible(false);
		expNum.setVisible(false);

		root = new Group();

		// The height of 650 is fixed, and rows are centred inside this area at the end of update.
		root.setSize(AppServices.getScreenWidth(), 650);
		bg.setSize(AppServices.getScreenWidth(),650);
		root.addActor(bg);
		root.addActor(rows);
		root.addActor(levelUpLab);
	}


	@Override
	public final void update(final ParamMap params) {
		if(!show){

			// Widgets kept from build are hidden and zeroed for a new run.
			levelUpLab.setVisible(false);
			coinNum.setVisible(false);
			expNum.setVisible(false);
			coinNum.setText("0");
			expNum.setText("0");
			rows.clearChildren();
			// Drops any pending sequence from a previous result so its runnables cannot fire
			// against the new data.
			root.clearActions();

			final BattleCache cache = params.getValue("cache");

			// The level-up display is handed to the screen right away, before the animated
			// sequence starts.
			if (cache.levelUp) {
				screen.showLevelUp();
			}
			Table t = new Table();
			t.add(new ColoredLabel(cache.gateHandle.getName(), Color.ORANGE)).colspan(2).align(Align.left);
			t.row();
			t.add(new ColoredLabel(cache.subGateHandel.getName(), Color.YELLOW)).colspan(2).align(Align.right);
			t.row();
			t.add(new ColoredLabel(AppServices.getLocalizer().getText("coinGot"), Color.WHITE)).align(Align.left);
			t.add(coinNum).align(Align.right);
			t.row();
			t.add(new ColoredLabel(AppServices.getLocalizer().getText("expGot"), Color.WHITE)).align(Align.left);
			t.add(expNum).align(Align.right).spaceBottom(20);
			t.row();
			t.add(expBar).colspan(2).align(Align.center);
			t.row();
			rows.add(t);
			// The "petGot" heading appears only when pets were obtained; the pet cards themselves
			// are added later by the third delayed step.
			if (cache.results != null && cache.results.size() > 0) {
				rows.row();
				rows.add(new ColoredLabel(AppServices.getLocalizer().getText("petGot"), Color.WHITE)).colspan(2);
				rows.row();
			}
			rows.pack();
			int level = GameService.impl.getPlayer().getLevel();
			final RuntimePlayer player = GameService.impl.getPlayer();
			final int total = player.getExpCapacity();
			// The bar shows progress within the current level: exp minus getLevelExp(level),
			// out of getExpCapacity(). For example, exp 1250 and cost 1000 fill 250 of the
			// capacity.
			final int exp = player.getExp()-GameService.impl.getLevelExp(level);
			// The bar starts empty at the player's current capacity, and the second step resets it
			// again before animating to exp.
			expBar.setMax(total);
			expBar.getValue().setValue(0);
			// The delays in the sequence add up, so coins show at 0.5 s, exp at 1.5 s and pets at
			// 2.5 s.
			root.addAction(
					Actions.sequence(
							Actions.delay(0.5f,Actions.run(new Runnable() {
								@Override
								public void run() {
									coinNum.setVisible(true);
									coinNum.animateTo(cache.coin, 1);

								}
							})),Actions.delay(1f, Actions.run(new Runnable() {
								@Override
								public void run() {
									// 增加经验值
									expNum.setVisible(true);
									expNum.animateTo(cache.exp, 1);
									expBar.setMax(total);
									expBar.getValue().setValue(0);
									expBar.animateTo(exp, 1);
								}
							})),Actions.delay(1f, Actions.run(new Runnable() {
								@Override
								public void run() {
									//增加伙伴
									screen.topBar.refresh();
									Table ts = new Table();
									int count = 0;
									// Each card starts transparent and fades in after count
									// seconds, so cards appear one per second; the third card
									// (count 2) starts fading at 2 s.
									for(final RuntimePet pet :cache.results.keySet()){

										final PetCard petCard = new PetCard(pet);
										petCard.getColor().a = 0;
										petCard.addAction(Actions.sequence(Actions.delay(1 * count),Actions.fadeIn(0.5f), Actions.run(new Runnable() {
											@Override
											public void run() {
												AppServices.getSound().play("SoundReceive");
											}
										}),Actions.delay(0.5f,Actions.run(new Runnable() {
											@Override
											public void run() {
												// A false value in results opens the pet detail
												// panel for that pet with "born" set; a true value
												// only shows the card.
												if(!cache.results.get(pet)){
													ParamMap cc = new ParamMap();
													cc.put("pet", petCard.getPet());
													cc.put("born","born");
													screen.showPanel(screen.petDetailScreen, cc);
												}
											}
										}))));
										// A new row starts at counts 0, 5, 10 and so on, so the
										// cards wrap five per row.
										if(count%5==0){
											ts.row();
										}
										ts.add(petCard);
										count++;
									}
									rows.add(ts);
									rows.pack();
									// Waits one second per pet, and at least one second, so the
									// close listener and save come after the last card starts
									// fading; 3 pets wait 3 s.
									root.addAction(Actions.delay(1*(cache.results.size()==0?1:cache.results.size()), Actions.run(new Runnable() {
										@Override
										public void run() {
											root.clearListeners();
											root.addListener(new BattleResultCloseListener(BattleResultPanel.this));
											GameApp.getNetClient().saveNow();
										}
									})));
								}
							}))
							)
							);
			// Centres rows in root and raises them by 30 units.
			rows.setPosition((root.getWidth() - rows.getPrefWidth()) / 2, (root.getHeight() - rows.getPrefHeight()) / 2+30);
			show = true;
		}
	}

	@Override
	public final boolean isModal() {
		return false;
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
		return false;
	}
}
