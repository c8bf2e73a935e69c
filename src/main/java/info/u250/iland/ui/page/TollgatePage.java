/*
 * Lists battle stages ("toll gates") in a scroll panel wrapped in a group, together with a corner
 * image that switches between normal and activity stages. While the tutorial guide is unfinished,
 * update() shows only the stage for the current guide step and hides the switch. Once the guide is
 * done, update() rebuilds the table for the current mode. Each card click opens the gate page with
 * the stage and an "activity" tag naming its list. The string field mode carries the choice
 * between the switch's click handler and update().
 */
package info.u250.iland.ui.page;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.delay;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.forever;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.scaleBy;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import info.u250.engine.core.AppServices;
import info.u250.iland.GameApp;
import info.u250.iland.beans.StableBeans.GuideStep;
import info.u250.iland.beans.StableBeans.TollGate;
import info.u250.iland.game.GameService;
import info.u250.iland.jewel.GameScene;
import info.u250.iland.cache.store.ParamMap;
import info.u250.iland.cache.widget.TollGateCard;
import info.u250.iland.view.PatchButton;
import info.u250.iland.label.ColoredLabel;
import info.u250.iland.view.PanelFactory;

import java.util.List;

public final class TollgatePage extends PanelBase {
	private PanelFactory.ScrollPanel panel;
	private Table table;
	private ColoredLabel title;
	
	private Group group;
	private Image image;
	
	public TollgatePage(GameScene screen){
		super(screen);
	}
	@Override
	final void build() {
		title = new ColoredLabel(AppServices.getStrings().get("TITLE_tollGate_normal"), Color.WHITE);
		panel = PanelFactory.create();
		table = panel.getTable();
		// The top and bottom padding keep the first and last cards clear of the title and the
		// bottom of the panel.
		table.top().padTop(80).padBottom(90);
		panel.setSize(AppServices.getScreenWidth(), 550);
		panel.setY(0);
		
		group = new Group();
		group.setSize(AppServices.getScreenWidth(), 550);
		group.addActor(panel);
		image = new Image(GameApp.getAtlas().findRegion("tollgate"));
		// Centring the origin makes the pulse animation below scale the image about its middle
		// instead of its corner.
		image.setOrigin(image.getWidth()/2, image.getHeight()/2);
		group.addActor(image);
		// toggles between the normal and the activity tollgate lists
		image.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// When the switch is first clicked, mode is always "normal" or "activity", because
				// the image is only visible after update() has replaced the empty value with
				// "normal".
				if (mode.equals("normal")) {
					mode = "activity";
					title = new ColoredLabel(AppServices.getStrings().get("TITLE_tollGate_activity"), Color.WHITE);
					image.setDrawable(new TextureRegionDrawable(GameApp.getAtlas().findRegion("tollgate-normal")));
					screen.showPanel(screen.tollgatePage, null);
					image.clearActions();
					// Each cycle waits 3 seconds, then grows by 0.2 in x and 0.1 in y over 0.3
					// seconds and shrinks back by the same amounts; clearActions first stops
					// pulses from stacking.
					image.addAction(forever(delay(3, sequence(scaleBy(0.2f, 0.1f, 0.3f), scaleBy(-0.2f, -0.1f, 0.3f)))));
				} else {
					mode = "normal";
					title = new ColoredLabel(AppServices.getStrings().get("TITLE_tollGate_normal"), Color.WHITE);
					image.clearActions();
					image.addAction(forever(delay(3, sequence(scaleBy(0.2f, 0.1f, 0.3f), scaleBy(-0.2f, -0.1f, 0.3f)))));
					image.setDrawable(new TextureRegionDrawable(GameApp.getAtlas().findRegion("tollgate")));
					screen.showPanel(screen.tollgatePage, null);

				}
			}
		});
	}
	/**
	 * The empty value means no mode has been chosen yet; update() turns it into "normal" the first
	 * time the guide is done.
	 */
	String mode = "";
	/**
	 * cleared and current only select how the card is drawn. The click always tags the stage as
	 * "normal", so this helper is used only for the guide stages and the normal list.
	 */
	private TollGateCard createTollGateButton(final TollGate tollGate, boolean cleared, boolean current) {
		TollGateCard button = new TollGateCard(tollGate, cleared, current);
		button.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				ParamMap params = new ParamMap();
				params.put("tollGate", tollGate);
				params.put("activity", "normal");
				screen.showPanel(screen.gatePage, params);
			}
		});
		return button;
	}
	
	

	@Override
	public final void update(ParamMap params) {
		
		panel.setSize(AppServices.getScreenWidth(), screen.getContentHeight()+10);
		group.setSize(AppServices.getScreenWidth(), screen.getContentHeight()+10);
		// Pins the switch to the top-right corner of the group, 20 pixels in from the right edge,
		// recomputed after each resize.
		image.setPosition(AppServices.getScreenWidth() - image.getWidth() - 20, group.getHeight() - image.getHeight());
		// The table is rebuilt from scratch on every update, so cards and help boxes from an
		// earlier mode or guide step never remain.
		table.clearChildren();
		GuideStep guideStep = GameService.impl.getGuideStep();
		if(guideStep != GuideStep.Done){
			image.setVisible(false);
			switch (guideStep) {
			case SecondBattle:{
				// Guide steps SecondBattle through FiveBattle map to getGuideTollGates entries 1
				// through 4; each shows a single card marked current and not cleared.
				TollGateCard button = createTollGateButton(GameService.impl.getGuideTollGates().get(1), false, true);
				table.add(button).padBottom(20);
				enableTable();
				break;
			}
			case ThirdBattle:{
				TollGateCard button = createTollGateButton(GameService.impl.getGuideTollGates().get(2), false, true);
				table.add(button).padBottom(20);
				enableTable();
				break;
			}
			case FourthBattle:{
				TollGateCard button = createTollGateButton(GameService.impl.getGuideTollGates().get(3), false, true);
				table.add(button).padBottom(20);
				enableTable();
				break;
			}
			case FiveBattle:{
				TollGateCard button = createTollGateButton(GameService.impl.getGuideTollGates().get(4), false, true);
				table.add(button).padBottom(20);
				enableTable();
				break;
			}
			// No card is shown for this step, and the table stops taking touches; GameScene.showPanel
			// has already lit the pet button and pointed the arrow at it. Unlisted steps
			// leave the table empty and its touchability unchanged.
			case SetLeader:
				table.setTouchable(Touchable.disabled);
				break;
			default:
				break;
			}
			
			table.row();
			table.pack();
		}else{
			image.setVisible(true);
			if (mode.equals("")) {
				mode ="normal";
			}
			if (mode.equals("normal") ) {
				List<TollGate> tollgatesList = GameService.impl.getTollGates();
				int unlockTollgateId = GameService.impl.getPlayer().getUnlockTollgateId();
				// Walks from the unlock id down to 0, so the newest stage is listed first. Indices
				// past the list end are skipped: with unlock id 12 and 10 stages, i = 12, 11 and
				// 10 add nothing, and indices 9 to 0 are shown.
				for (int i = unlockTollgateId; i>=0; i--) {
					if(i<tollgatesList.size()) {
						final TollGate tollGate = tollgatesList.get(i);
						// The cleared and current flags compare each stage's own getIndex(), not
						// its list position, against the unlock id. With unlock id 3, a stage with
						// index 3 is current and stages with lower indices are cleared.
						final TollGateCard button = createTollGateButton(tollGate, tollGate.getIndex() < unlockTollgateId, tollGate.getIndex() == unlockTollgateId);
						table.add(button).padBottom(20);
						table.row();
					}
				}
				
				// After the list, a help box with wrapped text (preferred width 360, padding 15,
				// on the "help" nine-patch) explains activity stages.
				Table createGround = new Table();
				ColoredLabel help = new ColoredLabel(AppServices.getStrings().get("Help_Activity_Tollgates"), Color.BLACK);
				help.setWrap(true);
				createGround.add(help).prefWidth(360);
				createGround.setBackground(new NinePatchDrawable(	GameApp.getAtlas().createPatch("help")));
				createGround.pad(15).pack();
				
				table.add(createGround).padTop(40);
			} else {
				// When there are no extra stages, only the help box below is added.
				if(GameService.impl.getExtraTollGates() != null) {
					List<TollGate> tollgatesList = GameService.impl.getExtraTollGates().getTollgatesList();
					// Iterates backwards, so the last activity stage in the list appears at the
					// top. These cards are neither cleared nor current.
					for (int i = tollgatesList.size()-1; i >=0 ; i--) {
						final TollGate tollGate = tollgatesList.get(i);
						final TollGateCard button = new TollGateCard(tollGate, false, false);
						button.addListener(new ClickListener() {
							@Override
							public void clicked(InputEvent event, float x, float y) {
								ParamMap params = new ParamMap();
								params.put("tollGate", tollGate);
								// Tagging the stage as "activity" tells the gate page that it came
								// from the extra list rather than the normal list.
								params.put("activity", "activity");
								screen.showPanel(screen.gatePage, params);
							}
						});
						table.add(button).padBottom(20);
						table.row();
					}
				}
				
				Table whatActivity = new Table();
				ColoredLabel wb = new ColoredLabel(AppServices.getStrings().get("Help_What_Activity"), Color.BLACK);
				wb.setWrap(true);
				whatActivity.add(wb).prefWidth(360);
				
				PatchButton seeBtn = new PatchButton(AppServices.getStrings().get("See_IT"), Color.WHITE);
				seeBtn.addListener(new ClickListener() {
					@Override
					public void clicked(InputEvent event, float x, float y) {
						// The "See it" button opens the news dialog, then passes the click on to
						// ClickListener.
						GameApp.getDialogs().showNews();
						super.clicked(event, x, y);
					}
				});
						
				whatActivity.row();
				whatActivity.add(seeBtn);
				
				whatActivity.setBackground(new NinePatchDrawable(GameApp.getAtlas().createPatch("help")));
				whatActivity.pad(15).pack();
				table.add(whatActivity).padTop(40);
			}
			table.pack();
		}
	}
	
	private void enableTable() {
		// Undoes the disabled touch state that the SetLeader guide step sets, so the guide card
		// can be tapped.
		table.setTouchable(Touchable.enabled);
	}
	
	@Override
	public final boolean isModal() {
		return true;
	}
	@Override
	public final Actor getView() {
		return group;
	}
	@Override
	public final Actor getTitle() {
		// Returns whichever label the switch handler created most recently; the handler replaces
		// this field on every toggle.
		return title;
	}
	@Override
	public final boolean isCloseable() {
		// The page cannot be closed, so the stage list stays in place as a base panel.
		return false;
	}
}
