// Stand-in for the maker's engine: a listener registered under an event name.
package info.u250.engine.core.events;

public interface EventListener {
	void onEvent(Event event);
}
