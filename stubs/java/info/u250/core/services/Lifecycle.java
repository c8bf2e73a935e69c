// Stand-in for the maker's engine: another name for info.u250.engine.core.Lifecycle.
package info.u250.core.services;

public interface Lifecycle extends info.u250.engine.core.Lifecycle {
}
