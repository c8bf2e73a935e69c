// Stand-in for the maker's engine: another name for info.u250.engine.tween.ValueAccessor (its VALUE).
package info.u250.engine.tween;

public class TweenAccessors extends ValueAccessor {
}
