/*
 * Click handler for one feed-window slot card. On click it puts the slot's index and the window's
 * current pet id, read at that moment, into a map and shows the eaten-pet select panel.
 */
package info.u250.iland.ui.page;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import info.u250.iland.cache.store.ParamMap;

final class PetSlotListener extends ClickListener {
	private final int index;
    private final PetFeedWindow window;

    PetSlotListener(PetFeedWindow window, int index) {
        this.window = window;
        this.index = index;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        ParamMap params = new ParamMap();
        params.put("index", index);
        params.put("id", window.pet.getId());
        window.screen.showPanel(window.screen.petEatenSelectScreen,
                params);
    }
}
