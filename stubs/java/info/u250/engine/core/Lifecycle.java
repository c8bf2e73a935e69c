// Stand-in for the maker's engine: the scene contract.
package info.u250.engine.core;

import com.badlogic.gdx.InputProcessor;

public interface Lifecycle {
	void update(float delta);

	void render(float delta);

	void show();

	void hide();

	/** The processor the engine sets before show(), or null. */
	InputProcessor getInputProcessor();
}
