/*
 * Handles the first button of the three-button prompt: it runs the optional action, dismisses the
 * dialog, and then restores the input processor saved when the dialog opened.
 */
package info.u250.iland.android.library;

import android.app.AlertDialog;
import android.view.View;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;

final class ThreeButtonClickListener1 implements View.OnClickListener {
	final ThreeButtonDialogTask owner;
	
	private final Runnable action;
	private final AlertDialog dialog;
	private final InputProcessor inputProcessor;
	
	ThreeButtonClickListener1(ThreeButtonDialogTask owner,Runnable action1,AlertDialog dialog,InputProcessor inputProcessor){
		this.owner = owner;
		this.action = action1;
		this.dialog = dialog;
		this.inputProcessor = inputProcessor;
	}
	
	@Override
	public void onClick(View v) {
		// The action runs while the dialog is still showing, before it is dismissed.
		if (null != action) {
			action.run();
		}
		dialog.dismiss();

		if (null != inputProcessor) {
			Gdx.input.setInputProcessor(inputProcessor);
		}
	}

}
