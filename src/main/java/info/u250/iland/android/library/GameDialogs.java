/*
 * Builds and shows the game's prompt dialogs on Android. Each method posts its work to the host
 * activity's UI thread, where it creates a dialog, fills it from layout resources, wires the
 * button listeners and sizes the window with sizeDialogWindow. Before posting, showOptions,
 * showThreeButtons, showSettings and showChangeName save the current libGDX input processor and
 * set it to null, so the game gets no input while the dialog is open. Their closing buttons put
 * the saved processor back after dismissing. Three-button prompts are built by
 * ThreeButtonDialogTask, the pair prompt is handed to the activity's buy dialog, and openUrl
 * passes a link to the system.
 */
package info.u250.iland.android.library;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.Html;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;

import info.u250.engine.core.AppServices;
import info.u250.iland.dialog.PromptDialog;
import info.u250.iland.game.GameService;
import info.u250.iland.settings.GameSettings;

public final class GameDialogs extends PromptDialog{
	/**
	 * Host activity, used as the context for every dialog and as the target of every runOnUiThread
	 * call; ThreeButtonDialogTask reads it directly because the field is package-private.
	 */
	AbstractIlandAndroidActivity activity;
	
	public GameDialogs(AbstractIlandAndroidActivity activity){
		this.activity = activity;
	}
	
	@Override
	public final void showNews(){
		// Android views may only be built on the UI thread, so the dialog is created inside a
		// posted Runnable, and showNews returns before the dialog appears.
		activity.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				
				// The page path embeds the value of the "idx" entry from the AppServices strings.
				new NewsWebDialog(activity, "http://news.example:8080/iland-en/n_"+AppServices.getStrings().getString("idx")+"/n.html") {

					@Override
					protected void configureWebView(WebView view) {
						WebSettings settings = view.getSettings();

						settings.setJavaScriptEnabled(true);
						// No-cache mode together with clearing the cache, history and form data
						// makes each opening load the page again instead of showing a stored copy.
						settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
						view.cancelLongPress();
			        	   view.clearCache(true);
			        	   view.clearHistory();

			
			        	   view.clearFormData();
						// setOverScrollMode only exists from API level 9, so the guard keeps older
						// devices from hitting a missing method.
						if(Build.VERSION.SDK_INT >=9){
							view.setOverScrollMode(WebView.OVER_SCROLL_NEVER);
						}
						
						closeButton.setOnClickListener(new View.OnClickListener() {
							
							@Override
							public void onClick(View v) {
								dismiss();
							}
						});
						
						titleView.setText("News");
					}
					
				}.show();
			}
		});
	}


	/**
	 * Sets the dialog window to 90% of the display width, fully opaque and centred; every caller
	 * invokes it after show() and setContentView. When dim is true, dimAmount is set to 0;
	 * otherwise the theme's dim amount is kept.
	 */
	public static void sizeDialogWindow(Activity context, Dialog dialog, boolean dim){
		Display display = context.getWindowManager().getDefaultDisplay();
		WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
		// Example: a 720-pixel-wide display gives (int)(720 * 0.9f) = 648 pixels.
		int width = (int) (display.getWidth() * 0.9f);
		params.width = width;
		params.alpha = 1.0f;
		if(dim){
			params.dimAmount = 0.0f;
		}
		dialog.getWindow().setAttributes(params);
		dialog.getWindow().setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
	}
	
	@Override
	public final void showSimple(final String message, final String button1, final Runnable action, final boolean dim){
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// A non-cancelable dialog ignores back and outside touches, so only the button
				// closes it. show() comes first so the AlertDialog's own layout is already
				// installed and the custom layout set next replaces it.
				final AlertDialog dialog = new AlertDialog.Builder(activity).setCancelable(false).create();
				dialog.show();
				Window window = dialog.getWindow();
				window.setContentView(ResIds.LayoutIds.dialog_one_button);
				window.setWindowAnimations(ResIds.StyleIds.dialog_animation);
				
				
				TextView prompt = (TextView) window.findViewById(ResIds.ViewIds.one_button_message);
				
				// The message is parsed as HTML, so tags such as <b> are rendered and a literal
				// '<' has to be escaped by the caller.
				prompt.setText(Html.fromHtml(message));
				
				Button buttonA = (Button) window.findViewById(ResIds.ViewIds.one_button_ok);
				buttonA.setText("Sweet!");
				buttonA.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The action is optional; with null the button just closes the dialog.
						// When given, it runs before the dismiss.
						if(null != action){
							action.run();
						}
						dialog.dismiss();
					}
				});
				buttonA.setText(button1);
				
				sizeDialogWindow(activity, dialog, dim);
				
			}
		});		
	}
	@Override
	public final void showOptions(final String message, final String button1, final Runnable action1, final String button2, final Runnable action2, final boolean dim) {
		// game input is suspended while the dialog is open and restored when it closes
		final InputProcessor inputProcessor = Gdx.input.getInputProcessor();
		// The processor is captured on the calling thread before posting, so the one saved is the
		// one active when showOptions was called.
		Gdx.input.setInputProcessor(null);
		
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				final AlertDialog dialog = new AlertDialog.Builder(activity).setCancelable(false).create();
				dialog.show();
				Window window = dialog.getWindow();
				window.setContentView(ResIds.LayoutIds.dialog_two_buttons);
				window.setWindowAnimations(ResIds.StyleIds.dialog_animation);
				 
				TextView prompt = (TextView) window.findViewById(ResIds.ViewIds.two_buttons_message);

				prompt.setText(Html.fromHtml(message));
				
				Button buttonA = (Button) window.findViewById(ResIds.ViewIds.two_buttons_first);
				buttonA.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if(null != action1){
							action1.run();
						}
						dialog.dismiss();
						
						// If no processor was active when the dialog opened, input stays null
						// after closing.
						if(null != inputProcessor){
							Gdx.input.setInputProcessor(inputProcessor);
						}
					}
				});
				

				Button buttonB = (Button) window.findViewById(ResIds.ViewIds.two_buttons_second);
				buttonB.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {	
						if(null != action2){
							action2.run();
						}
						dialog.dismiss();
						
						if(null != inputProcessor){
							Gdx.input.setInputProcessor(inputProcessor);
						}
					}
				});
				

				buttonA.setText(button1);

				buttonB.setText(button2);
				
				sizeDialogWindow(activity, dialog, dim);
			}
		});
	}
	



	@Override
	public final void showThreeButtons(String message, String text1, Runnable firstAction, String text2, Runnable secondAction,
			String text3) {
		// Same suspension as showOptions. There is no dim argument here, and text3 gets no action
		// of its own; ThreeButtonDialogTask fills both in.
		InputProcessor inputProcessor = Gdx.input.getInputProcessor();
		Gdx.input.setInputProcessor(null);
		// The constructor takes its arguments in a different order from this method: message, the
		// three texts, firstAction, the saved processor, then secondAction.
		activity.runOnUiThread(new ThreeButtonDialogTask(this,message,text1,text2,text3,firstAction,inputProcessor,secondAction));
		
	}

	
	@Override
	public final void showPair(final Runnable action1, final Runnable action2) {
		// Delegated wholly to the activity; game input is not suspended here.
		activity.showBuyDialog(action1, action2);
	}


	@Override 
	public final void showSettings() {
		final InputProcessor inputProcessor = Gdx.input.getInputProcessor();
		Gdx.input.setInputProcessor(null);
		activity.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				// A plain Dialog with the custom theme, unlike the AlertDialogs used by the button
				// prompts.
				final Dialog dialog = new Dialog(activity,ResIds.StyleIds.dialog_theme);
				dialog.setCancelable(false);
				dialog.show();
				Window window = dialog.getWindow();
				window.setContentView(ResIds.LayoutIds.dialog_settings);
				window.setWindowAnimations(ResIds.StyleIds.dialog_animation);
				
				
				TextView music = (TextView) window.findViewById(ResIds.ViewIds.music_label);
				TextView sound = (TextView) window.findViewById(ResIds.ViewIds.sound_label);

				music.setText(AppServices.getStrings().getString("music_on_off"));
				sound.setText(AppServices.getStrings().getString("sound_on_off"));
				
				ToggleButton musicToggle = (ToggleButton) window.findViewById(ResIds.ViewIds.music_toggle);
				ToggleButton soundToggle = (ToggleButton) window.findViewById(ResIds.ViewIds.sound_toggle);

				
				
				Button ok = (Button) window.findViewById(ResIds.ViewIds.settings_ok);
				ok.setText(AppServices.getStrings().getString("command_ok"));
				
				// These listeners are attached before the stored values are applied below. So if a
				// stored value differs from the toggle's initial state, they fire once on opening:
				// the same value is written back to GameSettings, and for sound, SoundClick plays.
				musicToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					
					@Override
					public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
						GameSettings.getInstance().setMusicOn(isChecked);
					}
				});
				
				soundToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					
					@Override
					public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
						GameSettings.getInstance().setSoundOn(isChecked);
						AppServices.getAudio().playSound("SoundClick");
					}
				});
				
				ok.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// OK only closes the dialog; each toggle change has already been saved to
						// GameSettings as it happened.
						dialog.dismiss();
						if(null != inputProcessor){
							Gdx.input.setInputProcessor(inputProcessor);
						}
					}
				});
				
				
				sizeDialogWindow(activity, dialog, false);
				
				
				// The stored values are read only after the window is shown and sized, then pushed
				// into the toggles.
				boolean music_on = GameSettings.getInstance().isMusicOn();
				boolean sound_on = GameSettings.getInstance().isSoundOn();
				
				musicToggle.setChecked(music_on);
				

				
				soundToggle.setChecked(sound_on);

				
				
			}
		});

	}

	@Override
	public final void showChangeName() {
		final InputProcessor inputProcessor = Gdx.input.getInputProcessor();
		Gdx.input.setInputProcessor(null);
		activity.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				final Dialog dialog = new Dialog(activity,ResIds.StyleIds.dialog_theme);
				dialog.setCancelable(false);
				dialog.show();
				Window window = dialog.getWindow();
				window.setContentView(ResIds.LayoutIds.dialog_name_input);
				window.setWindowAnimations(ResIds.StyleIds.dialog_animation);
				
				TextView newInput = (TextView) window.findViewById(ResIds.ViewIds.name_input_title);
				
				newInput.setText(AppServices.getStrings().getString("newinput"));

				final EditText input = (EditText) window.findViewById(ResIds.ViewIds.name_input_field);

				Button ok = (Button) window.findViewById(ResIds.ViewIds.name_input_ok);
				ok.setText(AppServices.getStrings().getString("command_ok"));
				Button cancel = (Button) window.findViewById(ResIds.ViewIds.name_input_cancel);
				cancel.setText(AppServices.getStrings().getString("command_cancel"));
				ok.setOnClickListener(new View.OnClickListener() {

					
					@Override
					public void onClick(View v) {
						// A rejected name leaves the dialog open and input suspended, so the
						// player can type again or cancel.
						String name = input.getText().toString();
						if(null == name){
							return;
						}
						// names shorter than 3 characters are ignored
						if(name.length()<3){
							return;
						}
						// The name is stored through GameService before the "refreshTop" event
						// fires, so handlers of that event see the new name.
						GameService.impl.setName(name);
						AppServices.getEvents().fire("refreshTop");
						dialog.dismiss();
						if(null != inputProcessor){
							Gdx.input.setInputProcessor(inputProcessor);
						}
					}
				});
				cancel.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// Cancel discards whatever was typed and changes no settings.
						dialog.dismiss();
						if(null != inputProcessor){
							Gdx.input.setInputProcessor(inputProcessor);
						}
					}
				});
				
			}
		});
		
	}
	@Override
	public final void openUrl(final String message) {
		activity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				String url = message;
				// ACTION_VIEW lets the system pick an app for the parsed URI; if no activity can
				// handle it, startActivity throws ActivityNotFoundException.
				Intent i = new Intent(Intent.ACTION_VIEW);
				i.setData(Uri.parse(url));
				activity.startActivity(i);
			}
		});
	}
}
