/*
 * Lays out one PetHud per runtime pet of a battle step in a single row, but only after the
 * portrait asset of each distinct pet has been loaded, so the whole layout runs inside the load
 * callback. The row is then scaled down or centred, and the huds slide or fade in. A spinning
 * focus ring marks the hud the player tapped. showStep and the click listener share the pets array
 * and the focus ring, and getPets and getPetCount stay empty or 0 until loading finishes.
 */
package info.u250.iland.battle;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Array;

import info.u250.engine.core.AppServices;
import info.u250.engine.core.assets.AssetQueue;
import info.u250.engine.core.loading.AssetLoader.LoadCallback;
import info.u250.iland.GameApp;
import info.u250.iland.beans.cache.BattleCache;
import info.u250.iland.crypto.CryptoUtil;
import info.u250.iland.game.GameService;

import java.util.HashSet;
import java.util.Set;

/**
 * The pet board in the battle ground
 */
public final class PetBoard extends Group {

	private final Array<PetHud> pets = new Array<PetHud>();

	/**
	 * Running sums used only during layout, and reset at the start of each callback: the x of the
	 * next hud and the tallest hud so far.
	 */
	float totalWidth, maxHeight = 0;

	/**
	 * Show the step of battle
	 * 
	 * @param step
	 *            The battle step
	 */
	public void showStep(final BattleCache.BattleStepCache step) {
		// clearChildren also detaches the focus ring, which is re-added after the new huds so that
		// it draws on top of them; it is hidden so it does not stay over a position from the old
		// step.
		clearChildren();
		pets.clear();
		focusRing.setVisible(false);

		// load resource
		Set<Integer> res = new HashSet<Integer>();
		// The set removes repeated ids, so a pet that appears twice is loaded once; ids 7, 7 and 9
		// give two asset paths.
		for (BattleCache.FightRuntimePet pet : step.pets) {
			res.add(pet.pet.getId());
		}
		final String[] lst = new String[res.size()];
		final String[] nm = new String[res.size()];
		int i = 0;
		for (int e : res) {
			// The path is made by running the id through CryptoUtil.encrypt and replacing "/" with
			// "@", which keeps the result to one file-name segment.
			lst[i] = "data/levels/"
					+ CryptoUtil.encrypt(String.valueOf(e).getBytes(),
							"CHANGEME").replace("/", "@") + ".idt1";
			// "GOD" plus the id is the key that PetHud later passes to AppServices.getAsset, so
			// the two must match.
			nm[i] = "GOD" + e;
			++i;
		}

		AppServices.loadAssets(lst, new LoadCallback() {
			@Override
			public void onLoaded(AssetQueue<String> queue) {
				// lst and nm were filled in the same loop, so index j pairs each name with its
				// path.
				for(int j=0;j<nm.length;j++){
					queue.add(nm[j], lst[j]);
				}
				
				
				totalWidth = 0;
				maxHeight = 0;
				for (BattleCache.FightRuntimePet pet : step.pets) {
					PetHud hud = new PetHud(pet);
					PetBoard.this.addActor(hud);
					hud.setX(totalWidth);
					totalWidth += hud.getWidth();

					if (hud.getHeight() > maxHeight)
						maxHeight = hud.getHeight();
					pets.add(hud);
					hud.setY(0);
				}
				setSize(totalWidth, maxHeight);

				// The fit is checked against a width of 480. For example, a 600-wide row gets
				// scale 0.8 and is pinned at x 0, while a 300-wide row keeps scale 1 and is
				// centred on the screen width.
				float xScale = 480f / getWidth();
				if (xScale < 1) {
					setScale(xScale);
					setX(0);
				} else {
					setScale(1);
					setX((AppServices.getScreenWidth() - getWidth()) / 2f);
				}

				petCount = pets.size;
				int rightStart = 0;
				PetHud med = null;

				// Huds before index size/2 enter from the left and huds from rightStart onward
				// enter from the right. With 5 pets, 0–1 come from the left, 2 drops from above
				// and 3–4 come from the right; with 4 pets, 0–1 come from the left and 2–3 from
				// the right.
				if (pets.size % 2 == 0) {
					rightStart = (pets.size / 2);
				} else {
					rightStart = (pets.size / 2) + 1;
					med = pets.get(pets.size / 2);
				}

				// A single pet fades in over 2 seconds instead of sliding.
				if (pets.size == 1) {
					pets.get(0).getColor().a = 0f;
					pets.get(0).addAction(Actions.fadeIn(2f));

				} else {

					for (int i = 0; i < pets.size / 2; i++) {
						PetHud hud = pets.get(i);
						// The laid-out position is read before the hud is moved off screen, so
						// that moveTo returns it there.
						float px = hud.getX();
						float py = hud.getY();
						hud.setPosition(-500, py);
						hud.addAction(Actions.moveTo(px, py, 1f,
								Interpolation.swingOut));
					}

					for (int j = rightStart; j < pets.size; j++) {
						PetHud hud = pets.get(j);
						float px = hud.getX();
						float py = hud.getY();
						hud.setPosition(AppServices.getScreenWidth() + 500, py);
						hud.addAction(Actions.moveTo(px, py, 1f,
								Interpolation.swingOut));
					}

					if (null != med) {
						float px = med.getX();
						float py = med.getY();
						med.setPosition(px, 800);
						med.addAction(Actions.moveTo(px, py, 1f));
					}

				}

				// focus ring
				addActor(focusRing);
				

				// Each pet in the step is unlocked once its hud exists; a repeated id is unlocked
				// again.
				for(BattleCache.FightRuntimePet pet:step.pets){
					GameService.impl.unlockPet(pet.pet.getId());
				}
			}

		});

	}

	int petCount = 0;

	/**
	 * @return The count of pet in the board
	 */
	public int getPetCount() {
		return petCount;
	}

	private Group focusRing;

	/**
	 * @return The focus ring
	 */
	public Group getFocusRing() {
		return focusRing;
	}

	/**
	 * @return The array with pet hud
	 */
	public Array<PetHud> getPets() {
		return pets;
	}

	/**
	 * The ring is two images spinning in opposite directions, one turn every 4 seconds, with the
	 * small one centred on the big one and the group sized to the big one.
	 */
	public PetBoard() {
		focusRing = new Group();
		Image big = new Image(GameApp.getAtlas().findRegion("attack_big"));
		big.setOrigin(big.getWidth() / 2f, big.getHeight() / 2f);
		big.addAction(Actions.forever(Actions.rotateBy(360, 4)));
		Image small = new Image(GameApp.getAtlas().findRegion("attack_small"));
		small.setOrigin(small.getWidth() / 2f, small.getHeight() / 2f);
		small.addAction(Actions.forever(Actions.rotateBy(-360, 4)));
		small.setPosition((big.getWidth() - small.getWidth()) / 2f,
				(big.getHeight() - small.getHeight()) / 2f);

		focusRing.addActor(big);
		focusRing.addActor(small);
		focusRing.setSize(big.getWidth(), big.getHeight());
		
		focusRing.setVisible(false);
		
		this.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// The hit actor's parent is tested because a hud's portrait is a direct child of
				// the PetHud.
				final Actor actor = hit(x, y, true);
				if (actor.getParent() instanceof PetHud) {
					final PetHud hud = (PetHud) actor.getParent();
					for (PetHud h : pets) {
						if (!h.equals(hud)) {
							h.setSelected(false);
						}
					}
					focusRing.setVisible(false);
					// Tapping the selected hud again clears its selection and leaves the ring
					// hidden; any other tap selects the hud and shows the ring.
					if (hud.isSelected()) {
						hud.setSelected(false);
					} else {
						hud.setSelected(true);
						// The hud and the ring are both children of the board, so centring uses
						// the hud's local x, y and size.
						focusRing.setPosition(
								hud.getX()
										+ (hud.getWidth() - focusRing.getWidth()) / 2f,
								hud.getY()
										+ (hud.getHeight() - focusRing
												.getHeight()) / 2f);
						focusRing.setVisible(true);
					}
				}

				if(actor.getParent() instanceof Group){
					// Tapping the ring itself clears every selection.
					if(actor.getParent().equals(focusRing)){
						for (PetHud h : pets) {
							h.setSelected(false);
						}
						focusRing.setVisible(false);
						
					}
				}
				
			}
		});
	}
}
