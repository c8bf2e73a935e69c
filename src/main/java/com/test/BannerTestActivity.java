/*
 * Shows a single banner built by BannerManager inside a RelativeLayout that fills the screen,
 * anchored at the bottom centre.
 */
package com.test;

import android.app.Activity;
import android.os.Bundle;
import android.widget.RelativeLayout;

import com.nativex.monetization.custom.views.Banner;
import com.nativex.monetization.manager.BannerManager;

public class BannerTestActivity extends Activity {

	private Banner bannerView;

	private RelativeLayout bannerLayoutParent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		bannerLayoutParent = new RelativeLayout(this);

		setContentView(bannerLayoutParent);

		// Wrap-content size combined with bottom alignment and horizontal centring places the
		// banner at the bottom middle of the parent.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
		params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);

		// The same parent and params go to createBanner, and the returned view is then added to
		// that parent below.
		bannerView = BannerManager.createBanner(bannerLayoutParent, params, -1);

		bannerLayoutParent.addView(bannerView);

	}

}
