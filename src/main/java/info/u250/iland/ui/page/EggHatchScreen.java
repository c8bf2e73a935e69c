/*
 * Plays the animation that follows GameService.impl.transfigure, which combines the "master" pet
 * with the "pets" materials, and then opens the detail panel for the result. build makes the root
 * group, its tap listener and three egg images once. Each update clears root and rebuilds it.
 * Material pets circle the main pet in fading orbits. The main pet pulses and fades at 2.5 s, and
 * an egg chosen by rarity bounces down from 2.9 s. At 5.9 s history is popped twice and the detail
 * panel opens with the new pet and a "born" entry.
 */
package info.u250.iland.ui.page;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.*;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import info.u250.engine.core.AppServices;
import info.u250.iland.GameApp;
import info.u250.iland.beans.RuntimeBeans.RuntimePet;
import info.u250.iland.beans.StableBeans;
import info.u250.iland.game.GameService;
import info.u250.iland.particle.EffectManager;
import info.u250.iland.particle.ParticleActor;
import info.u250.iland.petwidget.PetWidget;
import info.u250.iland.jewel.GameScene;
import info.u250.iland.battle.ElementColors;
import info.u250.iland.cache.store.ParamMap;
import info.u250.iland.label.ColoredLabel;

import java.util.List;

public final class EggHatchScreen extends PanelBase{
	private Group root;
	private ColoredLabel tabLabel;
	Image eggImage1;
	Image eggImage2;
	Image eggImage3;
	Image currentEgg = null;
	
	public EggHatchScreen(GameScene screen) {
		super(screen);
	}

	@Override
	final void build() {
		TextureAtlas atlas = GameApp.getAtlas();
		tabLabel = new ColoredLabel("", Color.WHITE);
		root = new Group();
		root.setSize(AppServices.getWidth(), 550);
		// A tap anywhere on the panel returns to the pet page with no params, even while the
		// animation is still running.
		root.addListener(new ClickListener(){

			@Override
			public void clicked(InputEvent event, float x, float y) {
				screen.showPanel(screen.petPage, null);
			}
		});
		
		eggImage1 = new Image(atlas.findRegion("egg-level1"));
		eggImage2 = new Image(atlas.findRegion("egg-level2"));
		eggImage3 = new Image(atlas.findRegion("egg-level3"));
		eggImage1.setOrigin(eggImage1.getWidth()/2, eggImage1.getHeight()/2);
		eggImage2.setOrigin(eggImage2.getWidth()/2, eggImage2.getHeight()/2);
		eggImage3.setOrigin(eggImage3.getWidth()/2, eggImage3.getHeight()/2);
	}

	@SuppressWarnings("unchecked")
	@Override
	public final void update(ParamMap params) {
		// Children and the last visit's actions go; the tap listener from build stays.
		root.clearChildren();
		// This also cancels the delayed runnables queued by the previous update, so an old
		// navigation step cannot fire during the new run.
		root.clearActions();
		final RuntimePet rpet = params.getValue("master");//主卡
		final List<RuntimePet> list = params.getValue("pets");
		// The change is applied before any animation starts. newRpet is used only when the detail
		// panel opens, while the visuals are built from rpet.
		final RuntimePet newRpet = GameService.impl.transfigure(rpet, list);
		AppServices.getEvents().post("refreshTop");
		final StableBeans.Pet pet = GameService.impl.findPet(rpet.getPetId());
		final PetWidget pet_widget = new PetWidget(pet);
		pet_widget.setPosition((root.getWidth() - pet_widget.getWidth())/2, (root.getHeight() - pet_widget.getHeight())/2);
		pet_widget.setOrigin(pet_widget.getWidth()/2, pet_widget.getHeight()/2);
		root.addActor(pet_widget);
		AppServices.getSounds().play("SoundPetJinHua");
		final int count = list.size();
		for(int i = 0 ; i < count;i++){
			// Integer division spaces the orbits. With 3 pets the angles are 360, 240 and 120.
			// With 7 pets, 360/7 is 51, so the angles run 357 down to 51 and leave a 54-degree
			// gap.
			final float angle = 360/count * (count - i);
			final RuntimePet material = list.get(i);
			
			final PetWidget widget = new PetWidget(GameService.impl.findPet(material.getPetId()));
			final ParticleActor particle = EffectManager.getInstance().createActor("trans", "transconfig");
			particle.setOrigin(-70 - pet_widget.getWidth()/2, pet_widget.getHeight()/2);
			particle.setPosition(40,40);
			switch(widget.getPet().getType()){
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
			final Group orbit = new Group();
			orbit.setSize(80, 80);
			orbit.addActor(widget);
			orbit.addActor(particle);
			
			// The group sits 50 px right of the pet widget, and its origin x of -50 - width/2
			// lands on the pet widget's horizontal centre. Rotating the group therefore swings the
			// material around the main pet.
			orbit.setPosition(pet_widget.getX() + pet_widget.getWidth() + 50 , pet_widget.getY());
			orbit.setOrigin(-50 - pet_widget.getWidth()/2, orbit.getHeight()/2);
			orbit.setRotation(angle);
			orbit.getColor().a = 0;
			// Each orbit runs as follows: from 0 to 1 s it fades in while scaling to 1.2 and back.
			// From 1 to 2 s it makes a full turn while the material widget fades. From 2 to 3 s
			// the particle spins 360 and starts trailing.
			orbit.addAction(sequence(parallel(fadeIn(1),sequence(scaleTo(1.2f, 1.2f, 0.5f, Interpolation.fade),scaleTo(1, 1, 0.5f, Interpolation.fade))), parallel(rotateTo(angle+360, 1),run(new Runnable(){
				@Override
				public void run() {
					widget.addAction(fadeOut(1));
					particle.addAction(sequence(delay(1),parallel(rotateBy(360, 1),Actions.run(new Runnable() {
						@Override
						public void run() {
							particle.startTrailing();
						}
					}))));
				}
				
			}))));
			root.addActor(orbit);
		}

		// Below 3, exactly 3 and above 3 cover every int, so currentEgg is always set before it is
		// used.
		int rRarity = pet.getRarity();
		if(rRarity < 3)
			currentEgg = eggImage1;
		else if(rRarity == 3)
			currentEgg = eggImage2;
		else if(rRarity > 3)
			currentEgg = eggImage3;

		// The egg images are reused across visits, so actions left over from an earlier hatch are
		// removed first.
		currentEgg.clearActions();
		// The egg bounces 100 px, then 60 px, then falls 450 px. In total it moves 130 px right
		// and 450 px down and turns 360 degrees over 3 s.
		final Action arrayAction = sequence(
				parallel(fadeIn(0.5f),moveBy(0, -100, 0.5f, Interpolation.pow2In),moveBy(40, 0, 0.5f),rotateBy(60, 0.5f)),
				parallel(moveBy(0, 100, 0.5f, Interpolation.pow2Out),moveBy(40, 0, 0.5f),rotateBy(60, 0.5f)),
				parallel(moveBy(0, -60, 0.5f, Interpolation.pow2In),moveBy(20, 0, 0.5f),rotateBy(60, 0.5f)),
				parallel(moveBy(0, 60, 0.5f, Interpolation.pow2Out),moveBy(20, 0, 0.5f),rotateBy(60, 0.5f)),
				parallel(moveBy(0, -450, 1f, Interpolation.pow2In),moveBy(10, 0, 1),rotateBy(120, 1))
		);
		// All three delays count from the same start. The pet pulse ends at 3.0 s, and the egg's 3
		// s action ends at 5.9 s, when the panel moves on.
		root.addAction(
				parallel(
						delay(2.5f, run(new Runnable() {
							@Override
							public void run() {
								pet_widget.addAction(sequence(scaleTo(1.2f, 1.2f, 0.2f),scaleTo(1, 1, 0.2f), fadeOut(0.1f)));
							}
						})),
						delay(2.9f, run(new Runnable() {
							@Override
							public void run() {
								currentEgg.setPosition(pet_widget.getX(), pet_widget.getY() + 80);
								currentEgg.addAction(arrayAction);
								root.addActor(currentEgg);
							}
						})),
						delay(5.9f, run(new Runnable() {
							@Override
							public void run() {

								// Two history entries are dropped before the detail panel opens
								// for the new pet.
								screen.history.pop();
								screen.history.pop();
								
								ParamMap pm = new ParamMap();
								pm.put("pet", newRpet);
								pm.put("born", "born");
								screen.showPanel(screen.petDetailScreen, pm);	
							}
						}))
				)
		);
	}

	@Override
	public final Actor getView() {
		return root;
	}

	@Override
	public final Actor getTitle() {
		return tabLabel;
	}

	@Override
	public final boolean isCloseable() {
		return true;
	}

	@Override
	public final boolean isModal() {
		return true;
	}
}
