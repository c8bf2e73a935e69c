/*
 * A Group that adds a constant velocity into a scroll offset each frame; other actors, such as
 * TiledGroup, read that offset to place what they draw.
 */
package info.u250.effects.scroll;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;

/**
 * 滚动管理器
 * 滚动的内容就是下面的子节点
 */
public final class ScrollGroup extends Group{
	/**
	 * 当前的滚动速度 
	 */
	protected Vector2 velocity = new Vector2();
	private ScrollListener listener;
	
	public ScrollGroup(float width,float height,Vector2 velocity){
		this.velocity.set(velocity);
		this.setSize(width, height);
	}
	
	/**
	 * 当前的滚动信息
	 *
	 */
	final class Offset {
		/**
		 * 当前的滚动位置
		 */
		Vector2 position = new Vector2();
	}
	
	private Offset offset = new Offset();
	
	/**
	 * 
	 * @return 当前的滚动信息
	 */
	public final Offset getOffset(){
		return offset;
	}
	
	@Override
	public final void act(float delta) {
		if(listener!=null){
			listener.onScrollTick();
		}
		// The offset grows by velocity times delta: a velocity of (0, -100) over a 0.5 s step
		// moves position.y by -50. The listener is called before this step is added, so it sees
		// the earlier offset.
		offset.position.add(velocity.x * delta, velocity.y * delta);
		super.act(delta);
	}
}
