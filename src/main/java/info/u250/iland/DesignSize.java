/*
 * Holds the design width and height as mutable static values.
 */
package info.u250.iland;

/**
 * 标准设计分辨率
 */
public final class DesignSize {

	public static int width = 480;
	public static int height = 800;
}
