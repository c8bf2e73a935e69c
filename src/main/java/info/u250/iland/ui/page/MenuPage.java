/*
 * Builds a fixed menu of panels in a scrolling frame: pet book, news, settings and change-name,
 * plus a "More Game" entry when the localizer's "idx" text is "ko". Everything, including the
 * click listeners, is created once in build. Each tap either shows another panel on the screen or
 * opens a dialog.
 */
package info.u250.iland.ui.page;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import info.u250.engine.core.AppServices;
import info.u250.iland.GameApp;
import info.u250.iland.jewel.GameScene;
import info.u250.iland.cache.store.ParamMap;
import info.u250.iland.cache.widget.TitledPanel;
import info.u250.iland.label.ColoredLabel;
import info.u250.iland.view.PanelFactory;
import info.u250.iland.view.PanelFactory.ScrollPanel;

/**菜单界面
 * 
 *
 */
public final class MenuPage extends PanelBase {
	/**
	 * Scroll panel returned by getView; its inner table holds the menu entries.
	 */
	private ScrollPanel frame;
	private Table table;
	/**
	 * Created once in build and returned by getTitle on every call.
	 */
	private ColoredLabel title;

    public MenuPage(GameScene screen) {
		super(screen);
	}

	@Override
	final void build() {
		this.frame = PanelFactory.create();
    	this.table = frame.getTable();
    	// The top padding of 70 set here is replaced by the padTop(80) call further down.
    	this.table.top().padTop(70.0F).padBottom(90.0F);
        this.frame.setSize(AppServices.getScreenWidth(), 550);
        this.frame.setY(0);
        
        title = new ColoredLabel(AppServices.getLocalizer().getText("TITLE_page_menu_other"), Color.WHITE);
        
        final TitledPanel showAllPets = new TitledPanel(AppServices.getLocalizer().getText("Menu_pet_show_all_pet"),  Color.WHITE);
        showAllPets.addListener(new ClickListener(){

			@Override
			public void clicked(InputEvent event, float x, float y) {
				// Opens the pet book page with no params.
				screen.showPanel(screen.petBookPage, null);
			}
        	
        });
        final TitledPanel news = new TitledPanel(AppServices.getLocalizer().getText("TITLE_page_menu_news"),  Color.WHITE);
        news.addListener(new ClickListener(){

            @Override
            public void clicked(InputEvent event, float x, float y) {
                GameApp.getDialogs().showNews();
            }
            
        });
        final TitledPanel settings = new TitledPanel(AppServices.getLocalizer().getText("TITLE_page_menu_setting"),  Color.WHITE);
        settings.addListener(new ClickListener(){

            @Override
            public void clicked(InputEvent event, float x, float y) {
                GameApp.getDialogs().showSettings();
            }
            
        });
        final TitledPanel changeName = new TitledPanel(AppServices.getLocalizer().getText("TITLE_page_menu_changename"),  Color.WHITE);
        changeName.addListener(new ClickListener(){

            @Override
            public void clicked(InputEvent event, float x, float y) {
                GameApp.getDialogs().showChangeName();
            }
            
        });
        
        // This overrides the earlier padTop(70), so the entries start 80 below the top.
        this.table.padTop(80);
        this.table.add(showAllPets).padBottom(20);table.row();
        this.table.add(news).padBottom(20);table.row();
        this.table.add(settings).padBottom(20);table.row();
        // No row is ended after this entry, so the optional entry adds its own row first to land
        // on a new line.
        this.table.add(changeName).padBottom(20);
        // The extra entry depends on the localizer's "idx" text, so it appears only for the "ko"
        // text set.
        if(AppServices.getLocalizer().getText("idx").equals("ko")){
            final TitledPanel moreGames = new TitledPanel("More Game",  Color.WHITE);
            moreGames.addListener(new ClickListener(){

                @Override
                public void clicked(InputEvent event, float x, float y) {
                    // Opens an external page through the dialogs helper.
                    GameApp.getDialogs().openUrl("http://www.games-publisher.example/moregames/list.do");
                }
                
            });
            table.row();
            table.add(moreGames);
        }
        // Packed once here, because update never changes the layout.
        this.table.pack();
        if(GameApp.debugMode){
        	this.table.debug();
        }
	}

	/**
	 * Nothing changes per visit, because the whole menu is built once in build.
	 */
	@Override
	public void update(ParamMap params) {
		
	}

	@Override
	public boolean isModal() {
		return true;
	}

	@Override
	public Actor getView() {
		return this.frame;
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
