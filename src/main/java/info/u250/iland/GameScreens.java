/*
 * Declares what the game loads and how its screens connect. registerAssets queues the atlas,
 * sounds, music and fonts under string keys, createSettings gives the matching asset paths and
 * flags, and initScreens builds the screens and links named events to screen changes. Screens
 * reach one another only by firing these event names with data, which the listeners here cast and
 * route. The splash screen is shown once every listener is registered, and then the stored music
 * and sound settings are applied.
 */
package info.u250.iland;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;

import info.u250.engine.core.AppServices;
import info.u250.engine.core.GameSetup;
import info.u250.engine.core.ScreenStack;
import info.u250.engine.core.ScreenTransition;
import info.u250.engine.core.assets.AssetQueue;
import info.u250.engine.core.events.Event;
import info.u250.engine.core.events.EventListener;
import info.u250.iland.beans.RuntimeBeans;
import info.u250.iland.beans.StableBeans;
import info.u250.iland.beans.cache.BattleCache;
import info.u250.iland.game.GameService;
import info.u250.iland.jewel.GameScene;
import info.u250.iland.jewel.JewelBoard;
import info.u250.iland.jewel.NewUserScreen;
import info.u250.iland.jewel.SplashScreen;
import info.u250.iland.cache.store.ParamMap;
import info.u250.iland.teach.TeachCycle;
import info.u250.iland.teach.TeachFullAttack;
import info.u250.iland.teach.TutorialAttributeStep;
import info.u250.iland.teach.TutorialMain;
import info.u250.iland.teach.TutorialSkillStep;
import info.u250.iland.particle.EffectManager;
import info.u250.iland.settings.GameSettings;

/**
 * 游戏资源与场景配置
 */
public final class GameScreens implements GameSetup {
	/**
	 * These screens are created once in initScreens and captured by the event listeners, so every
	 * event reuses the same splash, main and battle screen objects.
	 */
	SplashScreen startScreen;
	GameScene mainScreen;
	JewelBoard battleScreen;

	/**
	 * One stack is shared across all battles and refilled for each tutorial battle.
	 */
	ScreenStack screenStack;

	/**
	 * These keys are the names that other code uses to look up assets, such as "ILAND" read by
	 * GameApp.getAtlas; renaming a key means lookups under the old name no longer find it.
	 */
	public void registerAssets(AssetQueue<String> assets) {
		assets.addAtlas("ILAND", "data/levels/levels.idx");
		assets.addSound("SoundClick", "data/sound/button-click.wav");
		assets.addSound("SoundCount", "data/sound/count.wav");
		assets.addSound("SoundJump", "data/sound/jump.wav");
		assets.addSound("SoundSkill", "data/sound/skill.wav");
		assets.addSound("SoundHeal", "data/sound/heal.ogg");
		assets.addSound("SoundHitme", "data/sound/hitme.mp3");
		assets.addSound("SoundBattle", "data/sound/newbattle.ogg");
		assets.addSound("SoundBattleStep", "data/sound/newbattlestep.ogg");
		assets.addSound("SoundBossAppear", "data/sound/boss-appear.ogg");
		assets.addSound("SoundWin", "data/sound/win.ogg");
		assets.addSound("SoundFail", "data/sound/fail.ogg");
		assets.addSound("SoundPuzzleExchange", "data/sound/puzzleexchange.wav");
		assets.addSound("SoundDisable", "data/sound/disable.wav");
		assets.addSound("SoundScoreCount", "data/sound/scorecount.ogg");
		assets.addSound("SoundReceive", "data/sound/receive.wav");
		assets.addSound("SoundSkillPrepeare", "data/sound/skill-prepeare.ogg");
		assets.addSound("SoundAttackFire", "data/sound/attack-fire.ogg");
		assets.addSound("SoundAttackWater", "data/sound/attack-water.wav");
		assets.addSound("SoundAttackMu", "data/sound/attack-mu.wav");
		assets.addSound("SoundAttackGuang", "data/sound/attack-guang.ogg");
		assets.addSound("SoundAttackAn", "data/sound/attack-an.ogg");
		assets.addSound("SoundEatPet", "data/sound/eat-pet.ogg");
		assets.addSound("SoundPetJinHua", "data/sound/pet-jinhua.ogg");
		assets.addSound("SoundLevelup", "data/sound/levelup.ogg");
		// The nine coin-pickup sounds share the "ding" prefix with a number suffix from 1 to 9.
		assets.addSound("ding1", "data/sound/coinpickup1.ogg");
		assets.addSound("ding2", "data/sound/coinpickup2.ogg");
		assets.addSound("ding3", "data/sound/coinpickup3.ogg");
		assets.addSound("ding4", "data/sound/coinpickup4.ogg");
		assets.addSound("ding5", "data/sound/coinpickup5.ogg");
		assets.addSound("ding6", "data/sound/coinpickup6.ogg");
		assets.addSound("ding7", "data/sound/coinpickup7.ogg");
		assets.addSound("ding8", "data/sound/coinpickup8.ogg");
		assets.addSound("ding9", "data/sound/coinpickup9.ogg");
		// iOS loads music as .wav and every other platform as .ogg; the keys stay the same, so
		// callers don't need to know the platform.
		if (Gdx.app.getType() == Application.ApplicationType.iOS) {
			assets.addMusic("MusicBattle", "data/music/battle.wav");
			assets.addMusic("MusicBoss", "data/music/battle-boss.wav");
			assets.addMusic("MusicUi", "data/music/ui.wav");
			assets.addMusic("MusicAn", "data/music/an.wav");
			assets.addMusic("MusicGuang", "data/music/guang.wav");
			assets.addMusic("MusicHuo", "data/music/huo.wav");
			assets.addMusic("MusicMu", "data/music/mu.wav");
			assets.addMusic("MusicShui", "data/music/shui.wav");
		} else {
			assets.addMusic("MusicBattle", "data/music/battle.ogg");
			assets.addMusic("MusicBoss", "data/music/battle-boss.ogg");
			assets.addMusic("MusicUi", "data/music/ui.ogg");
			assets.addMusic("MusicAn", "data/music/an.ogg");
			assets.addMusic("MusicGuang", "data/music/guang.ogg");
			assets.addMusic("MusicHuo", "data/music/huo.ogg");
			assets.addMusic("MusicMu", "data/music/mu.ogg");
			assets.addMusic("MusicShui", "data/music/shui.ogg");
		}

		assets.addFont("Font", "data/font.fnt");
		assets.addFont("JumpFont", "data/jump.fnt");
		assets.addFont("BattleFont", "data/battle.fnt");
		assets.addFont("BigFont", "data/menufont.fnt");
	}

	/**
	 * Nothing is released here.
	 */
	public void dispose() {

	}

	@Override
	public GameSetup.Settings createSettings() {
		// These paths are the atlas index, the sound and music folders and the four font files
		// registered in registerAssets.
		GameSetup.Settings settings = new GameSetup.Settings(new String[] { "data/levels/levels.idx", "data/sound", "data/music", "data/font.fnt", "data/jump.fnt", "data/battle.fnt", "data/menufont.fnt" });
		settings.loadAssets = true;
		settings.designCoordinates = true;
		settings.gpuMode = false;
		settings.imageName = "com.torvario.iland.png";
		return settings;
	}

	@Override
	public void initScreens() {
		
		
		// The locale and the language bundle are set before any screen is built, so screen
		// constructors that read text find it already loaded.
		AppServices.getLanguages().setLocale("default");
		AppServices.getLanguages().loadBundle("languages");
		
		// Called only so that the effect singleton exists before the screens are made; the
		// returned instance is not kept.
		EffectManager.getInstance();
		
		screenStack = new ScreenStack();
		startScreen = new SplashScreen();
		// The main scene is a shared singleton, unlike the splash and battle screens, which are
		// created new here.
		mainScreen = GameScene.getInstance();
		battleScreen = new JewelBoard();

		AppServices.getEventManager().register("load_ok", new EventListener() {

			@Override
			public void onEvent(Event event) {
				startScreen.showStartButton();
			}
		});

		AppServices.getEventManager().register("_enter_fight_scene", new EventListener() {
			public void onEvent(final Event event) {
				// Event data must be a BattleCache, or the cast throws. The cache is set before
				// any screen switch.
				battleScreen.setBattleCache(BattleCache.class.cast(event.getData()));
				// The step is read when the event arrives, so the same event opens either a
				// tutorial or a plain battle depending on the player's progress.
				final StableBeans.GuideStep step = GameService.impl.getGuideStep();
				// Each tutorial step clears the stack, then stacks the battle screen under a new
				// tutorial screen wrapping it. Done and the steps without a battle tutorial switch
				// straight to the battle screen. A null
				// step throws here.
				switch (step) {
				case FirstBattle:
					// Clearing first stops the tutorial screen from an earlier battle from staying
					// in the shared stack.
					screenStack.clear();
					screenStack.add(battleScreen);
					screenStack.add(new TutorialMain(battleScreen));
					// The whole stack is switched to with a vertical flip, the same transition the
					// plain battle case uses.
					AppServices.switchScreen(screenStack,ScreenTransition.Effect.FlipVertical);
					break;
				case SecondBattle:
					screenStack.clear();
					screenStack.add(battleScreen);
					screenStack.add(new TeachCycle(battleScreen));
					AppServices.switchScreen(screenStack,ScreenTransition.Effect.FlipVertical);
					break;
				case ThirdBattle:
					screenStack.clear();
					screenStack.add(battleScreen);
					screenStack.add(new TeachFullAttack(battleScreen));
					AppServices.switchScreen(screenStack,ScreenTransition.Effect.FlipVertical);
					break;
				case FourthBattle:
					screenStack.clear();
					screenStack.add(battleScreen);
					screenStack.add(new TutorialAttributeStep(battleScreen));
					AppServices.switchScreen(screenStack,ScreenTransition.Effect.FlipVertical);
					break;
				case FiveBattle:
					screenStack.clear();
					screenStack.add(battleScreen);
					screenStack.add(new TutorialSkillStep(battleScreen));
					AppServices.switchScreen(screenStack,ScreenTransition.Effect.FlipVertical);
					break;
				case SetLeader:
				case Kacha:
				case EatPet:
				case Done:
					AppServices.switchScreen(battleScreen,ScreenTransition.Effect.FlipVertical);
					break;
				}

			}
		});

		// This only swaps screens; unlike the battle-result events below, it doesn't change which
		// page the main scene shows.
		AppServices.getEventManager().register("_enter_main_scene", new EventListener() {
			public void onEvent(Event event) {
				AppServices.setScreen(mainScreen);

			}
		});

		AppServices.getEventManager().register("_enter_new_user_scene", new EventListener() {
			public void onEvent(Event event) {
				// A fresh NewUserScreen is built for every event, so it always starts from its
				// initial state.
				NewUserScreen newUserScreen = new NewUserScreen();
				AppServices.setScreen(newUserScreen);

			}
		});

		AppServices.getEventManager().register("_goto_battle_success_page", new EventListener() {
			public void onEvent(Event event) {
				// The event data must be a BattleCache, or the cast throws. The result is handed
				// to the main scene before that scene becomes current.
				mainScreen.showBattleResult(BattleCache.class.cast(event.getData()));
				AppServices.setScreen(mainScreen);
			}
		});

		AppServices.getEventManager().register("_goto_battle_fail_page", new EventListener() {
			public void onEvent(Event event) {
				// After a lost battle, the main scene reopens its tollgate page instead of showing
				// a result.
				mainScreen.reopenTollgatePage();
				AppServices.setScreen(mainScreen);
			}
		});

		AppServices.getEventManager().register("_goto_tollgate", new EventListener() {
			public void onEvent(Event event) {
				mainScreen.showTollgatePage();
				AppServices.setScreen(mainScreen);
			}
		});

		// Either a stable pet or a runtime pet is accepted as event data and stored under the same
		// "pet" key. Any other data leaves params empty, but the detail panel is still shown.
		AppServices.getEventManager().register("_pet_detail", new EventListener() {
			public void onEvent(Event event) {
				final ParamMap params = new ParamMap();
				Object source = event.getData();
				if (source instanceof StableBeans.Pet) {
					params.put("pet", StableBeans.Pet.class.cast(event.getData()));
				} else if (source instanceof RuntimeBeans.RuntimePet) {
					params.put("pet", RuntimeBeans.RuntimePet.class.cast(source));
				}
				// setScreen is not called here, so the current screen stays as it was.
				mainScreen.showPanel(mainScreen.petDetailScreen, params);
			}
		});
		
		// Refreshes the main scene's top bar without changing screens.
		AppServices.getEventManager().register("refreshTop",new EventListener(){
			public void onEvent(Event event){
				mainScreen.refreshTopBar();
			}
		});
		
		// Sends the player back to the same splash screen object created above, not a new one.
		AppServices.getEventManager().register("gotomainPage",new EventListener(){
			public void onEvent(Event event){
				AppServices.setScreen(startScreen);
			}
		});
		

		// The splash screen is set only after every listener is registered, so any event fired
		// while it starts is already handled.
		AppServices.setScreen(startScreen);

		// These settings can only lower the volume: an off setting sets the manager's volume to 0,
		// while an on setting leaves the current volume as it is.
		boolean musicEnable = GameSettings.getInstance().isMusicOn();
		boolean soundEnable = GameSettings.getInstance().isSoundOn();

		if (!musicEnable) {
			AppServices.getMusicManager().setVolume(0);
		}

		if (!soundEnable) {
			AppServices.getSoundManager().setVolume(0);
		}
	}
}
