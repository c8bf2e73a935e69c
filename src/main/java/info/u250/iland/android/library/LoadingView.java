/*
 * Wraps a dialog that shows the loading layout and cannot be cancelled. show must run on the UI
 * thread, while requestDismiss posts to a handler, so the dismiss runs on the handler's thread
 * rather than the caller's.
 */
package info.u250.iland.android.library;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;
import android.view.Window;

/**
 * android 加载时的面板
 * 
 */
public class LoadingView {
	ProgressDialog progressDialog;
	public LoadingView(AbstractIlandAndroidActivity activity){
		progressDialog = new ProgressDialog(activity);
		progressDialog.setCancelable(false);
	}
	public final void show(){
		progressDialog.show();
		Window window = progressDialog.getWindow();
		// The custom layout replaces the dialog's content only after show has created its window.
		window.setContentView(R.layout.loading);
	}
	public void requestDismiss(){
		handler.sendEmptyMessage(0);
	}
	private Handler handler = new Handler(){
		@Override
		public final void handleMessage(Message msg) {
			super.handleMessage(msg);
			progressDialog.dismiss();
		}		
	};
}
