/*
 * Draws an 80x80 pet slot from four stacked images: background, twinkling star, pet picture and an
 * element border. The shared drawables are loaded from the game atlas on first construction.
 * refresh picks the picture from the pet id and the border from the pet type, and a null pet or an
 * id of zero or less gives an empty slot. activate and deactivate switch a real pet between its
 * full look and a hidden look with the unknown border. dim and hideFrame adjust the look, show
 * brings it back, and a long press fires "_pet_detail".
 */
package info.u250.iland.petwidget;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import info.u250.engine.core.AppServices;
import info.u250.iland.GameApp;
import info.u250.iland.beans.StableBeans;
import info.u250.iland.util.RandomUtil;

/**
 * Pet Widget
 */
public class PetWidget extends Group {
	/**
	 * Static, so every widget shares one set; GameApp's atlas must be loaded before the first
	 * widget is built.
	 */
	private static TextureRegionDrawable borderGuang, borderAn, borderShui, borderHuo, borderMu, bgColor, bgStar, borderUnknown, borderNull;
	private StableBeans.Pet pet;

	private Image petImage;
	private Image borderImage;
	private Image bgImage;
	private Image starImage;
	private boolean active = true;

	public final StableBeans.Pet getPet() {
		return pet;
	}

	public PetWidget(StableBeans.Pet pet) {
		super();
		this.pet = pet;

		TextureAtlas atlas = GameApp.getAtlas();

		// borderGuang serves as the flag for the whole set, since all are assigned together.
		if (borderGuang == null) {
			borderGuang = new TextureRegionDrawable(atlas.findRegion("widget-pet-border-guang"));
			borderAn = new TextureRegionDrawable(atlas.findRegion("widget-pet-border-an"));
			borderShui = new TextureRegionDrawable(atlas.findRegion("widget-pet-border-shui"));
			borderHuo = new TextureRegionDrawable(atlas.findRegion("widget-pet-border-huo"));
			borderMu = new TextureRegionDrawable(atlas.findRegion("widget-pet-border-mu"));

			borderUnknown = new TextureRegionDrawable(atlas.findRegion("widget-pet-border-unknown"));
			borderNull = new TextureRegionDrawable(atlas.findRegion("widget-pet-border-null"));

			bgColor = new TextureRegionDrawable(atlas.findRegion("widget-pet-bg-color"));
			bgStar = new TextureRegionDrawable(atlas.findRegion("widget-pet-bg-star"));

		}
		// Holds the unknown drawable only until refresh sets the pet's own region.
		petImage = new Image(borderUnknown);
		borderImage = new Image(borderNull);
		bgImage = new Image(bgColor);
		starImage = new Image(bgStar);
		starImage.getColor().a = 0.2F;
		// Alpha goes from 0.2 to 0.5 over 0.4 s, to 0 over 0.7 s, then waits a random 3 to just
		// under 7 s, so widgets twinkle out of step.
		starImage.addAction(Actions.forever(Actions.sequence(Actions.alpha(0.5f, 0.4f), Actions.alpha(0.0f, 0.7f), Actions.delay(3 + 4 * RandomUtil.RandomSource.nextFloat()))));
		bgImage.setSize(80F, 80F);
		starImage.setSize(80F, 80F);
		petImage.setSize(80F, 80F);
		borderImage.setSize(80F, 80F);
		this.setSize(80F, 80F);

		// The order of adding sets the draw order: background at the bottom, border on top.
		this.addActor(bgImage);
		this.addActor(starImage);
		this.addActor(petImage);
		this.addActor(borderImage);
		// Called last because it needs all four images built.
		refresh();

	}

	public final void setPet(StableBeans.Pet pet) {
		this.pet = pet;
		refresh();
	}

	@SuppressWarnings("incomplete-switch")
	private void refresh() {
		if (pet != null && pet.getId()>0) {
			// The region is named by the pet's numeric id, e.g. id 12 looks up "12".
			TextureAtlas.AtlasRegion region = GameApp.getAtlas().findRegion("" + pet.getId());
			petImage.setDrawable(new TextureRegionDrawable(region));

			// Any type not listed leaves the border drawable unchanged.
			switch (pet.getType()) {
			case M_AN:
				borderImage.setDrawable(borderAn);
				break;
			case M_GUANG:
				borderImage.setDrawable(borderGuang);
				break;
			case M_HUO:
				borderImage.setDrawable(borderHuo);
				break;
			case M_MU:
				borderImage.setDrawable(borderMu);
				break;
			case M_SHUI:
				borderImage.setDrawable(borderShui);
				break;
			}
			// The listener reads the pet field when pressed, so after setPet it reports the new
			// pet.
			addLongPressListener();
			petImage.setVisible(true);

		} else {
			// An empty slot keeps its background and star visible; only the picture hides.
			petImage.setVisible(false);
			borderImage.setDrawable(borderNull);

		}

	}

	/**
	 * Restores background, star and picture alpha after dim or hideFrame, but does not change the
	 * border.
	 */
	public final void show() {
		petImage.getColor().a = 1;
		starImage.setVisible(true);
		bgImage.setVisible(true);
		bgImage.getColor().a = 1;
	}

	/**
	 * Halves the picture's alpha and hides the background and star.
	 */
	public final void dim() {
		petImage.getColor().a = 0.5F;
		this.hideFrame();
	}

	public final boolean isActive() {
		return active;
	}

	@SuppressWarnings("incomplete-switch")
	public final void activate() {
		// Acts only on a real pet that was deactivated; active starts true, so this does nothing
		// until deactivate has run.
		if (this.pet != null && pet.getId()>0 && !active) {
			starImage.setVisible(true);
			bgImage.setVisible(true);
			if (petImage != null) {

				petImage.setVisible(true);
			}

			switch (pet.getType()) {
			case M_AN:
				borderImage.setDrawable(borderAn);
				break;
			case M_GUANG:
				borderImage.setDrawable(borderGuang);
				break;
			case M_HUO:
				borderImage.setDrawable(borderHuo);
				break;
			case M_MU:
				borderImage.setDrawable(borderMu);
				break;
			case M_SHUI:
				borderImage.setDrawable(borderShui);
				break;
			}
			this.active = true;
			this.addLongPressListener();
		}
	}

	public final void deactivate() {
		if (this.pet != null && pet.getId()>0 && active) {
			// The unknown border stays as the only visible layer of a deactivated pet.
			borderImage.setDrawable(borderUnknown);
			starImage.setVisible(false);
			bgImage.setVisible(false);
			if (petImage != null) {
				petImage.setVisible(false);
			}

			this.active = false;
			this.clearActions();

		}
	}

	/**
	 * Only the background and star hide; the picture and border stay.
	 */
	public final void hideFrame() {
		bgImage.setVisible(false);
		starImage.setVisible(false);
	}

	
	private boolean longPressAdded;

	private void addLongPressListener() {
		// One listener per widget: refresh and activate both come here again.
		if (longPressAdded)
			return;
		longPressAdded = true;
		this.addListener(new ActorGestureListener() {
			@Override
			public boolean longPress(Actor actor, float x, float y) {
				// Sends the pet currently held, which may be null after setPet(null).
				AppServices.getEvents().fire("_pet_detail", pet);
				return true;
			}
		});
	}

	

}
