package info.u250.iland.ui.page;

import com.badlogic.gdx.scenes.scene2d.Actor;

import info.u250.iland.jewel.GameScene;
import info.u250.iland.cache.store.ParamMap;

public abstract class PanelBase {

	protected GameScene screen;
	public PanelBase(GameScene s){
		this.screen = s;
		// Runs before subclass field initializers, so only fields without initializers keep values
		// set in build.
		build();
	}
	abstract void build();
	public abstract void update(ParamMap params);
	public abstract boolean isModal();
	public abstract Actor getView();
	public abstract Actor getTitle();
	public abstract boolean isCloseable();
}
