// Stand-in for the maker's engine: the engine root, written from its callers over libGDX 0.9.9 and the Universal Tween Engine.
package info.u250.engine.core;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;

import info.u250.engine.core.assets.AssetQueue;
import info.u250.engine.core.events.EventManager;
import info.u250.engine.core.loading.AssetLoader;
import info.u250.engine.core.runtime.loading.LoadingScreen;
import info.u250.engine.core.runtime.platform.PlatformLayer;
import info.u250.lib.text.Localization;

/**
 * The game root handed to libGDX. create() builds the shared services, runs the init callback (which queues the
 * assets), then loads them while the loader scene shows and the platform layer hears the progress (0..1) and the
 * end; initScreens() follows. Each frame after that updates the tweens (in milliseconds) and the current scene.
 * The services that need no GL (events, strings, sound, music, tweens, the asset table) exist from class load on;
 * the AnimatedValue accessor registers itself with the tween engine.
 */
public abstract class AppServices implements ApplicationListener {
	/** Logical width of the world; the height follows the screen's aspect. */
	private static final float WIDTH = 480;
	/** Length of the FlipVertical transition in seconds. */
	private static final float FLIP_TIME = 0.5f;

	private static final EventManager events = new EventManager();
	private static final SoundManager sounds = new SoundManager();
	private static final MusicManager musics = new MusicManager();
	private static final AssetQueue<String> assetQueue = new AssetQueue<String>();
	private static final TweenManager tweenManager = new TweenManager();
	private static final List<AssetLoader.LoadCallback> pendingLoads = new CopyOnWriteArrayList<AssetLoader.LoadCallback>();
	private static final AtomicInteger busy = new AtomicInteger();
	private static InitCallback initCallback = new InitCallback();
	private static AssetManager assetManager;
	private static SpriteBatch batch;
	private static OrthographicCamera camera;
	private static ShapeRenderer shapeRenderer;
	private static Preferences preferences;
	private static GameSetup.Settings settings;
	private static volatile boolean running;
	private static float height, delta;
	private static Lifecycle current, next;
	private static float flipTime;
	private static boolean flipped;
	private static final Vector3 tmp = new Vector3();

	private GameSetup state;
	private LoadingScreen loader;
	private PlatformLayer platform;
	private boolean loading;

	protected abstract GameSetup createState();

	protected abstract LoadingScreen createLoader();

	protected abstract PlatformLayer createPlatformLayer();

	@Override
	public void create() {
		running = true;
		batch = new SpriteBatch();
		camera = new OrthographicCamera(getWidth(), getHeight());
		camera.position.set(getWidth() / 2, getHeight() / 2, 0);
		shapeRenderer = new ShapeRenderer();
		assetManager = new AssetManager();
		state = createState();
		settings = state.createSettings();
		loader = createLoader();
		platform = createPlatformLayer();
		state.registerAssets(assetQueue);
		initCallback.onInit(Gdx.graphics.getDesktopDisplayMode(), settings.paths);
		loading = true;
		loader.show();
	}

	/** The default start-up step of InitCallback: offers the settings' files to the filters, then queues the registered assets. */
	static void queueAssets(String[] paths) {
		if (settings.loadAssets) {
			for (String path : paths) {
				if (Gdx.files.internal(path).isDirectory()) {
					for (com.badlogic.gdx.files.FileHandle file : Gdx.files.internal(path).list())
						assetQueue.offer(file);
				} else {
					assetQueue.offer(Gdx.files.internal(path));
				}
			}
		}
		assetQueue.queueAll(assetManager);
	}

	@Override
	public void resize(int width, int height) {
	}

	@Override
	public void render() {
		delta = Gdx.graphics.getDeltaTime();
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
		boolean loaded = assetManager.update();
		camera.update();
		batch.setProjectionMatrix(camera.combined);
		if (loading) {
			loader.render();
			platform.tick(assetManager.getProgress());
			if (loaded) {
				loading = false;
				platform.show();
				state.initScreens();
			}
			return;
		}
		if (loaded && !pendingLoads.isEmpty()) {
			for (AssetLoader.LoadCallback callback : pendingLoads) {
				pendingLoads.remove(callback);
				callback.onLoaded(assetQueue);
			}
		}
		tweenManager.update(delta * 1000);
		if (next != null) flip();
		if (current != null) {
			current.update(delta);
			current.render(delta);
		}
	}

	/** FlipVertical without a frame buffer: the world is squeezed to a line and opened again, the scene changing at the middle. */
	private static void flip() {
		flipTime += delta;
		if (!flipped && flipTime >= FLIP_TIME / 2) {
			flipped = true;
			show(next);
		}
		float scale = Math.abs(MathUtils.cos(Math.min(flipTime / FLIP_TIME, 1) * MathUtils.PI));
		camera.viewportHeight = getHeight() / Math.max(scale, 0.01f);
		if (flipTime >= FLIP_TIME) {
			next = null;
			camera.viewportHeight = getHeight();
		}
		camera.update();
		batch.setProjectionMatrix(camera.combined);
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

	@Override
	public void dispose() {
		state.dispose();
		assetManager.dispose();
		shapeRenderer.dispose();
		batch.dispose();
	}

	private static void show(Lifecycle scene) {
		if (current != null) current.hide();
		current = scene;
		Gdx.input.setInputProcessor(scene.getInputProcessor());
		scene.show();
	}

	public static void setScreen(Lifecycle scene) {
		if (next != null) {
			next = null;
			camera.viewportHeight = getHeight();
		}
		show(scene);
	}

	public static void switchScreen(Lifecycle scene, ScreenTransition.Effect effect) {
		if (current == null) {
			show(scene);
			return;
		}
		next = scene;
		flipTime = 0;
		flipped = false;
		Gdx.input.setInputProcessor(null);
	}

	/** True once create() has run: from then on events wait for the next frame. */
	public static boolean isRunning() {
		return running;
	}

	public static void setInitCallback(InitCallback callback) {
		initCallback = callback;
	}

	public static boolean isGL20Enabled() {
		return false;
	}

	public static float getWidth() {
		return WIDTH;
	}

	public static float getHeight() {
		if (height == 0) {
			if (Gdx.graphics != null && Gdx.graphics.getWidth() > 0) {
				height = WIDTH * Gdx.graphics.getHeight() / Gdx.graphics.getWidth();
			} else {
				android.util.DisplayMetrics metrics = android.content.res.Resources.getSystem().getDisplayMetrics();
				height = WIDTH * metrics.heightPixels / metrics.widthPixels;
			}
		}
		return height;
	}

	public static float getScreenWidth() {
		return getWidth();
	}

	public static float getScreenHeight() {
		return getHeight();
	}

	public static float getDelta() {
		return delta;
	}

	public static float getDeltaTime() {
		return getDelta();
	}

	public static Vector2 screenToStage(float x, float y) {
		camera.unproject(tmp.set(x, y, 0));
		return new Vector2(tmp.x, tmp.y);
	}

	public static SpriteBatch getBatch() {
		return batch;
	}

	public static Camera getCamera() {
		return camera;
	}

	public static ShapeRenderer getShapeRenderer() {
		return shapeRenderer;
	}

	public static AssetManager getAssetManager() {
		return assetManager;
	}

	public static AssetQueue<String> getAssetQueue() {
		return assetQueue;
	}

	public static TweenManager getTweenManager() {
		return tweenManager;
	}

	public static Preferences getPreferences() {
		if (preferences == null) preferences = Gdx.app.getPreferences("settings");
		return preferences;
	}

	public static void beginBusy() {
		busy.incrementAndGet();
	}

	public static void endBusy() {
		busy.decrementAndGet();
	}

	/** Loads the files through the filters (Texture when none takes one), then calls back on the game thread. */
	public static void loadAssets(String[] paths, AssetLoader.LoadCallback callback) {
		for (String path : paths)
			assetQueue.queue(assetManager, path, Texture.class);
		pendingLoads.add(callback);
	}

	@SuppressWarnings("unchecked")
	public static <T> T getAsset(String key) {
		return (T) assetManager.get(assetQueue.getPath(key));
	}

	public static <T> T findAsset(String key) {
		return getAsset(key);
	}

	public static <T> T get(String key) {
		return getAsset(key);
	}

	public static <T> T getFont(String key) {
		return getAsset(key);
	}

	/** The asset bound to key if it is loaded as that type, else null. */
	static <T> T loaded(String key, Class<T> type) {
		String path = assetQueue.getPath(key);
		return path != null && assetManager != null && assetManager.isLoaded(path, type) ? assetManager.get(path, type) : null;
	}

	public static EventManager getEventManager() {
		return events;
	}

	public static EventManager getEvents() {
		return events;
	}

	public static EventManager getEventBus() {
		return events;
	}

	public static EventManager events() {
		return events;
	}

	public static EventManager getNavigator() {
		return events;
	}

	public static SoundManager getSoundManager() {
		return sounds;
	}

	public static SoundManager getSound() {
		return sounds;
	}

	public static SoundManager getAudio() {
		return sounds;
	}

	public static SoundManager getSounds() {
		return sounds;
	}

	public static SoundManager sound() {
		return sounds;
	}

	public static MusicManager getMusicManager() {
		return musics;
	}

	public static MusicManager getMusic() {
		return musics;
	}

	public static MusicManager music() {
		return musics;
	}

	public static Localization getLanguage() {
		return Localization.getInstance();
	}

	public static Localization getLanguages() {
		return getLanguage();
	}

	public static Localization getLocalizer() {
		return getLanguage();
	}

	public static Localization getStrings() {
		return getLanguage();
	}

	public static Localization getBundle() {
		return getLanguage();
	}

	public static Localization getText() {
		return getLanguage();
	}

	public static Localization getLang() {
		return getLanguage();
	}

	public static Localization getTexts() {
		return getLanguage();
	}

	public static Localization getTextManager() {
		return getLanguage();
	}

	public static Localization strings() {
		return getLanguage();
	}
}
