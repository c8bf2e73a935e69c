/*
 * Shared base for the full-width pet grid panels. build puts a scroll panel, whose table the
 * subclasses fill, and a count label into one content group. A subclass refills the table and sets
 * title, then calls update here. That call resizes the scroll, refreshes the count and creates a
 * new header label.
 */
package info.u250.iland.ui.page;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;

import info.u250.engine.core.AppServices;
import info.u250.iland.GameApp;
import info.u250.iland.game.GameService;
import info.u250.iland.jewel.GameScene;
import info.u250.iland.cache.store.ParamMap;
import info.u250.iland.label.ColoredLabel;
import info.u250.iland.view.PanelFactory;

public abstract class PetScreenBase extends PanelBase {
	protected Group content;
	protected PanelFactory.ScrollPanel scroll;
	protected Table table;
	protected ColoredLabel header;
	ColoredLabel countLabel;
	/**
	 * Empty until a subclass assigns it; it is read only in update.
	 */
	protected String title = "";
	public PetScreenBase(GameScene screen) {
		super(screen);
	}
	@Override
	final void build() {
		scroll = PanelFactory.create();
		table = scroll.getTable();
		scroll.setSize(AppServices.getWidth(), 565);
		scroll.setY(0);
		countLabel = new ColoredLabel("000/000", Color.WHITE);
		countLabel.getStyle().background = new NinePatchDrawable(new NinePatch(GameApp.getAtlas().createPatch("ui-master-skill-bg")));
		if(GameApp.debugMode)
			table.debug();
		content = new Group();
		content.setSize(AppServices.getWidth(), 565);
		content.addActor(scroll);
		content.addActor(countLabel);
	}
	@Override
	public final boolean isModal() {
		return true;
	}
	@Override
	public final Actor getView() {
		return content;
	}
	@Override
	public final Actor getTitle() {
		// Null until the first update creates the header.
		return header;
	}
	@Override
	public final boolean isCloseable() {
		return true;
	}
	@Override
	public void update(ParamMap params) {
		// The height follows the scene's current content area plus 10, so it is applied again on
		// each update rather than fixed in build.
		scroll.setSize(AppServices.getWidth(), screen.getContentHeight() + 10);
		countLabel.setText(GameService.impl.getAllPets().size() + "/" + GameService.impl.getPlayer().getCapacity());
		// The label is right-aligned: x is the panel width minus the preferred width of the new
		// text, and it sits 10 px above the bottom.
		countLabel.setPosition(AppServices.getWidth() - countLabel.getPrefWidth(),10);
		countLabel.layout();
		header = new ColoredLabel(title, Color.WHITE);
		table.top().left().padLeft(15).padTop(70);
	}
}
