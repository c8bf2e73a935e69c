/*
 * Base activity for the Android build. It passes the hardware back key to the game's current
 * libGDX input processor and holds the layout, game view and loading view for subclasses, which
 * must also supply the purchase confirmation dialog.
 */
package info.u250.iland.android.library;

import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.backends.android.AndroidApplication;

/**
 * 
 * 安卓Activity基类<br>
 * 
 */
public abstract class AbstractIlandAndroidActivity extends AndroidApplication{
	protected RelativeLayout layout;
	protected View gameView;

	// 返回键交给游戏的输入处理器
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true for back consumes the key, so the activity does not finish by itself; all
		// other keys are reported as unhandled.
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			try {
				Gdx.input.getInputProcessor().keyDown(Keys.BACK);
			} catch (Exception e) {
				// 没有输入处理器时忽略
			}
			return true;

		default:
			return false;
		}
	}

	protected LoadingView loadingView;

	public LoadingView getLoadingView() {
		return this.loadingView;
	}

	public abstract void showBuyDialog(Runnable confirmRunnable,
			Runnable cancelRunnable);

}
