/*
 * Lets the player pick the pet for one team position: param "pos" 0 is the leader and 1 to 4 are
 * the other positions. For positions other than the leader, an empty card comes first and clears
 * that position. A free pet is placed only if canPlaceInPosition confirms that the team's total
 * position cost stays within the player's capacity; otherwise showCostWarning shows a dialog and
 * the screen stays open. Pets already in the team are dimmed and open the pet detail panel. After
 * any change, one history entry is popped and the pet group screen is shown.
 */
package info.u250.iland.ui.page;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import info.u250.lib.text.Localization;
import info.u250.iland.GameApp;
import info.u250.iland.beans.RuntimeBeans.RuntimePet;
import info.u250.iland.beans.StableBeans.GuideStep;
import info.u250.iland.cache.store.ParamMap;
import info.u250.iland.cache.widget.PetCard;
import info.u250.iland.cache.widget.PetSelectCard;
import info.u250.iland.beans.cache.PetGroupCache;
import info.u250.iland.game.GameService;
import info.u250.iland.jewel.GameScene;

/**
 * 宠物选择
 *  */
public final class PetSelectScreen extends PetScreenBase {

	public PetSelectScreen(GameScene screen) {
		super(screen);
	}

	@Override
	public void update(ParamMap param) {
		final GuideStep step = GameService.impl.getGuideStep();
		final int pos = param.getInt("pos");
		table.clear();
		// The leader position gets no empty card, so it can be replaced but not cleared from here.
		if(pos != 0){
			PetCard emptyCard = new PetCard(null);
			emptyCard.addListener(new ClickListener(){//此view 负责更新游戏数据
				@Override
				public void clicked(InputEvent event, float x, float y) {
					// Only cases 1 to 4 are needed because this card exists only when pos is not
					// 0.
					switch (pos) {
					case 1:
						GameService.impl.setPos1(null);
						break;

					case 2:
						GameService.impl.setPos2(null);
						break;

					case 3:
						GameService.impl.setPos3(null);
						break;

					case 4:
						GameService.impl.setPos4(null);
						break;
					}
					screen.history.pop();
					screen.showPanel(screen.petGroupScreen, null);
				}
			});
			// During the SetLeader guide step the empty card is disabled.
			if(step == GuideStep.SetLeader){
				emptyCard.setTouchable(Touchable.disabled);
			}
			table.add(emptyCard).uniform().padBottom(10);
		}
		
		for (int i = 0; i < GameService.impl.getAllPets().size(); i++) {
			int pos_index;//表格中的位置
			// pos_index is the card's table cell, shifted by one when the empty card holds cell 0,
			// so rows still break every five cells; with pos 2 and i = 4, the cell is 5 and starts
			// the second row.
			if(pos == 0){
				pos_index = i;
			}else{
				pos_index = i + 1;
			}
			
			if(pos_index%5 == 0){
				table.row().expandX().width(80);
			}
			final RuntimePet pet = GameService.impl.getAllPets().get(i);
			final PetSelectCard card =  new PetSelectCard(pet);
			// Team members are dimmed but keep their listener, which sends them to the detail
			// panel.
			if(card.isInTeam()){
				card.getPetView().dim();//可以点击卡牌查看信息
			}
			card.addListener(new ClickListener(){//点击的是宠物，所以负责把相应的宠物数据转化即可。
				@Override
				public void clicked(InputEvent event, float x, float y) {	
					if(card.isInTeam()){
						ParamMap param = new ParamMap();
						param.put("pet", pet);

						screen.showPanel(screen.petDetailScreen, param);
					}else{	
						// Each case follows the same order: check the cost, set the position, pop
						// history and show the group screen. On failure the inner break skips the
						// navigation, leaving this screen open after the warning.
						switch (pos) {
						case 0:
							if(canPlaceInPosition(pos, pet)){
								GameService.impl.setLeader(pet);
							}else{
								showCostWarning();
								break;
							}
							screen.history.pop();
							screen.showPanel(screen.petGroupScreen, null);
							break;

						case 1:
							if(canPlaceInPosition(pos, pet)){
								GameService.impl.setPos1(pet);
							}else{
								showCostWarning();
								break;
							}
							screen.history.pop();
							screen.showPanel(screen.petGroupScreen, null);
							break;

						case 2:
							if(canPlaceInPosition(pos, pet)){
								GameService.impl.setPos2(pet);
							}else{
								showCostWarning();
								break;
							}
							screen.history.pop();
							screen.showPanel(screen.petGroupScreen, null);
							break;

						case 3:
							if(canPlaceInPosition(pos, pet)){
								GameService.impl.setPos3(pet);
							}else{
								showCostWarning();
								break;
							}
							screen.history.pop();
							screen.showPanel(screen.petGroupScreen, null);
							break;

						case 4:
							if(canPlaceInPosition(pos, pet)){
								GameService.impl.setPos4(pet);
							}else{
								showCostWarning();
								break;
							}
							screen.history.pop();
							screen.showPanel(screen.petGroupScreen, null);
							break;
						}
					}
				}
			});
			// In the SetLeader guide step every pet card except the fourth (i == 3) is disabled.
			if(step == GuideStep.SetLeader){
				if(i != 3){
					card.setTouchable(Touchable.disabled);
				}else{
					// Inserting at index 0 puts this listener ahead of the placing listener in the
					// card's list, so the guide step is saved as ThirdBattle before the pet is
					// placed.
					card.getListeners().insert(0, new ClickListener(){//提升新手
						@Override
						public void clicked(InputEvent event, float x, float y) {
							GameService.impl.saveGuideStep(GuideStep.ThirdBattle);
						}
					});
				}
			}

			table.add(card).uniform().padBottom(10);
		}
		table.pack();
		title = Localization.getInstance().getString("Title_pet_choose_pet");
		super.update(param);
	}
	//替换该位置的宠物后，总消耗不能超过上限
	static boolean canPlaceInPosition(int pos, RuntimePet pet){
		// Starts from the group's current positionCost, subtracts the cost of the pet now in pos
		// if there is one, and adds the new pet's cost. With capacity 20, total 18 and an occupant
		// costing 5, a new pet costing 6 gives 19 and passes, while one costing 8 gives 21 and
		// fails. A total equal to the capacity passes, and a pos outside 0 to 4 leaves ret true.
		int maxCost = GameService.impl.getPlayer().getPositionCapacity();
		boolean ret = true;
		PetGroupCache group = GameService.impl.buildPetGroup();
		int currentCost = group.positionCost;
		switch (pos) {
		case 0:
			if(group.leader != null){
				currentCost -= GameService.impl.findPet(group.leader.getPetId()).getPositionCost();
			}
			currentCost += GameService.impl.findPet(pet.getPetId()).getPositionCost();
			if(currentCost > maxCost){
				ret = false;
			}
			break;
		case 1:
			if(group.pos1 != null){
				currentCost -= GameService.impl.findPet(group.pos1.getPetId()).getPositionCost();
			}
			currentCost += GameService.impl.findPet(pet.getPetId()).getPositionCost();
			if(currentCost > maxCost){
				ret = false;
			}
			break;
		case 2:
			if(group.pos2 != null){
				currentCost -= GameService.impl.findPet(group.pos2.getPetId()).getPositionCost();
			}
			currentCost += GameService.impl.findPet(pet.getPetId()).getPositionCost();
			if(currentCost > maxCost){
				ret = false;
			}
			break;
		case 3:
			if(group.pos3 != null){
				currentCost -= GameService.impl.findPet(group.pos3.getPetId()).getPositionCost();
			}
			currentCost += GameService.impl.findPet(pet.getPetId()).getPositionCost();
			if(currentCost > maxCost){
				ret = false;
			}
			break;
		case 4:
			if(group.pos4 != null){
				currentCost -= GameService.impl.findPet(group.pos4.getPetId()).getPositionCost();
			}
			currentCost += GameService.impl.findPet(pet.getPetId()).getPositionCost();
			if(currentCost > maxCost){
				ret = false;
			}
			break;
		}
		return ret;
	}
	/**
	 * Shows a simple dialog built from the localized "command_cost" and "command_ok" strings.
	 */
	static void showCostWarning() {
		GameApp.getDialogs().showSimple(Localization.getInstance().getString("command_cost"),Localization.getInstance().getString("command_ok"), null, false);
	}
}
