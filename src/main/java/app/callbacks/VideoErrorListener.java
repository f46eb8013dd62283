/*
 * Any media player error switches the main-tabs activity to its main content. Returning true marks
 * the error as handled, so MediaPlayer does not also call its completion listener.
 */
package app.callbacks;

import android.media.MediaPlayer;

import telrano.ir.bidarz.activities.ActivityMainTabs;

public final class VideoErrorListener implements MediaPlayer.OnErrorListener {
    public final ActivityMainTabs activity;

    public VideoErrorListener(ActivityMainTabs varActivity) {
        this.activity = varActivity;
    }

    @Override
    public final boolean onError(MediaPlayer player, int varWhat, int varExtra) {
        this.activity.showMainContent();
        return true;
    }
}
