package com.nativex.monetization.util;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

/**
 * Provides a mechanism to properly remove references to the views in the activities that use views and image in order to
 * allow the system to properly destroy them along with the activity
 * 
 */
public class Unbinder {

	/**
	 * Removes listeners and drawable callbacks from the view group and all of its children, then requests garbage
	 * collection
	 * 
	 * @param viewGroup the top view group containing other views
	 */
	public static void unbindReferences(ViewGroup viewGroup) {
		// Every failure is swallowed, so teardown never throws into the caller.
		try {
			if (viewGroup != null) {
				unbindViewReferences(viewGroup);
				if (viewGroup instanceof ViewGroup) {
					unbindViewGroupReferences(viewGroup);
				}
			}
			System.gc();
		} catch (Throwable e) {
		}
	}

	/**
	 * Finds the specified topViewGroup using the activity and calls {@link #unbindReferences(ViewGroup)}
	 * 
	 * @param activity the activity where the view group is declared
	 * @param topViewGroupId the top view group containing other views
	 */
	public static void unbindReferences(Activity activity, int topViewGroupId) {
		// A missing id gives null, which unbindReferences ignores apart from the gc request. An id
		// naming a non-ViewGroup view throws ClassCastException here.
		ViewGroup topViewGroup = (ViewGroup) activity.findViewById(topViewGroupId);
		unbindReferences(topViewGroup);
	}

	private static void unbindViewGroupReferences(ViewGroup viewGroup) {
		int viewCount = viewGroup.getChildCount();

		// The walk is depth-first: each child and its descendants are unbound before this group
		// removes all of its views.
		for (int i = 0; i < viewCount; i++) {
			View nextChild = viewGroup.getChildAt(i);
			unbindViewReferences(nextChild);
			if (nextChild instanceof ViewGroup)
				unbindViewGroupReferences((ViewGroup) nextChild);
		}
		try {
			viewGroup.removeAllViews();
		} catch (Throwable mayHappen) {
		}
	}

	private static void unbindViewReferences(View nextChild) {

		try {
			nextChild.setOnClickListener(null);
		} catch (Throwable mayHappen) {
		}

		try {
			nextChild.setOnCreateContextMenuListener(null);
		} catch (Throwable mayHappen) {
		}

		try {
			nextChild.setOnFocusChangeListener(null);
		} catch (Throwable mayHappen) {
		}

		try {
			nextChild.setOnKeyListener(null);
		} catch (Throwable mayHappen) {
		}

		try {
			nextChild.setOnLongClickListener(null);
		} catch (Throwable mayHappen) {
		}

		try {
			nextChild.setOnClickListener(null);
		} catch (Throwable mayHappen) {
		}

		// Clearing the callback stops the drawable from calling back into this view.
		Drawable bg = nextChild.getBackground();
		if (bg != null) {
			bg.setCallback(null);
		}

		if (nextChild instanceof ImageView) {
			ImageView iv = (ImageView) nextChild;
			Drawable d = iv.getDrawable();
			if (d != null)
				d.setCallback(null);
			iv.setImageDrawable(null);
			iv.setBackgroundDrawable(null);

		}

		// A destroyed WebView must not be used again.
		if (nextChild instanceof WebView) {
			((WebView) nextChild).destroyDrawingCache();
			((WebView) nextChild).destroy();
		}
	}

}
