/*
 * Sets up the screen where a new player is created: showing it opens a name prompt, and a name of
 * valid length fills the player builder with starting values and puts three pet cards on the stage
 * in a group that scales in. Clicking a card picks the leader pet and two companions, builds the
 * profile from both builders, saves it locally, posts an event to enter the main scene, and asks
 * the net client to save. The builders and `selectedPet` are fields shared by the listeners, so a
 * card click only makes sense after a valid name has filled `playerBuilder`. The stage draws
 * itself and is its own input processor.
 */
package info.u250.iland.jewel;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;

import info.u250.engine.core.AppServices;
import info.u250.engine.core.Lifecycle;
import info.u250.effects.GameStage;
import info.u250.iland.GameApp;
import info.u250.iland.beans.RuntimeBeans;
import info.u250.iland.beans.StableBeans;
import info.u250.iland.game.GameService;
import info.u250.iland.particle.NullEffect;
import info.u250.iland.petwidget.PetWidget;

/**
 * Create the new user
 */
public final class NewUserScreen extends GameStage implements Lifecycle{ // SUPPRESS CHECKSTYLE
	/**
	 * Filled by the name listener but built only inside a card click, after the leader's main type
	 * has been set on it.
	 */
	RuntimeBeans.RuntimePlayer.Builder playerBuilder = RuntimeBeans.RuntimePlayer.newBuilder();
	
	/**
	 * Receives the built player plus the unlocked pets, the runtime pets and the three position
	 * slots in each card click.
	 */
	RuntimeBeans.RP.Builder rpBuilder = RuntimeBeans.RP.newBuilder();
	
	/**
	 * Id of the chosen leader pet; 0 until a card click sets it just before the switch reads it.
	 */
	int selectedPet = 0;
	
	/**
	 * Builds a padded card with a nine-patch background, the pet's widget and its name. It is
	 * packed so its size is known when the cards are laid out in the menu table.
	 */
	private static Table createPetCard(int petId, String name){
		Table table = new Table();
		table.setBackground(new NinePatchDrawable(GameApp.getAtlas().createPatch("ui-board-none")));
		table.add(new PetWidget(GameService.impl.findPet(petId))).spaceRight(50);
		table.add(new Label(name, new Label.LabelStyle((BitmapFont) AppServices.getFont("BigFont"),Color.WHITE))).prefWidth(200);
		table.pad(20);
		table.pack();
		return table;
	}
	
	@Override
	public void update(final float delta){

	}
	
	@Override
	public void render(final float delta){
		// Actions run before drawing, so the group's scale animation moves forward on every frame
		// this screen is rendered.
		act(delta);
		draw();
		NullEffect.NONE.execute();
	}
	
	@Override
	public InputProcessor getInputProcessor() {
		// The stage itself takes input, so touches reach the card click listeners.
		return this;
	}

	@Override
	public void hide() {

	}


	@Override
	public void show() {
		final Input.TextInputListener listener = new Input.TextInputListener() {
			@Override
			public void input(final String text) {
				// Lengths 3 to 10 inclusive pass: "Ab" (2) and null go to the warning dialog,
				// while "Abc" (3) builds the player.
				if (text != null && text.length() >= 3 && text.length() <= 10) {
					// Both ids come from the net client's client id; the rest are the starting
					// values for level, currencies, capacities and the first guide step.
					playerBuilder.setGreeId(GameApp.getNetClient().getClientId())
						.setDeviceId(GameApp.getNetClient().getClientId())
						.setName(text)
						.setLevel(1)
						.setMagic(0)
						.setExp(0)
						.setStamina(20)
						.setStaminaCapacity(20)
						.setFriendsCapacity(20)
						.setPositionCapacity(20)
						.setExpCapacity(12)
						.setCapacity(15)
						.setCoin(1000)
						.setKacha(0)
						.setUnlockTollgateId(0)
						.setExt1("")
						.setExt2("")
						.setExt3("")
						.setLastTime(System.currentTimeMillis())
						.setGuideStep(StableBeans.GuideStep.FirstBattle)
						.setUnlockSubTollgateId(0)
						.setFriendPoint(0);
					
					// On desktop the guide step is overwritten with Done, replacing FirstBattle.
					if(Gdx.app.getType() == Application.ApplicationType.Desktop){
						playerBuilder.setGuideStep(StableBeans.GuideStep.Done);
					}
					
					// Pet ids 1, 9 and 5 are shown; each card's listener sets the matching id as
					// the leader.
					Table pet1 = createPetCard(1,AppServices.getLanguage().getString("pet_1"));
					Table pet2 = createPetCard(9,AppServices.getLanguage().getString("pet_9"));
					Table pet3 = createPetCard(5,AppServices.getLanguage().getString("pet_5"));
					pet1.addListener(new ClickListener(){

						@Override
						public void clicked(InputEvent event, float x, float y) {
							selectedPet = 1;
							// the two companion pets depend on the chosen leader
							int pos1PetId = 38;
							int pos2PetId = 40;
							switch (selectedPet) {
							case 1:
								break;
							case 5:
								pos1PetId = 36;
								break;
							case 9:
								pos1PetId = 36;
								pos2PetId = 38;
								break;
							default:
								pos1PetId = 0;
								pos2PetId = 0;
								break;
							}
							// The companions are created 2 ms and 4 ms after the leader, so the
							// three pets get distinct creation times.
							final long createTime = System.currentTimeMillis();
							RuntimeBeans.RuntimePet pet1 = GameService.impl.createRuntimePet(selectedPet, 1, createTime);
							RuntimeBeans.RuntimePet pet2 = GameService.impl.createRuntimePet(pos1PetId, 1, createTime + 2L);
							RuntimeBeans.RuntimePet pet3 = GameService.impl.createRuntimePet(pos2PetId, 1, createTime + 4L);
							
							// The player's main type comes from the leader pet, and it must be set
							// before `playerBuilder.build()` below.
							playerBuilder.setMainType(GameService.impl.findPet(selectedPet).getType());
							
							rpBuilder.setPlayer(playerBuilder.build())
							.addUnlockedPets(pos1PetId)
							.addUnlockedPets(pos2PetId)
							.addUnlockedPets(selectedPet)
							.addRpets(pet1)
							.addRpets(pet2)
							.addRpets(pet3)
							.setLeader(pet1)
							.setPos1(pet2)
							.setPos2(pet3);
							// The profile is set and saved locally first; then the main-scene
							// event is posted and the net client is asked to save.
							final RuntimeBeans.RP rp = rpBuilder.build();
							GameService.impl.setProfile(rp);
							GameService.impl.saveProfile();
							AppServices.getEvents().post("_enter_main_scene");
							GameApp.getNetClient().saveNow();
						}});
					pet2.addListener(new ClickListener(){

						@Override
						public void clicked(InputEvent event, float x, float y) {
							selectedPet = 9;
							// the two companion pets depend on the chosen leader
							int pos1PetId = 38;
							int pos2PetId = 40;
							switch (selectedPet) {
							case 1:
								break;
							case 5:
								pos1PetId = 36;
								break;
							case 9:
								pos1PetId = 36;
								pos2PetId = 38;
								break;
							default:
								pos1PetId = 0;
								pos2PetId = 0;
								break;
							}
							final long createTime = System.currentTimeMillis();
							RuntimeBeans.RuntimePet pet1 = GameService.impl.createRuntimePet(selectedPet, 1, createTime);
							RuntimeBeans.RuntimePet pet2 = GameService.impl.createRuntimePet(pos1PetId, 1, createTime + 2L);
							RuntimeBeans.RuntimePet pet3 = GameService.impl.createRuntimePet(pos2PetId, 1, createTime + 4L);
							
							playerBuilder.setMainType(GameService.impl.findPet(selectedPet).getType());
							
							rpBuilder.setPlayer(playerBuilder.build())
							.addUnlockedPets(pos1PetId)
							.addUnlockedPets(pos2PetId)
							.addUnlockedPets(selectedPet)
							.addRpets(pet1)
							.addRpets(pet2)
							.addRpets(pet3)
							.setLeader(pet1)
							.setPos1(pet2)
							.setPos2(pet3);
							final RuntimeBeans.RP rp = rpBuilder.build();
							GameService.impl.setProfile(rp);
							GameService.impl.saveProfile();
							AppServices.getEvents().post("_enter_main_scene");
							GameApp.getNetClient().saveNow();
						}});
					pet3.addListener(new ClickListener(){

						@Override
						public void clicked(InputEvent event, float x, float y) {
							selectedPet = 5;
							// the two companion pets depend on the chosen leader
							int pos1PetId = 38;
							int pos2PetId = 40;
							switch (selectedPet) {
							case 1:
								break;
							case 5:
								pos1PetId = 36;
								break;
							case 9:
								pos1PetId = 36;
								pos2PetId = 38;
								break;
							default:
								pos1PetId = 0;
								pos2PetId = 0;
								break;
							}
							final long createTime = System.currentTimeMillis();
							RuntimeBeans.RuntimePet pet1 = GameService.impl.createRuntimePet(selectedPet, 1, createTime);
							RuntimeBeans.RuntimePet pet2 = GameService.impl.createRuntimePet(pos1PetId, 1, createTime + 2L);
							RuntimeBeans.RuntimePet pet3 = GameService.impl.createRuntimePet(pos2PetId, 1, createTime + 4L);
							
							playerBuilder.setMainType(GameService.impl.findPet(selectedPet).getType());
							
							rpBuilder.setPlayer(playerBuilder.build())
							.addUnlockedPets(pos1PetId)
							.addUnlockedPets(pos2PetId)
							.addUnlockedPets(selectedPet)
							.addRpets(pet1)
							.addRpets(pet2)
							.addRpets(pet3)
							.setLeader(pet1)
							.setPos1(pet2)
							.setPos2(pet3);
							final RuntimeBeans.RP rp = rpBuilder.build();
							GameService.impl.setProfile(rp);
							GameService.impl.saveProfile();
							AppServices.getEvents().post("_enter_main_scene");
							GameApp.getNetClient().saveNow();
						}});
					Group g = new Group();
					Table m = new Table();
					// A title row sits above the cards, which are added as pet1, pet3, pet2, so
					// ids 1, 5 and 9 run from top to bottom.
					m.add(new Label(AppServices.getLanguage().getString("newuser_choose"),new Label.LabelStyle((BitmapFont) AppServices.getFont("BigFont"),Color.YELLOW))).padBottom(40);
					m.row();
					m.add(pet1).spaceBottom(20f);
					m.row();
					m.add(pet3).spaceBottom(20f);
					m.row();
					m.add(pet2);
					m.pack();
					// The group takes the packed table's size, and its origin at the centre makes
					// the scale change shrink it around its middle. Its position centres the
					// unscaled size on the screen.
					g.setSize(m.getWidth(), m.getHeight());
					g.setOrigin(m.getWidth()/2f, m.getHeight()/2f);
					g.setScale(2f);
					g.setX((AppServices.getScreenWidth() - g.getWidth())/2f);
					g.setY((AppServices.getScreenHeight() - g.getHeight())/2f);
					g.addActor(m);
					
					// The group starts at scale 2 and shrinks to normal size over 0.2 seconds.
					g.addAction(Actions.scaleTo(1f, 1f,0.2f));
					
					addActor(g);
					
				} else {
					// The OK action calls `show()` again, which reopens the name prompt.
					GameApp.getDialogs().showSimple(AppServices.getLanguage().getString("name_length_warn"), AppServices.getLanguage().getString("command_ok"), new Runnable(){

						@Override
						public void run() {
							 show();
						}}, true);
				}

			}

			@Override
			public void canceled() {
				// Cancelling also reopens the name prompt, so the player stays on this screen
				// until a valid name is entered.
				show();
			}
		};
		// The call returns at once with a title and an empty placeholder; the listener above runs
		// later with the text the player enters.
		Gdx.input.getPlaceholderTextInput(listener, AppServices.getLanguage().getString("player_name"), "");
	}
	
}
