package info.u250.iland.ui.page;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;

import info.u250.iland.GameApp;
import info.u250.iland.jewel.GameScene;

/**
 * Group wrapping one background table; its size follows the table's preferred size.
 */
public final class FramedPanel extends Group {
	final Image backIcon;
	final GameScene host;
	final Table contentTable = new Table();
	public FramedPanel(GameScene host) {
		super();
		this.host = host;
		final TextureAtlas a = GameApp.getAtlas();
		this.contentTable.setBackground(new NinePatchDrawable(a.createPatch("ui-title-bg")));
		this.backIcon = new Image(a.findRegion("back"));
		
		this.addActor(this.contentTable);
	}
	
	/**
	 * Replaces any earlier content and puts the back icon in a first cell as wide as the icon.
	 */
	public final void setBackedContent(Actor a){
		contentTable.clear();
		contentTable.add(backIcon).a(backIcon.getWidth());
		contentTable.add(a).j(10).b(150).c(50).h().e();
		contentTable.pack();
		resize();
	}
	
	public final void setContent(Actor a){
		contentTable.clear();
		contentTable.add(a).j(50).b(200).c(50).h().f();
		contentTable.pack();
		// Raises the table by 7 pixels; setBackedContent leaves the position unchanged.
		contentTable.setPosition(0, 7);
		resize();
	}
	
	/**
	 * Keeps the group's bounds equal to the packed table, so parent layout and hit tests match it.
	 */
	private void resize(){
		this.setSize(contentTable.getPrefWidth(), contentTable.getPrefHeight());
	}

}
