/*
 * Lists three shop entries (magic stones, stamina recovery and box expansion) in a plain table
 * built once in build, so update does nothing. Each entry hands off to a dialog from
 * GameApp.getDialogs(), and the stamina entry first checks whether stamina is already at capacity.
 */
package info.u250.iland.ui.page;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import info.u250.engine.core.AppServices;
import info.u250.iland.GameApp;
import info.u250.iland.game.GameService;
import info.u250.iland.jewel.GameScene;
import info.u250.iland.cache.store.ParamMap;
import info.u250.iland.cache.widget.TitledPanel;
import info.u250.iland.label.ColoredLabel;

/**商城界面
 *
 */

public final class ShopPage extends PanelBase {
    private Table table;
    private ColoredLabel title;
    public ShopPage(GameScene screen) {
		super(screen);
	}
	@Override
	final void build() {
	    title = new ColoredLabel(AppServices.getLocalizer().getText("Title_Shop"), Color.WHITE);
		final TitledPanel magicStoneItem = new TitledPanel(AppServices.getLocalizer().getText("Menu_Shop_magicstone"),  Color.WHITE);
		magicStoneItem.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Opens the pair dialog with both arguments null.
                GameApp.getDialogs().showPair(null,null);
            }
		});
		final TitledPanel staminaItem = new TitledPanel(AppServices.getLocalizer().getText("Menu_Shop_StaminaRecovery"),  Color.WHITE);
		staminaItem.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Only an exact match of stamina and capacity shows the "full" message, with no
                // callback. Any other value opens the buy dialog; for example, with a capacity of
                // 50, stamina 50 shows the message and 49 opens the buy dialog.
                if(GameService.impl.getPlayer().getStamina() == GameService.impl.getPlayer().getStaminaCapacity()){
                    GameApp.getDialogs().showSimple(AppServices.getLocalizer().getText("full_stamina_now"), AppServices.getLocalizer().getText("command_ok"), null, false);
                }else{
                    GameApp.getDialogs().showBuyStamina();
                }
                
            }
        });
 
		final TitledPanel boxItem = new TitledPanel(AppServices.getLocalizer().getText("Menu_Shop_BoxExpand"),  Color.WHITE);
		boxItem.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                GameApp.getDialogs().showBoxExpand();
            }
        });
		
		
		
		// This page has no scroll frame; the table itself is returned as the view.
		this.table = new Table();
		table.add(magicStoneItem).padBottom(15);table.row();
		table.add(staminaItem).padBottom(15);table.row();
		table.add(boxItem);table.row();
     
        // Packed once here, because update leaves the layout untouched.
        table.pack();
	}

	@Override
	public void update(ParamMap params) {
		
		
	}

	@Override
	public boolean isModal() {
		return true;
	}

	@Override
	public Actor getView() {
		return table;
	}
	
	@Override
	public Actor getTitle() {
		return title;
	}
    @Override
    public boolean isCloseable() {
        return false;
    }

}
