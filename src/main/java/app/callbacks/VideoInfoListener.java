/*
 * Makes the splash video visible by setting its alpha to 1.0 once the first video frame renders.
 * Every other info event returns false and is left unhandled.
 */
package app.callbacks;

import android.media.MediaPlayer;

import telrano.ir.bidarz.activities.ActivityMainTabs;

public final class VideoInfoListener implements MediaPlayer.OnInfoListener {
    public final ActivityMainTabs activity;

    public VideoInfoListener(ActivityMainTabs varActivity) {
        this.activity = varActivity;
    }

    @Override
    public final boolean onInfo(MediaPlayer player, int varWhat, int varExtra) {
        ActivityMainTabs varActivity = this.activity;
        // 3 is MEDIA_INFO_VIDEO_RENDERING_START
        if (varWhat != 3) {
            return false;
        }
        varActivity.splashVideo.setAlpha(1.0f);
        return true;
    }
}
