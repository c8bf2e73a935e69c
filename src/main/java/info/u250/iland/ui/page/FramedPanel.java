/*
 * A group that shows one actor on a nine-patch title background, either after a back icon or alone
 * with a left indent. After each change it resizes itself to the table's preferred size.
 */
package info.u250.iland.ui.page;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;

import info.u250.iland.GameApp;
import info.u250.iland.jewel.GameScene;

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
	
	public final void setBackedContent(Actor a){
		// Clearing first lets the method be called repeatedly; the same back icon instance is
		// added again each time.
		contentTable.clear();
		contentTable.add(backIcon).width(backIcon.getWidth());
		contentTable.add(a).padLeft(10).prefWidth(150).prefHeight(50).left().expand();
		contentTable.pack();
		resize();
	}
	
	public final void setContent(Actor a){
		contentTable.clear();
		contentTable.add(a).padLeft(50).prefWidth(200).prefHeight(50).left().fillX();
		contentTable.pack();
		// Only this variant moves the table up by 7; setBackedContent leaves the table's position
		// as it was.
		contentTable.setPosition(0, 7);
		resize();
	}
	
	private void resize(){
		this.setSize(contentTable.getPrefWidth(), contentTable.getPrefHeight());
	}

}
