/*
 * Shows a fixed column of five pet-management buttons in a scrolling frame, each opening another
 * panel on the screen. build creates the buttons, listeners and layout once. update only changes
 * which buttons accept touches according to the current guide step, and it dims disabled buttons
 * to half alpha. At the FirstBattle step it instead opens a chain of dialogs that either starts
 * the first guide battle or skips the guide and opens the magic-stone request page.
 */
package info.u250.iland.ui.page;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import info.u250.engine.core.AppServices;
import info.u250.iland.GameApp;
import info.u250.iland.beans.StableBeans;
import info.u250.iland.beans.StableBeans.SubTollGate;
import info.u250.iland.beans.StableBeans.TollGate;
import info.u250.iland.beans.cache.BattleCache;
import info.u250.iland.game.GameService;
import info.u250.iland.jewel.GameScene;
import info.u250.iland.cache.store.ParamMap;
import info.u250.iland.cache.widget.TitledPanel;
import info.u250.iland.label.ColoredLabel;
import info.u250.iland.view.PanelFactory;
import info.u250.iland.view.PanelFactory.ScrollPanel;

/**宠物界面
 * 
 *
 */

public final class PetPage extends PanelBase {
	private ScrollPanel frame;
    private Table table;
    /**
     * These button fields are set in build and then restyled by update and disableButtons.
     */
    TitledPanel groupButton ;
    TitledPanel eatButton;
    TitledPanel transfigureButton;
    TitledPanel allPetButton;
    TitledPanel sellButton;
    private ColoredLabel title;
    public PetPage(GameScene screen) {
		super(screen);
	}

	@Override
	final void build() {
	    title = new ColoredLabel(AppServices.getLocalizer().getText("TITLE_pet"), Color.WHITE);
	    groupButton = new TitledPanel(AppServices.getLocalizer().getText("Menu_pet_pet_group"),  Color.WHITE);
	    eatButton = new TitledPanel(AppServices.getLocalizer().getText("Menu_pet_eat_pet"),  Color.WHITE);
	    transfigureButton = new TitledPanel(AppServices.getLocalizer().getText("Menu_pet_transfiguration"),  Color.WHITE);
	    allPetButton = new TitledPanel(AppServices.getLocalizer().getText("Title_pet_all_runtime_pet"),  Color.WHITE);
	    sellButton = new TitledPanel(AppServices.getLocalizer().getText("Menu_pet_sell"),  Color.WHITE);
        this.groupButton.addListener(new ClickListener(){

			@Override
			public void clicked(InputEvent event, float x, float y) {
				screen.showPanel(screen.petGroupScreen, null);
			}
        	
        });
        
        allPetButton.addListener(new ClickListener(){

            @Override
            public void clicked(InputEvent event, float x, float y) {
                screen.showPanel(screen.petListScreen, null);
            }
            
        });
        transfigureButton.addListener(new ClickListener(){

            @Override
            public void clicked(InputEvent event, float x, float y) {
                screen.showPanel(screen.petChooseScreen, null);
            }
            
        });
       eatButton.addListener(new ClickListener(){

            @Override
            public void clicked(InputEvent event, float x, float y) {
                screen.showPanel(screen.petEatSelectScreen, null);
            }
            
        });
      sellButton.addListener(new ClickListener(){

            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Empties the sell screen's selection so that it opens without items left over
                // from a previous visit.
                screen.petSellScreen.selected.clear();
                screen.showPanel(screen.petSellScreen, null);
            }
            
        });
        
	      // Same frame setup as the other paged menus: content is top-aligned, with 70 of padding
	      // above and 90 below.
	      this.frame = PanelFactory.create();
	      this.table = frame.getTable();
	      this.table.top().padTop(70.0F).padBottom(90.0F);
	      this.frame.setSize(AppServices.getScreenWidth(), 550);
	      this.frame.setY(0);
      // Buttons appear top to bottom in this order: group, eat, transfigure, all pets, sell.
      this.table.add(groupButton).padBottom(20);table.row();
      this.table.add(eatButton).padBottom(20);table.row();
      this.table.add(transfigureButton).padBottom(20);table.row();
      this.table.add(allPetButton).padBottom(20);table.row();
      this.table.add(sellButton);table.row();
      
      this.table.pack();
	}

	@Override
	public void update(ParamMap params) {
        // Buttons keep whatever state the previous update left them in, so each case sets every
        // button it relies on.
        StableBeans.GuideStep step = GameService.impl.getGuideStep();
        switch(step){
            // Leaves button touchability unchanged and only opens dialogs. After the intro
            // message, an options dialog offers cancel or ok. The runnable paired with the cancel
            // label shows the intro again and then starts the battle. The runnable paired with the
            // ok label skips the guide.
            case FirstBattle:
                GameApp.getDialogs().showSimple(AppServices.getLocalizer().getText("teach_enter_first_battle"), AppServices.getLocalizer().getText("command_ok"), new Runnable(){

                    @Override
                    public void run() {
                        //询问是否略过新手引导
                        GameApp.getDialogs().showOptions("You can skip the guide if you know this game.\n Are you sure skip the guide?", AppServices.getLocalizer().getText("command_cancel"), new Runnable(){
                            @Override
                            public void run() {
                                GameApp.getDialogs().showSimple(AppServices.getLocalizer().getText("teach_enter_first_battle"), AppServices.getLocalizer().getText("command_ok"), new Runnable(){

                                    @Override
                                    public void run() {
                                        // The battle uses the first guide toll gate and its first
                                        // sub-gate. The resulting cache is posted on the event bus
                                        // as "_enter_fight_scene".
                                        TollGate gate = GameService.impl.getGuideTollGates().get(0);
                                        SubTollGate sgate = gate.getSubTollGates(0);
                                        BattleCache cache = GameService.impl.startBattle(gate, sgate, null);
                                        AppServices.getEventBus().post("_enter_fight_scene", cache);
                                    }
                                    
                                },true);
                            }
                            
                        },AppServices.getLocalizer().getText("command_ok"), new Runnable(){

                            @Override
                            public void run() {
                                // The top bar is refreshed after skipping, so it shows the player
                                // state left by skipGuide before the magic-stone request page
                                // opens.
                                GameService.impl.skipGuide();
                                screen.refreshTopBar();
                                ParamMap magicStoneParams = new ParamMap();
                                magicStoneParams.put("type", "magicStone");
                                screen.showPanel(screen.requestPage, magicStoneParams);
                            }
                            
                        },true);
                        
                    }
                    
                },true);
            
            break;
            // During these battle steps every pet button is disabled.
            case SecondBattle:
            case ThirdBattle:
            case FourthBattle:
            case FiveBattle:
                disableButtons();
                break;            
            // disableButtons runs first, so only the group button ends up usable and fully opaque.
            case SetLeader:
                disableButtons();
                groupButton.setTouchable(Touchable.enabled);
                groupButton.getColor().a = 1.0f;
                break;
            // As with SetLeader, every button is disabled first, and only the eat button is turned
            // back on.
            case EatPet:
                disableButtons();
                eatButton.setTouchable(Touchable.enabled);
                eatButton.getColor().a = 1.0f;
                break;
            // Any other step restores all five buttons. This branch also turns touch back on for
            // the screen's bottom bar, which disableButtons leaves alone.
            default:
                groupButton.setTouchable(Touchable.enabled);
                eatButton.setTouchable(Touchable.enabled);
                transfigureButton.setTouchable(Touchable.enabled);
                allPetButton.setTouchable(Touchable.enabled);
                sellButton.setTouchable(Touchable.enabled);
                screen.bottomBar.setTouchable(Touchable.enabled);
                groupButton.getColor().a = 1.0f;
                eatButton.getColor().a = 1.0f;
                transfigureButton.getColor().a = 1.0f;
                allPetButton.getColor().a = 1.0f;
                sellButton.getColor().a = 1.0f;
                break;
        }
	}
	/**
	 * Makes all five buttons ignore touches and fades them to half alpha. Callers re-enable any
	 * single button afterwards.
	 */
	private void disableButtons(){
        groupButton.setTouchable(Touchable.disabled);
        eatButton.setTouchable(Touchable.disabled);
        transfigureButton.setTouchable(Touchable.disabled);
        allPetButton.setTouchable(Touchable.disabled);
        sellButton.setTouchable(Touchable.disabled);
        groupButton.getColor().a = 0.5f;
        eatButton.getColor().a = 0.5f;
        transfigureButton.getColor().a = 0.5f;
        allPetButton.getColor().a = 0.5f;
        sellButton.getColor().a = 0.5f;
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
