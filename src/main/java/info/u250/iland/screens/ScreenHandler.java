/*
 * The callbacks ScreenDelegate forwards: show when its scene is shown, and render each frame with
 * the elapsed time.
 */
package info.u250.iland.screens;

public interface ScreenHandler {
	void show();
	void render(float deltaTime);
}
