// Stand-in for the maker's engine: the base of effects.
package info.u250.framework.effects;

public abstract class Effect {
}
