/*
 * Picks one of six content layouts at random, fills a message list and a violation list to match,
 * shows a toast naming the chosen layout, and hands both lists to the DialogManager singleton,
 * returning whatever dialog it shows. The same Random instance supplies both the case choice and
 * the loop bounds, so each call can produce a different number of entries.
 */
package com.test;

import android.app.Dialog;
import android.content.Context;
import android.widget.Toast;

import com.nativex.common.Message;
import com.nativex.common.Violation;
import com.nativex.monetization.manager.DialogManager;

import java.util.ArrayList;
import java.util.Random;

public final class MessageDialogFactory
{
	public static Dialog showRandomDialog(Context launcher)
	{
		Random random = new Random();
		// nextInt(6) yields 0 to 5, one value for each case below.
		int contentType = random.nextInt(6);
		
		// Both lists start empty and are always passed on, so a case that adds nothing, like case
		// 5, hands the dialog two empty lists.
		ArrayList<Message> messages = new ArrayList<Message>();
		ArrayList<Violation> violations = new ArrayList<Violation>();
		
		// The loop bounds are drawn anew on every check.
		switch (contentType)
		{
			case 0:
				Message message = new Message();
				message.setDisplayName("Message Display Name");
				message.setDisplayText("Message text.");
				message.setReferenceName("Message Reference Name.");
				messages .add(message);
				Toast.makeText(launcher, "Message Dialog Type: 1 Message", Toast.LENGTH_SHORT).show();
				break;
			case 1:
				// Since the bound is redrawn before each pass, a first draw of 0 or 1 stops the
				// loop at once and this case may add no messages at all; entries are numbered from
				// 1.
				for (int i = 1; i < random.nextInt(20); i++)
				{
					Message element = new Message();
					element.setDisplayName("Message " + i);
					element.setDisplayText("Message " + i + " text.");
					element.setReferenceName("Message " + i + " Reference Name.");
					messages .add(element);
				}
				Toast.makeText(launcher, "Message Dialog Type: Multi Messages", Toast.LENGTH_SHORT).show();
				break;
			case 2:
				for (int i = 1; i < random.nextInt(20); i++)
				{
					Violation violation = new Violation();
					violation.setEntity("Violation " + i + " entity");
					violation.setMessage("Violation " + i + " message.");
					violation.setType("Violation " + i + " type.");
					violations.add(violation);
				}
				Toast.makeText(launcher, "Message Dialog Type: Multi Violations", Toast.LENGTH_SHORT).show();
				break;
			case 3:
				for (int i = 1; i < random.nextInt(20); i++)
				{
					Message element = new Message();
					element.setDisplayName("Message " + i);
					element.setDisplayText("Message " + i + " text.");
					element.setReferenceName("Message " + i + " Reference Name.");
					messages.add(element);
				}
				// Runs after the message loop with its own fresh draws, so the two lists grow to
				// unrelated lengths.
				for (int i = 1; i < random.nextInt(20); i++)
				{
					Violation violation = new Violation();
					violation.setEntity("Violation " + i + " entity");
					violation.setMessage("Violation " + i + " message.");
					violation.setType("Violation " + i + " type.");
					violations.add(violation);
				}
				Toast.makeText(launcher, "Message Dialog Type: Multi Violations and Messages", Toast.LENGTH_SHORT).show();
				break;
			case 4:
				Violation violation = new Violation();
				violation.setEntity("Violation entity");
				violation.setMessage("Violation message.");
				violation.setType("Violation type.");
				violations.add(violation);
				Toast.makeText(launcher, "Message Dialog Type: 1 Violation", Toast.LENGTH_SHORT).show();
				break;
			case 5:
				Toast.makeText(launcher, "Message Dialog Type: No Content", Toast.LENGTH_SHORT).show();
				break;
			default:
				break;
		}
		
		
		DialogManager dialogManager = DialogManager.getInstance();
		return dialogManager.showMessagesDialog(launcher, messages, violations);
	}
}
