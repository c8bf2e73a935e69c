/*
 * Shows the sub-stages of one toll gate as a vertical list of cards inside a scrolling frame, and
 * sends a tapped card to the companion list panel when the player has both box room and stamina.
 * build creates the frame and table once. update needs the params "tollGate" and "activity", and
 * it rebuilds the title and every card on each call. When the category is "activity", every
 * sub-gate is listed. Otherwise only sub-gates up to the player's unlock point are listed, each
 * marked as cleared or current. Both branches attach the same click rules.
 */
package info.u250.iland.ui.page;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import info.u250.engine.core.AppServices;
import info.u250.iland.GameApp;
import info.u250.iland.beans.StableBeans.SubTollGate;
import info.u250.iland.beans.StableBeans.TollGate;
import info.u250.iland.game.GameService;
import info.u250.iland.jewel.GameScene;
import info.u250.iland.cache.store.ParamMap;
import info.u250.iland.cache.widget.TollGateCard;
import info.u250.iland.label.ColoredLabel;
import info.u250.iland.view.PanelFactory;
import info.u250.iland.view.PanelFactory.ScrollPanel;

/**副本界面
 * 
 *
 */
public final class GatePage extends PanelBase {
    /**
     * Scroll panel returned by getView; its inner table holds the cards.
     */
    private ScrollPanel frame;
    private Table table;
    /**
     * Set from params on each update; the click listeners read it so they can pass it on under
     * "gate".
     */
    private TollGate gate;
    /**
     * Rebuilt from the gate name on each update, so getTitle returns null until update has run
     * once.
     */
    private ColoredLabel title;

    public GatePage(GameScene screen) {
        super(screen);
    }

    @Override
    final void build() {
        this.frame = PanelFactory.create();
        this.table = frame.getTable();
        // Cards stack from the top, with 80 of padding above the list and 90 below it.
        this.table.top().padTop(80.0F).padBottom(90.0F);
        this.frame.setSize(AppServices.getScreenWidth(), 550);
        this.frame.setY(0);
        
        if(GameApp.debugMode){
        	this.table.debug();
        }
    }

    @Override
    public void update(final ParamMap params) {
        // The frame is resized on every update to the content height plus 10, which replaces the
        // 550 height set in build.
        this.frame.setSize(AppServices.getScreenWidth(), this.screen.getContentHeight() + 10);

        // The player's highest unlocked toll gate and sub-gate indices decide how far the
        // non-activity list reaches.
        int tollGateId = GameService.impl.getPlayer().getUnlockTollgateId();
        int subGateId = GameService.impl.getPlayer().getUnlockSubTollgateId();

        // The category must be non-null, because equals is called on it below.
        this.gate = params.getValue("tollGate");
        String category = params.getString("activity");
        
        
        this.title = new ColoredLabel(gate.getName(), Color.WHITE);

        // Removes the previous visit's cards so that repeated updates do not pile them up.
        this.table.clearChildren();
        
        if (category.equals("activity")) {
            int subCount = this.gate.getSubTollGatesCount();
            // Descending order puts the last sub-gate at the top of the list.
            for (int i = subCount - 1; i >= 0; i--) {
                final SubTollGate subGate = this.gate.getSubTollGates(i);
                
                TollGateCard card = new TollGateCard(subGate, false, false);
                card.addListener(new ClickListener()
                {
                    public void clicked(InputEvent event, float x, float y)
                    {
                        // Nothing else happens while the box is full.
                        if (GameApp.getDialogs().checkBoxFull()) {
                            return;
                        }
                        subGate.getName();
                        // The entry cost is minStamina times the exp rate. For example, min 5 and
                        // rate 2 give a cost of 10: a capacity of 8 only plays the disabled sound,
                        // a capacity of 20 with stamina 6 opens the buy-stamina dialog (6 - 10 <
                        // 0), and stamina 12 goes on to the companion list.
                        if (GameService.impl.getPlayer().getStaminaCapacity() < subGate.getMinStamina() * GameService.impl.getExpRate()) {
                            AppServices.getSoundManager().play("SoundDisable");
                        } else {
                            subGate.getName();
                            if (GameService.impl.getPlayer().getStamina() - subGate.getMinStamina() * GameService.impl.getExpRate() < 0.0f) {
                                GameApp.getDialogs().showBuyStamina();
                            } else {
                                // The companion list panel receives the parent gate as "gate" and
                                // the chosen sub-gate as "sgate".
                                ParamMap battleParams = new ParamMap();
                                battleParams.put("gate", gate);
                                battleParams.put("sgate", subGate);
                                screen.showPanel(screen.companionListPanel, battleParams);
                            }
                        }
                    }
                });
                this.table.add(card).padBottom(15.0f);
                this.table.row();
            }
        }
        else {
            int subCount;
            // If a later toll gate is unlocked, every sub-gate is listed; otherwise the list stops
            // at the unlocked sub-gate index.
            if (tollGateId > this.gate.getIndex()) subCount = this.gate.getSubTollGatesCount();
            else {
                subCount = subGateId;
            }
    
            // The loop starts at subCount itself, so the first index can be past the end of the
            // list; the check below skips it. Example: with 4 sub-gates and a later gate unlocked,
            // i = 4 is skipped and cards 3 to 0 are shown.
            for (int i = subCount; i >= 0; i--) {
                if (i > this.gate.getSubTollGatesList().size() - 1) {
                    continue;
                }
                final SubTollGate subGate = this.gate.getSubTollGates(i);
                // On the player's current unlock gate, meeting a sub-gate whose index is above
                // subGateId ends the loop.
                if ((this.gate.getIndex() == tollGateId) && (subGate.getIndex() > subGateId)) break;{
    
                    // Earlier gates are fully cleared, and later gates stay uncleared. On the
                    // current gate, only the indices below subGateId count as cleared. Example:
                    // subGateId 2 gives cards 2 (current, not cleared), 1 and 0 (cleared).
                    boolean cleared = false;
                    if (tollGateId > this.gate.getIndex()) {
                        cleared = true;
                    }
                    else if (tollGateId == this.gate.getIndex()) {
                        cleared = subGate.getIndex() < subGateId;
                    }
                    TollGateCard card = new TollGateCard(subGate, cleared, subGateId == subGate.getIndex());
                    card.addListener(new ClickListener()
                    {
                        public void clicked(InputEvent event, float x, float y) {
                            if (GameApp.getDialogs().checkBoxFull()) {
                                return;
                            }
                            subGate.getName();
                            if (GameService.impl.getPlayer().getStaminaCapacity() < subGate.getMinStamina() * GameService.impl.getExpRate()) {
                                AppServices.getSoundManager().play("SoundDisable");
                            } else {
                                subGate.getName();
                                if (GameService.impl.getPlayer().getStamina() - subGate.getMinStamina() * GameService.impl.getExpRate() < 0.0f) {
                                    GameApp.getDialogs().showBuyStamina();
                                } else {
                                    ParamMap battleParams = new ParamMap();
                                    battleParams.put("gate", gate);
                                    battleParams.put("sgate", subGate);
                                    screen.showPanel(screen.companionListPanel, battleParams);
                                }
                            }
                        }
                    });
                    this.table.add(card).padBottom(15.0f);
                    this.table.row();
                }
            }
        }
        // Resizes the table to fit the freshly added cards.
        this.table.pack();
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
        return this.title;
    }

    @Override
    public boolean isCloseable() {
        return true;
    }

}
