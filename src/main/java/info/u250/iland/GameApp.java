/*
 * Entry point for the game. It keeps three collaborators in static fields for global access,
 * registers an init callback that sets up asset loading, and hands the game setup, the loading
 * screen and the platform layer to the base AppServices. The static getters return whatever the
 * latest constructor call stored, and null before any call.
 */
package info.u250.iland;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.assets.loaders.TextureLoader;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

import info.u250.engine.core.AppServices;
import info.u250.engine.core.GameSetup;
import info.u250.engine.core.InitCallback;
import info.u250.engine.core.assets.AssetQueue;
import info.u250.engine.core.runtime.loading.LoadingScreen;
import info.u250.engine.core.runtime.platform.DefaultPlatformLayer;
import info.u250.engine.core.runtime.platform.PlatformLayer;
import info.u250.iland.assets.InternalFileResolver;
import info.u250.iland.assets.TextureAtlasFileFilter;
import info.u250.iland.assets.TextureFileFilter;
import info.u250.iland.screens.ScreenHandler;
import info.u250.iland.battle2.AsyncLoader;
import info.u250.iland.screens.BlankScreen;
import info.u250.iland.dialog.PromptDialog;
import info.u250.iland.screens.ScreenDelegate;

/**
 * 游戏开始位置
 */
public final class GameApp extends AppServices {

	static PromptDialog dialogs;
	static AsyncLoader netClient;
	static ScreenHandler loadingListener;

	public GameApp(final AsyncLoader netClient,final PromptDialog dialogs,final ScreenHandler loadingListener) {
		GameApp.netClient = netClient;
		GameApp.dialogs = dialogs;
		GameApp.loadingListener = loadingListener;

		AppServices.setInitCallback(new InitCallback(){
			@Override
			public void onInit(Graphics.DisplayMode dm, String[] args) {
				// These lines run inside the init callback, so textures load through
				// InternalFileResolver and both filters are added before the default onInit runs.
				AppServices.getAssetManager().setLoader(Texture.class,new TextureLoader(new InternalFileResolver()));
				AssetQueue.addFilter(new TextureFileFilter());
				AssetQueue.addFilter(new TextureAtlasFileFilter());
				super.onInit(dm, args);
			}});
		
	}

	private static TextureAtlas atlas;

	public static TextureAtlas getAtlas() {
		// The atlas is cached on first use; a null result is not cached, so the lookup repeats on
		// the next call, and an asset of any other type makes the cast throw.
		if (atlas == null)
			atlas = (TextureAtlas) AppServices.getAsset("ILAND");
		return atlas;
	}

	public static boolean isTestMode() {
		return false;
	}

	@Override
	protected GameSetup createState() {
		return new GameScreens();
	}

	@Override
	protected LoadingScreen createLoader() {
		return new BlankScreen();
	}

	public static ScreenHandler getLoadingListener() {
		return loadingListener;
	}

	public static PromptDialog getDialogs() {
		return dialogs;
	}

	public static AsyncLoader getNetClient() {
		return netClient;
	}

	// 是否是debug模式
	public static boolean debugMode = false;

	@Override
	protected PlatformLayer createPlatformLayer() {
		// iOS gets the default platform layer, and every other platform uses ScreenDelegate.
		return Gdx.app.getType() == Application.ApplicationType.iOS ? new DefaultPlatformLayer() : new ScreenDelegate();
	}

	public static float getHeightShortfall() {
		// The height the screen would need at its current width to keep a 480×800 ratio, minus its
		// real height. Width 480 and height 720 give 800 - 720 = 80; the result is negative when
		// the screen is taller than that ratio.
		return AppServices.getWidth() / 480.0f * 800.0f - AppServices.getHeight();
	}

}
