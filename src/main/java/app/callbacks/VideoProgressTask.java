/*
 * Refreshes the video screen's position text and seek bar from the video view. When created with
 * mode 0, it first reposts itself onto the UI thread.
 */
package app.callbacks;

import AppGlobals.AppUtils;

import telrano.ir.bidarz.activities.ActivityVideo;

public final class VideoProgressTask implements Runnable {
	public final ActivityVideo video;
	public final int mode;

	public VideoProgressTask(ActivityVideo video, final int mode) {
		this.mode = mode;
		this.video = video;
	}

	// Mode 0 posts the progress update to the UI thread, any other mode performs it.
	@Override
	public final void run() {
		switch (this.mode) {
		default:
			this.video.positionSeconds = this.video.videoView.getCurrentPosition() / 1000;
			this.video.positionText.setText(AppUtils.formatSeconds(this.video.positionSeconds));
			// Whole-number percent: 45 s of 180 s gives 4500 / 180 = 25; a zero duration gives 0
			// instead of dividing.
			int progress = this.video.durationSeconds > 0 ? (this.video.positionSeconds * 100) / this.video.durationSeconds : 0;
			this.video.seekBar.setProgress(progress);
			break;

		case 0:
			this.video.runOnUiThread(new VideoProgressTask(this.video, 1));

			break;
		}
	}
}
