// Stand-in for the ad SDK's image loading (from the app's assets).
package com.nativex.monetization.manager;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.nativex.common.Log;

import java.io.InputStream;

public class ImageService {
	public Drawable loadDrawableFromAssets(Context context, String path) {
		try (InputStream in = context.getAssets().open(path)) {
			return Drawable.createFromStream(in, path);
		} catch (Exception e) {
			Log.e("No asset image " + path);
			return null;
		}
	}
}
