// Stand-in for the maker's engine: another name for info.u250.engine.tween.ValueAccessor.
package info.u250.framework.tween;

public class ValueAccessor extends info.u250.engine.tween.ValueAccessor {
}
