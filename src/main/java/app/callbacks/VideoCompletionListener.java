/*
 * Completion listener shared by two activities, which are told apart only by kind, so the caller
 * must match kind to the owner's type. Kind 0 treats the owner as ActivityMainTabs and switches it
 * to its main content. Any other kind treats it as ActivityVideo, sets the seek bar to 100 and
 * resets the play button. A mismatched kind and owner throws ClassCastException.
 */
package app.callbacks;

import android.media.MediaPlayer;

import telrano.ir.bidarz.activities.ActivityMainTabs;
import telrano.ir.bidarz.activities.ActivityVideo;

public final class VideoCompletionListener implements MediaPlayer.OnCompletionListener {
    public final int kind;
    public final BaseActivity owner;

    public VideoCompletionListener(BaseActivity varOwner, int varKind) {
        this.kind = varKind;
        this.owner = varOwner;
    }

    @Override
    public final void onCompletion(MediaPlayer varPlayer) {
        BaseActivity baseActivity = this.owner;
        switch (this.kind) {
            case 0:
                ((ActivityMainTabs) baseActivity).showMainContent();
                return;
            default:
                ActivityVideo activityVideo = (ActivityVideo) baseActivity;
                activityVideo.seekBar.setProgress(100);
                activityVideo.resetPlayButton();
                return;
        }
    }
}
