/*
 * Shows a grid of two theme images and, when one is tapped, installs the matching
 * MonetizationManager theme and closes the dialog. The adapter's items are drawable resource ids,
 * and the click handler switches on those ids to choose between OriginalTheme and DarkTheme.
 */
package com.test;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.torvario.iland.R;
import com.nativex.monetization.MonetizationManager;
import com.nativex.monetization.manager.DensityManager;
import com.nativex.monetization.theme.DarkTheme;
import com.nativex.monetization.theme.OriginalTheme;

import java.util.ArrayList;
import java.util.List;

public final class ThemePickerDialog extends Dialog
{
	public ThemePickerDialog(Context callingContext) 
	{
		super(callingContext);
		
		// The layout must be set before findViewById, which looks up the grid inside it.
		this.setContentView(R.layout.theme_picker);
		this.setTitle("Select SDK Theme");
		
		
		GridView grid = (GridView) this.findViewById(R.id.oneButtonDialogGrid);
		grid.setAdapter(new ThemeAdapter());
		grid.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) 
			{
				// getItemAtPosition returns the adapter's Integer drawable id, the value the
				// switch matches; an id with no case leaves the dialog open.
				Object item = parent.getItemAtPosition(position);
				int resourceId = (Integer)item;
				switch (resourceId)
				{
					case R.drawable.button_off:
					{
						MonetizationManager.setTheme(new OriginalTheme());
						dismiss();
						break;
					}
					case R.drawable.button:
					{
						MonetizationManager.setTheme(new DarkTheme());
						dismiss();
						break;
					}
				}
			}
		});
	}
	
	private final class ThemeAdapter extends BaseAdapter
	{
		private List<Integer> themes = new ArrayList<Integer>();
		
		public ThemeAdapter()
		{
			// Order here sets grid order: position 0 is the original theme image, position 1 the
			// dark one.
			themes.add(R.drawable.button_off);
			themes.add(R.drawable.button);
		}
		
		public final int getCount() {
			return themes.size();
		}

		public Object getItem(int index) {
			return themes.get(index);
		}

		public long getItemId(int index) {
			return index;
		}

		public final View getView(int position, View convertView, ViewGroup parent)
		{
			ImageView view = null;
			int resourceId = themes.get(position);
			// A recycled view is reused only if it is an ImageView; otherwise a new one is sized
			// 120 by 200 density-independent pixels through DensityManager.
			if (convertView == null || (!(convertView instanceof ImageView)))
			{
				view = new ImageView(getContext());
				view.setLayoutParams(new AbsListView.LayoutParams(
					DensityManager.getDIP(getContext(), 120), 
					DensityManager.getDIP(getContext(), 200)));
			}
			else
				view = (ImageView)convertView;
			view.setImageResource(resourceId);
			view.setTag(resourceId);
			return view;
		}
	}
}
