/*
 * Presents two draw buttons that open the request page with type "common" or "magicStone", plus an
 * optional notice box. build creates the buttons and the table once; update re-lays them out on
 * every call and restyles them by guide step. During the Kacha guide step, the common button is
 * greyed out and untouchable while the magic-stone button pulses. At any other step, both buttons
 * are restored, and a non-empty notice from the dialogs is shown below them.
 */
package info.u250.iland.ui.page;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;

import info.u250.engine.core.AppServices;
import info.u250.iland.GameApp;
import info.u250.iland.beans.StableBeans;
import info.u250.iland.game.GameService;
import info.u250.iland.jewel.GameScene;
import info.u250.iland.cache.store.ParamMap;
import info.u250.iland.label.ColoredLabel;

/**抽卡界面
 *
 */

public final class KachaPage extends PanelBase {
    /**
     * Both buttons are built once in build; update only re-adds them to content and restyles
     * them.
     */
    Image commonButton ;
    Image magicStoneButton;
    
	/**
	 * Returned by getView and refilled on each update.
	 */
	Table content;
	public KachaPage(GameScene screen) {
		super(screen);
	}

	
	@Override
	final void build() {
	    TextureAtlas atlas = GameApp.getAtlas();
	    commonButton = new Image(atlas.findRegion("kacha-menu1"));
	    magicStoneButton = new Image(atlas.findRegion("kacha-menu2"));
	    // Both buttons open the request page, with "type" set to "common" or "magicStone".
	    commonButton.addListener(new ClickListener() {

            @Override
            public void clicked(InputEvent event, float x, float y) {
                ParamMap params = new ParamMap();
                params.put("type", "common");
                screen.showPanel(screen.requestPage, params);
            }
        });
	    magicStoneButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                ParamMap params = new ParamMap();
                params.put("type", "magicStone");
                screen.showPanel(screen.requestPage, params);
            }
        });
	    this.content = new Table();
	}

	@Override
	public void update(ParamMap params) {
	    // Clearing first keeps repeated updates from duplicating the buttons or the notice.
	    content.clearChildren();
	    content.add(commonButton).padBottom(0);
	    content.row();
	    content.add(magicStoneButton).padBottom(15);
	    content.row();
	    if(GameService.impl.getGuideStep() == StableBeans.GuideStep.Kacha){
	        commonButton.setTouchable(Touchable.disabled);
	        commonButton.setColor(Color.GRAY);
	        // Clearing first keeps the pulse actions from stacking when update runs again during
	        // the same guide step.
	        magicStoneButton.clearActions();
	        // Alpha goes to 0.8 over 0.2s and back to 1 over 0.2s, a 0.4s cycle that repeats until
	        // cleared.
	        magicStoneButton.addAction(Actions.forever(Actions.sequence(Actions.alpha(0.8f, 0.2f),Actions.alpha(1, 0.2f))));
	    }else{
	        commonButton.setTouchable(Touchable.enabled);
            commonButton.setColor(Color.WHITE);
            // Alpha is reset because clearing the actions can stop the pulse part-way, leaving the
            // button faded.
            magicStoneButton.getColor().a = 1.0f;
            magicStoneButton.clearActions();
	        String notice = GameApp.getDialogs().getNotice();
	        // A null or empty notice adds no box.
	        if(null != notice && !"".equals(notice)){
	            Table table = new Table();
	            ColoredLabel label  = new ColoredLabel(notice, Color.BLACK);
	            label.setWrap(true);
	            // Wrapping with a preferred width of 350 makes long notices break into several
	            // lines instead of widening the table.
	            table.add(label).prefWidth(350).center();
	            table.setBackground(new NinePatchDrawable(GameApp.getAtlas().createPatch("text")));
	            table.pad(15).pack();
	            content.add(table);
	        }
	    }
	    content.pack();
	}

	@Override
	public boolean isModal() {
		return true;
	}

	@Override
	public Actor getView() {
		return content;
	}

	@Override
	public Actor getTitle() {
		// Builds a new localized label on every call.
		return new ColoredLabel(AppServices.getLocalizer().getText("Title_kacha"), Color.WHITE);
	}


    @Override
    public boolean isCloseable() {
        return false;
    }

}
