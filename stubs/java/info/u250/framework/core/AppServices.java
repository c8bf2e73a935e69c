// Stand-in for the maker's engine: another name for info.u250.engine.core.AppServices.
package info.u250.framework.core;

public abstract class AppServices extends info.u250.engine.core.AppServices {
}
