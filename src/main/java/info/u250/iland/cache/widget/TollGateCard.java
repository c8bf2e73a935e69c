/*
 * Builds a 420×80 card for a stage entry that is passed as an Object. A toll gate shows only its
 * name; any other object is cast to a sub toll gate and also gets a bottom-right line with its
 * total and minimum stamina. Long names wrap inside a 380-wide table. A cleared gate gets a clear
 * badge, and otherwise a new one gets a pulsing new badge.
 */
package info.u250.iland.cache.widget;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

import info.u250.engine.core.AppServices;
import info.u250.iland.GameApp;
import info.u250.iland.beans.StableBeans;
import info.u250.iland.label.ColoredLabel;
import info.u250.iland.label.WrapLabel;

/**
 * card for a toll gate or sub toll gate, marked as cleared or new
 */
public final class TollGateCard extends Group {

	public TollGateCard(Object tollgate, boolean isPass, boolean isNew) {
		TextureAtlas atlas = GameApp.getAtlas();
		
		Image img_bg = new Image(atlas.findRegion("ui-menu-bg"));
		img_bg.setSize(420, 80);
		this.setSize(img_bg.getWidth(), img_bg.getHeight());
		
		WrapLabel wl_tollgate = new WrapLabel("",Color.WHITE);

		this.addActor(img_bg);
		if(tollgate instanceof StableBeans.TollGate){
			StableBeans.TollGate tg = (StableBeans.TollGate) tollgate;
			wl_tollgate.setText(tg.getName());
		}else{
			// Callers must pass a TollGate or a SubTollGate; any other type fails this cast.
			StableBeans.SubTollGate stg = (StableBeans.SubTollGate) tollgate;
			wl_tollgate.setText(stg.getName());
			Table table = new Table();
			table.add(new ColoredLabel(AppServices.getText().getString("toll_total")+":",new Color(255/255f, 228/255f, 43/255f, 1)));
			table.add(new ColoredLabel(""+stg.getTotal(),new Color(255/255f, 255/255f, 255/255f, 1)));
			table.add(new ColoredLabel(AppServices.getText().getString("toll_minStamina")+":",new Color(0/255f, 241/255f, 159/255f, 1))).spaceLeft(20f);
			table.add(new ColoredLabel(""+stg.getMinStamina(),new Color(255/255f, 255/255f, 255/255f, 1)));
			table.pack();
			// Right-aligned with a 30 px margin; for example, a 200 px wide table lands at x 190,
			// 5 px above the bottom.
			table.setPosition(this.getWidth() - table.getPrefWidth() -30f, 5);
			this.addActor(table);
		}
		// Names whose preferred width is above 380 px wrap inside a table placed at (18, 25);
		// shorter names sit as a single label at (18, 40).
		if(wl_tollgate.getPrefWidth() > 380){
			wl_tollgate.setWrap(true);
			Table table = new Table();
			table.add(wl_tollgate).prefWidth(380).fill();
			table.pack();
			this.addActor(table);
			table.setPosition(18,25);
		}else{
			this.addActor(wl_tollgate);
			wl_tollgate.setPosition(18, 40);
		}

		// Cleared takes precedence over new, so a gate marked both shows only the clear badge.
		if (isPass) {
			Image img_clear = new Image(atlas.findRegion("clear"));
			img_clear.setPosition(-8f, 58);
			// Setting the origin to the centre makes any scaling happen about the badge's middle.
			img_clear.setOrigin(img_clear.getWidth() / 2,
					img_clear.getHeight() / 2);
			this.addActor(img_clear);
		} else if(isNew) {
			Image img_new = new Image(atlas.findRegion("new"));
			img_new.setPosition(-8f, 55);
			img_new.setOrigin(img_new.getWidth() / 2, img_new.getHeight() / 2);
			// Scales to 0.9 and back over 0.1 s each, repeating for as long as the card exists.
			img_new.addAction(Actions.forever(Actions.sequence(
					Actions.scaleTo(0.9f, 0.9f, 0.1f), Actions.scaleTo(1f, 1f, 0.1f))));
			this.addActor(img_new);
		}
	}

}
