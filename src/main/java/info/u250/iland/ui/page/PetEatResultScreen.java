/*
 * Plays the result of feeding other pets to one pet, then animates its experience gain. update
 * reads the fed pet and the eaten retinue from the parameters and records the experience before
 * feeding. It asks GameService for the feed amount and the per-level growth list, and stages the
 * eaten pets around the main pet. OrbitAnimator spins them into the main pet and reveals the
 * title. After four seconds a first click swaps in a stats card and bar, advanceExpBar walks the
 * bar one level at a time through the shared counter fields, and a second click closes through the
 * start panel.
 */
package info.u250.iland.ui.page;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.Align;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;

import info.u250.engine.core.AppServices;
import info.u250.iland.GameApp;
import info.u250.iland.battle.ElementColors;
import info.u250.iland.beans.RuntimeBeans;
import info.u250.iland.beans.StableBeans;
import info.u250.iland.beans.cache.LevelUpCache;
import info.u250.iland.cache.store.ParamMap;
import info.u250.iland.cache.widget.AnimatedBar;
import info.u250.iland.cache.widget.PetStatsCard;
import info.u250.iland.game.GameService;
import info.u250.iland.label.ColoredLabel;
import info.u250.iland.label.WrapLabel;
import info.u250.iland.jewel.GameScene;
import info.u250.iland.particle.EffectManager;
import info.u250.iland.particle.ParticleActor;
import info.u250.iland.petwidget.PetWidget;

import java.util.ArrayList;
import java.util.List;

/**
 * 宠物吃掉其他宠物的结果面板.
 */
public final class PetEatResultScreen extends PanelBase {
	RuntimeBeans.RuntimePet runtimePet;
	StableBeans.Pet pet;
	List<RuntimeBeans.RuntimePet> retinue;
	List<LevelUpCache> levelUps;

	Group root;
	ColoredLabel currentExpLabel;
	ColoredLabel nextExpLabel;
	AnimatedBar expBar;
	Table panel;
	PetStatsCard petCard;
	WrapLabel titleLabel;

	/**
	 * State shared by the bar walk: levelsGained counts the steps started (1 during the first),
	 * totalExp is the running experience on screen, leftoverExp is the progress already inside the
	 * current step's level, stepExp is that level's width, and availableExp is the fed experience
	 * not yet handed out.
	 */
	int levelsGained = 0;
	int totalExp = 0;
	int leftoverExp = 0;
	int stepExp = 0;
	int availableExp = 0;

	public PetEatResultScreen(GameScene screen) {
		super(screen);
	}

	@Override
	final void build() {
		this.root = new Group();
		// The 550 height is also used when centring the result panel, so the two values must
		// change together.
		this.root.setSize(AppServices.getWidth(), 550);

		this.panel = new Table();

		this.orbit = new OrbitAnimator();
		this.titleLabel = new WrapLabel(AppServices.getLanguage().getString("Title_pet_eat_success"), Color.WHITE);
	}

	@Override
	public final void update(ParamMap param) {
		// The bars stay dimmed and the start panel blocked while the animation plays; both are
		// restored only when the first click builds the result panel.
		this.screen.dimBars();
		this.screen.startPanel.setTouchable(Touchable.disabled);
		if (GameService.impl.getGuideStep() == StableBeans.GuideStep.EatPet) {
			GameService.impl.saveGuideStep(StableBeans.GuideStep.FiveBattle);
		}

		// The same instance is reused for every feeding, so whatever the previous run attached to
		// root is dropped first, including its delayed action and click listeners.
		this.root.clearChildren();
		this.root.clearActions();
		this.root.getListeners().clear();

		this.panel.clearChildren();

		// Hidden and parked to the left; OrbitAnimator later shows it and bounces it to the
		// horizontal centre.
		this.titleLabel.setVisible(false);
		this.titleLabel.setPosition(-200, 400);

		this.screen.topBar.refresh();

		this.runtimePet = param.getValue("rpet");
		this.retinue = param.getValue("retinue");

		// Read before feedPet runs, so the bar walk starts from the pre-feed experience.
		totalExp = this.runtimePet.getExp();
		// availableExp comes from getFeedExp and is the amount the bar walk hands out. levelUps
		// needs one entry per level that amount completes.
		availableExp = GameService.impl.getFeedExp(this.runtimePet, this.retinue);
		levelUps = GameService.impl.feedPet(this.runtimePet, this.retinue);
		this.pet = GameService.impl.findPet(this.runtimePet.getPetId());

		AppServices.getEvents().fire("refreshTop");

		final PetWidget mainPet = new PetWidget(this.pet);
		mainPet.setPosition((this.root.getWidth() - mainPet.getWidth()) / 2,
				(this.root.getHeight() - mainPet.getHeight()) / 2);
		mainPet.setOrigin(mainPet.getWidth() / 2, mainPet.getHeight() / 2);

		List<PetWidget> eatenPets = new ArrayList<PetWidget>();
		for (RuntimeBeans.RuntimePet rPet : this.retinue) {
			PetWidget eatenPet = new PetWidget(GameService.impl.findPet(rPet.getPetId()));
			// The origin x of -50 - mainWidth/2 lands on the main pet's centre: mainX + mainW + 50
			// - 50 - mainW/2 = mainX + mainW/2, so rotating the widget swings it around the main
			// pet.
			eatenPet.setPosition(mainPet.getX() + mainPet.getWidth() + 50, mainPet.getY());
			eatenPet.setOrigin(-50 - (mainPet.getWidth() / 2), eatenPet.getHeight() / 2);
			eatenPets.add(eatenPet);
		}

		List<ParticleActor> particles = new ArrayList<ParticleActor>();
		for (PetWidget eatenPet : eatenPets) {
			ParticleActor pa = EffectManager.getInstance().createActor("eat", "eat-star,eat-pet");
			// The +20 in the position and the -20 in the origin cancel, so the particle's pivot x
			// also sits on the main pet's centre.
			pa.setPosition(eatenPet.getX() + 20, eatenPet.getY() + eatenPet.getOriginY());
			pa.setOrigin(eatenPet.getOriginX() - 20, eatenPet.getOriginY());
			particles.add(pa);
			// Particles are added first and the main pet last, so the main pet draws above the
			// eaten pets and their particles.
			this.root.addActor(pa);
		}

		for (PetWidget p : eatenPets) {
			root.addActor(p);
		}
		root.addActor(mainPet);

		this.orbit.animate(mainPet, eatenPets, particles, this.titleLabel, this.root);
		AppServices.getSounds().play("SoundEatPet");

		// The click listener is attached only after four seconds, so clicks on root before then do
		// nothing here.
		root.addAction(Actions.sequence(
				Actions.delay(4f),
				Actions.run(new Runnable() {
					@Override
					public void run() {
						root.addListener(new ClickListener() {
							public void clicked(InputEvent event, float x, float y) {
								// Reset to 0 so that advanceExpBar's first increment makes it 1,
								// the first level step.
								levelsGained = 0;
								// clear also removes the listener that is running now; the
								// replacement makes the next click close through the start panel.
								root.clear();
								root.clearListeners();
								root.addListener(new ClickListener() {
									public void clicked(InputEvent event, float x, float y) {
										screen.clickStartPanel();
									}
								});

								petCard = new PetStatsCard(runtimePet);

								Table expPanel = new Table();
								expPanel.pad(15);

								currentExpLabel = new ColoredLabel(totalExp + "", Color.YELLOW);
								// Experience still needed, e.g. a next-level table value of 160
								// with 130 held shows 30.
								nextExpLabel = new ColoredLabel((GameService.impl.findExpTable(pet.getExpTable())
										.getExps(runtimePet.getLevel() + 1) - runtimePet.getExp()) + "",
										Color.YELLOW);

								expPanel.add(new ColoredLabel(AppServices.getLanguage().getString("pet_current_exp"), Color.BLACK)).align(Align.left);
								expPanel.add(currentExpLabel).align(Align.right);
								expPanel.row();
								expPanel.add(new ColoredLabel(AppServices.getLanguage().getString("pet_next_exp"), Color.BLACK)).align(Align.left);
								expPanel.add(nextExpLabel).align(Align.right);

								expPanel.row().colspan(2);
								expBar = new AnimatedBar();
								expBar.resize(230, 8);
								expPanel.add(expBar).spaceBottom(20).spaceTop(20);
								expPanel.pack();

								panel.setBackground(new NinePatchDrawable(GameApp.getAtlas().createPatch(
										"ui-board-green")));
								panel.pad(20);
								panel.add(petCard);
								panel.add(expPanel);
								panel.pack();
								panel.setPosition((AppServices.getWidth() - panel.getWidth()) / 2, (550 - panel
										.getHeight()) / 2);
								root.addActor(panel);

								// Starts the first bar step; later steps chain from the bar's
								// completion listener.
								advanceExpBar();

								PetEatResultScreen.this.screen.undimBars();
								PetEatResultScreen.this.screen.startPanel.setTouchable(Touchable.enabled);
							}
						});
					}
				})));

		root.addActor(this.titleLabel);
	}

	@Override
	public final boolean isModal() {
		return true;
	}

	@Override
	public final Actor getView() {
		return this.root;
	}

	@Override
	public final Actor getTitle() {
		return new ColoredLabel(AppServices.getLanguage().getString("Title_pet_eat_success"), Color.WHITE);
	}

	@Override
	public final boolean isCloseable() {
		return true;
	}

	/**
	 * Animates one level step, from the table value for level runtimePet.getLevel() + levelsGained
	 * - 1 to the value for the next level. Example: level 3, table values 100 and 160, totalExp
	 * 130 and availableExp 50 give stepExp 60 and leftoverExp 30; the 30 still needed fits within
	 * 50, so the bar fills to 60.
	 */
	final void advanceExpBar() {
		levelsGained += 1;

		int currentLevelExp = GameService.impl.findExpTable(this.pet.getExpTable())
				.getExps(runtimePet.getLevel() + this.levelsGained - 1);
		int nextLevelExp = GameService.impl.findExpTable(this.pet.getExpTable())
				.getExps(this.runtimePet.getLevel() + this.levelsGained);
		this.stepExp = nextLevelExp - currentLevelExp;
		this.expBar.setMax(this.stepExp);

		this.leftoverExp = this.totalExp - currentLevelExp;
		this.expBar.getValue().setValue(this.leftoverExp);

		// fill up to the next level, or only as far as the remaining exp reaches
		if (this.availableExp - (this.stepExp - this.leftoverExp) >= 0) {
			this.expBar.animateTo(this.stepExp, 1);
		} else {
			// Partial step: with leftoverExp 0 and availableExp 20 the bar stops at 20 of its max.
			this.expBar.animateTo(this.availableExp + this.leftoverExp, 1);
		}
		this.expBar.setListener(new AnimatedBar.BarListener() {

			@Override
			public void onTick() {
				AppServices.getSounds().play("SoundScoreCount");
			}

			@Override
			public void onComplete() {
				// A completed level takes the experience that filled it and applies that level's
				// entry from levelUps. In the example, availableExp becomes 20, totalExp becomes
				// 160 and entry 0 is applied.
				if (availableExp - (stepExp - leftoverExp) >= 0) {
					availableExp -= stepExp - leftoverExp;
					totalExp += stepExp - leftoverExp;
					currentExpLabel.setText(totalExp + "");
					LevelUpCache l = PetEatResultScreen.this.levelUps.get(levelsGained - 1);
					petCard.applyGrowth(l.attack, l.heal, l.hp);
					// At the pet's max level the walk ends here and no further step starts.
					if (runtimePet.getLevel() + levelsGained == pet.getMaxLevel()) {
						nextExpLabel.setText("MAX LEVEL");
						return;
					} else {
						nextExpLabel.setText((GameService.impl.findExpTable(pet.getExpTable()).getExps(
								runtimePet.getLevel() + levelsGained + 1) - totalExp)
								+ "");
					}
				}

				// Once levelsGained exceeds the growth entries, the last step was partial, so the
				// rest is added and the amount still needed is shown. With one entry, step two in
				// the example has stepExp 80 (240 - 160) and leftoverExp 0, and ends with totalExp
				// 180 and 80 - 20 - 0 = 60 needed.
				if (levelsGained > levelUps.size()) {
					totalExp += availableExp;
					currentExpLabel.setText(totalExp + "");
					nextExpLabel.setText((stepExp - availableExp - leftoverExp) + "");
				} else {
					// Each call installs a new bar listener in place of the previous one.
					advanceExpBar();
				}
			}
		});

	}

	OrbitAnimator orbit;

	/**
	 * Spins each eaten pet and its particle into the main pet, then pulses the main pet and drops
	 * in the title.
	 */
	static final class OrbitAnimator {
		public final OrbitAnimator animate(final Actor target, final List<PetWidget> widgets,
				final List<ParticleActor> particles, final WrapLabel title, final Group root) {
			// With an empty list the loop never runs, so 360 / size is never evaluated and the
			// title stays hidden.
			final int size = widgets.size();
			for (int i = 0; i < size; i++) {
				// Widgets are taken from the end and particles from the start, so for i = 0 the
				// last widget is paired with the first particle, and that widget's pet tints it.
				PetWidget widget = widgets.get(size - i - 1);
				// Integer division: three pets give angles 360, 240 and 120; for seven pets 360 /
				// 7 is 51, giving 357, 306 and so on.
				final float angle = ((360 / size) * (size - i));
				float len = 100;
				float speed = 1;
				// A 100-unit vector at that angle; both actors later move by its negative.
				final float dx = speed * (len * MathUtils.cosDeg(angle));
				final float dy = speed * (len * MathUtils.sinDeg(angle));
				final ParticleActor particle = particles.get(i);
				switch (widget.getPet().getType()) {
				case M_GUANG:
					particle.setColor(ElementColors.light);
					break;
				case M_MU:
					particle.setColor(ElementColors.wood);
					break;
				case M_SHUI:
					particle.setColor(ElementColors.water);
					break;
				case M_HUO:
					particle.setColor(ElementColors.fire);
					break;
				case M_AN:
					particle.setColor(ElementColors.dark);
					break;
				default:
					break;
				}
				particle.getEffect().start();
				// Rotating to 360 + angle about the pivot set in update swings the particle around
				// the main pet for 2 seconds; it is removed after its final move.
				particle.addAction(Actions.sequence(Actions.rotateTo(360 + angle, 2f), Actions.delay(.5f), Actions
						.moveTo(particle.getX() - dx, particle.getY() - dy, .6f), Actions.run(new Runnable() {
					@Override
					public void run() {
						particle.remove();
					}
				})));
				final int index = i;
				widget.addAction(Actions.sequence(Actions.rotateTo(360 + angle, 2f), Actions.delay(0.5f), Actions.parallel(
						Actions.moveTo(widget.getX() - dx, widget.getY() - dy, .3f), Actions.fadeOut(.3f)), Actions
						.run(new Runnable() {

							@Override
							public void run() {
								// Only the last iteration, which handles widgets.get(0), triggers
								// the finale; every widget runs on the same timing, so its end
								// marks the end of the orbit.
								if (index == widgets.size() - 1) {
									ParticleActor p = EffectManager.getInstance().createActor("pet-appear",
											"pet-appear");
									p.setPosition(target.getX(), target.getY());
									root.addActor(p);
									p.getEffect().start();
									target.addAction(Actions.sequence(Actions.scaleTo(1.5f, 1.5f, .3f), Actions
											.scaleTo(1f, 1f, .3f), Actions.run(new Runnable() {

										@Override
										public void run() {
											title.setVisible(true);
											// Slides only horizontally to the centre, keeping the
											// y set in update.
											title.addAction(Actions.moveTo(
													(AppServices.getWidth() - title.getPrefWidth()) / 2, title.getY(), 1f,
													Interpolation.bounceOut));

										}
									})));

								}
							}
						})));
			}

			return this;
		}
	}
}
