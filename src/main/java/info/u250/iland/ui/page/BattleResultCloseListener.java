/*
 * On click, removes the panel root's listeners so the click acts only once, then reopens the toll
 * gate page.
 */
package info.u250.iland.ui.page;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class BattleResultCloseListener extends ClickListener {
	BattleResultCloseListener(final BattleResultPanel panel) {
		this.panel = panel;
	}
	final BattleResultPanel panel;
	@Override
	public void clicked(InputEvent event, float x, float y) {
		this.panel.root.clearListeners();
		this.panel.screen.reopenTollgatePage();
	}
}
