/*
 * Ordered list of panel and parameter entries in which each panel object appears at most once; a
 * later entry for a panel already present is dropped.
 */
package info.u250.iland.cache.store;

import com.badlogic.gdx.utils.Array;

import info.u250.iland.ui.page.PanelBase;

/**
 * panel history, holding at most one entry per target panel
 */
public final class EntryList extends Array<EntryList.Entry>
{
	public static final class Entry
	{
		public PanelBase target=null;
		public ParamMap params=null;
		public Entry(PanelBase target, ParamMap params) {
			this.target = target;
			this.params = params;
		}
	}
	
	@Override
	public void add(Entry value) {
		// Sends the inherited add through the duplicate check, so no add path can insert a second
		// entry for the same panel.
		addUnique(value);
	}
	
	public void addUnique(Entry value)
	{
		for (Entry entry : this)
		{
			// Panels are compared by reference, not by equals.
			if(entry.target == value.target)
				return;
		}
		super.add(value);
	}
	
}
