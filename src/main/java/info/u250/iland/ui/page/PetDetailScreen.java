/*
 * Shows a detail panel for one pet. build() creates the reusable actors once, and each update()
 * clears and refills the content group from its parameters: an element background and particle
 * effects chosen by pet type, stat labels from a stored or runtime pet, the pet view and the skill
 * panel. In "born" mode the details are hidden while an egg drops, bounces, sparkles and is
 * covered by a white flash; otherwise a placeholder egg is shown. Both paths call loadLevel, which
 * loads a per-pet texture asynchronously, puts it behind the egg, reveals the hidden parts,
 * re-enables touch and switches the music by element.
 */
package info.u250.iland.ui.page;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.FloatAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.Align;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import info.u250.engine.core.AppServices;
import info.u250.engine.core.assets.AssetQueue;
import info.u250.engine.core.loading.AssetLoader;
import info.u250.iland.GameApp;
import info.u250.iland.beans.RuntimeBeans;
import info.u250.iland.beans.StableBeans;
import info.u250.iland.label.ColoredLabel;
import info.u250.iland.util.RandomUtil;
import info.u250.iland.crypto.CryptoUtil;
import info.u250.iland.game.GameService;
import info.u250.iland.particle.EffectManager;
import info.u250.iland.particle.ParticleActor;
import info.u250.iland.petwidget.PetWidget;
import info.u250.iland.jewel.GameScene;
import info.u250.iland.cache.store.ParamMap;
import info.u250.iland.cache.widget.PetInfoTable;
import info.u250.iland.cache.widget.PetSelectCard;

public final class PetDetailScreen extends PanelBase{
	
	/**
	 * The three eggs used by born mode; update picks one by rarity.
	 */
	Image eggLevel3Image;
	Image eggLevel2Image;
	Image eggLevel1Image;
	
	/**
	 * A single sparkle group reused by every born sequence; update resets its actions and
	 * rotation.
	 */
	PetSparkle sparkleRing;
	
	/**
	 * Set by each update, either directly or by looking up a runtime pet's id.
	 */
	StableBeans.Pet pet;
	
	ColoredLabel attackLabel;
	ColoredLabel hpLabel;
	ColoredLabel healLabel;
	ColoredLabel costLabel;
	ColoredLabel maxLevelLabel;
	ColoredLabel levelLabel;
	
	
	/**
	 * The panel's view. update clears and re-adds children in draw order, so the order of addActor
	 * calls decides what is drawn on top.
	 */
	Group contentGroup;
	Group bottomGroup;
	
	/**
	 * One background per element; update adds just the one matching the pet type.
	 */
	Image guangBg;
	Image muBg;
	Image shuiBg;
	Image huoBg;
	Image anBg;
	
	/**
	 * Particle effects per element. The "an" effect goes below the egg group, and the fire, water
	 * and wood effects go above it.
	 */
	ParticleActor huoScene;
	ParticleActor shuiScene;
	ParticleActor anScene;
	ParticleActor muScene;
	
	Group eggGroup;
	Table statsTable;
	SkillPanel skillPanel;
	/**
	 * Rebuilt on each update: a PetSelectCard for a runtime pet, a PetWidget otherwise.
	 */
	Actor petView = null;
	Image currentEgg = null;
	/**
	 * Created on each update and returned by getTitle, so it is null until the first update.
	 */
	PetInfoTable hud;
	
	/**
	 * Fades in to hide the removal of the egg and ring, then fades out over the loaded level
	 * image.
	 */
	Image whiteFlash;
	
	/**
	 * Placeholder egg for non-born mode, removed once the level texture arrives.
	 */
	Image loadingEgg;
	
	public PetDetailScreen(GameScene screen) {
		super(screen);
	}

	@Override
	final void build() {
		final TextureAtlas atlas = GameApp.getAtlas();
		this.eggLevel1Image = new Image(atlas.findRegion("egg-level1"));
		this.eggLevel2Image = new Image(atlas.findRegion("egg-level2"));
		this.eggLevel3Image = new Image(atlas.findRegion("egg-level3"));
		
		// Centred origins make the rotateBy actions in the born sequence spin each egg in place.
		this.eggLevel1Image.setOrigin(this.eggLevel1Image.getWidth() / 2, this.eggLevel1Image.getHeight() / 2);
		this.eggLevel2Image.setOrigin(this.eggLevel2Image.getWidth() / 2, this.eggLevel2Image.getHeight() / 2);
		this.eggLevel3Image.setOrigin(this.eggLevel3Image.getWidth() / 2, this.eggLevel3Image.getHeight() / 2);
		
		this.whiteFlash = new Image(atlas.findRegion("white"));
		this.whiteFlash.setSize(AppServices.getScreenWidth(), 500);
		this.whiteFlash.setPosition(0, 160);

		this.contentGroup = new Group();
		this.contentGroup.setSize(AppServices.getScreenWidth(), 650);
		bottomGroup = new Group();
		final Image bottomImage = new Image(atlas.findRegion("ui-pet-detail-bottom"));

		bottomGroup.setHeight(bottomImage.getHeight());
		bottomGroup.addActor(bottomImage);

		guangBg = new Image(atlas.findRegion("ui-bg-guang-1"));
		guangBg.setY(205);

		muBg = new Image(atlas.findRegion("ui-bg-mu-1"));
		muBg.setY(205);
		
		shuiBg = new Image(atlas.findRegion("ui-bg-shui-1"));
		shuiBg.setY(205);
		
		huoBg = new Image(atlas.findRegion("ui-bg-huo-1"));
		huoBg.setY(205);
		
		this.anBg = new Image(atlas.findRegion("ui-bg-an-1"));
		anBg.setY(205);
		
		// A tap anywhere in the content group opens the start panel; born mode disables touch
		// until loadLevel re-enables it.
		ClickListener listener = new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				screen.clickStartPanel();
			}};
		this.contentGroup.addListener(listener);
				
		
		// Effects are created once here and only re-parented by update.
		this.huoScene = EffectManager.getInstance().createActor("scene-huo", "bg-huo");
		huoScene.setY(100);
		
		this.shuiScene = EffectManager.getInstance().createActor("scene-shui", "bg-shui");
		shuiScene.setY(200);
		
		this.anScene = EffectManager.getInstance().createActor("scene-an", "bg-an");
		anScene.setPosition(250, 405);
		
		this.muScene = EffectManager.getInstance().createActor("scene-mu", "bg-mu");
		muScene.setPosition(480, 200);

		statsTable = new Table();
		statsTable.setPosition(150, 94);

		this.skillPanel = new SkillPanel();

		this.maxLevelLabel = new ColoredLabel("", Color.WHITE);
		this.levelLabel = new ColoredLabel("", Color.RED);
		this.hpLabel = new ColoredLabel("", new Color(0f, 0.7019608f, 1f, 1f));
		this.attackLabel = new ColoredLabel("", new Color(0f, 0.7019608f, 1f, 1f));
		this.healLabel = new ColoredLabel("", new Color(0f, 0.7019608f, 1f, 1f));
		this.costLabel = new ColoredLabel("", new Color(0f, 0.7019608f, 1f, 1f));

		// Each label in this row spans two columns, so the row lines up with the four-column label
		// and value rows below.
		statsTable.add(maxLevelLabel).left().colspan(2);
		statsTable.add(levelLabel).left().colspan(2);
		statsTable.row();

		statsTable.add(new ColoredLabel(AppServices.getBundle().getString("attack") + ": ", Color.WHITE)).left();
		statsTable.add(attackLabel).left().padRight(30);
		statsTable.add(new ColoredLabel(AppServices.getBundle().getString("hp") + ": ", Color.WHITE)).left();
		statsTable.add(hpLabel);

		statsTable.row();
		statsTable.add(new ColoredLabel(AppServices.getBundle().getString("heal") + ": ", Color.WHITE)).left();
		statsTable.add(healLabel).left();
		statsTable.add(new ColoredLabel(AppServices.getBundle().getString("totalCost") + ": ", Color.WHITE)).left();
		statsTable.add(this.costLabel).left();
		
		this.eggGroup = new Group();
		
		// A separate Image for the same region, so the placeholder can sit in the egg group apart
		// from eggLevel2Image.
		this.loadingEgg= new Image(atlas.findRegion("egg-level2"));
		
		this.sparkleRing = new PetSparkle();
	}
	
	private void loadLevel(){
		// The pet id text is encrypted with a fixed key, and '/' is swapped for '@' so the result
		// stays a single file name under data/levels.
		final String path = "data/levels/"+CryptoUtil.encrypt((this.pet.getId()+"").getBytes(), "CHANGEME").replace("/", "@")+".idt1";
		AppServices.loadAssets(new String[]{path}, new AssetLoader.LoadCallback() {
			@Override
			public void onLoaded(AssetQueue<String> queue) {
				// Rebinds the shared "TMP" alias to this path, so findAsset("TMP") below resolves
				// to the texture just loaded rather than an earlier one.
				queue.remove("TMP");
				queue.add("TMP", path);
				
				PetDetailScreen.this.loadingEgg.remove();
				
				final Image lvBgImage = new Image((Texture) AppServices.findAsset("TMP"));
				
				lvBgImage.setX((AppServices.getScreenWidth()-lvBgImage.getWidth()) / 2);
				// Shorter images sit higher. For example, a height of 180 gives y 240, 250 gives y
				// 220, and 400 gives y 200.
				if(lvBgImage.getHeight() <200){
					lvBgImage.setY(240);
				}else if(lvBgImage.getHeight() < 320){
					lvBgImage.setY(220);
				}else
					lvBgImage.setY(200);
				
				// For images under 150 high, the "an" and fire effects are taken out of the
				// content group; the next update adds them back by type.
				if(lvBgImage.getHeight() <150){
					PetDetailScreen.this.anScene.remove();
					PetDetailScreen.this.huoScene.remove();
				}
				
				// Index 0 draws the level image behind everything else in the egg group.
				PetDetailScreen.this.eggGroup.addActorAt(0, lvBgImage);
				
				
				// Undoes what born mode hid. In non-born mode these parts are already visible.
				PetDetailScreen.this.statsTable .setVisible(true);
				PetDetailScreen.this.skillPanel.setVisible(true);
				PetDetailScreen.this.petView.setVisible(true);
				PetDetailScreen.this.hud.setVisible(true);

				PetDetailScreen.this.huoScene.setVisible(true);
				PetDetailScreen.this.shuiScene.setVisible(true);
				PetDetailScreen.this.anScene.setVisible(true);
				PetDetailScreen.this.muScene.setVisible(true);

				// Restores the input that born mode disabled, including on the start panel.
				PetDetailScreen.this.contentGroup.setTouchable(Touchable.enabled);
				PetDetailScreen.this.screen.startPanel .setTouchable(Touchable.enabled);
				PetDetailScreen.this.screen.startPanel.setVisible(true);
				
				final Music music  =(Music) AppServices.getAsset("MusicUi");
				// When the sound manager's volume is zero or below, the menu fade and element
				// music are skipped.
				if(AppServices.getSoundManager().getVolume()<=0){
					return;
				}
				// fade the menu music down while the element music starts
				FloatAction actionVolume = new FloatAction(1,0.1f){
					@Override
					public boolean act(float delta) {
						
						music.setVolume(this.getValue());
						return super.act(delta);
					}
				};
				actionVolume.setDuration(2);
				PetDetailScreen.this.contentGroup.addAction(actionVolume);
				StableBeans.Pet.MonsterType petType = PetDetailScreen.this.pet.getType();
				// Each of the five element types starts its own track; any other type leaves the
				// music unchanged.
				switch(petType){
				case M_AN:
					AppServices.getSoundManager().playMusic("MusicAn");
					break;
				case M_GUANG:
					AppServices.getSoundManager().playMusic("MusicGuang");
					break;
				case M_HUO:
					AppServices.getSoundManager().playMusic("MusicHuo");
					break;
				case M_MU:
					AppServices.getSoundManager().playMusic("MusicMu");
					break;
				case M_SHUI:
					AppServices.getSoundManager().playMusic("MusicShui");
					break;
				default:
					break;
				
				}
			}
		});
	}
	
	@Override
	public final void update(ParamMap params) {
		// The "born" key selects the hatching animation when its value is also "born".
		final String mode = params.getString("born");
		
		// Clears the egg group of a previous run, including an unfinished born sequence, loaded
		// image or faded alpha, before it is rebuilt.
		eggGroup.getColor().a = 1;
		eggGroup.clearActions();
		eggGroup.clearChildren();
		
		this.contentGroup.clearChildren();
		this.eggLevel1Image.clearActions();
		this.eggLevel2Image.clearActions();
		this.eggLevel3Image.clearActions();
		this.sparkleRing.clearActions();
		// An interrupted ring wobble can leave it rotated, so the rotation is zeroed explicitly.
		this.sparkleRing.setRotation(0);
		this.whiteFlash.clearActions();
		
		// The "pet" parameter must be a StableBeans.Pet or a RuntimePet; anything else leaves pet
		// null, and the label code below cannot proceed.
		this.pet = null;
		this.currentEgg = null;
		RuntimeBeans.RuntimePet rtPet = null;
		Object obj = params.getValue("pet");
		if(obj instanceof StableBeans.Pet){
			this.pet = (StableBeans.Pet) obj;
		}else if(obj instanceof RuntimeBeans.RuntimePet){
			rtPet = (RuntimeBeans.RuntimePet) obj;
			this.pet = GameService.impl.findPet(rtPet.getPetId());
		}
		maxLevelLabel.setText(AppServices.getBundle().getString("maxLevel") + "." + this.pet.getMaxLevel());
		this.costLabel.setText(this.pet.getPositionCost() +"");
		// A runtime pet shows its own values, and a stored pet shows its base stats truncated to
		// int. For example, a base hp of 12.9 displays "12".
		if (rtPet != null) {
			this.hpLabel.setText(rtPet.getHp() + "");
			this.attackLabel.setText(rtPet.getAttack() + "");
			this.healLabel.setText(rtPet.getHeal() + "");

		} else {
			this.hpLabel.setText(((int)this.pet.getBaseHp()) + "");
			this.attackLabel.setText(((int)this.pet.getBaseAttack()) + "");
			this.healLabel.setText(((int)this.pet.getBaseHeal()) + "");
		}
		// Re-packs so the table takes its size from the new label texts.
		statsTable.pack();

		this.hud = new PetInfoTable(this.pet);
		
		// Added before the egg group, so the background and the "an" effect draw beneath the egg.
		switch (this.pet.getType()) {
		case M_AN:
			this.contentGroup.addActor(anBg);
			this.contentGroup.addActor(anScene);
			break;
		case M_HUO:
			this.contentGroup.addActor(huoBg);
			break;
		case M_SHUI:
			this.contentGroup.addActor(shuiBg);
			break;
		case M_GUANG:
			this.contentGroup.addActor(guangBg);
			break;
		case M_MU:
			this.contentGroup.addActor(muBg);
			break;
		default:
			break;

		}
		this.contentGroup.addActor(eggGroup);
		
		// these effects are drawn above the egg group
		switch (this.pet.getType()) {
		case M_HUO:
			this.contentGroup.addActor(huoScene);
			break;
		case M_SHUI:
			this.contentGroup.addActor(shuiScene);
			break;
		case M_MU:
			this.contentGroup.addActor(muScene);
			break;
		default:
			break;

		}
		
		// The egg group covers the screen width and is 300 high; the placeholder egg is centred
		// against this width.
		eggGroup.setSize(AppServices.getScreenWidth(), 300);

		// The level label is shown only for a runtime pet, which carries a level.
		if (rtPet != null) {
			this.petView = new PetSelectCard(rtPet);
			this.levelLabel.setText("Lv."+rtPet.getLevel());
			levelLabel.setVisible(true);
		} else {
			this.petView = new PetWidget(this.pet);
			levelLabel.setVisible(false);
		}
		
		// With the view's own listeners removed, taps on it bubble up to the content group's
		// start-panel listener.
		petView.getListeners().clear();
		petView.setPosition(40, 95);

		this.skillPanel.setSkills(this.pet.getSkill().getName(), this.pet.getSkill().getDesc(),
				this.pet.getMasterSkill().getName(), this.pet.getMasterSkill().getDesc());

		this.contentGroup.addActor(bottomGroup);
		this.contentGroup.addActor(statsTable);
		this.contentGroup.addActor(skillPanel);
		this.contentGroup.addActor(petView);
		
		
		// Born mode hides the details, effects and start panel, and disables touch, until
		// loadLevel finishes.
		if("born".equals(mode)){
			this.contentGroup.clearActions();
			
			this.statsTable .setVisible(false);
			this.skillPanel.setVisible(false);
			this.petView.setVisible(false);
			this.hud.setVisible(false);
			
			this.huoScene.setVisible(false);
			this.shuiScene.setVisible(false);
			this.anScene.setVisible(false);
			this.muScene.setVisible(false);
			
			this.contentGroup.setTouchable(Touchable.disabled);
			this.screen.startPanel .setTouchable(Touchable.disabled);
			this.screen.startPanel.setVisible(false);
			
			// Four bounces of falling height (100, 100, 60, 60), each drifting left and turning 60
			// degrees. The total drift is 160 to the left and the total turn is 240 degrees.
			final SequenceAction containerEffect = Actions.sequence(
					Actions.parallel(Actions.moveBy(0, 100, 0.3f, Interpolation.pow2Out),Actions.moveBy(-50, 0, 0.3f),Actions.rotateBy(60, 0.3f)),
					Actions.parallel(Actions.moveBy(0, -100, 0.3f, Interpolation.pow2In),Actions.moveBy(-50, 0, 0.3f),Actions.rotateBy(60, 0.3f)),
					Actions.parallel(Actions.moveBy(0, 60, 0.4f, Interpolation.pow2Out),Actions.moveBy(-30, 0, 0.4f),Actions.rotateBy(60, 0.4f)),
					Actions.parallel(Actions.moveBy(0, -60, 0.4f, Interpolation.pow2In),Actions.moveBy(-30, 0, 0.4f),Actions.rotateBy(60, 0.4f))
					);
			// Every rarity maps to an egg: below 3 gives the level-1 egg, exactly 3 gives level 2,
			// and above 3 gives level 3.
			int rarity = this.pet.getRarity();
			if (rarity<3) {
				this.currentEgg = this.eggLevel1Image;
			}else if(rarity==3){
				this.currentEgg = this.eggLevel2Image;
			}else if (rarity>3) {
				this.currentEgg = this.eggLevel3Image;
			}
			this.eggGroup.addActor(this.currentEgg);
			this.whiteFlash.getColor().a = 0;
			// The egg starts above the view and falls to (350, 220) while turning 120 degrees.
			// Adding the bounces, it ends at x 190 after a full 360-degree turn, then hops 10 and
			// shakes five times.
			this.currentEgg.setPosition(300,700);
			currentEgg.addAction(Actions.sequence(
					Actions.parallel(Actions.moveTo(350, 220, 0.5f, Interpolation.sineIn) , Actions.rotateBy(120, 0.5f)),
					containerEffect,
					
					Actions.moveBy(0, 10,0.3f,Interpolation.pow2Out),Actions.moveBy(0, -10,0.3f,Interpolation.pow2In),
					Actions.repeat(5, Actions.sequence(Actions.moveBy(5, 0, 0.02f),Actions.moveBy(-5, 0, 0.02f))),
					Actions.run(new Runnable() {
						@Override
						public void run() {
							// Centres the ring horizontally under the egg's current x, at y 10
							// within the egg group.
							PetDetailScreen.this.sparkleRing.setPosition(PetDetailScreen.this.currentEgg.getX() + (PetDetailScreen.this.currentEgg.getWidth() - PetDetailScreen.this.sparkleRing.getWidth())/2,10);
							PetDetailScreen.this.sparkleRing.burst();
							PetDetailScreen.this.eggGroup.addActor(PetDetailScreen.this.sparkleRing);
							PetDetailScreen.this.sparkleRing.addAction(Actions.sequence(
									Actions.rotateBy(20, 0.4f) , Actions.rotateBy(-20, 0.4f) ,
									Actions.run(new Runnable() {
										@Override
										public void run() {
											// The flash fades in over 1 second. At full white, the
											// eggs and ring are removed and the level load starts.
											// The flash then fades out over 1 second, is removed,
											// and the egg group fades in.
											PetDetailScreen.this.eggGroup.addActor(PetDetailScreen.this.whiteFlash);
											PetDetailScreen.this.whiteFlash.addAction(Actions.sequence(
													Actions.fadeIn(1),
													Actions.run(new Runnable() {
														@Override
														public void run() {
															PetDetailScreen.this.eggLevel1Image.remove();
															PetDetailScreen.this.eggLevel2Image.remove();
															PetDetailScreen.this.eggLevel3Image.remove();
															PetDetailScreen.this.sparkleRing.remove();

															loadLevel();
														}
													}),
													
													Actions.fadeOut(1),
													Actions.run(new Runnable() {
														@Override
														public void run() {
															PetDetailScreen.this.whiteFlash.remove();
															PetDetailScreen.this.eggGroup.addAction(Actions.fadeIn(0.3f));
														}
													})
											)
											);
										}
									})));
								}
					})
					));
			
			
		}else{// show a placeholder egg while the level image loads
			// Centres the placeholder in the egg group, using the width set above.
			loadingEgg.setX((eggGroup.getWidth() - loadingEgg.getWidth()) / 2);
			loadingEgg.setY(220);
			eggGroup.addActor(loadingEgg);
			loadLevel();
		}


	}

	@Override
	public final boolean isModal() {
		return false;
	}

	@Override
	public final Actor getView() {
		return this.contentGroup;
	}

	/**
	 * Ten sparks fanning out from a shared point. The group is square, twice a spark's width on
	 * each side, with a centred origin so the ring rotates in place.
	 */
	private static final class PetSparkle extends Group{
		Image[] sparks = new Image[10];
		public PetSparkle() {
			for (int i = 0; i < sparks.length ; i++) {
				this.sparks[i] = new Image(GameApp.getAtlas().findRegion("kacha-light"));
				// An origin 6 pixels in from the spark's left edge makes each spark pivot near one
				// end, so rotations spread the sparks like rays.
				this.sparks[i].setOrigin(6f, this.sparks[i].getHeight()/2);
			}
			this.setSize(this.sparks[0].getWidth()*2f, this.sparks[0].getWidth()*2f);
			this.setOrigin(this.getWidth()/2,this.getHeight()/2);
		}

		/**
		 * Replays the burst from scratch: children, scales and pending actions are reset before
		 * the sparks are re-added.
		 */
		public void burst(){
			this.clearChildren();
			for (int i = 0; i < sparks.length ; i++) {
				final Image spark = this.sparks[i];
				spark.setScale(0);
				spark.clearActions();
				spark.setPosition(spark.getWidth()	, (this.getHeight()-spark.getHeight())/2);
				// Angles alternate around 90 degrees. Spark 0 is at 90, spark 1 at 72, spark 2 at
				// 126, spark 3 at 36 and spark 4 at 162, ending with spark 9 at -72.
				if(i==0){
					spark.setRotation(90);
				}else{
					if(i%2==0){
						spark.setRotation(90+i*18);
					}else{
						spark.setRotation(90-i*18);
					}

				}
				// Sparks appear one after another, 0.1 seconds apart, each growing from 0 to a
				// scale of 1.2 plus a random float on each axis over 0.2 seconds.
				spark.addAction(	Actions.delay(i*0.1f,
						Actions.scaleTo(RandomUtil.RandomSource.nextFloat()+1.2f, RandomUtil.RandomSource.nextFloat()+1.2f, 0.2f))	);
				this.addActor(spark);
			}
		}
	}

	@Override
	public final Actor getTitle() {
		return this.hud;
	}
	
	/**
	 * Shows either the skill table or the leader-skill table, swapping between them on a timer.
	 */
	private static final class SkillPanel extends Table {
		Table skillTable;
		Table leaderTable;

		ColoredLabel skillLabel;
		ColoredLabel skillDescLabel;
		
		ColoredLabel leaderLabel;
		ColoredLabel leaderDescLabel;

		public SkillPanel() {
			this.skillTable = new Table();
			this.leaderTable = new Table();
			this.skillLabel = new ColoredLabel("", Color.YELLOW);
			this.skillDescLabel = new ColoredLabel("", Color.ORANGE);
			
			this.leaderLabel = new ColoredLabel("", Color.YELLOW);
			this.leaderDescLabel = new ColoredLabel("", Color.ORANGE);
			
			this.leaderDescLabel.setWrap(true);
			
			this.skillDescLabel.setWrap(true);

			
			final Table skillNameTable = new Table();
			skillNameTable.add(new ColoredLabel(	AppServices.getBundle().getString("skill") + ":", Color.WHITE));
			skillNameTable.add(skillLabel);
			skillTable.add(skillNameTable).left().padLeft(110);
			skillTable.row();
			skillTable.add(skillDescLabel).prefWidth(400f).left();
			
			final Table leaderNameTable = new Table();
			leaderNameTable.add(new ColoredLabel(	AppServices.getBundle().getString("leaderSkill") + ":", Color.WHITE));
			leaderNameTable.add(leaderLabel);
			leaderTable.add(leaderNameTable).left().padLeft(110);
			leaderTable.row();
			leaderTable.add(leaderDescLabel).prefWidth(400f).left();
			
			// alternate between the skill and the leader skill every 3 seconds
			this.addAction(Actions.forever(Actions.sequence(
					Actions.delay(3,Actions.run(new Runnable() {
						@Override
						public void run() {
							SkillPanel.this.clearChildren();
							SkillPanel.this.add(SkillPanel.this.skillTable);
							SkillPanel.this.pack();
						}
					})),
					Actions.delay(3,Actions.run(new Runnable() {
						@Override
						public void run() {
							SkillPanel.this.clearChildren();
							SkillPanel.this.add(SkillPanel.this.leaderTable);
							SkillPanel.this.pack();
						}
					}))
					)
					)
					);
			
			this.addActor(this.skillTable);
		}

		/**
		 * An empty name or description shows the bundle's "noskill" text instead. The panel is
		 * reset to the skill table and placed at (40, 20); the swap timer is not restarted, so the
		 * next switch keeps the running cycle's timing.
		 */
		public void setSkills(final  String skill, final String skillDetail,final String leader, final String leaderDetail) {
			final String NONE = AppServices.getBundle().getString("noskill");
			
			
			this.skillLabel.setText(skill.equals("")?NONE:skill);
			this.skillDescLabel.setText(skillDetail.equals("")?NONE:skillDetail);
			
			this.leaderLabel.setText(leader.equals("")?NONE:leader);
			this.leaderDescLabel.setText(leaderDetail.equals("")?NONE:leaderDetail);
			
			this.skillLabel.setAlignment(Align.bottom);
			
			skillTable.pack();
			leaderTable.pack();

			this.clearChildren();
			this.add(skillTable);
			
			this.pack();
			this.setPosition(40, 20);
		}
	}


	@Override
	public final boolean isCloseable() {
		return true;
	}
}
