/*
 * Package-private constants that gather the layout, style and view ids the dialogs use under names
 * that say what each is for. Dialog code reads these instead of the generated R names, so a
 * renamed resource changes in one place.
 */
package info.u250.iland.android.library;

/**
 * The resources the dialogs use, by what they are for
 * 
 */
final class ResIds {
	/**
	 * One layout per dialog kind, from one to three buttons, plus the settings and name-input
	 * dialogs.
	 */
	static final class LayoutIds {
		static final int dialog_one_button = R.layout.one_button_dialog;
		static final int dialog_two_buttons = R.layout.two_button_dialog;
		static final int dialog_three_buttons = R.layout.three_button_dialog;
		static final int dialog_settings = R.layout.set;
		static final int dialog_name_input = R.layout.name_change;
	}
	/**
	 * The window animation and theme shared by the dialogs.
	 */
	static final class StyleIds {
		static final int dialog_animation = R.style.Animaition;
		static final int dialog_theme = R.style.dialog;
	}
	/**
	 * View ids grouped by the dialog whose prefix they share: a message and buttons for each
	 * button dialog, music and sound labels with their toggles and a commit button for settings,
	 * and a title, field and two buttons for name input.
	 */
	static final class ViewIds {
		static final int one_button_message = R.id.one_button_dialog_message;
		static final int one_button_ok = R.id.one_button_dialog_button1;
		static final int two_buttons_message = R.id.two_button_dialog_message;
		static final int two_buttons_first = R.id.two_button_dialog_button1;
		static final int two_buttons_second = R.id.two_button_dialog_button2;
		static final int three_buttons_message = R.id.three_button_dialog_message;
		static final int three_buttons_first = R.id.three_button_dialog_button1;
		static final int three_buttons_second = R.id.three_button_dialog_button2;
		static final int three_buttons_third = R.id.three_button_dialog_button3;
		static final int music_label = R.id.music_on_off;
		static final int music_toggle = R.id.toggleButton_music;
		static final int sound_label = R.id.sound_on_off;
		static final int sound_toggle = R.id.toggleButton_sound;
		static final int settings_ok = R.id.button_commit;
		static final int name_input_title = R.id.textView_namechange;
		static final int name_input_field = R.id.editText_newName;
		static final int name_input_ok = R.id.button_change;
		static final int name_input_cancel = R.id.button_cancel;
	}
}
