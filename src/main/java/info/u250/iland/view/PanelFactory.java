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
	public static final class FriendPanel extends ScrollPane {
		private final Table table;

		private FriendPanel(Table table) {
			super(table);
			this.table = table;
			setScrollingDisabled(true, false);
		}

		public Table getTable() {
			return table;
		}
	}

	public static FriendPanel create() {
		return new FriendPanel(new Table());
	}
}
