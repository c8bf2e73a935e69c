// Stand-in for the maker's engine: named publish/subscribe, delivering on the game thread.
package info.u250.engine.core.events;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import com.badlogic.gdx.Gdx;

import info.u250.engine.core.AppServices;

public class EventManager {
	private final Map<String, List<EventListener>> listeners = new ConcurrentHashMap<String, List<EventListener>>();

	public void register(String name, EventListener listener) {
		listeners.computeIfAbsent(name, k -> new CopyOnWriteArrayList<EventListener>()).add(listener);
	}

	/**
	 * Delivers to every listener of name at the start of the next frame, on the game thread, whichever thread fires
	 * (so an event fired while the screens are built reaches the listeners registered after it); at once while the
	 * engine is not running.
	 */
	public void fire(final String name, final Object data) {
		if (AppServices.isRunning()) Gdx.app.postRunnable(() -> deliver(name, data));
		else deliver(name, data);
	}

	private void deliver(String name, Object data) {
		List<EventListener> list = listeners.get(name);
		if (list == null) return;
		Event event = new Event(name, data);
		for (EventListener listener : list) listener.onEvent(event);
	}

	public void fire(String name) {
		fire(name, null);
	}

	public void post(String name) {
		fire(name, null);
	}

	public void post(String name, Object data) {
		fire(name, data);
	}

	public void dispatch(String name) {
		fire(name, null);
	}

	public void dispatch(String name, Object data) {
		fire(name, data);
	}

	public void trigger(String name) {
		fire(name, null);
	}

	public void navigate(String name, Object data) {
		fire(name, data);
	}

	public void open(String name, Object data) {
		fire(name, data);
	}
}
