/*
 * Draws a 420×80 menu background with a title centred on it. A title wider than 360 px is switched
 * to wrapping inside a 360-wide table, and that table is centred instead.
 */
package info.u250.iland.cache.widget;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

import info.u250.iland.GameApp;
import info.u250.iland.label.WrapLabel;

public final class TitledPanel extends Group {
	public TitledPanel(String text,Color color){
		Image bg = new Image(GameApp.getAtlas().findRegion("ui-menu-bg"));
		bg.setSize(420, 80);
		this.setSize(bg.getWidth(), bg.getHeight());
		this.addActor(bg);
		WrapLabel wl_title = new WrapLabel(text,color);
		// The width before wrapping chooses the layout; for example, a 300 px title is placed at x
		// 60, since (420 − 300) / 2 = 60.
		if(wl_title.getWidth() <= 360){
			wl_title.setPosition((bg.getWidth() - wl_title.getWidth())/2, (bg.getHeight() - wl_title.getHeight())/2);
			this.addActor(wl_title);
		}else{
			wl_title.setWrap(true);
			Table table = new Table();
			table.add(wl_title).prefWidth(360);
			table.pack();
			// After pack, the table's height reflects the wrapped lines, so the vertical centring
			// accounts for them.
			table.setPosition((bg.getWidth() - table.getWidth())/2, (bg.getHeight() - table.getHeight())/2);

			this.addActor(table);
		}
	}
}
