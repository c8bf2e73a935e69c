/*
 * Click handler that opens the pet detail route for the feed window's current pet; the pet is read
 * at click time, so it follows the latest update.
 */
package info.u250.iland.ui.page;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import info.u250.engine.core.AppServices;

final class PetDetailListener extends ClickListener {
    private final PetFeedWindow window;

    PetDetailListener(PetFeedWindow window) {
        this.window = window;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        AppServices.getNavigator().navigate("_pet_detail", window.pet);
    }
}
