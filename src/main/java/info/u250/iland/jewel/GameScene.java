/*
 * Runs the main menu stage: one scene owns every page and panel, shows one of them at a time in
 * the content group, and keeps a navigation history for going back. Most navigation goes through
 * showPanel. It fades the old view out, rebuilds the chosen panel from its parameters, moves the
 * bottom bar and the title panel, and records the panel in history. After each switch it reads the
 * player's guide step and dims the bottom bar buttons, then re-enables one and points a bouncing
 * arrow at it. The Android back key and a tap on the title panel both walk the same history.
 */
package info.u250.iland.jewel;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.*;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import info.u250.engine.core.AppServices;
import info.u250.engine.core.Lifecycle;
import info.u250.effects.GameStage;
import info.u250.iland.GameApp;
import info.u250.iland.beans.StableBeans;
import info.u250.iland.beans.cache.BattleCache;
import info.u250.iland.cache.store.EntryList;
import info.u250.iland.cache.store.ParamMap;
import info.u250.iland.game.GameService;
import info.u250.iland.particle.NullEffect;
import info.u250.iland.ui.page.BattleConfirmPanel;
import info.u250.iland.ui.page.BattleResultPanel;
import info.u250.iland.ui.page.BlendlessImage;
import info.u250.iland.ui.page.BottomBar;
import info.u250.iland.ui.page.CompanionListPanel;
import info.u250.iland.ui.page.EggHatchScreen;
import info.u250.iland.ui.page.FramedPanel;
import info.u250.iland.ui.page.FriendListPanel;
import info.u250.iland.ui.page.FriendPage;
import info.u250.iland.ui.page.FriendRequestTab;
import info.u250.iland.ui.page.FriendSearchTab;
import info.u250.iland.ui.page.GatePage;
import info.u250.iland.ui.page.KachaPage;
import info.u250.iland.ui.page.MenuPage;
import info.u250.iland.ui.page.PanelBase;
import info.u250.iland.ui.page.PetBookPage;
import info.u250.iland.ui.page.PetChooseScreen;
import info.u250.iland.ui.page.PetDetailScreen;
import info.u250.iland.ui.page.PetEatResultScreen;
import info.u250.iland.ui.page.PetEatSelectScreen;
import info.u250.iland.ui.page.PetEatenSelectScreen;
import info.u250.iland.ui.page.PetFeedWindow;
import info.u250.iland.ui.page.PetGroupScreen;
import info.u250.iland.ui.page.PetListScreen;
import info.u250.iland.ui.page.PetPage;
import info.u250.iland.ui.page.PetSellScreen;
import info.u250.iland.ui.page.PetSelectScreen;
import info.u250.iland.ui.page.PetSelectWindow;
import info.u250.iland.ui.page.PetTransfigurePanel;
import info.u250.iland.ui.page.RequestPage;
import info.u250.iland.ui.page.ShopPage;
import info.u250.iland.ui.page.TollgatePage;
import info.u250.iland.ui.page.TopBar;

public final class GameScene extends GameStage implements Lifecycle {
	/**
	 * Created on the first call to getInstance; the constructor is private, so that call is the
	 * only way to get the scene.
	 */
	private static GameScene instance;

	/**
	 * Stack of panel and parameter pairs. The top entry is the panel now shown, and the size
	 * decides whether the title panel offers a back action.
	 */
	public EntryList history = new EntryList();
	/**
	 * Built during field initialization, so the texture atlas must already be loaded when
	 * getInstance first runs.
	 */
	public Image levelUpImage = new Image(new TextureRegion(GameApp.getAtlas().findRegion("levelup")));
	protected BlendlessImage background;

	public PetBookPage petBookPage;
	public MenuPage menuPage;
	public PetPage petPage;
	public PetGroupScreen petGroupScreen;
	public PetDetailScreen petDetailScreen;
	public PetTransfigurePanel petTransfigurePanel;
	public EggHatchScreen eggHatchScreen;
	public PetFeedWindow petFeedWindow;
	public PetSellScreen petSellScreen;
	public PetSelectWindow petSelectWindow;
	public PetEatResultScreen petEatResultScreen;
	public FriendPage friendPage;
	public FriendListPanel friendListPanel;
	public FriendRequestTab friendRequestTab;
	public FriendSearchTab friendSearchTab;
	public TollgatePage tollgatePage;
	public GatePage gatePage;
	public BattleResultPanel battleResultPanel;
	public CompanionListPanel companionListPanel;
	public BattleConfirmPanel battleConfirmPanel;
	public KachaPage kachaPage;
	public RequestPage requestPage;
	public ShopPage shopPage;
	public PetListScreen petListScreen;
	public PetSelectScreen petSelectScreen;
	public PetChooseScreen petChooseScreen;
	public PetEatSelectScreen petEatSelectScreen;
	public PetEatenSelectScreen petEatenSelectScreen;

	/**
	 * Holds only the view of the current panel; showPanel clears it, refills it and fades its
	 * alpha.
	 */
	Group content;
	public FramedPanel startPanel;
	public TopBar topBar;
	public BottomBar bottomBar;
	/**
	 * One arrow serves every guide hint; showPanel removes it and drops its actions before
	 * deciding whether to show it again.
	 */
	private Image arrowHint;

	public static GameScene getInstance() {
		if (instance == null) {
			instance = new GameScene();
		}
		return instance;
	}

	/**
	 * Height left between the two bars, used to centre modal views; for example, a screen height
	 * of 800 with bars of 60 and 100 leaves 640.
	 */
	public final float getContentHeight() {
		return AppServices.getHeight() - this.topBar.getHeight()
				- this.bottomBar.getHeight();
	}

	private GameScene() {
		// The centred origin makes the level-up scale animation grow from the middle of the image,
		// which sits at the centre of the screen.
		this.levelUpImage.setOrigin(this.levelUpImage.getWidth() / 2,
				this.levelUpImage.getHeight() / 2);
		this.levelUpImage.setPosition((AppServices.getWidth() - this.levelUpImage
				.getWidth()) / 2, (AppServices.getHeight() - this.levelUpImage
				.getHeight()) / 2);

		this.background = new BlendlessImage(GameApp.getAtlas().findRegion("ui-bg"));
		this.background.setPosition(0, 0);

		this.petBookPage = new PetBookPage(this);
		this.menuPage = new MenuPage(this);
		this.petPage = new PetPage(this);
		this.petGroupScreen = new PetGroupScreen(this);
		this.petDetailScreen = new PetDetailScreen(this);
		this.petTransfigurePanel = new PetTransfigurePanel(this);
		this.eggHatchScreen = new EggHatchScreen(this);
		this.petFeedWindow = new PetFeedWindow(this);
		this.petSellScreen = new PetSellScreen(this);
		this.petSelectWindow = new PetSelectWindow(this);
		this.petEatResultScreen = new PetEatResultScreen(this);
		this.friendPage = new FriendPage(this);
		this.friendListPanel = new FriendListPanel(this);
		this.friendRequestTab = new FriendRequestTab(this);
		this.friendSearchTab = new FriendSearchTab(this);
		this.tollgatePage = new TollgatePage(this);
		this.gatePage = new GatePage(this);
		this.battleResultPanel = new BattleResultPanel(this);
		this.companionListPanel = new CompanionListPanel(this);
		this.battleConfirmPanel = new BattleConfirmPanel(this);
		this.kachaPage = new KachaPage(this);
		this.requestPage = new RequestPage(this);
		this.shopPage = new ShopPage(this);
		this.petListScreen = new PetListScreen(this);
		this.petSelectScreen = new PetSelectScreen(this);
		this.petChooseScreen = new PetChooseScreen(this);
		this.petEatSelectScreen = new PetEatSelectScreen(this);
		this.petEatenSelectScreen = new PetEatenSelectScreen(this);

		this.content = new Group();
		this.startPanel = new FramedPanel(this);
		this.topBar = new TopBar();
		this.bottomBar = new BottomBar(this);
		this.arrowHint = new Image(GameApp.getAtlas().findRegion("arrow"));

		// The order of adding sets the draw order: background at the back, then the content, and
		// the title panel and both bars on top.
		this.addActor(this.background);
		this.addActor(this.content);
		this.addActor(this.startPanel);
		this.addActor(this.topBar);
		this.addActor(this.bottomBar);

		// Called last because showPanel uses the arrow, content, bars and title panel, which must
		// all exist by this point.
		showPanel(this.petPage, null);
	}

	public final void hideBackground() {
		this.background.setVisible(false);
	}

	/**
	 * Fakes a tap on the title panel by calling its first listener directly, and only while the
	 * panel is visible and touchable. With no listener registered, as when history holds one
	 * entry, get(0) throws, and the exception is printed only in debug mode.
	 */
	public final void clickStartPanel() {
		try {
			if (this.startPanel.isVisible()
					&& this.startPanel.getTouchable() == Touchable.enabled) {
				((ClickListener) this.startPanel.getListeners().get(0)).clicked(
						null, 0, 0);
			}
		} catch (Exception e) {
			if(GameApp.debugMode)
			e.printStackTrace();
		}
	}

	/**
	 * Resets the result panel before showing it and passes the battle data under the key "cache".
	 */
	public final void showBattleResult(BattleCache cache) {
		ParamMap params = new ParamMap();
		params.put("cache", cache);
		this.battleResultPanel.reset();
		showPanel(this.battleResultPanel, params);
	}

	public final void showTollgatePage() {
		showPanel(this.tollgatePage, null);
	}

	public final void openMenu() {
		showPanel(this.menuPage, null);
	}

	public final void openPets() {
		showPanel(this.petPage, null);
	}

	public final void reopenTollgatePage() {
		showPanel(this.tollgatePage, null);
	}

	public final void showPanel(final PanelBase panel, final ParamMap params) {
		this.arrowHint.remove();
		this.arrowHint.clearActions();
		
		// Input is switched off for the transition and given back to this stage only in the
		// callback after the fade-out, so taps cannot reach a view that is being replaced.
		Gdx.input.setInputProcessor(null);

		this.content.clearActions();
		// Stops every battle theme and plays the click sound. The UI music's volume is set to full
		// only when the music service volume is above zero.
		AppServices.music().stop("MusicGuang");
		AppServices.music().stop("MusicAn");
		AppServices.music().stop("MusicHuo");
		AppServices.music().stop("MusicMu");
		AppServices.music().stop("MusicShui");
		AppServices.sound().play("SoundClick");
		
		Music music = (Music)AppServices.get("MusicUi");
		if(AppServices.music().getVolume() <= 0){
		}else{
			music.setVolume(1.0f);
		}
		
		// Modal panels bring the bottom bar up to y 0 within 0.1 s; other panels wait 0.3 s and
		// then slide it down to y -200 over 0.3 s.
		if (panel.isModal()) {
			this.bottomBar.clearActions();
			this.bottomBar.addAction(Actions.moveTo(0, 0, 0.1f));
		} else {
			this.bottomBar.clearActions();
			this.bottomBar.addAction(Actions.delay(0.3f,Actions.moveTo(0, -200, 0.3f)));
		}
		// The title panel slides left to x -500 in 0.2 s and back to x 0 in another 0.2 s,
		// covering the 0.2 s content fade during which its title is replaced.
		this.startPanel.addAction(sequence(moveTo(-500, this.startPanel.getY(), 0.2f),run(new Runnable() {public void run() {
					GameScene.this.startPanel.addAction(moveTo(0,
							GameScene.this.startPanel.getY(), 0.2f));
				}})));
		this.content.addAction(sequence(alpha(0, 0.2f), run(new Runnable() {
			public void run() {
				Gdx.input.setInputProcessor(GameScene.this);
				GameScene.this.background.setVisible(true);
				// Runs after the 0.2 s fade-out. The old view is dropped and the panel is rebuilt
				// from params before its view is read.
				GameScene.this.content.clearChildren();
				panel.update(params);
				Actor actor = panel.getView();
				
				// Modal views are centred between the bars: with content at y 100, a 400-high view
				// in a 640 space gets y 120. Other views are centred in a fixed height of 650 with
				// content at y 0.
				if (panel.isModal()) {
					GameScene.this.content
							.setY(GameScene.this.bottomBar.getHeight());
					actor.setY((GameScene.this.getContentHeight() - actor
							.getHeight()) / 2);
				} else {
					GameScene.this.content.setY(0);
					actor.setY((650 - actor.getHeight()) / 2);
				}
				actor.setX((AppServices.getWidth() - actor.getWidth()) / 2);

				GameScene.this.content.addActor(actor);
				GameScene.this.content.addAction(alpha(1, 0.3f));

				// This callback runs after the history update below, so size already counts the
				// current panel. With one entry the title panel shows a plain title and has no
				// listener.
				if (GameScene.this.history.size <= 1) {
					GameScene.this.startPanel.setContent(panel.getTitle());
					GameScene.this.startPanel.getListeners().clear();
				} else {
					GameScene.this.startPanel.setBackedContent(panel.getTitle());
					GameScene.this.startPanel.getListeners().clear();
					GameScene.this.startPanel
							.addListener(new ClickListener() {
								@Override
								public void clicked(InputEvent event, float x,
										float y) {
									// Back pops the current entry and, if it belongs to this
									// panel, pops the previous entry and shows it, which pushes
									// that entry again.
									if (GameScene.this.history.pop().target == panel) {
										EntryList.Entry entry = GameScene.this.history.pop();
										GameScene.this.showPanel(entry.target,
												entry.params);
									}
								}
							});
				}
				// Keeps the title panel 5 units below the top bar's y.
				GameScene.this.startPanel
						.setPosition(0, GameScene.this.topBar.getY()
								- GameScene.this.startPanel.getHeight() - 5);
			}
		})));

		// Closeable panels stack on top of history; any other panel clears it first and becomes
		// the single root entry, with no back action.
		if (panel.isCloseable()) {
			this.history.add(new EntryList.Entry(panel, params));
		} else {
			this.history.clear();
			this.history.add(new EntryList.Entry(panel, params));
		}
		
		StableBeans.GuideStep step = null;
		try {
			step = GameService.impl.getGuideStep();
		} catch (Exception e) {// 取不到时按第一场战斗处理
			step = StableBeans.GuideStep.FirstBattle;
		}
		
		// These four panels leave the bars as the previous switch set them and never get an arrow.
		if(panel == this.petDetailScreen ||
			panel == this.battleConfirmPanel ||
			panel == this.battleResultPanel ||
			panel == this.petEatResultScreen){
		}else{
			// Every listed guide step except Done dims and disables all bottom bar buttons, then
			// restores at most one of them and marks it with the arrow. FirstBattle and any
			// unlisted step fall to default and undim everything.
			switch (step) {
			case SetLeader:
				dimBars();
				if (panel == this.petGroupScreen) {
					// Each hint turns the arrow by -90 degrees and bounces it 30 units down and
					// back every 0.4 s, forever. Positions inside panels subtract
					// GameApp.getHeightShortfall(); positions over the bottom bar do not.
					this.arrowHint.setRotation(-90);
					this.arrowHint.setPosition(270, 480 - GameApp.getHeightShortfall());
					this.arrowHint.addAction(forever(sequence(
							moveBy(0, -30, 0.2f), moveBy(0, 30, 0.2f))));
					this.addActor(this.arrowHint);
				}else if(panel == this.petSelectScreen){
					this.arrowHint.setRotation(-90);
					this.arrowHint.setPosition(400, 650 - GameApp.getHeightShortfall());
					this.arrowHint.addAction(forever(sequence(
							moveBy(0, -30, 0.2f), moveBy(0, 30, 0.2f))));
					this.addActor(this.arrowHint);
				}else if(panel != this.petPage){
					this.bottomBar.petButton.setTouchable(Touchable.enabled);
					this.bottomBar.petButton.getColor().a = 1;
					
					this.arrowHint.setRotation(-90);
					this.arrowHint.setPosition(110, 150);
					this.arrowHint.addAction(forever(sequence(
							moveBy(0, -30, 0.2f), moveBy(0, 30, 0.2f))));
					this.addActor(this.arrowHint);
				}
				break;
			case SecondBattle:
			case ThirdBattle:
			case FourthBattle:
			case FiveBattle:
				dimBars();
				// On these battle flow panels the bars stay dimmed with no arrow; on any other
				// panel only the island button is re-enabled and marked.
				if (panel == this.gatePage || panel == this.tollgatePage || panel == this.companionListPanel 
						 || panel == this.battleConfirmPanel || panel == this.battleResultPanel) {
				}else{
					this.bottomBar.islandButton.setTouchable(Touchable.enabled);
					this.bottomBar.islandButton.getColor().a = 1;
					
					this.arrowHint.setRotation(-90);
					this.arrowHint.setPosition(20, 200);
					this.arrowHint.addAction(forever(sequence(
						moveBy(0, -30, 0.2f), moveBy(0, 30, 0.2f))));
					this.addActor(this.arrowHint);
				}
					
				break;
			case Kacha:
				dimBars();
				// Outside requestPage and kachaPage, only the kacha button is re-enabled and
				// marked.
				if (panel == this.requestPage || panel == this.kachaPage) {
				}else{
					this.bottomBar.kachaButton.setTouchable(Touchable.enabled);
					this.bottomBar.kachaButton.getColor().a = 1;
					
					this.arrowHint.setRotation(-90);
					this.arrowHint.setPosition(190, 150);
					this.arrowHint.addAction(forever(sequence(
						moveBy(0, -30, 0.2f), moveBy(0, 30, 0.2f))));
					this.addActor(this.arrowHint);
				}
					
				break;
			case Done:
				undimBars();
				break;
			case EatPet:
				dimBars();
				if (panel == this.petEatSelectScreen) {
					this.arrowHint.setRotation(-90);
					this.arrowHint.setPosition(20,650 - GameApp.getHeightShortfall());
					this.arrowHint.addAction(forever(sequence(
							moveBy(0, -30, 0.2f), moveBy(0, 30, 0.2f))));
					this.addActor(this.arrowHint);
				} else if(panel == this.petFeedWindow){
					// The arrow position depends on the window's contents: (300, 300) when it is
					// not empty and (80, 400) when it is, both before the shortfall is subtracted.
					if(!this.petFeedWindow.isEmpty()){
						this.arrowHint.setRotation(-90);
						this.arrowHint.setPosition(300, 300 - GameApp.getHeightShortfall());
						this.arrowHint.addAction(forever(sequence(
								moveBy(0, -30, 0.2f), moveBy(0, 30, 0.2f))));
						this.addActor(this.arrowHint);
					}else{
						this.arrowHint.setRotation(-90);
						this.arrowHint.setPosition(80, 400 - GameApp.getHeightShortfall());
						this.arrowHint.addAction(forever(sequence(
								moveBy(0, -30, 0.2f), moveBy(0, 30, 0.2f))));
						this.addActor(this.arrowHint);
					}
				} else if(panel == this.petEatenSelectScreen){
					this.arrowHint.setRotation(-90);
					this.arrowHint.setPosition(40, 550 - GameApp.getHeightShortfall());
					this.arrowHint.addAction(forever(sequence(
							moveBy(0, -30, 0.2f), moveBy(0, 30, 0.2f))));
					this.addActor(this.arrowHint);
				} else if(panel != this.petPage){
					this.bottomBar.petButton.setTouchable(Touchable.enabled);
					this.bottomBar.petButton.getColor().a = 1;
					
					this.arrowHint.setRotation(-90);
					this.arrowHint.setPosition(110, 150);
					this.arrowHint.addAction(forever(sequence(
							moveBy(0, -30, 0.2f), moveBy(0, 30, 0.2f))));
					this.addActor(this.arrowHint);
				}
				break;
			default:
				undimBars();
				break;
			}
		}
	}

	/**
	 * Sets alpha 0.5 and disables touch on all six bottom bar buttons; undimBars reverses both.
	 */
	public final void dimBars() {
		this.bottomBar.buyButton.getColor().a = 0.5f;
		this.bottomBar.helpButton.getColor().a = 0.5f;
		this.bottomBar.friendsButton.getColor().a = 0.5f;
		this.bottomBar.kachaButton.getColor().a = 0.5f;
		this.bottomBar.islandButton.getColor().a = 0.5f;
		this.bottomBar.petButton.getColor().a = 0.5f;
		
		this.bottomBar.buyButton.setTouchable(Touchable.disabled);
		this.bottomBar.helpButton.setTouchable(Touchable.disabled);
		this.bottomBar.friendsButton.setTouchable(Touchable.disabled);
		this.bottomBar.kachaButton.setTouchable(Touchable.disabled);
		this.bottomBar.islandButton.setTouchable(Touchable.disabled);
		this.bottomBar.petButton.setTouchable(Touchable.disabled);
	}

	public final void undimBars() {
		this.bottomBar.buyButton.getColor().a = 1;
		this.bottomBar.helpButton.getColor().a = 1;
		this.bottomBar.friendsButton.getColor().a = 1;
		this.bottomBar.kachaButton.getColor().a = 1;
		this.bottomBar.islandButton.getColor().a = 1;
		this.bottomBar.petButton.getColor().a = 1;

		this.bottomBar.buyButton.setTouchable(Touchable.enabled);
		this.bottomBar.helpButton.setTouchable(Touchable.enabled);
		this.bottomBar.friendsButton.setTouchable(Touchable.enabled);
		this.bottomBar.kachaButton.setTouchable(Touchable.enabled);
		this.bottomBar.islandButton.setTouchable(Touchable.enabled);
		this.bottomBar.petButton.setTouchable(Touchable.enabled);
	}

	public final void refreshTopBar() {
		this.topBar.refresh();
	}

	/**
	 * Pops the image from scale 0 to 1 in 0.2 s, holds it for 1 s, shrinks it over 0.2 s and then
	 * removes it. Clearing actions first restarts the animation if it is called again while
	 * playing.
	 */
	public final void showLevelUp() {
		AppServices.sound().play("SoundLevelup");
		this.levelUpImage.clearActions();
		this.levelUpImage.setScale(0.0f);
		this.addActor(this.levelUpImage);
		this.levelUpImage.addAction(sequence(scaleTo(1.0f, 1.0f, 0.2f),delay(1), scaleTo(0.0f, 0.0f, 0.2f),
				run(new Runnable() {
					public void run() {
						GameScene.this.levelUpImage.remove();
					}
				})));
	}

	/**
	 * The stage advances its actions here while render only draws, so both must run each frame.
	 */
	@Override
	public void update(final float delta) {
		act(delta);
	}

	@Override
	public void render(float delta) {
		draw();
		NullEffect.NONE.execute();
	}

	/**
	 * On each entry, refreshes the top bar, lets the net client save and sync news when due, and
	 * starts the UI music, which hide stops.
	 */
	@Override
	public void show() {
		this.topBar.refresh();
		GameApp.getNetClient().saveIfDue(); GameApp.getNetClient().syncNewsIfDue();
		AppServices.music().play("MusicUi");
		
	}
	
	@Override
	public void hide() {
		AppServices.music().stop("MusicUi");
	}

	@Override
	public InputProcessor getInputProcessor() {
		return this;
	}

	/**
	 * Consumes every key. On Android the back key steps back through history when it holds more
	 * than one entry; otherwise it asks to quit and exits the process on confirm.
	 */
	@Override
	public boolean keyUp(int keycode) {
		if (Gdx.app.getType() == Application.ApplicationType.Android && keycode == Input.Keys.BACK) {
			if (this.history.size > 1) {
				clickStartPanel();
			} else {
				GameApp.getDialogs().showOptions(AppServices.strings().get("command_quit"), AppServices.strings().get("command_cancel"), null, AppServices.strings().get("command_ok"), new Runnable() {
					public void run() {
						System.exit(0);
					}
				} , false);
			}
		}
		return true;
	}

	@Override
	public boolean keyDown(int keycode) {
		return true;
	}

}
