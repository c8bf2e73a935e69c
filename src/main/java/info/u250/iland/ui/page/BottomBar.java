/*
 * Builds a bottom strip that spans the screen width and is 100 units tall, with a row of six image
 * buttons laid out in a table. A click on a button asks the host scene to open its menu, the pet
 * list, the tollgate page, or the host's friend, kacha or shop panel, and then plays the click
 * sound. The button fields are public, so other code can reach them after construction.
 */
package info.u250.iland.ui.page;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;

import info.u250.engine.core.AppServices;
import info.u250.iland.GameApp;
import info.u250.iland.jewel.GameScene;

public final class BottomBar extends Group {
	GameScene host;
	Table buttonTable;
	public ImageButton islandButton;
	public ImageButton petButton;
	public ImageButton kachaButton;
	public ImageButton buyButton;
	public ImageButton friendsButton;
	public ImageButton helpButton;
	
	
	public BottomBar(GameScene host) {
		super();
		this.host = host;
		final Image bar = new Image(GameApp.getAtlas().findRegion("ui-bottom"));
		bar.setSize(AppServices.getScreenWidth(), 100);
		this.addActor(bar);
		this.setSize(bar.getWidth(), bar.getHeight());
		// The table must exist before the first createButton call, because each call adds its slot
		// to buttonTable; buttons appear left to right in the order of these calls.
		buttonTable = new Table();
		
		
		islandButton = createButton("ui-bottom-button-iland", "ui-bottom-button-iland");
		petButton = createButton("ui-bottom-button-pet", "ui-bottom-button-pet");
		kachaButton = createButton("ui-bottom-button-kacha", "ui-bottom-button-kacha");
		buyButton = createButton("ui-bottom-button-buy", "ui-bottom-button-buy");
		friendsButton = createButton("ui-bottom-button-friends", "ui-bottom-button-friends");
		helpButton = createButton("ui-bottom-button-help", "ui-bottom-button-help");
		
		// Packs the table to the preferred size of its six 80x80 slots. The table is never
		// positioned, so it stays at the group's origin.
		buttonTable.pack();
		this.addActor(buttonTable);
		helpButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				BottomBar.this.host.openMenu();
				GameApp.getSounds().playClickSound();
			}
		});
		
		petButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				BottomBar.this.host.openPets();
				GameApp.getSounds().playClickSound();
			}
		});
		islandButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				BottomBar.this.host.showTollgatePage();
				GameApp.getSounds().playClickSound();
			}
		});
		
		
		
		friendsButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// No parameters are passed here; the panel to show is taken from a field of the
				// host.
				BottomBar.this.host.showPanel(BottomBar.this.host.friendPage, null);
				GameApp.getSounds().playClickSound();
			}
		});
		kachaButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				BottomBar.this.host.showPanel(BottomBar.this.host.kachaPage, null);
				GameApp.getSounds().playClickSound();
			}
		});
		buyButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				BottomBar.this.host.showPanel(BottomBar.this.host.shopPage, null);
				GameApp.getSounds().playClickSound();
			}
		});
	}
	
	/**
	 * Every call here passes the same atlas region for both states, so the pressed look differs
	 * only by the gray tint on its nine-patch. The button is centred in an 80x80 group (a 60x60
	 * button sits at 10,10). The table lays out that group, while the returned button is what the
	 * listeners attach to.
	 */
	private ImageButton createButton(String upPixmap, String downPixmap){
		NinePatch p1 = new NinePatch(GameApp.getAtlas().findRegion(upPixmap));
		NinePatch p2 = new NinePatch(GameApp.getAtlas().findRegion(downPixmap));
		p2.setColor(Color.GRAY);
		ImageButton button = new ImageButton(new NinePatchDrawable(p1), new NinePatchDrawable(p2));
		button.setPosition((80.f-button.getWidth())/2,(80.f-button.getHeight())/2);
		Group group = new Group();
		group.setSize(80, 80);
		group.addActor(button);
                
		buttonTable.add(group);
		return button;
	}

}
