// Stand-in for the ad SDK's message and connectivity dialogs (plain alert dialogs).
package com.nativex.monetization.manager;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;

import com.nativex.common.Message;
import com.nativex.common.Violation;

import java.util.List;

public class DialogManager {
	private static final DialogManager instance = new DialogManager();

	public static DialogManager getInstance() { return instance; }

	public Dialog showNoNetrowkConnectivityDialog(Context context) {
		return show(context, "No connection", "The network cannot be reached. Please try again later.");
	}

	public Dialog showMessagesDialog(Context context, List<Message> messages, List<Violation> violations) {
		StringBuilder text = new StringBuilder();
		if (messages != null)
			for (Message m : messages)
				text.append(m.getDisplayName()).append(": ").append(m.getDisplayText()).append('\n');
		if (violations != null)
			for (Violation v : violations)
				text.append(v.getEntity()).append(": ").append(v.getMessage()).append(" (").append(v.getType()).append(")\n");
		return show(context, "Messages", text.length() == 0 ? "No messages." : text.toString().trim());
	}

	static Dialog show(Context context, String title, String text) {
		Dialog dialog = new AlertDialog.Builder(context).setTitle(title).setMessage(text).setPositiveButton("OK", null).create();
		dialog.show();
		return dialog;
	}
}
