/*
 * Handles the third button of the three-button prompt. ThreeButtonDialogTask always gives it a
 * null action, so a click only dismisses the dialog and restores the saved input processor.
 */
package info.u250.iland.android.library;

import android.app.AlertDialog;
import android.view.View;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;

final class ThreeButtonClickListener3 implements View.OnClickListener {
	final ThreeButtonDialogTask owner;
	
	private final Runnable action;
	private final AlertDialog dialog;
	private final InputProcessor inputProcessor;
	
	ThreeButtonClickListener3(ThreeButtonDialogTask owner,Runnable action3,AlertDialog dialog,InputProcessor inputProcessor){
		this.owner = owner;
		this.action = action3;
		this.dialog = dialog;
		this.inputProcessor = inputProcessor;
	}
	
	@Override
	public void onClick(final View v) {
		if (null != action) {
			action.run();
		}
		// The dismiss comes before input is restored, so the game regains input only once the
		// dialog is gone.
		dialog.dismiss();

		if (null != inputProcessor) {
			Gdx.input.setInputProcessor(inputProcessor);
		}
	}

}
