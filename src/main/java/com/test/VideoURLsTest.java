/*
 * Builds a full-screen list of test videos grouped by resolution, and starts a complex video offer
 * activity for the video in a tapped row. Each row is a TextView whose tag holds the entry's full
 * URL; entries with a null URL serve as blank separators whose rows carry a null tag, so taps on
 * them are ignored. VideoEntry turns bare file names into full URLs before they reach the list.
 */
package com.test;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nativex.common.Log;
import com.nativex.monetization.manager.ActivityManager;

import java.util.ArrayList;

public class VideoURLsTest extends Activity 
{
	VideoListAdapter adapter = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		RelativeLayout layout = new RelativeLayout(this);
		
		ListView list = new ListView(this);
		adapter = new VideoListAdapter(new ArrayList<VideoEntry>());
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		list.setLayoutParams(params);
		list.setAdapter(adapter);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) 
			{
				if (view instanceof TextView)
				{
					// The tag was set from entry.url in getView, so it is either a full URL or
					// null for a separator row.
					String url = (String)((TextView)view).getTag();
					if (url != null)
					{
						Log.d("VideoURLsTest: " + url);
						// The URL is passed through ActivityManager along with fixed arguments,
						// with this activity as the launching context.
						new ActivityManager().startComplexVideoOfferActivity(
								VideoURLsTest.this, url, null, "434", 1000L, 0);
					}
				}
			}
		});
		layout.addView(list);
		
		// Rows appear in the order added: five bitrates per resolution, then a null separator
		// before the next group, ending with three standalone entries.
		adapter.add(new VideoEntry("prometheus-trl-320p_aac.mp4", "320p 500k AAC"));
		adapter.add(new VideoEntry("prometheus-tlr1_320p_768k_aac.mp4", "320p 768k AAC"));
		adapter.add(new VideoEntry("prometheus-tlr1_320p_1M_aac.mp4", "320p 1M AAC"));
		adapter.add(new VideoEntry("prometheus-tlr1_320p_2M_aac.mp4", "320p 2M AAC"));
		adapter.add(new VideoEntry("prometheus-tlr1_320p_4M_aac.mp4", "320p 4M AAC"));
		
		adapter.add(new VideoEntry(null, null));
		
		adapter.add(new VideoEntry("prometheus-tlr1_WVGA_500k_aac.mp4", "WVGA 500k AAC"));
		adapter.add(new VideoEntry("prometheus-tlr1_WVGA_768k_aac.mp4", "WVGA 768k AAC"));
		adapter.add(new VideoEntry("prometheus-tlr1_WVGA_1M_aac.mp4", "WVGA 1M AAC"));
		adapter.add(new VideoEntry("prometheus-tlr1_WVGA_2M_aac.mp4", "WVGA 2M AAC"));
		adapter.add(new VideoEntry("prometheus-tlr1_WVGA_4M_aac.mp4", "WVGA 4M AAC"));
		
		adapter.add(new VideoEntry(null, null));
		
		adapter.add(new VideoEntry("prometheus-tlr1_1024x600_500k_aac.mp4", "1024x600 500k AAC"));
		adapter.add(new VideoEntry("prometheus-tlr1_1024x600_768k_aac.mp4", "1024x600 768k AAC"));
		adapter.add(new VideoEntry("prometheus-tlr1_1024x600_1M_aac.mp4", "1024x600 1M AAC"));
		adapter.add(new VideoEntry("prometheus-tlr1_1024x600_2M_aac.mp4", "1024x600 2M AAC"));
		adapter.add(new VideoEntry("prometheus-tlr1_1024x600_4M_aac.mp4", "1024x600 4m AAC"));
		
		adapter.add(new VideoEntry(null, null));
		
		adapter.add(new VideoEntry("prometheus-tlr1_720p_500k_aac.mp4", "720p 500k AAC"));
		adapter.add(new VideoEntry("prometheus-tlr1_720p_768k_aac.mp4", "720p 768k AAC"));
		adapter.add(new VideoEntry("prometheus-tlr1_720p_1Mbps_aac.mp4", "720p 1M AAC"));
		adapter.add(new VideoEntry("prometheus-tlr1_720p_aac.mp4", "720p 2M AAC"));
		adapter.add(new VideoEntry("prometheus-tlr1_720p_4M_aac.mp4", "720p 4M AAC"));
		
		adapter.add(new VideoEntry(null, null));
		
		// Entries that already start with http keep their address; the rest get the fixed download
		// base prepended in VideoEntry.
		adapter.add(new VideoEntry("http://screens.example/Prince+of+Persia.3gp", 
			"Hit bg Prince of Persia"));
		adapter.add(new VideoEntry("http://screens.example/BigBuck.mp4", 
			"Hit bg Dark Knight"));
		adapter.add(new VideoEntry("Super-Stickman-Golf-Android-Trailer[www.savevid.com].mp4", 
			"Super Stickman Golf"));
		
		setContentView(layout);
	}
	
	private final class VideoListAdapter extends ArrayAdapter<VideoEntry>
	{
		private ArrayList<VideoEntry> items = null;
		
		public VideoListAdapter(ArrayList<VideoEntry> items)
		{
			super(VideoURLsTest.this, android.R.layout.simple_list_item_1, items);
			this.items = items;
		}
		
		public final View getView(int position, View convertView, ViewGroup parent) 
		{
			TextView textView = null;
			// Recycled rows are reused as they are, so padding, text and tag are all set every
			// time to avoid carrying a separator's or another video's values over.
			if (convertView == null)
				textView = new TextView(getContext());
			else
				textView = (TextView)convertView;
			VideoEntry entry = items.get(position);
			// Separator rows get 25 pixels of top and bottom padding against 15 for video rows,
			// which widens the gap between groups.
			if (entry.url == null)
				textView.setPadding(0, 25, 0, 25);
			else
				textView.setPadding(0, 15, 0, 15);
			textView.setText(entry.title);
			textView.setTag(entry.url);
			return textView;
		}
	}
	
	private final class VideoEntry
	{
		private String title = null;
		private String url = null;
		
		public VideoEntry(String url, String title)
		{
			// A null URL stays null to mark a separator; any string beginning with http, including
			// https, is kept; a bare name such as prometheus-trl-320p_aac.mp4 becomes the base
			// address followed by that name.
			if (url == null)
			{
				this.url = null;
			}
			else if (url.startsWith("http"))
			{
				this.url = url;
			}
			else
			{
				this.url = "http://dl5.videos.example/" + url;
			}
			this.title = title;
		}
	}
}
