/*
 * Builds the three-button prompt on the UI thread. GameDialogs.showThreeButtons creates it with
 * the input processor already suspended, then posts it. run() creates the dialog, fills in the
 * HTML message and the three button labels, and gives each button its own listener class. Each
 * listener carries its action, the dialog and the saved processor.
 */
package info.u250.iland.android.library;

import android.app.AlertDialog;
import android.text.Html;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.badlogic.gdx.InputProcessor;

final class ThreeButtonDialogTask implements Runnable {
	private final String message;
	private final String text1;
	private final String text2;
	private final String text3;
	private final boolean dimBackground;
	private final Runnable firstAction;
	private final InputProcessor inputProcessor;
	private final Runnable secondAction;
	private final Runnable thirdAction;
	final GameDialogs dialogs;
	/**
	 * The parameter order differs from GameDialogs.showThreeButtons: the three texts come before
	 * the actions, and the saved processor sits between the first and second action.
	 */
	ThreeButtonDialogTask(GameDialogs dialogs,
                                 String message,
                                 String text1,
                                 String text2,
                                 String text3, Runnable firstAction, 
                                 InputProcessor inputProcessor,
                                 Runnable secondAction){
        this.dialogs = dialogs;
        this.message = message;
        this.text1 = text1;
        this.text2 = text2;
        this.text3 = text3;
        // Fixed to false, so sizeDialogWindow keeps the theme's dim amount.
        this.dimBackground = false;
        this.firstAction = firstAction;
        this.inputProcessor = inputProcessor;
        this.secondAction = secondAction;
        // No third action can be passed in, so the third button only closes the dialog.
        this.thirdAction = null;
    }
	
	@Override
	public void run() {
		// Non-cancelable, so the back key cannot skip the listeners that restore input. show()
		// precedes setContentView so the custom layout replaces the AlertDialog's own.
		final AlertDialog dialog = new AlertDialog.Builder(dialogs.activity).setCancelable(false).create();
		
		dialog.show();
		Window window = dialog.getWindow();
		window.setContentView(ResIds.LayoutIds.dialog_three_buttons);
		window.setWindowAnimations(ResIds.StyleIds.dialog_animation);

		TextView prompt = (TextView) window
				.findViewById(ResIds.ViewIds.three_buttons_message);

		prompt.setText(Html.fromHtml(message));

		Button buttonA = (Button) window
				.findViewById(ResIds.ViewIds.three_buttons_first);
		// Every listener gets the same dialog and processor, so whichever button is pressed first
		// closes the dialog and restores input.
		buttonA.setOnClickListener(new ThreeButtonClickListener1(this,firstAction,dialog,inputProcessor));

		Button buttonB = (Button) window
				.findViewById(ResIds.ViewIds.three_buttons_second);
		buttonB.setOnClickListener(new ThreeButtonClickListener2(this,secondAction,dialog,inputProcessor));
		

		Button buttonC = (Button) window
				.findViewById(ResIds.ViewIds.three_buttons_third);
		buttonC.setOnClickListener(new ThreeButtonClickListener3(this,thirdAction,dialog,inputProcessor));

		buttonA.setText(text1);

		buttonB.setText(text2);
		
		buttonC.setText(text3);

		// Sized last, after the content and labels are set, like the other prompts.
		GameDialogs.sizeDialogWindow(dialogs.activity, dialog, dimBackground);

	}
}
