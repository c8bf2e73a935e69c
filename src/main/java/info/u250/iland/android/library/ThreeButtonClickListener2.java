/*
 * Handles the second button of the three-button prompt: it runs the optional action, dismisses the
 * dialog, then restores the saved input processor if one was captured.
 */
package info.u250.iland.android.library;

import android.app.AlertDialog;
import android.view.View;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;

final class ThreeButtonClickListener2 implements View.OnClickListener {
	final ThreeButtonDialogTask owner;
	
	private final Runnable action;
	private final AlertDialog dialog;
	private final InputProcessor inputProcessor;
	
	ThreeButtonClickListener2(ThreeButtonDialogTask owner,Runnable action2,AlertDialog dialog,InputProcessor inputProcessor){
		this.owner = owner;
		this.action = action2;
		this.dialog = dialog;
		this.inputProcessor = inputProcessor;
	}
	
	@Override
	public void onClick(View v) {
		// A null action still dismisses the dialog and restores input.
		if (null != action) {
			action.run();
		}
		dialog.dismiss();

		if (null != inputProcessor) {
			Gdx.input.setInputProcessor(inputProcessor);
		}
	}

}
