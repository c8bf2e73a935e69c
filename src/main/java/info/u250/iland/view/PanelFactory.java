/*
 * create wraps a fresh empty Table in a ScrollPanel; callers add rows through getTable. The pane
 * scrolls only vertically, because horizontal scrolling is disabled when it is built.
 */
package info.u250.iland.view;

import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

/**
 * makes the scrolling panels that the pages list their entries in
 */
public final class PanelFactory {

	/**
	 * vertical scroll pane over a table, without background
	 */
	public static final class ScrollPanel extends ScrollPane {
		private final Table table;

		/**
		 * Private, so create is the only way to get one, and each panel owns its table.
		 */
		private ScrollPanel(Table table) {
			super(table);
			this.table = table;
			setScrollingDisabled(true, false);
		}

		public Table getTable() {
			return table;
		}
	}

	public static ScrollPanel create() {
		return new ScrollPanel(new Table());
	}
}
