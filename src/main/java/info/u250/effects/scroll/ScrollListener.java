package info.u250.effects.scroll;

import com.badlogic.gdx.input.GestureDetector;

/**
 * scroll相关的手势监听器
 */
public interface ScrollListener extends GestureDetector.GestureListener{
	/**
	 * 每一帧滚动时调用
	 */
	void onScrollTick();
}
