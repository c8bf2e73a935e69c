/*
 * A base class for a news dialog that shows a web page under a title, with one close button. The
 * constructor builds the whole dialog: layout, labels, a WebView made in code, and window size. It
 * then calls the subclass hook and only then loads the URL. Subclasses supply configureWebView and
 * reach the title and button through the protected fields.
 */
package info.u250.iland.android.library;

import android.app.Activity;
import android.app.Dialog;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import info.u250.engine.core.AppServices;

/**
 * A dialog over a web page, with a title and a close button. configureWebView runs before the
 * page loads, so the JavaScript objects it adds exist when the page's scripts run.
 */
public abstract class NewsWebDialog extends Dialog{
	/**
	 * Subclasses set the title text and the button's behaviour through these fields.
	 */
	protected TextView titleView;
	protected Button closeButton;
	
	public NewsWebDialog(Activity activity, String url){
		super(activity, R.style.BillingDialog);
		// The back key and outside touches do not dismiss the dialog.
		setCancelable(false);
		setContentView(R.layout.news_dialog);
		getWindow().setWindowAnimations(R.style.Animaition);
		titleView = (TextView) findViewById(R.id.news_dialog_message);
		closeButton = (Button) findViewById(R.id.news_dialog_button1);
		// The button label comes from the game's string table, under the cancel command's key.
		closeButton.setText(AppServices.getStrings().getString("command_cancel"));
		// The WebView is made in code and put into the container with id scrollView.
		WebView webView = new WebView(activity);
		((ViewGroup) findViewById(R.id.scrollView)).addView(webView);
		// The window is sized once the content is in place.
		GameDialogs.sizeDialogWindow(activity, this, false);
		configureWebView(webView);
		webView.loadUrl(url);
	}
	
	protected abstract void configureWebView(WebView webView);
}
