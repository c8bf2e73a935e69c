// Stand-in for the ad SDK's video offer player: a screen-sized VideoView with a skip button.
package com.nativex.monetization.custom.views;

import android.content.Context;
import android.net.Uri;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.nativex.monetization.ui.DeviceScreenSize;

public class ComplexVideoPlayerLayout extends FrameLayout {
	private final VideoView video;
	private final TextView skip;

	public ComplexVideoPlayerLayout(Context context, DeviceScreenSize size) {
		super(context);
		video = new VideoView(context);
		addView(video, new FrameLayout.LayoutParams(size.width, size.height, Gravity.CENTER));
		skip = new TextView(context);
		skip.setText("Skip");
		skip.setPadding(20, 20, 20, 20);
		addView(skip, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT));
	}

	/** Plays the video; onEnd runs once, when it ends or is skipped. */
	public void play(String url, final Runnable onEnd) {
		final boolean[] ended = { false };
		Runnable end = () -> {
			if (!ended[0]) {
				ended[0] = true;
				video.stopPlayback();
				onEnd.run();
			}
		};
		video.setOnCompletionListener(player -> end.run());
		skip.setOnClickListener(v -> end.run());
		video.setVideoURI(Uri.parse(url));
		video.start();
	}
}
