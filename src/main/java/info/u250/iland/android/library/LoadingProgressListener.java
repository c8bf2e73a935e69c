/*
 * Loading-screen callback that mirrors game loading onto the Android loading dialog: render shows
 * progress as a whole percentage and show closes the dialog, both posted to the UI thread.
 */
package info.u250.iland.android.library;

import android.widget.TextView;

import info.u250.iland.screens.ScreenHandler;

/**
 * 
 * 加载进度监听器，处理加载过程中的各种事件
 * 
 * 
 */
public final class LoadingProgressListener implements ScreenHandler {

	AbstractIlandAndroidActivity activity;
	public LoadingProgressListener(AbstractIlandAndroidActivity activity){
		this.activity = activity;
	}
	@Override
	public final void render(final float progress) {
		this.activity.runOnUiThread(new Runnable() {
			@Override
			public final void run() {
				((TextView) activity.getLoadingView().progressDialog.findViewById(R.id.loading)).setText(new StringBuilder(String.valueOf((int)(100*progress))).append("%").toString());
			}
		});
	}
	@Override
	public final void show() {
		this.activity.runOnUiThread(new Runnable() {
			@Override
			public final void run() {
				activity.getLoadingView().requestDismiss();
			}
		});
	}
}
