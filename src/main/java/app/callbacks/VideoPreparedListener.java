/*
 * Reacts to a MediaPlayer becoming ready, with mode deciding what the target object is. Mode 0
 * expects a DepositPresenter wrapping the video authentication activity and shows its status. Mode
 * 1 expects the main tabs and plays the splash video muted at double speed. Any other mode expects
 * an ActivityVideo and starts playback with its duration shown. A target of the wrong type for its
 * mode makes the cast throw ClassCastException.
 */
package app.callbacks;

import android.graphics.PorterDuff;
import android.media.MediaPlayer;
import android.media.PlaybackParams;

import app.camera.video.DepositPresenter;
import AppGlobals.AppUtils;
import telrano.ir.bidarz.R;
import telrano.ir.bidarz.activities.ActivityAuthenticationVideo;
import telrano.ir.bidarz.activities.ActivityMainTabs;
import telrano.ir.bidarz.activities.ActivityVideo;

public final class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
    public final Object target;
    public VideoPreparedListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    public final int mode;
    @Override
    public final void onPrepared(MediaPlayer mp) {
        switch (mode) {
            case 0: {
                ActivityAuthenticationVideo activity = (ActivityAuthenticationVideo) ((DepositPresenter) target).activity;
                activity.statusText.setText(R.string.video_auth_status);
                // The video is positioned 10 ms in, and playback is not started here.
                activity.videoView.seekTo(10);
                activity.hasStatusFlag = true;
                break;
            }
            case 1: {
                ActivityMainTabs act = (ActivityMainTabs) target;
                PlaybackParams params = new PlaybackParams();
                // PlaybackParams exists from API level 23, so this path needs at least that level.
                params.setSpeed(2.0f);
                mp.setPlaybackParams(params);

                mp.setVolume(0, 0);
                mp.setLooping(false);
                // Playback starts through the activity's splashVideo view, while speed, volume and
                // looping were set on mp.
                act.splashVideo.start();
                break;
            }
            default: {
                ActivityVideo activity = (ActivityVideo) target;
                // getDuration returns milliseconds, and integer division truncates, so 125900 ms
                // gives 125 seconds.
                activity.durationSeconds = (activity.videoView.getDuration() / 1000);

                activity.durationText.setText(AppUtils.formatTime(activity.durationSeconds));
                // The "playing" tag records the state, and the button shows the play icon tinted
                // with tintColor.
                activity.playButton.setTag("playing");
                activity.playButton.setImageResource(R.drawable.ic_play);
                activity.playButton.setColorFilter(activity.tintColor, PorterDuff.Mode.SRC_IN);
                activity.videoView.start();
                break;
            }
        }
    }
}
