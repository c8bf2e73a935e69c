// Stand-in for the maker's engine: the transitions AppServices.switchScreen draws.
package info.u250.engine.core;

public class ScreenTransition {
	public enum Effect {
		FlipVertical
	}
}
