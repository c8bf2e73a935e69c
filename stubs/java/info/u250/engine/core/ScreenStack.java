// Stand-in for the maker's engine: scenes shown together, later ones drawn on top.
package info.u250.engine.core;

import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.utils.Array;

public class ScreenStack implements Lifecycle {
	private final Array<Lifecycle> scenes = new Array<Lifecycle>();

	public void clear() {
		scenes.clear();
	}

	public void add(Lifecycle scene) {
		scenes.add(scene);
	}

	@Override
	public void update(float delta) {
		for (Lifecycle scene : scenes) scene.update(delta);
	}

	@Override
	public void render(float delta) {
		for (Lifecycle scene : scenes) scene.render(delta);
	}

	@Override
	public void show() {
		for (Lifecycle scene : scenes) scene.show();
	}

	@Override
	public void hide() {
		for (Lifecycle scene : scenes) scene.hide();
	}

	/** The processor of the topmost scene that has one. */
	@Override
	public InputProcessor getInputProcessor() {
		for (int i = scenes.size - 1; i >= 0; i--) {
			if (scenes.get(i).getInputProcessor() != null) return scenes.get(i).getInputProcessor();
		}
		return null;
	}
}
